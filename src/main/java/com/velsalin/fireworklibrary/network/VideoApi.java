package com.velsalin.fireworklibrary.network;

import com.velsalin.fireworklibrary.model.ItemList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.w1.b;
import retrofit2.w1.e_2;
import retrofit2.w1.g_2;
import retrofit2.w1.j_2;
import retrofit2.w1.k_2;

/**
 * Retrofit service; each method returns an unexecuted Call that runs only on execute or enqueue.
 */
public interface VideoApi {
    @b("api/ad_videos")
    Call<ItemList> createAdVideo(@j_2("oauth_app_uid") String appId, @j_2("ad_target_platform") String platform, @j_2("ad_setting_id") String settingId, @j_2("placement_id") String placementId, @j_2("ad_tag_id") String tagId, @j_2("player_width") int videoWidth, @j_2("player_height") int height, @e_2 HashMap<String, String> filter);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/scroll_videos")
    Call<String> fetchScrollVideos(@Body String requestBody, @e_2 HashMap<String, String> headers);

    /**
     * Declares an XML body while the sibling endpoints declare JSON, so requestBody must already
     * be serialized as XML.
     */
    @Headers("Content-Type: application/xml; charset=utf-8")
    @g_2("api/fwai/ad_videos")
    Call<ItemList> fetchFwaiAdVideos(@Body String requestBody);

    @b("api/ad_setting")
    Call<String> postAdSetting(@k_2 Map<String, String> params, @e_2 HashMap<String, String> message);

    /**
     * The {id} segment is filled from videoId and URL-encoded by Retrofit.
     */
    @b("api/videos/{id}/pixels")
    Call<String> postVideoPixels(@Path("id") String videoId, @k_2 Map<String, String> message, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/thumbnail_impressions")
    Call<String> postThumbnailImpressions(@Body String requestBody, @e_2 HashMap<String, String> headers);

    /**
     * url is resolved against the base URL; an absolute url replaces it.
     */
    @b
    Call<String> postUrl(@Url String url, @e_2 HashMap<String, String> filter);

    @Headers("Content-Type: application/json")
    @g_2
    Call<String> postUrlWithBody(@Url String url, @Body String requestBody, @e_2 HashMap<String, String> headers);

    @g_2
    Call<String> getUrl(@Url String url, @Body String requestBody);

    @b
    Call<String> deleteUrl(@Url String url);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/{video_id}/engagements")
    Call<String> postEngagements(@Path("video_id") String videoId, @Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2
    Call<String> postUrlJson(@Url String url, @Body String json);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/{video}/views")
    Call<String> postViews(@Path("video") String videoId, @Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/{id}/picked_videos")
    Call<String> postPickedVideos(@Path("id") String videoId, @Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/scroll_end_videos")
    Call<String> postScrollEndVideos(@Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/embed_instances")
    Call<String> postEmbedInstances(@Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/videos/{id}/shares")
    Call<String> postShares(@Path("id") String videoId, @Body String requestBody, @e_2 HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @g_2("api/cta_impressions")
    Call<String> postCtaImpressions(@Body String requestBody, @e_2 HashMap<String, String> headers);
}
