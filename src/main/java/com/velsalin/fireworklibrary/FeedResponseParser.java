/*
 * Parses a GraphQL feed response into a page of video feed items, and exposes the node selection
 * text that asks for the fields read here. parseResponse picks the feed object from one of several
 * response keys. A server message or a missing id becomes an error or a none state; otherwise the
 * feed id and end cursor are stored through the inherited pager setters, and the pager is marked
 * finished when there is no next cursor. Each edge's node becomes a FeedItem with its creator,
 * products and their units, a hevc video file, posters, call-to-action and hashtags. Nodes with no
 * hevc file, and live streams, are dropped, and parse failures are rethrown unchanged.
 */
package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.model.ContentLoadedState;
import com.velsalin.fireworklibrary.model.CreatorInfo;
import com.velsalin.fireworklibrary.model.EmptyState;
import com.velsalin.fireworklibrary.model.Error;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.model.NoneState;
import com.velsalin.fireworklibrary.model.Poster;
import com.velsalin.fireworklibrary.model.Product2;
import com.velsalin.fireworklibrary.model.ProductImage;
import com.velsalin.fireworklibrary.model.ProductPrice;
import com.velsalin.fireworklibrary.model.ProductUnit;
import com.velsalin.fireworklibrary.model.Result2;

import com.velsalin.fireworklibrary.v2.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Abstract, so only a subclass can be created; the feed id, cursor and finished state set below
 * are inherited.
 */
public abstract class FeedResponseParser extends GraphQlPager<FeedItem> {
    /**
     * The text opens inside a node block and closes three more brace levels than it opens, so it
     * only forms a complete query when placed after text that leaves those levels open.
     */
    private final String query = "        node { \n" +
            "                   ... on Video {\n" +
            "                            badge\n" +
            "                            engagementUrl\n" +
            "                            id\n" +
            "                            videoType\n" +
            "                            videoPosters {\n" +
            "                              id \n" +
            "                              format\n" +
            "                              url\n" +
            "                            }\n" +
            "                            creator {\n" +
            "                              id\n" +
            "                              name\n" +
            "                              username\n" +
            "                              avatarUrl\n" +
            "                            }\n" +
            "                            products {\n" +
            "                              id\n" +
            "                              name\n" +
            "                              currency\n" +
            "                              options\n" +
            "                              externalId\n" +
            "                              description\n" +
            "                              images {\n" +
            "                              id\n" +
            "                              externalId\n" +
            "                              position\n" +
            "                              url\n" +
            "                              }\n" +
            "                              units {\n" +
            "                              id\n" +
            "                              externalId\n" +
            "                              name\n" +
            "                              position\n" +
            "                              options { \n" +
            "                              name\n" +
            "                              value\n" +
            "                            }\n" +
            "                               price { \n" +
            "                                   amount\n" +
            "                                   currencyCode\n" +
            "                               }\n" +
            "                              url\n" +
            "                              }\n" +
            "                            }\n" +
            "                            videoFiles {\n" +
            "                            fileUrl\n" +
            "                            height\n" +
            "                            width\n" +
            "                            format\n" +
            "                            hasWatermark\n" +
            "                            }\n" +
            "                            caption\n" +
            "                            webShareUrl\n" +
            "                            width\n" +
            "                            height\n" +
            "                            sharesCount\n" +
            "                            viewsCount\n" +
            "                            thumbnailUrl\n" +
            "                            revealType\n" +
            "                            callToAction {\n" +
            "                              trackUrl\n" +
            "                              url\n" +
            "                              type\n" +
            "                              typeTranslation\n" +
            "                            }\n" +
            "                          \n" +
            "                              id\n" +
            "                          }\n" +
            "                        }\n" +
            "                      }\n" +
            "                    }\n" +
            "                  }\n ";

