/*
 * Observes LiveData of server responses and turns each one into UI actions: a blocking progress
 * dialog while loading, then a call to one of the open handlers chosen by HTTP code and server
 * status id. Subclasses override the handlers they need; the base versions mostly hide the
 * progress dialog and sometimes show a message. On an unauthorized reply it refreshes tokens
 * through RefreshTokenWebCall, saves them and asks sugarHttpHandler to start again. The retry
 * field decides whether a later unauthorized reply triggers another refresh or a logout.
 */
package com.app.sugarcosmetics.sugar_customs

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.LogoutController
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.customview.ProgressDialog
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.webcall.RefreshTokenCallback
import com.app.sugarcosmetics.webcall.RefreshTokenWebCall

// Shows a blocking progress dialog while a response is loading, then dispatches
// to overridable handlers by HTTP response code and server status id.
abstract class SugarBlockingUiNetworkObserver<Response : SugarResponse?, RefreshTokenResponse : SugarResponse?>(
    val appCompatActivity: AppCompatActivity,
    private val sugarHttpHandler: SugarHttpHandler
) : Observer<Response> {
    /**
     * Starts from the handler's value and becomes true after a successful refresh, so a second
     * unauthorized reply seen by this observer leads to logout instead of another refresh.
     */
    private var retry: Boolean? = sugarHttpHandler.retryVal
    open fun responseIsNull() {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity).show(appCompatActivity.getString(R.string.title_something_went_wrong))
    }

    open fun responseIsUnAuthorized() {
        // The refresh result is cast unchecked to RefreshTokenResponse and passed on to
        // submitResponseOfTokenRefreshWebCall.
        RefreshTokenWebCall(appCompatActivity).call(RefreshTokenCallback { respone ->
            submitResponseOfTokenRefreshWebCall(respone as RefreshTokenResponse?)
        })
    }

    open fun responseIsUnAuthorizedAgain() {
        ProgressDialog.hide()
        LogoutController(appCompatActivity).logout()
    }

    /**
     * Requires the refresh response to be a RefreshTokenMainRespone, otherwise the cast throws.
     * Tokens are saved only when both are present, yet true is returned in every case, so a retry
     * is always requested.
     */
    open fun responseIsOkForTokenWithRetryReq(responeOfTokenAndEmail: RefreshTokenResponse?): Boolean {
        with(responeOfTokenAndEmail as RefreshTokenMainRespone) {
            val refreshToken = resbody?.refresh_token
            val token = resbody?.token
            if (refreshToken != null && token != null) SessionHelper.saveTokens(
                appCompatActivity,
                AuthTokens(token, refreshToken)
            )
        }
        return true
    }

    open fun responseIsFailForToken() {
        ProgressDialog.hide()
    }

    /**
     * Reached from onChanged when the server reports an out-of-range cart quantity; the base
     * version only hides the dialog.
     */
    open fun responseIsOkWithCartQuantityIsOutOfRange(t: Response?) {
        ProgressDialog.hide()
    }

    /**
     * The message goes through toString, so a null message appears as the text "null".
     */
    open fun responseIsOkWithFailFromSugarServer(t: Response?) {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity).show(t?.message.toString())
    }

    open fun responseIsOkWithFailFromSugarServer() {
        ProgressDialog.hide()
    }

    open fun responseIsOkWithSuccessFromSugarServer(t: Response?) {
        ProgressDialog.hide()
    }

    open fun responseIsOkWithSuccessFromSugarServerWithToastMessage(t: Response?) {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity).show(t?.message.toString())
    }

    open fun responseIsOkWithSuccessFromSugarServer() {
        ProgressDialog.hide()
    }

    /**
     * Like the message variant, but the server's message is shown as a toast.
     */
    open fun responseIsOkWithSuccessFromSugarServerWithToastMessage1(t: Response?) {
        ProgressDialog.hide()
        Toast.makeText(appCompatActivity, t?.message.toString(), Toast.LENGTH_SHORT).show()
    }

    open fun responseIsOkWithFailFromSugarServer_V1(t: Response?) {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity).show(t?.message.toString())
    }

    open fun responseIsOkWithSuccessFromSugarServer_V1(t: Response?) {
        ProgressDialog.hide()
    }

    open fun responseIsNull_V1() {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity).show(appCompatActivity.getString(R.string.title_something_went_wrong))

    }

    open fun loadingBeforeResponse() {
        ProgressDialog.show(appCompatActivity)
    }

    open fun responseIsNullWithoutMessgae() {
        ProgressDialog.hide()
        MessageDialog(appCompatActivity)
    }

    /**
     * The LOADING status is checked before the response code, so it shows the progress dialog
     * whatever the code is. Other response codes, or status ids not listed under RESULT_OK, are
     * handled like a null response.
     */
    override fun onChanged(t: Response?) {
        if (t != null) {
            when {
                t.statusId?.toInt() == Constants.ResponseStatus.LOADING -> {
                    loadingBeforeResponse()
                    return
                }
                // A null statusId matches none of the inner cases and ends in responseIsNull.
                t.responseCode == Constants.HTTP_STATUS.RESULT_OK -> {
                    when {
                        t.statusId?.toInt() == Constants.ResponseStatus.SUCCESS -> {
                            responseIsOkWithSuccessFromSugarServer(t)
                        }
                        t.statusId?.toInt() == Constants.ResponseStatus.FAILED -> {
                            responseIsOkWithFailFromSugarServer(t)
                        }
                        t.statusId?.toInt() == Constants.ResponseStatus.OUT_OF_RANGE -> {
                            responseIsOkWithCartQuantityIsOutOfRange(t)
                        }
                        else -> responseIsNull()
                    }
                }
                // With retry false or null the token is refreshed; only an explicit true leads to
                // logout.
                t.responseCode == Constants.HTTP_STATUS.RESULT_UNAUTHORIZED -> {
                    if (retry == true) {
                        responseIsUnAuthorizedAgain()
                    } else {
                        responseIsUnAuthorized()
                    }
                }
                else -> responseIsNull()
            }
        } else {
            responseIsNull()
        }
    }

    /**
     * Example: a SUCCESS refresh saves the tokens, sets retry to true and starts the handler again
     * with it. A FAILED refresh only hides the dialog, and any other status id does nothing,
     * leaving the progress dialog as it is.
     */
    fun submitResponseOfTokenRefreshWebCall(respone: RefreshTokenResponse?) {
        if (respone != null) {
            when {
                respone.statusId?.toInt() == Constants.ResponseStatus.SUCCESS -> {
                    retry = responseIsOkForTokenWithRetryReq(respone)
                    if (retry == true) sugarHttpHandler.start(retry)
                }
                respone.statusId?.toInt() == Constants.ResponseStatus.FAILED -> {
                    responseIsFailForToken()
                }
            }
        } else {
            // A null refresh response is treated like a null normal response: the dialog is hidden
            // and a generic error is shown.
            responseIsNull()
        }
    }


}
