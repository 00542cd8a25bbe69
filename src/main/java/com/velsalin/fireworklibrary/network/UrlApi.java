package com.velsalin.fireworklibrary.network;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.w1.b;
import retrofit2.w1.e_2;

public interface UrlApi {
    /**
     * url is resolved against the base URL; an absolute url replaces it.
     */
    @b
    Call<String> postToUrl(@Url String url, @e_2 HashMap<String, String> filter);
}
