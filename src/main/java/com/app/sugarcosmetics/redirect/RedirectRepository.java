/*
 * Fetches redirect details for a Url by sending an async API call with the current user id. It
 * returns LiveData that RedirectCallback fills when the call completes.
 */
package com.app.sugarcosmetics.redirect;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO;
import com.app.sugarcosmetics.entity.urlredirect.Url;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectRepository extends BaseRepository<Url, RedirectDTO> {

    public LiveData<RedirectDTO> fetchRedirect(Url item) {
        Intrinsics.checkNotNullParameter(item, "request");
        SugarNetworkLiveData<RedirectDTO> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE
                .createService(this, SugarCosmeticsApi.class)
                .getUrlDetails(getUserId(), item)
                .enqueue(new RedirectCallback(liveData, RedirectDTO.class));
        // Returned at once and empty until the callback sets a value. Each call makes a new
        // LiveData and a new request.
        return liveData;
    }

    @Override
    public String getPath() {
        return "seo";
    }

}
