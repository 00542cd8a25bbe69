/*
 * Retrofit calls sent as GET to a caller-supplied URL, with one map becoming query parameters and
 * another becoming request headers.
 */
package com.velsalin.fireworklibrary.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SignedApi {
    @GET
    Call<String> postSigned(@Url String url, @QueryMap Map<String, String> message, @HeaderMap Map<String, String> headers);

    /**
     * Same as postSigned, plus a query parameter named hash that is sent alongside the map
     * entries.
     */
    @GET
    Call<String> postSignedWithHash(@Url String url, @QueryMap Map<String, String> message,
                                   @Query("hash") String hash, @HeaderMap Map<String, String> headers);
}
