/*
 * Sends a CartQuantity to CartQuantityRepository.updateCartQuantity and returns that repository's
 * live data; the repository is created on the first call and reused after that.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.repository.CartQuantityRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CartQuantityViewModel extends ViewModel {

    /**
     * Same initializer that CartViewModel uses for cartRepo, but each view model holds its own
     * lazy and so its own repository.
     */
    private final Lazy quantityRepo =
            LazyKt.lazy(CartQuantityRepositoryInitializer.INSTANCE);

    private CartQuantityRepository getRepository() {
        return (CartQuantityRepository) quantityRepo.getValue();
    }

    /**
     * Returns the repository's live data directly, with no mapping here.
     */
    public LiveData<CartDetailResponse> updateQuantity(CartQuantity cartQuantity) {
        return getRepository().updateCartQuantity(cartQuantity);
    }
}
