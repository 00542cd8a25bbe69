/*
 * Forwards a token refresh request to a RefreshTokenRepository that the view model creates itself
 * and keeps for its whole life. The LiveData, which may be null, comes straight from the
 * repository.
 */
package com.app.sugarcosmetics.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.repository.RefreshTokenRepository

class RefreshTokenViewModel : ViewModel() {

    private val repository = RefreshTokenRepository()

    fun refreshToken(request: RefreshTokenMainRequest): LiveData<RefreshTokenMainRespone>? =
        repository.refreshToken(request)
}
