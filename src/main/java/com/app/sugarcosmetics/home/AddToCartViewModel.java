/*
 * Exposes four cart-update calls to the UI, each taking a differently shaped request (single
 * product, gift card, swatches or kit). Each call is passed straight to a matching repository held
 * behind a Kotlin Lazy. Nothing is stored here besides those repositories, and the caller observes
 * the returned live data for the cart response.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.repository.AddGiftCardRepository;
import com.app.sugarcosmetics.repository.AddKitRepository;
import com.app.sugarcosmetics.repository.AddSingleProductCartRepository;
import com.app.sugarcosmetics.repository.AddSwatchesRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Cart item updates (quantity changes), one per product shape. Each repository is created lazily and reused,
 * but each call sends its own request and returns its own live data.
 */
public final class AddToCartViewModel extends ViewModel {

    /**
     * Kotlin's lazy runs the initializer's INSTANCE on the first getValue and keeps the result, so
     * one repository object serves this view model from then on.
     */
    private final Lazy singleProductRepo =
            LazyKt.lazy(AddSingleProductCartRepositoryInitializer.INSTANCE);

    private final Lazy giftCardRepo = LazyKt.lazy(AddGiftCardRepositoryInitializer.INSTANCE);

    private final Lazy swatchesRepo = LazyKt.lazy(AddSwatchesRepositoryInitializer.INSTANCE);

    private final Lazy kitRepo = LazyKt.lazy(AddKitRepositoryInitializer.INSTANCE);

    /**
     * The Lazy fields are untyped, so each getter casts. A mismatched initializer would fail here
     * with ClassCastException on first use, not when the view model is built.
     */
    private AddSingleProductCartRepository getSingleProductRepo() {
        return (AddSingleProductCartRepository) singleProductRepo.getValue();
    }

    private AddGiftCardRepository getGiftCardRepo() {
        return (AddGiftCardRepository) giftCardRepo.getValue();
    }

    private AddSwatchesRepository getSwatchesRepo() {
        return (AddSwatchesRepository) swatchesRepo.getValue();
    }

    private AddKitRepository getKitRepo() {
        return (AddKitRepository) kitRepo.getValue();
    }

    /**
     * AddGiftCardRepository.addGiftCardProduct sends updateCartItemWithGiftCard with the user id,
     * and CartDetailCallback2 fills the live data.
     */
    public LiveData<CartDetailResponse> updateGiftCard(ProductWithGiftCard productWithGiftCard) {
        return getGiftCardRepo().addGiftCardProduct(productWithGiftCard);
    }

    /**
     * Goes to updateCartItemWithSwatches through AddSwatchesRepository.
     */
    public LiveData<CartDetailResponse> updateProductWithSwatches(ProductWithSwatches productWithSwatches) {
        return getSwatchesRepo().addProductWithSwatches(productWithSwatches);
    }

    /**
     * Goes to updateCartItemWithKit through AddKitRepository.
     */
    public LiveData<CartDetailResponse> updateProductWithKit(ProductWithKit productWithKit) {
        return getKitRepo().addKitProduct(productWithKit);
    }

    /**
     * Uses AddSingleProductCartRepository (updateItemInCartV2), whereas CartViewModel.removeSingleProduct
     * uses AddSingleProductRepository (removeItemFromCartV2).
     */
    public LiveData<CartDetailResponse> updateSingleProduct(SingleProduct singleProduct) {
        // The user id from getUserId is null when no session user exists, and it is passed along
        // as is.
        return getSingleProductRepo().addSingleProductToCart(singleProduct);
    }
}
