package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the email login.
 */
class LoginResponse : SugarResponse()
