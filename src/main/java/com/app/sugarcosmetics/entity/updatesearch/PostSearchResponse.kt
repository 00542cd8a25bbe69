package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of recording a search.
 */
class PostSearchResponse : SugarResponse()
