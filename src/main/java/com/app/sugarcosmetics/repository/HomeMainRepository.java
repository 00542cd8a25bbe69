/*
 * Fetches paged home page content for a customer and returns it directly instead of through live
 * data, blocking until the server responds.
 */
package com.app.sugarcosmetics.repository;

import com.app.sugarcosmetics.common.ExtensionsKt;
import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;
import retrofit2.Response;

public final class HomeMainRepository extends BaseRequestRepository<Customer, HomeMainResponseBodyV2> {
    @Override
    public String getPath() {
        return "appconfig";
    }

    // Runs the request synchronously; returns null if it fails
    public HomeMainResponseBodyV2 fetchHomeMain(Customer request) {
        // A mutable holder lets the response handler's callbacks write the result back out to this
        // method.
        Ref.ObjectRef homeMainResponseBodyV2 = new Ref.ObjectRef();

        try {
            SugarCosmeticsApi api = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class);
            // Paging values go as strings; for example, limit 10 and offset 20 become "10" and
            // "20".
            HashMap<String, String> map = new HashMap<>();
            map.put("limit", String.valueOf(request.getLimit()));
            map.put("offset", String.valueOf(request.getOffset()));
            // execute() blocks the calling thread, so this method must not run on the Android main
            // thread.
            Response response = api.getHomepageV2(this.getUserId(), request, map).execute();
            ExtensionsKt.handleResponse(response, new HomeMainResponseCallback(homeMainResponseBodyV2, HomeMainResponseBodyV2.class));
        } catch (Exception e) {
            // Any exception, network errors included, is only logged; the holder keeps whatever it
            // held, which is null unless the handler already set it.
            e.printStackTrace();
        }

        return (HomeMainResponseBodyV2) homeMainResponseBodyV2.element;
    }
}
