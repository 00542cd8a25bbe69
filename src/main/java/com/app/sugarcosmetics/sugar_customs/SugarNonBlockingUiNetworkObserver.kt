/*
 * Routes each response emitted to this observer into overridable callbacks, choosing by statusId
 * and responseCode, and drives one token-refresh retry through the given SugarHttpHandler. The
 * retry flag starts as the handler's retryVal. When an unauthorized response arrives while retry
 * is not true, a refresh web call runs. A successful refresh saves the new tokens, sets retry to
 * true and restarts the handler with true. A later unauthorized response seen by this observer
 * then logs out instead of refreshing again. Subclasses override the open hooks to react to
 * loading, success and failure.
 */
package com.app.sugarcosmetics.sugar_customs

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.LogoutController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.webcall.RefreshTokenCallback
import com.app.sugarcosmetics.webcall.RefreshTokenWebCall

/**
 *   Observes a response live data without blocking the UI:
 *   1. shows the progress view while the response is loading
 *   2. hands successful and failed server responses to the matching callbacks
 *   3. on an unauthorized response refreshes the token and restarts the request through the http handler,
 *   and logs out if the retried request is unauthorized again.
 */
abstract class SugarNonBlockingUiNetworkObserver<Response:SugarResponse?,RefreshTokenResponse : SugarResponse?>(val progressBar:View?,val appCompatActivity: AppCompatActivity,private val sugarHttpHandler: SugarHttpHandler) : Observer<Response> {
    /**
     * Null or false means no refresh has been tried yet; true makes the next unauthorized response
     * lead to logout.
     */
    private var retry: Boolean? = null

    init {
        // Takes the flag the handler last stored in start(retry), so an observer created after a
        // restart with true already treats unauthorized as repeated.
        this.retry = sugarHttpHandler.retryVal
    }
    open fun loadingBeforeResponse(){
        progressBar?.visibility = View.VISIBLE
    }
    open fun responseIsUnAuthorizedAgain() {
        progressBar?.visibility = View.GONE
        LogoutController(appCompatActivity).logout()
    }

    open fun responseIsUnAuthorized() {
        // The callback's result is cast unchecked to RefreshTokenResponse, and its status is
        // handled in submitResponseOfTokenRefreshWebCall.
        RefreshTokenWebCall(appCompatActivity).call(object : RefreshTokenCallback {
            override fun onComplete(respone: RefreshTokenMainRespone?) {
                submitResponseOfTokenRefreshWebCall(respone as RefreshTokenResponse?)
            }
        })
    }
    open fun responseIsNull(){
        try {
            progressBar?.visibility = View.GONE
            MessageDialog(appCompatActivity).show(appCompatActivity.getString(R.string.title_something_went_wrong))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    open fun responseIsOkWithFailFromSugarServer(response:Response?){
        progressBar?.visibility = View.GONE
        MessageDialog(appCompatActivity).show(response?.message.toString())
    }
    /**
     * Tokens are saved only when both token and refresh_token are present, but true is returned in
     * every case, so a SUCCESS status always leads to a restart.
     */
    open fun responseIsOkForTokenWithRetryReq(response: RefreshTokenResponse):Boolean{
        (response as RefreshTokenMainRespone)?.let {
            if (it.resbody?.refresh_token != null && it.resbody?.token !=null) {
                SessionHelper.saveTokens(appCompatActivity, AuthTokens(it.resbody?.token!!,it.resbody?.refresh_token!!))
            }
        }
        return true
    }
    open fun responseIsFailForToken(){
        progressBar?.visibility = View.GONE
    }
    open fun responseIsOkWithSuccessFromSugarServer(response:Response?){
        progressBar?.visibility = View.GONE
    }
    fun submitResponseOfTokenRefreshWebCall(response: RefreshTokenResponse?) {
        if (response == null) {
            responseIsNull()
        } else {
            // Status ids other than SUCCESS and FAILED run no callback, so the progress view stays
            // as it is.
            when (response?.statusId?.toInt()) {
                Constants.ResponseStatus.SUCCESS -> {
                    retry = responseIsOkForTokenWithRetryReq(response)
                    if(retry == true){
                        // Restarting with true makes the handler report retryVal as true.
                        sugarHttpHandler.start(retry)
                    }
                }
                Constants.ResponseStatus.FAILED -> {
                   responseIsFailForToken()
                }
            }
        }
    }

    override fun onChanged(response: Response?) {
        response?.let {
            // LOADING is checked before responseCode, so a loading emission never reaches the HTTP
            // branches.
            when (it.statusId?.toInt()) {
                Constants.ResponseStatus.LOADING -> {
                   loadingBeforeResponse()
                }
                else -> {
                    // Response codes other than OK and unauthorized run no callback; with OK, only
                    // SUCCESS and FAILED status ids are handled.
                    when(it.responseCode){
                        Constants.HTTP_STATUS.RESULT_OK -> {
                            when (it.statusId?.toInt()) {
                                Constants.ResponseStatus.SUCCESS -> {
                                    responseIsOkWithSuccessFromSugarServer(response)
                                }
                                Constants.ResponseStatus.FAILED -> {
                                    responseIsOkWithFailFromSugarServer(response)
                                }
                            }
                        }
                        Constants.HTTP_STATUS.RESULT_UNAUTHORIZED -> {
                            if(retry == true){
                                responseIsUnAuthorizedAgain()
                            } else {
                                responseIsUnAuthorized()
                            }
                        }
                    }
                }
            }
        } ?: run {
            // A null emission prints null to standard output and is then reported the same way as
            // a null refresh response.
            print(response)
            responseIsNull()
        }
    }
}
