/*
 * Turns raw inputs from lists, JSON objects and an Android Bundle into the app's request and
 * display entities. The single shared instance holds no state, so the converters are independent
 * and can be called in any order. The list converters return null for a null list and otherwise a
 * new list of the same length and order. The JSON converters throw JSONException when a key they
 * read is missing. Only toReferralRequest reads outside state: the device id from
 * SessionController.
 */
package com.app.sugarcosmetics.common;

import android.os.Bundle;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.controller.SessionController;
import com.app.sugarcosmetics.entity.FilterConvertedObject;
import com.app.sugarcosmetics.entity.branch_api.BranchRequest;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.entity.promotion.ProductData;
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataConverter {
    public static final DataConverter instance = new DataConverter();

    private DataConverter() {
    }

    /**
     * Stamps the session's device id onto the request. A null request, which Gson yields for a
     * null JSON input, is returned untouched.
     */
    private final void applyDeviceId(ReferralMappingRequest referralRequest) {
        if (referralRequest != null) {
            referralRequest.setDeviceId(SessionController.INSTANCE.getDeviceId());
        }
    }

    /**
     * Wraps every string with the same flag, e.g. ["red","blue"] with true gives two objects, both
     * selected.
     */
    public final ArrayList<FilterConvertedObject> toFilterObjects(ArrayList<String> values, boolean selected) {
        if (values == null) {
            return null;
        } else {
            // For an ArrayList collectionSizeOrDefault returns its size, so the new list is
            // presized exactly; 10 applies only to non-collection iterables.
            ArrayList<FilterConvertedObject> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

            for (String item : values) {
                converted.add(new FilterConvertedObject(item, selected));
            }

            return converted;
        }
    }

    /**
     * Same result as toFilterObjects(values, false).
     */
    public final ArrayList<FilterConvertedObject> toUnselectedFilters(ArrayList<String> values) {
        if (values == null) {
            return null;
        } else {
            ArrayList<FilterConvertedObject> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

            for (String item : values) {
                converted.add(new FilterConvertedObject(item, false));
            }

            return converted;
        }
    }

    /**
     * Marks each value selected when it also appears in selected, compared with equals. A null
     * selected list leaves every value unselected.
     */
    public final ArrayList<FilterConvertedObject> markSelectedFilters(
            ArrayList<String> values,
            ArrayList<String> selected
    ) {
        ArrayList<FilterConvertedObject> result = null;
        if (values != null) {
            ArrayList<FilterConvertedObject> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

            for (String item : values) {
                FilterConvertedObject isSelectedFilter = null;
                if (selected != null) {
                    Iterator<String> iterator = selected.iterator();

                    // The scan does not stop at the first match, so a value listed twice in
                    // selected still yields one selected object. E.g. values [a,b] with selected
                    // [b] gives a=false, b=true.
                    while (iterator.hasNext()) {
                        String it = iterator.next();
                        if (it.equals(item)) {
                            isSelectedFilter = new FilterConvertedObject(item, true);
                        }
                    }
                }
                if (isSelectedFilter == null) {
                    isSelectedFilter = new FilterConvertedObject(item, false);
                }

                converted.add(isSelectedFilter);
            }
            result = converted;
        }
        return result;
    }

    public final ReferralMappingRequest toReferralRequest(JSONObject promoResponse)
            throws JSONException {
        // getJSONObject throws if "custom_data" is missing or not an object. A null response gives
        // a null jsonObject; String.valueOf turns it into the text "null", which Gson parses to a
        // null request.
        JSONObject jsonObject = promoResponse == null ? null : promoResponse.getJSONObject("custom_data");
        ReferralMappingRequest referralMappingRequest = new Gson()
                .fromJson(String.valueOf(jsonObject),
                        ReferralMappingRequest.class);
        applyDeviceId(referralMappingRequest);
        return referralMappingRequest;
    }

    public final ArrayList<ProductData> toProductData(ArrayList<Product> products) {
        ArrayList<ProductData> result;
        if (products == null) {
            result = null;
        } else {
            int capacity = CollectionsKt.collectionSizeOrDefault(products, 10);
            ArrayList<ProductData> converted = new ArrayList<>(capacity);

            for (Product item : products) {
                Integer quantity = item.getQuantity();
                ArrayList<Variants> listOfVariant = item.getVariants();
                Long productId;
                Variants firstVariant;
                // Only the first variant's id is used. A null list or a null first entry gives a
                // null id, but an empty list makes get(0) throw IndexOutOfBoundsException.
                if (listOfVariant != null && (firstVariant = listOfVariant.get(0)) != null) {
                    productId = firstVariant.getId();
                } else {
                    productId = null;
                }
                converted.add(new ProductData(productId, quantity));
            }

            result = converted;
        }

        // result is either null or an ArrayList here, so it is returned as is.
        return result instanceof ArrayList ? result : null;
    }

    /**
     * Copies fourteen fixed payment keys from the Bundle into the constructor, in order; a key
     * that is absent or null becomes an empty string.
     */
    public final PaytmResponse toPaytmResponse(Bundle inResponse) {
        Intrinsics.checkNotNullParameter(inResponse, (String) "inResponse");
        return new PaytmResponse(
                inResponse.getString("BANKNAME", ""),
                inResponse.getString("BANKTXNID", ""),
                inResponse.getString("CHECKSUMHASH", ""),
                inResponse.getString("CURRENCY", ""),
                inResponse.getString("GATEWAYNAME", ""),
                inResponse.getString("MID", ""),
                inResponse.getString("ORDERID", ""),
                inResponse.getString("PAYMENTMODE", ""),
                inResponse.getString("RESPCODE", ""),
                inResponse.getString("RESPMSG", ""),
                inResponse.getString("STATUS", ""),
                inResponse.getString("TXNAMOUNT", ""),
                inResponse.getString("TXNDATE", ""),
                inResponse.getString("TXNID", "")
        );
    }

    public final BranchRequest toBranchRequest(JSONObject branchObject)
            throws JSONException {
        // getString and getBoolean throw JSONException when a key is absent, so all four keys must
        // be present; a null object instead gives null for every field.
        String channel = branchObject == null ? null : branchObject.getString("~channel");
        String feature = branchObject == null ? null : branchObject.getString("~feature");
        String campaign = branchObject == null ? null : branchObject.getString("~campaign");

        Boolean isItFirstSession = branchObject == null ? null :
                branchObject.getBoolean("+is_first_session");

        // The first constructor argument is always null; only the four values read above come from
        // the JSON.
        return new BranchRequest(
                null,
                channel,
                feature,
                campaign,
                isItFirstSession
        );
    }

    /**
     * Sets the filter's value by its selected flag: true gives "isSearchable = 1", false gives
     * "isActive = 1 AND isSearchable = 1". A null filter or null flag leaves everything untouched.
     */
    public final boolean normalizeFilter(FilterConvertedObject filter) {
        Boolean value = filter == null ? null : filter.isValueSelected();
        if (Intrinsics.areEqual(value, true)) {
            filter.setValue("isSearchable = 1");
        } else if (Intrinsics.areEqual(value, false)) {
            filter.setValue("isActive = 1 AND isSearchable = 1");
        }
        // True in every case, so the result cannot tell whether anything changed.
        return true;
    }

    public final ArrayList<String> toTagLabels(ArrayList<String> tags) {
        ArrayList<String> result;
        if (tags == null) {
            result = null;
        } else {
            int capacity = CollectionsKt.collectionSizeOrDefault(tags, 10);
            ArrayList<String> converted = new ArrayList<>(capacity);

            for (String s : tags) {
                // Each tag is lowercased with the default locale and trimmed before comparison, so
                // " Offer " and "offer" both reach the comparison as "offer".
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                String lowercase = s.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowercase, "this as java.lang.String).toLowerCase(locale)");
                String label = StringsKt.trim((CharSequence) lowercase).toString();
                // The first matching constant picks the label. A tag that matches none adds null,
                // so the output can hold null entries and keeps the input's length.
                converted.add(Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getNEW())
                        ? "NEW" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getTRENDING())
                        ? "Trending" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getVIEWERS_CHOICE())
                        ? "Viewers' Choice" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getOFFER())
                        ? "Offer" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getBESTSELLER())
                        ? "Bestseller" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getONLY_FEW_LEFT())
                        ? "Only few left" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getSELLING_LIKE_HOT_CAKES())
                        ? "Selling Like Hot Cakes" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getFEATURED())
                        ? "Featured" : Intrinsics.areEqual(label, Constants.TagsForUi.INSTANCE.getSOLD_OUT()) ? "Sold Out" : null);
            }

            result = converted;
        }

        return result instanceof ArrayList ? result : null;
    }
}
