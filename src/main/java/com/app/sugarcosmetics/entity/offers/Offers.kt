package com.app.sugarcosmetics.entity.offers

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the offers call.
 */
class Offers : SugarResponse()
