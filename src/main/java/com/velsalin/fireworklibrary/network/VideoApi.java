/*
 * Retrofit endpoints of a video service: ad video fetches are parsed into ItemList, and tracking
 * or event calls return the raw response body as a String. Fixed paths resolve against the
 * Retrofit base URL, while @Url methods take the full address from the caller. JSON posts pass an
 * already serialized body string under a fixed content type header.
 */
package com.velsalin.fireworklibrary.network;

import com.velsalin.fireworklibrary.model.ItemList;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VideoApi {
    /**
     * The player size goes out as integer query parameters, and the header map is added to the
     * request.
     */
    @GET("api/ad_videos")
    Call<ItemList> createAdVideo(@Query("oauth_app_uid") String appId, @Query("ad_target_platform") String platform, @Query("ad_setting_id") String settingId, @Query("placement_id") String placementId, @Query("ad_tag_id") String tagId, @Query("player_width") int videoWidth, @Query("player_height") int height, @HeaderMap HashMap<String, String> filter);

    @Headers("Content-Type: application/json")
    @POST("api/videos/scroll_videos")
    Call<String> fetchScrollVideos(@Body String requestBody, @HeaderMap HashMap<String, String> headers);

    /**
     * The body is sent with an XML content type and no extra headers.
     */
    @Headers("Content-Type: application/xml; charset=utf-8")
    @POST("api/fwai/ad_videos")
    Call<ItemList> fetchFwaiAdVideos(@Body String requestBody);

    /**
     * The params entries become query parameters, and the message map becomes headers.
     */
    @GET("api/ad_setting")
    Call<String> postAdSetting(@QueryMap Map<String, String> params, @HeaderMap HashMap<String, String> message);

    /**
     * videoId fills the path segment, and the message entries become query parameters.
     */
    @GET("api/videos/{id}/pixels")
    Call<String> postVideoPixels(@Path("id") String videoId, @QueryMap Map<String, String> message, @HeaderMap HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @POST("api/thumbnail_impressions")
    Call<String> postThumbnailImpressions(@Body String requestBody, @HeaderMap HashMap<String, String> headers);

    /**
     * Sends GET, whatever the name says.
     */
    @GET
    Call<String> postUrl(@Url String url, @HeaderMap HashMap<String, String> filter);

    @Headers("Content-Type: application/json")
    @POST
    Call<String> postUrlWithBody(@Url String url, @Body String requestBody, @HeaderMap HashMap<String, String> headers);

    /**
     * Sends POST with the given body and sets no content type header of its own.
     */
    @POST
    Call<String> getUrl(@Url String url, @Body String requestBody);

    /**
     * A plain GET with no headers.
     */
    @GET
    Call<String> deleteUrl(@Url String url);

    /**
     * videoId fills the video_id path segment.
     */
    @Headers("Content-Type: application/json")
    @POST("api/videos/{video_id}/engagements")
    Call<String> postEngagements(@Path("video_id") String videoId, @Body String requestBody, @HeaderMap HashMap<String, String> headers);

    /**
     * Posts JSON to any URL without extra headers.
     */
    @Headers("Content-Type: application/json")
    @POST
    Call<String> postUrlJson(@Url String url, @Body String json);

    @Headers("Content-Type: application/json")
    @POST("api/videos/{video}/views")
    Call<String> postViews(@Path("video") String videoId, @Body String requestBody, @HeaderMap HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @POST("api/videos/{id}/picked_videos")
    Call<String> postPickedVideos(@Path("id") String videoId, @Body String requestBody, @HeaderMap HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @POST("api/videos/scroll_end_videos")
    Call<String> postScrollEndVideos(@Body String requestBody, @HeaderMap HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @POST("api/embed_instances")
    Call<String> postEmbedInstances(@Body String requestBody, @HeaderMap HashMap<String, String> headers);

    /**
     * videoId fills the id path segment of the shares endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("api/videos/{id}/shares")
    Call<String> postShares(@Path("id") String videoId, @Body String requestBody, @HeaderMap HashMap<String, String> headers);

    @Headers("Content-Type: application/json")
    @POST("api/cta_impressions")
    Call<String> postCtaImpressions(@Body String requestBody, @HeaderMap HashMap<String, String> headers);
}
