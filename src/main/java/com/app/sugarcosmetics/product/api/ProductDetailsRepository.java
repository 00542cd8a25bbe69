/*
 * Each fetch enqueues an asynchronous call and at once returns its own new LiveData; the value
 * appears when ProductDetailsCallback fires.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.product.ProductDetailsResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

/**
 * Fetches product details by URL without the Authorization header. Failures and results go to
 * the same LiveData.
 */
public final class ProductDetailsRepository extends BaseRepository<String, ProductDetailsResponse> {

    public LiveData<ProductDetailsResponse> fetch(String url) {
        final SugarNetworkLiveData<ProductDetailsResponse> liveData = new SugarNetworkLiveData<>();
        // The repository itself is passed to createService along with the API interface.
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getProductDetailsByUrl(url)
                .enqueue(new ProductDetailsCallback(liveData, ProductDetailsResponse.class));
        // Returned before the call finishes, so it starts empty.
        return liveData;
    }

    @Override
    public String getPath() {
        // A fixed path string, returned to fulfil BaseRepository's getPath.
        return "products";
    }
}
