/*
 * Fills the search screen's four suggestion sections from one update search reply: search history,
 * frequently searched (trending), hot picks and wishlisted items. Each section follows the same
 * rule: it shows its header and list when its part of resbody is present and hides both when that
 * part is missing. History and trending entries are also stored on the activity as mutable lists,
 * and DeleteHistoryObserver later clears them.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.entity.updatesearch.Wishlist
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.chip.ChipGroup

import java.util.ArrayList

 class UpdateSearchApiObserver(private val activity: UpdateSearchScreenActivity,
                               handler: UpdateSearchApiHandler,
                               progressBar: View?) : SugarNonBlockingUiNetworkObserver<UpdateSearchResponse, RefreshTokenMainRespone>(progressBar as ProgressBar,activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: UpdateSearchResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        println("Update Search : $response")
        // The search_text values are copied into a mutable list and stored on the activity even
        // when null, so a reply with no history also drops the previous list.
        val historyLis : MutableList<String>? = response?.resbody?.userSearch?.search_text?.toMutableList()
        activity.history = historyLis
        val history = response?.resbody?.userSearch
        // The check is on userSearch and not on the copied list, so a userSearch with no
        // search_text still shows the section with a null list.
        if (history != null) {
            UpdateSearchScreenActivity.showHistoryFor(activity,history.toString(), activity.history)
            activity.findViewById<View>(R.id.content_search_history).visibility = View.VISIBLE
            activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.VISIBLE
        } else {
            activity.findViewById<View>(R.id.content_search_history).visibility = View.GONE
            activity.findViewById<ChipGroup>(R.id.recycler_view_history).visibility = View.GONE
        }
        val trendingLis : List<TrendingSearches>?  = response?.resbody?.trendingSearches
        // A mutable copy is stored, so later clearing changes the activity's list and not the
        // reply's.
        activity.trendingSearches = trendingLis?.toMutableList()

        if (trendingLis != null) {
            UpdateSearchScreenActivity.showFrequentlySearchedFor(activity,trendingLis.toString(), activity.trendingSearches)
            activity.findViewById<View>(R.id.content_frequently_searched).visibility = View.VISIBLE
            activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility = View.VISIBLE
        }else{
            activity.findViewById<View>(R.id.content_frequently_searched).visibility = View.GONE
            activity.findViewById<ChipGroup>(R.id.recycler_view_frequently_searched).visibility = View.GONE
        }

        // For example, a reply with userSearch and hotPicks but no trendingSearches or wishlist
        // shows history and hot picks and hides the other two sections.
        val hotPicksList : List<HotPicks>? = response?.resbody?.hotPicks
        if (hotPicksList != null) {
            // hotPicks is copied into an ArrayList before it is passed on, and a list that is
            // present but empty still shows the section.
            val hotPicks = ArrayList(hotPicksList)
            activity.findViewById<View>(R.id.content_hot_picks).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.VISIBLE
            UpdateSearchScreenActivity.showHotPicksFor(activity,hotPicks)
        }else{
            activity.findViewById<View>(R.id.content_hot_picks).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks).visibility = View.GONE
        }

        val wishlistList : Wishlist? = response?.resbody?.wishlist
        if (wishlistList != null) {
            // If the wishlist has no resbody, the section is still shown and null is passed as the
            // items.
            val wishList = wishlistList.resbody?.let { ArrayList(it) }
            activity.findViewById<View>(R.id.content_wishlisted_item).visibility = View.VISIBLE
            activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility = View.VISIBLE
            UpdateSearchScreenActivity.showWishlistedItemsFor(activity, wishList)
        }else{
            activity.findViewById<View>(R.id.content_wishlisted_item).visibility = View.GONE
            activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item).visibility = View.GONE
        }

    }
}
