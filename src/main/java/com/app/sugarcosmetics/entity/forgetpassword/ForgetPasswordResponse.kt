package com.app.sugarcosmetics.entity.forgetpassword

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the forgot-password call; message is shown as is.
 */
class ForgetPasswordResponse : SugarResponse()
