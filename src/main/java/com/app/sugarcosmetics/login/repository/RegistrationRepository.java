package com.app.sugarcosmetics.login.repository;

import com.app.sugarcosmetics.entity.login.RegistrationRequest;
import com.app.sugarcosmetics.entity.login.RegistrationResponse;
import com.app.sugarcosmetics.repository.BaseRepository;

/** Registration Repository Class */
public final class RegistrationRepository extends BaseRepository<RegistrationRequest, RegistrationResponse> {

    /**
     * Only supplies the "users" path; everything else is inherited from BaseRepository.
     */
    @Override
    public String getPath() {
        return "users";
    }
}
