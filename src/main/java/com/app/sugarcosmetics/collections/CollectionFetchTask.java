/*
 * Sends the caller's collection input, together with the user id from BaseRepository, to the API's
 * collection call and returns the parsed response body. It returns null whenever any step throws.
 */
package com.app.sugarcosmetics.collections;

import com.app.sugarcosmetics.entity.collection.CollectionInput;
import com.app.sugarcosmetics.entity.collection.CollectionResponse;
import com.app.sugarcosmetics.network.ApiClient;
import com.app.sugarcosmetics.network.SugarCosmeticsApi;
import com.app.sugarcosmetics.repository.BaseRepository;

public final class CollectionFetchTask extends BaseRepository<CollectionInput, CollectionResponse> {

    @Override
    public String getPath() {
        return "collections";
    }

    /**
     * Any exception while building the service, sending the call or reading the body is printed
     * and swallowed. Callers must therefore treat a null return as a failed fetch.
     */
    public CollectionResponse fetch(CollectionInput request) {
        CollectionResponse body = null;
        try {
            body = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi.class).getCollection(getUserId(), request)
              .execute()
              .body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
}
