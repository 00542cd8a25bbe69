/*
 * Every public call builds the service, enqueues the request with the user id from BaseRepository
 * and hands the result to enqueue. That helper returns the live data before the network answers.
 * The repository keeps no state between calls, so each request gets its own live data and its own
 * callback.
 */
package com.app.sugarcosmetics.referral

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.network.ApiClient
import com.app.sugarcosmetics.network.SugarCosmeticsApi
import com.app.sugarcosmetics.repository.BaseRepository
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import retrofit2.Call

/**
 * The referral programme's server calls, under the "referral" path. Each returns its LiveData at
 * once; the response, or the failure body, fills it later.
 */
class ReferralRepository : BaseRepository<Any, Any>() {

    override fun getPath(): String = "referral"

    /**
     * Called for each request rather than kept, each time passing this repository to ApiClient.
     */
    private fun api() = ApiClient.INSTANCE.createService(this, SugarCosmeticsApi::class.java)

    fun fetchReferralCode(request: ReferralCodeRequest): LiveData<ReferralCodeResponse> =
        enqueue(api().getReferralCode(userId, request), ReferralCodeResponse::class.java)

    fun fetchReferrals(request: FetchReferralRequest): LiveData<FetchReferralResponse> =
        enqueue(api().fetchReferrals(userId, request), FetchReferralResponse::class.java)

    fun updateUpi(request: UpdateUpiRequest): LiveData<UpdateUpiResponse> =
        enqueue(api().updateUpi(userId, request), UpdateUpiResponse::class.java)

    /**
     * Returns an empty SugarNetworkLiveData at once, and the callback sets it later. Success and
     * failure land in the same live data, so callers tell them apart by the response's contents.
     * Because each call makes a new live data, a second request never updates observers of the
     * first.
     */
    private fun <T : SugarResponse> enqueue(call: Call<T>, type: Class<T>): LiveData<T> {
        val liveData = SugarNetworkLiveData<T>()
        call.enqueue(object : SugarCallback<T>(type) {
            override fun response(body: T) {
                liveData.value = body
            }

            override fun fail(failedObject: T) {
                liveData.value = failedObject
            }
        })
        return liveData
    }
}
