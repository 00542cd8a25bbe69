/*
 * Backs the product screen with a ViewModel whose methods mostly pass each request to a repository
 * and return that repository's LiveData unchanged. Repositories are created lazily, so each is
 * built on its first use and then reused for as long as the ViewModel lives. The class also holds
 * screen state in MutableLiveData fields: the selected swatch, single and gift-card products, the
 * gift-card name and email, and message, delivery and notify strings. Only the gift-card
 * add-to-cart path reads that state, so giftCardProduct, name and email must be filled before it
 * is called.
 */
package com.app.sugarcosmetics.productscreen.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.collections.NotifyProductRepository
import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.product.ProductDetailsResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse
import com.app.sugarcosmetics.product.api.AddGiftCardToCartRepository
import com.app.sugarcosmetics.product.api.AddSingleProductToCartRepository
import com.app.sugarcosmetics.product.api.AddSwatchesToCartRepository
import com.app.sugarcosmetics.product.api.CartQuantityRepository
import com.app.sugarcosmetics.product.api.DeliveryCheckRepository
import com.app.sugarcosmetics.product.api.PincodeRepository
import com.app.sugarcosmetics.product.api.ProductDetailsRepository
import com.app.sugarcosmetics.product.api.ProductScreenRepository
import com.app.sugarcosmetics.product.api.RecentlyViewedRepository
import com.app.sugarcosmetics.product.api.RecentlyViewedRequestRepository
import com.app.sugarcosmetics.product.api.SimilarProductAltRepository
import com.app.sugarcosmetics.product.api.SimilarProductsRepository
import com.app.sugarcosmetics.review.DeleteReviewRatingRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Kept by the ViewModel store, so the state fields and any repositories already built survive
 * configuration changes such as rotation.
 */
class ProductScreenViewModel : ViewModel(), LifecycleObserver {

    /**
     * Lazy holders; most are read through the `by` delegates further down, while
     * productDetailsLazy is read through .value in getNoAuthHttpServiceRetrofitProductDetails.
     */
    private val productScreenLazy = lazy { ProductScreenRepository() }
    private val notifyMeLazy = lazy { NotifyProductRepository() }
    private val pincodeLazy = lazy { PincodeRepository() }
    private val deliveryCheckLazy = lazy { DeliveryCheckRepository() }
    private val ratingLazy = lazy { DeleteReviewRatingRequest() }
    private val cartLazy = lazy { AddSwatchesToCartRepository() }
    /**
     * Despite its name, this holder builds the gift-card repository behind giftCardCartRepository;
     * updateCartQuantity uses cartQuantityRepoLazy instead.
     */
    private val cartQuantityLazy = lazy { AddGiftCardToCartRepository() }
    private val singleProductCartLazy = lazy { AddSingleProductToCartRepository() }
    private val cartQuantityRepoLazy = lazy { CartQuantityRepository() }
    private val similarProductsLazy = lazy { SimilarProductAltRepository() }
    private val relatedProductsLazy = lazy { SimilarProductsRepository() }
    private val recentlyViewedRequestLazy = lazy { RecentlyViewedRequestRepository() }
    private val recentlyViewedLazy = lazy { RecentlyViewedRepository() }
    private val productDetailsLazy = lazy { ProductDetailsRepository() }

    /**
     * Given an empty value in init, so observers of getMessage receive a non-null string right
     * away.
     */
    private val message = MutableLiveData<String>()
    /**
     * The private setter stops callers from replacing the LiveData object, but they can still set
     * its value; addGiftCardToCart copies the current values of this and name into the gift card.
     */
    var email = MutableLiveData<String>()
        private set
    var name = MutableLiveData<String>()
        private set
    private val deliveryStatus = MutableLiveData<String>()
    private val notifyStatus = MutableLiveData<String>()
    /**
     * Public so the screen can store its current selection here; of these three, only
     * giftCardProduct is read inside this class.
     */
    val swatchProduct = MutableLiveData<ProductWithSwatches>()
    val singleProduct = MutableLiveData<SingleProduct>()
    val giftCardProduct = MutableLiveData<ProductWithGiftCard>()

    init {
        message.value = ""
    }

    /**
     * Reading a delegate calls its holder's value, which constructs the repository on the first
     * read and returns the cached one afterwards.
     */
    private val notifyMeRepository by notifyMeLazy
    private val giftCardCartRepository by cartQuantityLazy
    private val swatchCartRepository by cartLazy
    private val recentlyViewedRepository by recentlyViewedLazy
    private val similarProductsRepository by similarProductsLazy
    private val relatedProductsRepository by relatedProductsLazy
    private val singleProductCartRepository by singleProductCartLazy
    private val ratingRepository by ratingLazy
    private val cartQuantityRepository by cartQuantityRepoLazy
    private val recentlyViewedRequestRepository by recentlyViewedRequestLazy
    private val pincodeRepository by pincodeLazy
    private val deliveryCheckRepository by deliveryCheckLazy
    private val productScreenRepository by productScreenLazy

