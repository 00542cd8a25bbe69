/*
 * Each fetchRewards call starts one loyalty-details request through a nested repository created on
 * first use. It returns a new SugarNetworkLiveData that the request's callback fills. Success and
 * failure both deliver a RewardResponseBody into that same live data, so an observer receives
 * either outcome as one value.
 */
package com.app.sugarcosmetics.viewmodel.loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.network.ApiClient
import com.app.sugarcosmetics.network.SugarCosmeticsApi
import com.app.sugarcosmetics.repository.BaseRepository
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * The loyalty rewards screen's data: the customer's status, level, current and upcoming rewards
 * and points history (getLoyaltyDetails, for the customer of the current session).
 */
class LoyaltyRewardsViewModel : ViewModel() {

    /**
     * lazy defers building the repository until the first fetch.
     */
    private val repository by lazy { LoyaltyRepository() }

    fun fetchRewards(): LiveData<RewardResponseBody>? = repository.fetchLoyaltyDetails()

    /** getLoyaltyDetails under the "loyalty" path. */
    class LoyaltyRepository : BaseRepository<SugarRequest, RewardResponseBody>() {
        override fun getPath(): String = "loyalty"

        fun fetchLoyaltyDetails(): LiveData<RewardResponseBody> {
            val liveData = SugarNetworkLiveData<RewardResponseBody>()
            // The service is built from this repository on every call. The request body is a fresh
            // SugarRequest with no fields set here.
            ApiClient.INSTANCE.createService(this, SugarCosmeticsApi::class.java).getLoyaltyDetails(SugarRequest())
                .enqueue(object : SugarCallback<RewardResponseBody>(RewardResponseBody::class.java) {
                    override fun response(body: RewardResponseBody) {
                        // The result is assigned through value rather than postValue, which
                        // LiveData allows only on the main thread.
                        liveData.value = body
                    }

                    override fun fail(failedObject: RewardResponseBody) {
                        liveData.value = failedObject
                    }
                })
            // Returned before the response arrives, so observers see nothing until one of the
            // callbacks sets a value.
            return liveData
        }
    }
}
