package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of clearing the search history.
 */
class DeleteSearchResponse : SugarResponse()
