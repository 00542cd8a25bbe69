package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the referral mapping.
 */
class ReferralMappingResponse : SugarResponse()
