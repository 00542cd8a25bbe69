/*
 * Posts an OfferRequest to the offers endpoint and returns a LiveData that GwpPostCallback fills
 * later. Unlike GwpRepository, it sends no user id. The path "gwp" becomes part of ApiClient's
 * base URL.
 */
package com.app.sugarcosmetics.new_offers;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class GwpPostRepository extends BaseRepository<OfferRequest, ResponseDTO> {

    public LiveData<ResponseDTO> postOffers(OfferRequest request){

        final SugarNetworkLiveData<ResponseDTO> networkLiveData = new SugarNetworkLiveData<>();
        // The whole request is printed to standard output before sending, so a null request throws
        // NullPointerException here.
        System.out.println(request.toString());
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getPromotionOfferPage(request)
                .enqueue(new GwpPostCallback(networkLiveData, ResponseDTO.class));

        return networkLiveData;

    }

    @Override
    public String getPath() {
        return "gwp";
    }

}
