package com.app.sugarcosmetics.entity.refreshtoken

/**
 * Body of generateRefreshToken: the current access token and the refresh token to trade for new ones.
 */
data class RefreshTokenMainRequest(var token: String?, var refresh_token: String?)
