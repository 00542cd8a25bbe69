/*
 * Turns an ad configuration JSON string into an AdPlacements object. Top-level flags and the id
 * are read first, then each entry of the placements array becomes an AdConfig with its own list of
 * AdTag objects, added under its placement type. parseResponse is the HTTP-facing entry point: it
 * unwraps a successful Retrofit response and hands the body to the AdProvider. Malformed JSON
 * escapes as an unchecked JSONException through sneakyThrow rather than as a declared checked
 * exception.
 */
package com.velsalin.fireworklibrary;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdParser {

    public static AdPlacements parseAd(AdProvider provider, @Nullable String result) {

   // Null text, empty text and any string shorter than 12 characters all give null rather than an
   // empty placement, so callers must handle null.
   if (result == null ||
                result.length() == 0 || result.length() < 12) {
            return null;
   }
        AdPlacements placement;

        JSONObject adObject;
        try {
            // Throws JSONException when the text is not a JSON object; every later read uses opt*
            // getters, which fall back to the given default instead of throwing.
            adObject = new JSONObject(result);
            placement = new AdPlacements();
            placement.setEnabled(adObject.optBoolean("dedupe_direct_ads",false));
            String string1 = adObject.optString("id","");
            Intrinsics.checkNotNullExpressionValue(string1, "adObject.optString(\"id\",\"\")");
            placement.setCurrentPlacement(string1);

            JSONArray jsonArray = adObject.optJSONArray("placements");
            if(jsonArray!=null) {
                JSONObject jsonObject;
                // An absent or empty placements array skips the loop, and the method falls through
                // to the final return with the enabled flag and id set but no ads.
                if (jsonArray.length() > 0) {
                    int nextIndex = 0;

                    do {
                        int i = nextIndex++;
                        jsonObject = jsonArray.optJSONObject(i);
                        if (jsonObject != null) {
                            String placementType = jsonObject.optString("placement_type");
                            if (placementType != null) {
                                ArrayList<AdTag> tags = new ArrayList<>();

                                JSONArray tag = jsonObject.optJSONArray("ad_tags");

                                if(tag!=null) {
                                    if (tag.length() > 0) {
                                        int nextTagIndex = 0;

                                        do {
                                            int tagIndex = nextTagIndex++;
                                            JSONObject tagObj = tag.optJSONObject(tagIndex);
                                            // Inside a do-while, continue jumps to the loop
                                            // condition, so a non-object tag entry is skipped
                                            // without ending the tag loop.
                                            if (tagObj == null) continue;
                                            // Missing tag fields become empty strings, so AdTag
                                            // never receives null for these five values.
                                            AdTag adTag = new AdTag(tagObj.optString("id", ""),
                                                    tagObj.optString("ad_tag") != null ? tagObj.optString("ad_tag") : "",
                                                    tagObj.optString("ad_sdk") != null ? tagObj.optString("ad_sdk") : "",
                                                    tagObj.optString("ad_format") != null ? tagObj.optString("ad_format") : "",
                                                    tagObj.optString("ad_insertion_method") != null ? tagObj.optString("ad_insertion_method") : ""
                                            );
                                            tags.add(adTag);
                                        } while (nextTagIndex < tag.length());
                                    }
                                }

                                // Locale.ROOT keeps the interstitial match free of device-locale
                                // case rules; addAd still gets the original-case placementType as
                                // its key.
                                String type = placementType.toLowerCase(Locale.ROOT);
                                Intrinsics.checkNotNullExpressionValue(type, "(this as java.lang.Strin\u2026.toLowerCase(Locale.ROOT)");
                                if (Intrinsics.areEqual("interstitial", type)) {
                                    // Interstitial placements store interval and offset two less
                                    // than the JSON values: ad_video_interval 5 and initial_offset
                                    // 3 become 3 and 1, and missing fields (default 0) become -2.
                                    // refresh_interval is not adjusted.
                                    AdConfig config_1 = new AdConfig(jsonObject.optString("id", ""),
                                            jsonObject.optInt("ad_video_interval", 0) - 2,
                                            jsonObject.optInt("initial_offset", 0) - 2,
                                            jsonObject.optInt("refresh_interval", 0), tags);
                                    placement.addAd(placementType, config_1);
                                } else {
                                    AdConfig config_2 = new AdConfig(jsonObject.optString("id", ""),
                                            jsonObject.optInt("ad_video_interval", 0),
                                            jsonObject.optInt("initial_offset", 0),
                                            jsonObject.optInt("refresh_interval", 0), tags);
                                    placement.addAd(placementType, config_2);
                                }
                            }
                        }
                    } while (nextIndex < jsonArray.length());
                    return placement;
                }
            }
        } catch (JSONException e) {
            // Callers get the original JSONException even though parseAd declares no checked
            // exception.
            throw sneakyThrow(e);
        }

      return placement;
    }

    @Nullable
    public static AdPlacements parseResponse(@NotNull AdProvider provider, @NotNull retrofit2.Response<String> response) {

        Intrinsics.checkNotNullParameter(response, "response");
        AdPlacements parsed = null;
        AdPlacements found;
        // Gives null for a non-2xx response, a null body, or when the provider returns null;
        // otherwise gives the provider's result unchanged.
        if (response.isSuccessful()) {
            String body = response.body();
            if (body == null) {
                found = null;
            } else {
                found = provider.findAd(body);
            }

            if (found != null) {
               parsed = found;
            }
        }
        return parsed;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original exception object is
        // thrown. The RuntimeException return type only lets callers write throw sneakyThrow(e) to
        // end the path for the compiler.
        throw (T) thrown;
    }
}
