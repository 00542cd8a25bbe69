/*
 * Backs the cart screen: cart changes for each product shape, clearing out-of-stock lines,
 * reloading the cart and moving items to the wishlist. Every public method picks one repository,
 * held in its own Kotlin Lazy and built on first use, and returns that repository's live data
 * untouched. Cart calls yield CartDetailResponse, while wishlist moves yield SugarResponse.
 * Methods share no state beyond the cached repositories, so they can be called in any order.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct;
import com.app.sugarcosmetics.repository.AddToWishlistRepository;
import com.app.sugarcosmetics.repository.CartQuantityRepository;
import com.app.sugarcosmetics.repository.WishlistKitRepository;
import com.app.sugarcosmetics.repository.WishlistSingleProductRepository;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;
import com.app.sugarcosmetics.repository.AddSingleProductRepository;
import com.app.sugarcosmetics.repository.CartKitRepository;
import com.app.sugarcosmetics.repository.CartProductGiftCardRepository;
import com.app.sugarcosmetics.repository.CartSwatchesRepository;
import com.app.sugarcosmetics.repository.RemoveOutOfStockRepository;
import com.app.sugarcosmetics.repository.WishlistRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CartViewModel extends ViewModel {

    private final Lazy singleProductRepo =
            LazyKt.lazy(AddSingleProductRepositoryInitializer.INSTANCE);

    private final Lazy giftCardRepo =
            LazyKt.lazy(CartProductGiftCardRepositoryInitializer.INSTANCE);

    private final Lazy kitRepo =
            LazyKt.lazy(CartKitRepositoryInitializer.INSTANCE);

    private final Lazy swatchesRepo =
            LazyKt.lazy(CartSwatchesRepositoryInitializer.INSTANCE);

    /**
     * Backs removeOOSProduct only; it sends removeMultipleProductsFromCart.
     */
    private final Lazy removeOosRepo =
            LazyKt.lazy(RemoveOutOfStockRepositoryInitializer.INSTANCE);

    /**
     * Holds a WishlistRepository. removeOutOfStock goes through this repository, while removeOOSProduct
     * goes through RemoveOutOfStockRepository.
     */
    private final Lazy removeOosCartRepo =
            LazyKt.lazy(WishlistRepositoryInitializer.INSTANCE);

    /**
     * Each getter casts the untyped Lazy value. A wrong initializer shows up as ClassCastException
     * on the first call that needs it, not at construction.
     */
    private WishlistRepository getRemoveOosCartRepo() {
        return (WishlistRepository) removeOosCartRepo.getValue();
    }

    private CartProductGiftCardRepository getGiftCardRepo() {
        return (CartProductGiftCardRepository) giftCardRepo.getValue();
    }

    private CartKitRepository getKitRepo() {
        return (CartKitRepository) kitRepo.getValue();
    }

    private CartSwatchesRepository getSwatchesRepo() {
        return (CartSwatchesRepository) swatchesRepo.getValue();
    }

    private AddSingleProductRepository getSingleProductRepo() {
        return (AddSingleProductRepository) singleProductRepo.getValue();
    }

    private RemoveOutOfStockRepository getRemoveOosRepo() {
        return (RemoveOutOfStockRepository) removeOosRepo.getValue();
    }

    /**
     * Same input as removeOOSProduct but a different repository; choose the method deliberately.
     */
    public LiveData<CartDetailResponse> removeOutOfStock(RemoveOOS removeOOS) {
        // Never touches removeOosRepo, so RemoveOutOfStockRepository stays unbuilt if only this
        // path is used.
        return getRemoveOosCartRepo().removeOutOfStock(removeOOS);
    }

    public LiveData<CartDetailResponse> removeGiftCard(ProductWithGiftCard productWithGiftCard) {
        // Delegates to CartProductGiftCardRepository.addProductWithGiftCard with the same
        // ProductWithGiftCard type that AddToCartViewModel.updateGiftCard sends to a different
        // repository.
        return getGiftCardRepo().addProductWithGiftCard(productWithGiftCard);
    }

    public LiveData<CartDetailResponse> removeOOSProduct(RemoveOOS removeOOS) {
        // Sends removeMultipleProductsFromCart with the current user id. CartDetailCallback2 sets
        // the result on success and on failure alike.
        return getRemoveOosRepo().removeOutOfStock(removeOOS);
    }

    public LiveData<CartDetailResponse> removeProductWithKit(ProductWithKit productWithKit) {
        // Delegates to CartKitRepository.addProductWithKit.
        return getKitRepo().addProductWithKit(productWithKit);
    }

    public LiveData<CartDetailResponse> removeProductWithSwatches(ProductWithSwatches productWithSwatches) {
        // Delegates to CartSwatchesRepository.addProductWithSwatches.
        return getSwatchesRepo().addProductWithSwatches(productWithSwatches);
    }

    public LiveData<CartDetailResponse> removeSingleProduct(SingleProduct singleProduct) {
        // Calls addSingleProduct, which sends removeCartItem; see AddSingleProductRepository.
        return getSingleProductRepo().addSingleProduct(singleProduct);
    }

    /**
     * These fields are declared below the methods, yet field initialisers still run during
     * construction, so fetchCartDetail and the wishlist calls never see them null.
     */
    private final Lazy cartRepo = LazyKt.lazy(CartQuantityRepositoryInitializer.INSTANCE);
    private final Lazy wishlistSingleRepo = LazyKt.lazy(WishlistSingleProductRepositoryInitializer.INSTANCE);
    /**
     * Holds AddToWishlistRepository, which sends addWishListWithSwatches and reports through
     * SugarResponseCallback2.
     */
    private final Lazy wishlistSwatchesRepo = LazyKt.lazy(AddToWishlistRepositoryInitializer.INSTANCE);
    private final Lazy wishlistKitRepo = LazyKt.lazy(WishlistKitRepositoryInitializer.INSTANCE);

    /**
     * The whole cart (getCartV2).
     */
    public LiveData<CartDetailResponse> fetchCartDetail(CartQuantity cartQuantity) {
        // Uses the same repository call as CartQuantityViewModel.updateQuantity; only the
        // CartQuantity passed in differs.
        return ((CartQuantityRepository) cartRepo.getValue()).updateCartQuantity(cartQuantity);
    }

    public LiveData<SugarResponse> moveToWishListSingleProduct(WishListSingleProduct product) {
        // The live data is typed as SugarResponse rather than CartDetailResponse.
        return ((WishlistSingleProductRepository) wishlistSingleRepo.getValue()).updateSingleProduct(product);
    }

    public LiveData<SugarResponse> moveToWishListProductWithSwatches(WishListProductWithSwatches product) {
        // SugarResponseCallback2 sets the one live data for both success and failure, so the
        // observer must check the response itself.
        return ((AddToWishlistRepository) wishlistSwatchesRepo.getValue()).addToWishlist(product);
    }

    public LiveData<SugarResponse> moveToWishListProductWithKit(WishListProductWithKit product) {
        // Goes through WishlistKitRepository.updateWishlistKit and, like the other wishlist moves,
        // returns SugarResponse.
        return ((WishlistKitRepository) wishlistKitRepo.getValue()).updateWishlistKit(product);
    }
}
