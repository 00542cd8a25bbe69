package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of a sign-up.
 */
class RegistrationResponse : SugarResponse()
