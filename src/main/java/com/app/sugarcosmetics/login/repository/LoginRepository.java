package com.app.sugarcosmetics.login.repository;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.login.LoginRequest;
import com.app.sugarcosmetics.entity.login.LoginResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/** Login Repository Class */
public final class LoginRepository extends BaseRequestRepository<LoginRequest, LoginResponse> {

    /**
     * Supplies the "users" path.
     */
    @Override
    public String getPath() {
        return "users";
    }

    /**
     * Email and password login, sent before the user has a token; the returned LiveData stays
     * empty until LoginCallback sets the answer.
     */
    public LiveData<LoginResponse> login(LoginRequest request) {

        SugarNetworkLiveData<LoginResponse> data = new SugarNetworkLiveData<>();
        ApiClient.Companion.createService(this, SugarCosmeticsApi.class)
                .login(request)
                .enqueue(new LoginCallback(data, LoginResponse.class));
        return data;
    }
}
