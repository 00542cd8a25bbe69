package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.login.LoginRequest;
import com.app.sugarcosmetics.entity.login.LoginResponse;
import com.app.sugarcosmetics.repository.BaseRequestRepository;

/** Login Repository Class */
public final class LoginRepository extends BaseRequestRepository<LoginRequest, LoginResponse> {

    /**
     * Only supplies the "users" path; request handling comes from BaseRequestRepository.
     */
    @Override
    public String getPath() {
        return "users";
    }
}
