/*
 * Fetches promotion offers for the current user by sending getUserId() together with an
 * OfferRequest. It returns a LiveData that GwpCallback fills when the call completes, and it
 * shares the "gwp" path with GwpPostRepository.
 */
package com.app.sugarcosmetics.new_offers;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GwpRepository extends BaseRepository<OfferRequest, ResponseDTO> {

    public LiveData<ResponseDTO> fetchOffers(OfferRequest request){

        final SugarNetworkLiveData<ResponseDTO> networkLiveData = new SugarNetworkLiveData<>();

        // The call is queued asynchronously, so the returned LiveData starts out empty.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getPromotionOfferPageForUser(getUserId(), request)
                .enqueue(new GwpCallback(networkLiveData, ResponseDTO.class));

        return networkLiveData;

    }

    @Override
    public String getPath() {
        return "gwp";
    }

}
