/*
 * Asks the search view model for the search screen's suggestion data and observes it with an
 * UpdateSearchApiObserver, which fills the history, trending, hot picks and wishlist sections.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateSearchApiHandler(private val activity: UpdateSearchScreenActivity) : SugarHttpHandler(activity) {
    override fun execute() {
        val likeVisibilityLiveData: LiveData<UpdateSearchResponse>? = activity.searchViewModel.updateSearch()
        likeVisibilityLiveData?.observe(activity, UpdateSearchApiObserver(activity,this, activity.findViewById<View>(R.id.progressBar)))    }

}
