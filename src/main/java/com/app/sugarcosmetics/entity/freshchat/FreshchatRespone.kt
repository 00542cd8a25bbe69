package com.app.sugarcosmetics.entity.freshchat

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of saving the Freshchat restore id.
 */
class FreshchatRespone : SugarResponse()
