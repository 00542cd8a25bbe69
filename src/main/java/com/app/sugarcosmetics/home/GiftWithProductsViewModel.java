/*
 * Sends a GiftWithProducts selection to GiftCartRepository.addGiftWithProducts and hands back the
 * resulting cart live data; the repository is built on the first applyGwp call.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;
import com.app.sugarcosmetics.repository.GiftCartRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GiftWithProductsViewModel extends ViewModel {

    /**
     * Built once per view model, on first access.
     */
    private final Lazy giftWithProductsRepo =
            LazyKt.lazy(GiftCartRepositoryInitializer.INSTANCE);

    private GiftCartRepository getRepository() {
        return (GiftCartRepository) giftWithProductsRepo.getValue();
    }

    public LiveData<CartDetailResponse> applyGwp(GiftWithProducts giftWithProducts) {
        return getRepository().addGiftWithProducts(giftWithProducts);
    }
}
