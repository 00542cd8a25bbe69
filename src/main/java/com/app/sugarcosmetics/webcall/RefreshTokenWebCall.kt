/*
 * Wraps SugarRefreshTokenHandler. call builds a new handler for the activity each time and adapts
 * its completion listener to a RefreshTokenCallback, passing the response through unchanged, null
 * included.
 */
package com.app.sugarcosmetics.webcall

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarRefreshTokenHandler

/**
 * Trades the stored access and refresh tokens for new ones (generateRefreshToken) and hands the
 * answer to the callback.
 */
class RefreshTokenWebCall(private val activity: AppCompatActivity) {

    fun call(callback: RefreshTokenCallback) {
        // OnCompleteListener is extended as a class, and only onComplete is forwarded.
        SugarRefreshTokenHandler(activity).handle(object : SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(refreshTokenMainRespone: RefreshTokenMainRespone?) {
                callback.onComplete(refreshTokenMainRespone)
            }
        })
    }
}
