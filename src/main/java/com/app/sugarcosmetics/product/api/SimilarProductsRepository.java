/*
 * Loads recommended products for a product string and exposes them as LiveData. It mirrors
 * SimilarProductAltRepository but calls getRecommendedProductsByProduct, passing the user id and
 * parameter, and hands the returned holder to SimilarProductsCallback to fill later.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.SimilarProductResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class SimilarProductsRepository extends BaseRepository<String, SimilarProductResponse> {

    /**
     * A fresh holder per call keeps the results of separate lookups apart.
     */
    public LiveData<SimilarProductResponse> fetch(String param) {
        final SugarNetworkLiveData<SimilarProductResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getRecommendedProductsByProduct(this.getUserId(),param)
                .enqueue(new SimilarProductsCallback(liveData, SimilarProductResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "products";
    }
}
