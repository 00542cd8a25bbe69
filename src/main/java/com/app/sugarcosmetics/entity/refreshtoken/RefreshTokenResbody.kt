/*
 * Holds the new token pair; either field stays null when absent.
 */
package com.app.sugarcosmetics.entity.refreshtoken

data class RefreshTokenResbody(var token: String? = null, var refresh_token: String? = null)