    @Override
    public Result2<FeedItem> parseResponse(String json) {
        try {
            // A null or empty body gives an Error with an empty message instead of an exception.
            if (null == json || json.isEmpty()) {
                return new Error<>("");
            }
            // A missing data or feed key, like the other gaps read with get calls, throws
            // JSONException, and the catch below passes it on.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject feed;
            // The keys are tried in this order and the first one present wins; if none of the
            // three create keys exists, a plain feed key is required.
            if (data.has("createDiscoverFeed")) {
                feed = data.getJSONObject("createDiscoverFeed");
            } else if (data.has("createChannelPersonalizedFeed")) {
                feed = data.getJSONObject("createChannelPersonalizedFeed");
            } else if (data.has("createChannelPlaylistFeed")) {
                feed = data.getJSONObject("createChannelPlaylistFeed");
            } else {
                feed = data.getJSONObject("feed");
            }
            // A message field means the server sent no feed, and both message outcomes clear the
            // feed id and cursor before a state is chosen.
            if (feed.has("message")) {
                String message = feed.optString("message");
                if (message == null) {
                    message = "";
                }
                setFeedId(null);
                setCursor(null);
                // Only this exact text maps to NoneState; any other message, including an empty
                // one, becomes an Error that carries that text.
                if (Intrinsics.areEqual(message, "Feed not found.")) {
                    return NoneState.instance;
                } else {
                    return new Error<>(message);
                }
            }

            // A feed object with neither a message nor an id is treated as no content, not as an
            // error.
            if (!feed.has("id")) {
                setFeedId(null);
                setCursor(null);
                return NoneState.instance;
            }

            setFeedId(feed.optString("id"));
            JSONObject itemsConnection = feed.getJSONObject("itemsConnection");
            JSONObject pageInfo = itemsConnection.getJSONObject("pageInfo");
            setCursor(pageInfo.optString("endCursor"));
            // Paging ends only when the stored cursor is null or the literal text null; for
            // example, an endCursor of abc leaves the pager open for another page.
            setFinished(getCursor() == null || Intrinsics.areEqual(getCursor(), "null"));
            JSONArray edges = itemsConnection.getJSONArray("edges");

            // EmptyState needs both conditions; an unfinished feed with no edges, or a last page
            // that still has edges, falls through to ContentLoadedState, possibly with an empty
            // list.
            if (isFinished() && edges.length() <= 0) {
                return EmptyState.instance;
            }

            ArrayList<FeedItem> feedItems = new ArrayList<>();
            for (int i = 0, size = edges.length(); i < size; i++) {
                JSONObject edge = edges.getJSONObject(i);
                // Edges that carry no node object are skipped.
                JSONObject node = edge.optJSONObject("node");
                if (node != null) {
                    String badge = node.optString("badge");
                    String caption = node.optString("caption");
                    // A caption holding the literal text null is shown as empty.
                    if (Intrinsics.areEqual(caption,"null")){
                        caption = "";
                    }
                    double duration = node.optDouble("duration");
                    String engagementUrl = node.optString("engagementUrl");
                    String id = node.optString("id");
                    String revealType = node.optString("revealType");
                    int sharesCount = node.optInt("sharesCount");
                    String thumbnailUrl = node.optString("thumbnailUrl");
                    String videoType = node.optString("videoType");
                    // viewsCount falls back to 1, not 0, when it is absent or not a number, while
                    // sharesCount falls back to 0.
                    int viewsCount = node.optInt("viewsCount",1);
                    String webShareUrl = node.optString("webShareUrl");
                    // The variant is read from the edge, not from the node.
                    String variant = edge.optString("variant");
                    JSONObject creator = node.optJSONObject("creator");
                    // A missing creator leaves every creator field null but still yields a
                    // CreatorInfo object.
                    String avatarUrl = creator == null ? null : creator.optString("avatarUrl");
                    String cName = creator == null ? null : creator.optString("name");
                    String userName = creator == null ? null : creator.optString("username");
                    String creatorId = creator == null ? null : creator.optString("id");
                    CreatorInfo creatorInfo = new CreatorInfo(avatarUrl, cName, null, userName, creatorId);

                    JSONArray products = node.optJSONArray("products");
                    // A node without a products array gets an empty product list, not null.
                    ArrayList<Product2> mProducts = new ArrayList<>();
                    if (products != null) {
                        for (int j = 0, length = products.length(); j < length; j++) {
                            JSONObject product = products.getJSONObject(j);
                            String currency = product.optString("currency");
                            String productId = product.optString("id");
                            String externalId = product.optString("externalId");
                            // Name and description default to empty strings when absent.
                            String pName = product.optString("name", "");
                            String description = product.optString("description", "");

                            // The product's option names, in server order, set the order in which
                            // each unit's option values are joined into its lookup key below.
                            JSONArray optionsJsonArray = product.optJSONArray("options");
                            ArrayList<String> optionsArray = new ArrayList<>();
                            if (optionsJsonArray != null) {
                                for (int k = 0, length1 = optionsJsonArray.length(); k < length1; k++) {
                                    optionsArray.add(optionsJsonArray.getString(k));
                                }
                            }

                            JSONArray images = product.optJSONArray("images");
                            ArrayList<ProductImage> productImages = new ArrayList<>();
                            if (images != null) {
                                for (int j1 = 0, size1 = images.length(); j1 < size1; j1++) {
                                    JSONObject imageObject = images.getJSONObject(j1);
                                    String imageId = imageObject == null ? null : imageObject.optString("id");
                                    // Image positions, and unit positions below, default to -1
                                    // when absent.
                                    Integer position = imageObject == null ? null : imageObject.optInt("position", -1);
                                    String url = imageObject == null ? null : imageObject.optString("url");
                                    productImages.add(new ProductImage(imageId, url, position));
                                }
                            }
                            ArrayList<ProductUnit> productUnits = new ArrayList<>();

                            // optionValueMap collects, for each option name, every distinct value
                            // seen across this product's units; unitOptionsByName maps each unit's
                            // joined option values to that unit's index in units.
                            HashMap<String, HashSet<String>> optionValueMap = new HashMap<>();
                            HashMap<String, Integer> unitOptionsByName = new HashMap<>();

                            // Unlike the other arrays, units is required, so a product without it
                            // throws and ends the whole parse.
                            JSONArray units = product.getJSONArray("units");
                            for (int j1 = 0, size1 = units.length(); j1 < size1; j1++) {
                                JSONObject unital = units.getJSONObject(j1);
                                String unitId = unital == null ? "" : unital.optString("id");
                                if (unitId == null) {
                                    unitId = "";
                                }
                                String unitExternalId = unital == null ? "" : unital.optString("externalId");
                                if (unitExternalId == null) {
                                    unitExternalId = "";
                                }
                                Integer unitPosition = unital == null ? null : unital.optInt("position", -1);
                                // Every unit also needs a price object; a missing amount inside it
                                // makes optDouble return NaN.
                                JSONObject price = unital == null ? null : unital.getJSONObject("price");

                                Double amount = price == null ? null : price.optDouble("amount");
                                String currencyCode = price == null ? null : price.optString("currencyCode");
                                String url = unital == null ? null : unital.optString("url");

                                HashMap<String, String> productOptions = new HashMap<>();
                                StringBuffer sb = new StringBuffer();
                                JSONArray options = unital == null ? null : unital.optJSONArray("options");
                                if (options != null) {
                                    // Runs from 0 through length minus one, so every option entry
                                    // is visited; entries that are not objects are skipped.
                                    for (int j2 = 0, size2 = options.length() - 1; j2 <= size2; j2++) {
                                        JSONObject opt = options.optJSONObject(j2);
                                        if (opt != null) {
                                            String key = opt.optString("name");
                                            String value = opt.optString("value");
                                            productOptions.put(key, value);
                                            // Values merge into the product-wide set, so a value
                                            // shared by several units is kept once.
                                            HashSet<String> oMap = optionValueMap.get(key);
                                            if (oMap == null) {
                                                oMap = new HashSet<>();
                                            }
                                            oMap.add(value);
                                            optionValueMap.put(key, oMap);
                                        }
                                    }
                                }

                                // Example: options [Color, Size] and a unit with Size=M and
                                // Color=Red give the key RedM, since the product's option order,
                                // not the unit's, sets the join order.
                                for (String tag : optionsArray) {
                                    if (optionValueMap.containsKey(tag)) {
                                        sb.append(productOptions.get(tag));
                                    }
                                }

                                // Units whose joined options match overwrite each other, so such a
                                // key keeps the index of the last of them.
                                unitOptionsByName.put(sb.toString(), j1);

                                // The display price text comes from the DeviceInfo formatter,
                                // built from the same amount and currency code stored beside it.
                                String priceString = DeviceInfo.INSTANCE.getStringCurrencyFromLong(amount, currencyCode);
                                ProductPrice productPrice = new ProductPrice(amount, currencyCode, priceString);
                                productUnits.add(new ProductUnit(unitId, unitExternalId, unital == null ? null : unital.optString("name"), unitPosition, url, productOptions, productPrice));
                            }
                            mProducts.add( new Product2(productId, externalId, pName, currency, description, optionsArray, productImages, productUnits, unitOptionsByName, optionValueMap));
                        }
                    }

                    JSONArray videoFiles = node.optJSONArray("videoFiles");
                    String fileUrl = "";
                    int width = 0;
                    int height = 0;
                    if (videoFiles != null) {
                        for (int j = 0, size3 = videoFiles.length(); j < size3; j++) {
                            JSONObject file = videoFiles.getJSONObject(j);
                            String format = file.optString("format");
                            // Only hevc entries are used, and a later hevc entry overwrites an
                            // earlier one, so the last one wins; width and height default to 0.
                            if (Intrinsics.areEqual(format, "hevc")) {
                                width = file == null ? 0 : file.optInt("width", 0);
                                height = file == null ? 0 : file.optInt("height", 0);
                                fileUrl = file == null ? "" : file.optString("fileUrl");
                                if (fileUrl == null) {
                                    fileUrl = "";
                                }
                            }
                        }
                    }


                    JSONArray posters1 = node.optJSONArray("videoPosters");
                    ArrayList<Poster> posters = new ArrayList<>();
                    if (posters1 != null) {
                        for (int j = 0, size3 = posters1.length(); j < size3; j++) {
                            JSONObject posterObject = posters1.getJSONObject(j);

                            String id1 = posterObject == null ? null : posterObject.optString("id");
                            String format = posterObject == null ? null : posterObject.optString("format");

                            String url = posterObject == null ? null : posterObject.optString("url");
                            // Only format, id and url are filled; the other two Poster arguments
                            // are null.
                            posters.add(new Poster(null, format, id1, url, null));
                        }
                    }

                    JSONObject callToAction = node.optJSONObject("callToAction");
                    String trackUrl = callToAction == null ? null : callToAction.optString("trackUrl");
                    String cType = callToAction == null ? null : callToAction.optString("type");
                    String typeTranslation = callToAction == null ? null : callToAction.optString("typeTranslation");
                    String cUrl = callToAction == null ? null : callToAction.optString("url");

                    JSONArray hashtags1 = node.optJSONArray("hashtags");
                    // Hashtags are optional, and without the array the item gets an empty array,
                    // not null.
                    String[] hashtags = new String[hashtags1 == null ? 0 : hashtags1.length()];
                    if (hashtags1 != null) {
                        for (int j = 0, size3 = hashtags1.length(); j < size3; j++) {
                            hashtags[j] = hashtags1.getString(j);
                        }
                    }

                    // Live streams are dropped, and so is any other node without a hevc file URL,
                    // since fileUrl then stays empty.
                    if (!Intrinsics.areEqual(videoType, "live_stream")) {
                        if (fileUrl.length() > 0) {
                            // Arguments that are not taken from the response are passed as fixed
                            // empty, null, zero or false values.
                            feedItems.add(new FeedItem("", badge, fileUrl, null, engagementUrl, null, id, videoType, caption, variant, creatorInfo, webShareUrl, width, height, 0, viewsCount, thumbnailUrl, 0, null, revealType, cType, typeTranslation, cUrl, trackUrl, false, posters, hashtags, mProducts));
                        }
                    }
                }
            }
            // Items keep the order of their edges.
            return new ContentLoadedState<>(feedItems);
        } catch (Exception e) {
            // Every exception, including JSONException from a missing required key, leaves
            // unchanged; rethrow never returns normally, and writing throw lets the method end
            // without a return value.
            throw rethrow(e);
        }
    }

    public final String getQuery() {
        return this.query;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the original throwable is thrown as it
        // is, whatever its type.
        throw (T) thrown;
    }
}
