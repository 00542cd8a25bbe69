package com.velsalin.fireworklibrary.network;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Url;
import retrofit2.w1.b;
import retrofit2.w1.e_2;
import retrofit2.w1.j_2;
import retrofit2.w1.k_2;

public interface SignedApi {
    @b
    Call<String> postSigned(@Url String url, @k_2 Map<String, String> message, @e_2 Map<String, String> headers);

    /**
     * Same as postSigned, but also sends hash under the name "hash".
     */
    @b
    Call<String> postSignedWithHash(@Url String url, @k_2 Map<String, String> message,
                                   @j_2("hash") String hash, @e_2 Map<String, String> headers);
}
