package com.velsalin.fireworklibrary.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Callback that ignores both the response and the failure.
public final class EmptyCallbackC implements Callback<String> {

    EmptyCallbackC() {
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
    }

    @Override
    public void onFailure(Call<String> call, Throwable e) {
    }
}
