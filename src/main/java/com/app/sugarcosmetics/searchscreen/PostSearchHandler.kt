/*
 * Records a search term with the server through the search view model by wrapping it in a
 * PostSearchRequest. The reply goes to a PostSearchObserver, which keeps the term so it can run
 * the search.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

 class PostSearchHandler(private val activity: UpdateSearchScreenActivity, private val searchText: String) : SugarHttpHandler(activity) {
    override fun execute() {
        val postSearchLiveData: LiveData<PostSearchResponse>? = activity.searchViewModel.postSearch(PostSearchRequest(searchText))
        postSearchLiveData?.observe(activity,
            PostSearchObserver(activity, this, searchText, activity.findViewById<View>(R.id.progressBar)))
    }

}
