package com.app.sugarcosmetics.local_storage

/**
 * The access token and refresh token the server hands out at login and on a token refresh.
 */
data class AuthTokens(val token: String?, val refreshToken: String?)
