/*
 * Loads recommended products for a handle string and exposes them as LiveData. fetch sends the
 * user id and the string to getRecommendedProductsByHandle and returns the new holder at once;
 * SimilarProductAltCallback later sets it to the success or failure body.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.SimilarProductResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class SimilarProductAltRepository extends BaseRepository<String, SimilarProductResponse> {

    /**
     * param is forwarded as it is, with no null or empty check here.
     */
    public LiveData<SimilarProductResponse> fetch(String param) {
        final SugarNetworkLiveData<SimilarProductResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getRecommendedProductsByHandle(this.getUserId(),param)
                .enqueue(new SimilarProductAltCallback(liveData, SimilarProductResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "products";
    }
}
