/*
 * Loads the product screen for the current user and exposes it as LiveData. fetch sends the user
 * id and the query map to getProductsV2, then returns the holder that ProductScreenCallback fills
 * once it has rebuilt the product options.
 */
package com.app.sugarcosmetics.product.api;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.entity.ProductScreenResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

import java.util.Map;

public final class ProductScreenRepository extends BaseRepository<Map<String, ? extends String>, ProductScreenResponse> {

    /**
     * The map entries are passed as given; this method adds no keys itself.
     */
    public LiveData<ProductScreenResponse> fetch(Map<String, String> param) {
        final SugarNetworkLiveData<ProductScreenResponse> liveData = new SugarNetworkLiveData<>();
        ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class)
                .getProductsV2(this.getUserId(),param)
                .enqueue(new ProductScreenCallback(liveData, ProductScreenResponse.class));
        return liveData;
    }

    @Override
    public String getPath() {
        return "products";
    }
}
