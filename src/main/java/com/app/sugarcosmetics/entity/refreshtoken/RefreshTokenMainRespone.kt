package com.app.sugarcosmetics.entity.refreshtoken

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of generateRefreshToken; resbody holds the new tokens.
 */
data class RefreshTokenMainRespone(var resbody: RefreshTokenResbody? = null) : SugarResponse()
