/*
 * After the server accepts a search term, switches the search screen from its suggestion scroll
 * view to the results list and runs the search for that term. The first search builds a query and
 * a paged list and starts observing results. Later searches rebuild the query and refresh the
 * existing list.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

 class PostSearchObserver(private val activity: UpdateSearchScreenActivity,
                          handler: PostSearchHandler,
                          val searchText: String,
                          progressBar: View?) : SugarNonBlockingUiNetworkObserver<PostSearchResponse, RefreshTokenMainRespone>(progressBar as ProgressBar,activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: PostSearchResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        // fetch search results
        activity.findViewById<NestedScrollView>(R.id.scrollView).visibility= View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_search).visibility = View.VISIBLE

        // observeResultsFor is called only on the first search, so later searches reuse that
        // observation and do not add another one.
        if (!activity.searchViewModel.isSearchStarted()) {
            // The search source is set to search only here, so later searches keep whatever source
            // is set at that time.
            UpdateSearchScreenActivity.setSearchSourceFor(activity,"search")
            activity.query = null
            activity.query = UpdateSearchScreenActivity.buildQueryFor(activity)
            UpdateSearchScreenActivity.setQueryTextFor(activity, searchText)
            activity.searchViewModel.initPagedList(activity.query)
            UpdateSearchScreenActivity.observeResultsFor(activity)
        }
        else {
            activity.query = null
            activity.query = UpdateSearchScreenActivity.buildQueryFor(activity)
            UpdateSearchScreenActivity.setQueryTextFor(activity,searchText)
            activity.searchViewModel.refreshSearch(activity.query)
        }
    }
}
