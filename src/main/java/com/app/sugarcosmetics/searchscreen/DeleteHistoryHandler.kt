/*
 * Asks the search view model to delete the stored search history and observes the result with a
 * DeleteHistoryObserver, which gets the screen's progress bar view.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

 class DeleteHistoryHandler(private val activity: UpdateSearchScreenActivity) : SugarHttpHandler(activity) {
    override fun execute() {
        val deleteHistoryLiveData: LiveData<DeleteSearchResponse>? = activity.searchViewModel.deleteSearch()
        deleteHistoryLiveData?.observe(activity, DeleteHistoryObserver(activity,this, activity.findViewById<View>(R.id.progressBar)))    }

}
