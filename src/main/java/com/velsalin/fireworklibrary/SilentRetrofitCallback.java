/*
 * Retrofit callback that drops both the response and any failure, doing nothing beyond non-null
 * checks on its arguments.
 */
package com.velsalin.fireworklibrary;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * Callback for an asynchronous request whose result is ignored.
 */
public final class SilentRetrofitCallback implements Callback<String> {


    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        // Non-2xx HTTP statuses arrive here rather than in onFailure, and are ignored just like
        // successes.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {

        //  stay silent
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
    SilentRetrofitCallback(){}
}
