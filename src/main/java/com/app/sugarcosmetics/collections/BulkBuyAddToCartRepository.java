/*
 * Adds a batch of products to the cart in one network call. fetch sends the list together with the
 * user id, plus the auth token and session id from the session controller. The callback fills the
 * returned SugarNetworkLiveData when the reply arrives.
 */
package com.app.sugarcosmetics.collections;

import androidx.lifecycle.LiveData;

import com.app.sugarcosmetics.controller.SessionController;
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BulkBuyAddToCartRepository extends BaseRepository<ArrayList<SingleBulkBuyProduct>, SugarResponse> {

    public LiveData<SugarResponse> fetch(ArrayList<SingleBulkBuyProduct> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "request");
        SugarNetworkLiveData<SugarResponse> sugarNetworkLiveData = new SugarNetworkLiveData<>();
        ((SugarCosmeticsApi) ApiClient.Companion.createService(this, SugarCosmeticsApi.class)).addBulkItemToCart(getUserId(), SessionController.INSTANCE.getAuthToken(), SessionController.INSTANCE.getSessionId(), arrayList).enqueue(new BulkBuyAddToCartCallback(sugarNetworkLiveData, SugarResponse.class));
        return sugarNetworkLiveData;
    }

    @Override
    public String getPath() {
        return "";
    }
}
