/*
 * Removes a RemoveGWPProduct from the cart through RemoveGwpRepository, which sends
 * removeGwpProductFromCart and fills the live data through CartDetailCallback2.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct;
import com.app.sugarcosmetics.repository.RemoveGwpRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RemoveGwpViewModel extends ViewModel {

    /**
     * Created on the first removeGWPProduct call through RemoveGwpRepositoryInitializer.INSTANCE.
     */
    private final Lazy removeGwpRepo =
            LazyKt.lazy(RemoveGwpRepositoryInitializer.INSTANCE);

    private RemoveGwpRepository getRemoveGwpRepo() {
        return (RemoveGwpRepository) removeGwpRepo.getValue();
    }

    public LiveData<CartDetailResponse> removeGWPProduct(RemoveGWPProduct removeGWPProduct) {
        return getRemoveGwpRepo().removeGwpProduct(removeGWPProduct);
    }
}