    /**
     * The returned LiveData is not kept by the ViewModel, so the caller must observe this returned
     * object to get the result.
     */
    fun fetchRecentlyViewed(request: String): LiveData<RecentlyViewedProductResponse> {
        return recentlyViewedRepository.fetch(request)
    }

    fun fetchSimilarProducts(request: String): LiveData<SimilarProductResponse> {
        return similarProductsRepository.fetch(request)
    }

    /**
     * Uses SimilarProductsRepository, while fetchSimilarProducts uses SimilarProductAltRepository;
     * both yield SimilarProductResponse.
     */
    fun fetchRelatedProducts(request: String): LiveData<SimilarProductResponse> {
        return relatedProductsRepository.fetch(request)
    }

    fun addSwatchProductToCart(productWithSwatches: ProductWithSwatches): LiveData<ProductAddToCartResponse> {
        return swatchCartRepository.fetch(productWithSwatches)
    }

    fun addSingleProductToCart(singleProduct: SingleProduct): LiveData<ProductAddToCartResponse> {
        return singleProductCartRepository.fetch(singleProduct)
    }

    /**
     * Makes the same call as addSingleProductToCart, so both send the product through the same
     * repository.
     */
    fun buySingleProductNow(singleProduct: SingleProduct): LiveData<ProductAddToCartResponse> {
        return singleProductCartRepository.fetch(singleProduct)
    }

    fun addGiftCardToCart(productWithGiftCard: ProductWithGiftCard): LiveData<ProductAddToCartResponse> {
        // Sends the gift card held in giftCardProduct, filled with the entered name and email
        val product = giftCardProduct.value
        // Changes the stored object in place, so giftCardProduct's value now carries the name and
        // email without notifying its observers; if product_options_giftcard is null, both
        // assignments are skipped.
        product?.product_options_giftcard?.name = name.value
        product?.product_options_giftcard?.email = email.value
        // giftCardProduct must hold a value before this call, because the cast of null to the
        // non-null type throws.
        return giftCardCartRepository.fetch(product as ProductWithGiftCard)
    }

    fun notifyMe(notifyProduct: NotifyProduct): LiveData<NotifyProductResponse> {
        return notifyMeRepository.fetch(notifyProduct)
    }

    fun checkPincode(pincodeReq: PincodeReq): LiveData<SugarResponse> {
        return pincodeRepository.fetch(pincodeReq)
    }

    fun trackRecentlyViewed(request: RecentlyViewedRequest): LiveData<SugarResponse> {
        return recentlyViewedRequestRepository.fetch(request)
    }

    fun deleteCustomerReview(customerOrderRatingRequest: CustomerOrderRatingRequest): LiveData<DeleteReviewResponse> {
        return ratingRepository.deleteReview(customerOrderRatingRequest)
    }

    /**
     * Goes through CartQuantityRepository, held in cartQuantityRepoLazy.
     */
    fun updateCartQuantity(cartQuantity: CartQuantity): LiveData<CartQuantityResponse> {
        return cartQuantityRepository.fetch(cartQuantity)
    }

    /**
     * This getter and the two status getters below return the mutable object itself, so the screen
     * can both observe it and set values.
     */
    fun getMessage(): MutableLiveData<String> {
        return message
    }

    fun checkDelivery(deliveryCheckRequest: DeliveryCheckRequest): LiveData<DeliveryCheckResponse> {
        return deliveryCheckRepository.fetch(deliveryCheckRequest)
    }

    fun getNotifyStatus(): MutableLiveData<String> {
        return notifyStatus
    }

    fun getDeliveryStatus(): MutableLiveData<String> {
        return deliveryStatus
    }

    /**
     * The map is passed to the repository as is; this ViewModel does not check or add any keys.
     */
    fun fetchProductScreen(request: Map<String, String>): LiveData<ProductScreenResponse> {
        return productScreenRepository.fetch(request)
    }

    /** Product details by URL, without the Authorization header (the order screen's "tell us more"). */
    fun getNoAuthHttpServiceRetrofitProductDetails(url: String): LiveData<ProductDetailsResponse> {
        // Reads the lazy holder directly, so the first call builds ProductDetailsRepository and
        // later calls reuse it.
        return productDetailsLazy.value.fetch(url)
    }
}
