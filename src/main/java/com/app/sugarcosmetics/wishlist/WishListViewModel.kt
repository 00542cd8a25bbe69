/*
 * Each wishlist operation goes through WishListRepository.send. send creates the API service, lets
 * a lambda pick the endpoint and arguments, and returns a new SugarNetworkLiveData that the
 * callback fills. The lambda receives the repository's userId, so every request is made for that
 * user. Gift-card moves go to WishlistGiftCardRepository instead. fetchWishList and removeWishList
 * return exactly what their counterparts return.
 */
package com.app.sugarcosmetics.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.network.ApiClient
import com.app.sugarcosmetics.network.SugarCosmeticsApi
import com.app.sugarcosmetics.repository.BaseRequestRepository
import com.app.sugarcosmetics.repository.WishlistGiftCardRepository
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The signed-in customer's wishlist: list it, add or remove one variant, and move a gift card
 * there from the bag. Each call sends its own request and returns its own live data.
 */
class WishListViewModel : ViewModel() {

    /**
     * Each repository is created lazily, on the first call that needs it.
     */
    private val repository by lazy { WishListRepository() }
    private val giftCardRepository by lazy { WishlistGiftCardRepository() }

    fun getWishList(request: SugarRequest): LiveData<GetWishListResponse> =
        repository.send(GetWishListResponse::class.java) { api, user -> api.getWishlist(user, request) }

    /**
     * Sends a new request each time, just as getWishList does.
     */
    fun fetchWishList(request: SugarRequest): LiveData<GetWishListResponse> = getWishList(request)

    fun addToWishList(wishList: WishList?): LiveData<WishListResponse> =
        repository.send(WishListResponse::class.java) { api, user -> api.addWishList(user, wishList) }

    fun removeFromWishList(wishList: WishList?): LiveData<RemoveWishListResponse> =
        repository.send(RemoveWishListResponse::class.java) { api, user -> api.removeWishList(user, wishList) }

    /**
     * Same request and result as removeFromWishList.
     */
    fun removeWishList(wishList: WishList?): LiveData<RemoveWishListResponse> = removeFromWishList(wishList)

    fun moveToWishList(card: WishListGiftCard): LiveData<SugarResponse> = giftCardRepository.updateGiftCard(card)

    /** The "wishlist" service, sent as the signed-in customer. */
    private class WishListRepository : BaseRequestRepository<SugarRequest, SugarResponse>() {
        override fun getPath(): String = "wishlist"

        // type is passed to SugarCallback as the response class. T must extend SugarResponse.
        fun <T : SugarResponse> send(
            type: Class<T>,
            call: (SugarCosmeticsApi, String?) -> retrofit2.Call<T>
        ): LiveData<T> {
            val liveData = SugarNetworkLiveData<T>()
            // userId comes from BaseRequestRepository, may be null, and is read each time send
            // runs.
            call(ApiClient.INSTANCE.createService(this, SugarCosmeticsApi::class.java), userId).enqueue(object : SugarCallback<T>(type) {
                override fun response(body: T?) {
                    // Success and failure both write into the same live data, possibly as null.
                    // Assigning value requires the main thread.
                    liveData.value = body
                }

                override fun fail(failedObject: T?) {
                    liveData.value = failedObject
                }
            })
            // Returned at once. It stays empty until one of the callbacks fires.
            return liveData
        }
    }
}
