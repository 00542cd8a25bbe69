/*
 * There are two request paths: sendOtp goes through SendOtpRepository, and every other call goes
 * through post on a service built from ApiClient. Each call returns a fresh live data that
 * receives exactly one value when the request ends. That value is the body on success or the
 * failure object on error, so observers must inspect the body to tell the two apart.
 */
package com.app.sugarcosmetics.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.login.repository.SendOtpRepository
import com.app.sugarcosmetics.network.ApiClient
import com.app.sugarcosmetics.network.SugarCosmeticsApi
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import retrofit2.Call

/** The Kotlin screens name the OTP view model OTPViewModel, the data bindings OtpViewModel. */
typealias OTPViewModel = OtpViewModel

/**
 * Holds the OTP login flow's inputs and makes its server calls (path "users"). The input live data
 * are bound to the screens' fields: emailLiveData the phone number typed on the first screen,
 * tokenLiveData the code typed, and on sign-up nameLiveData the e-mail, phoneLiveData the first name
 * and otpLiveData the last name.
 */
class OtpViewModel : ViewModel() {

    /**
     * All five stay null until their bound field writes them, and none of the calls below read
     * them; callers build the request objects themselves.
     */
    val emailLiveData = MutableLiveData<String>()
    val tokenLiveData = MutableLiveData<String>()
    val nameLiveData = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val otpLiveData = MutableLiveData<String>()

    /**
     * The repository is used for resends and is also handed to createService when the service is
     * built.
     */
    private val sendOtpRepository by lazy { SendOtpRepository() }

    /**
     * A new service is built on every call.
     */
    private fun api(): SugarCosmeticsApi = ApiClient.INSTANCE.createService(sendOtpRepository, SugarCosmeticsApi::class.java)

    /** Success and failure both become the value of the returned live data, as in the repositories. */
    private fun <T : SugarResponse> post(call: Call<T>, type: Class<T>): LiveData<T> {
        // A new live data for each request, so an observer only ever sees its own request's
        // result.
        val data = SugarNetworkLiveData<T>()
        call.enqueue(object : SugarCallback<T>(type) {
            override fun response(body: T?) {
                // Setting value this way needs SugarCallback to call back on the main thread,
                // because LiveData throws otherwise; the body may be null.
                data.value = body
            }

            override fun fail(failedObject: T?) {
                // A failure arrives as the same kind of value as a success, and null when there is
                // no failure object.
                data.value = failedObject
            }
        })
        // Returned before the request finishes; the value arrives later.
        return data
    }

    /** Sends the code again (resendOtp). */
    fun sendOtp(otp: SendOtp): LiveData<SendOtpResponseBody>? = sendOtpRepository.sendOtp(otp)

    /** Sends the first code (sendOtp). */
    fun sendOtpV2(otp: SendOtp): LiveData<SendOtpResponseBody>? =
        post(api().sendOtp(otp), SendOtpResponseBody::class.java)

    /**
     * Declared nullable, but post always returns a live data, so this and the calls below never
     * return null.
     */
    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): LiveData<VerifyOTPResponse>? =
        post(api().verifyOtp(verifyOtpRequest), VerifyOTPResponse::class.java)

    fun verifyTruecaller(request: VerifyTruecallerUserRequest): LiveData<VerifyOTPResponse>? =
        post(api().verifyTruecallerUser(request), VerifyOTPResponse::class.java)

    /**
     * The answer is the same response type for the mapping calls and the registrations below.
     */
    fun fetchMapUserWithPhoneNo(request: MapUserWithPhoneNo): LiveData<MapUserWithPhoneNoResponseBody>? =
        post(api().mapUserWithPhoneNo(request), MapUserWithPhoneNoResponseBody::class.java)

    fun fetchMapUserWithPhoneNoV2(request: MapUserWithPhoneNoV2): LiveData<MapUserWithPhoneNoResponseBody>? =
        post(api().mapUserWithPhoneNoV2(request), MapUserWithPhoneNoResponseBody::class.java)

    fun registerOtpUser(request: OtpUserRegister): LiveData<MapUserWithPhoneNoResponseBody>? =
        post(api().registerOtpUser(request), MapUserWithPhoneNoResponseBody::class.java)

    fun registerOtpUserV2(request: OtpUserRegisterV2): LiveData<MapUserWithPhoneNoResponseBody>? =
        post(api().registerOtpUserV2(request), MapUserWithPhoneNoResponseBody::class.java)
}
