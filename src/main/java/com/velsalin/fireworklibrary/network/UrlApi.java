/*
 * A single Retrofit GET to a caller-supplied URL, with the map sent as request headers.
 */
package com.velsalin.fireworklibrary.network;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface UrlApi {
    @GET
    Call<String> postToUrl(@Url String url, @HeaderMap HashMap<String, String> filter);
}
