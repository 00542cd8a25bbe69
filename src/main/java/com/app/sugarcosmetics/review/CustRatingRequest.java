/*
 * Sends a customer order rating request for the current user without blocking. It returns live
 * data that CustRatingCallback fills with the CustRatingResponse when the call completes.
 */
package com.app.sugarcosmetics.review;

import com.app.sugarcosmetics.entity.orders.CustRatingResponse;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRequestRepository;
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData;

public final class CustRatingRequest extends BaseRequestRepository<CustomerOrderRatingRequest, CustRatingResponse> {

    public CustRatingRequest() {
    }

    public SugarNetworkLiveData<CustRatingResponse> fetchCustRating(final CustomerOrderRatingRequest request) {
        final SugarNetworkLiveData<CustRatingResponse> liveData =
                new SugarNetworkLiveData<>();
        final ApiClient apiClient = ApiClient.INSTANCE;
        final SugarCosmeticsApi api = apiClient.createService(this, SugarCosmeticsApi.class);
        // The user id comes from the base repository and the request goes as the call's argument.
        // enqueue returns at once, so the returned live data starts empty and receives a value
        // later, on success or failure alike.
        api.getCustomerRating(getUserId(), request)
                .enqueue(new CustRatingCallback(liveData, CustRatingResponse.class));
        return liveData;
    }


    @Override
    public String getPath() {
        // The fixed path value this repository reports to its base class.
        return "reviews";
    }
}
