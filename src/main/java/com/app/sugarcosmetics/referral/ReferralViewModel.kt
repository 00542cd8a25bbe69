/*
 * Holds one UPI live data that outlives configuration changes, and forwards each server request to
 * a repository created on first use. Every forwarded call returns a new live data from the
 * repository, so the screen observes each request separately; only the UPI value is kept between
 * calls.
 */
package com.app.sugarcosmetics.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse

/**
 * The referral screens' state: the UPI id being edited (bound two ways to the UPI field) and the
 * server calls for the referral code, the referrals list and the UPI payout id.
 */
class ReferralViewModel : ViewModel() {

    /**
     * Created on the first request, then reused for every later request of this view model.
     */
    private val repository by lazy { ReferralRepository() }
    /**
     * getVpa and upiLiveData both return this one instance, so a value set through either is seen
     * through the other.
     */
    private val vpa = MutableLiveData<String>()

    fun getVpa(): MutableLiveData<String> = vpa

    fun upiLiveData(): MutableLiveData<String> = vpa

    fun fetchReferralCode(request: ReferralCodeRequest): LiveData<ReferralCodeResponse>? = repository.fetchReferralCode(request)

    fun fetchReferral(request: FetchReferralRequest): LiveData<FetchReferralResponse>? = repository.fetchReferrals(request)

    fun updateUpi(request: UpdateUpiRequest): LiveData<UpdateUpiResponse>? = repository.updateUpi(request)
}
