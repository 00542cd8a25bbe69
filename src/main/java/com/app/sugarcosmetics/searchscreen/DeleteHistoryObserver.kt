/*
 * Handles a successful search history deletion. It hides every suggestion section of the search
 * screen, empties the history and trending lists the activity keeps, and then reloads the screen's
 * initial data. It is a non-blocking observer and takes the screen's progress bar instead of
 * blocking the UI.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.chip.ChipGroup

/**
 * The progressBar view is cast to ProgressBar when the superclass is built, so the layout must
 * hold that view as a ProgressBar or construction throws.
 */
class DeleteHistoryObserver(private val activity: UpdateSearchScreenActivity,
                               handler: DeleteHistoryHandler,
                               progressBar: View?) : SugarNonBlockingUiNetworkObserver<DeleteSearchResponse, RefreshTokenMainRespone>(progressBar as ProgressBar,activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: DeleteSearchResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        activity.findViewById<View>(R.id.content_search_history).visibility = View.GONE
        activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.GONE
        activity.history?.clear()
        activity.findViewById<View>(R.id.content_frequently_searched).visibility = View.GONE
        activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility = View.GONE
        activity.findViewById<View>(R.id.content_hot_picks).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.GONE
        activity.findViewById<View>(R.id.content_wishlisted_item).visibility = View.GONE
        activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility = View.GONE
        activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).removeAllViews()
        activity.trendingSearches?.clear()
        // The reload runs after the lists are cleared, so the sections are rebuilt from fresh data
        // and not from the deleted entries.
        UpdateSearchScreenActivity.loadInitialDataFor(activity)

    }
}
