/*
 * Resets the collection's sort to Relevance when the sort sheet's clear action fires. If a sort
 * request is available, it re-sorts the collection and scrolls the grid back to the top once the
 * new data arrives.
 */
package com.app.sugarcosmetics.collections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType

class RelevanceSortClearListener(private val sortBottomSheet: SortBottomSheet, private val activity: CollectionActivityV2) : SortBottomSheet.ClearListener() {
    override fun onClear() {
        sortBottomSheet.dismiss()
        activity.setSortType((SortType("Relevance", "relevance")))
        activity.updateSortItems(activity.getSortItems())
        activity.getSortRequest()?.let {
            val layoutManager =
                activity.findViewById<RecyclerView>(R.id.recycler_view_collections).layoutManager as GridLayoutManager

            // Registered before sortCollection is called, so the scroll observer is already
            // attached when the adapter receives the re-sorted items.
            activity.getCollectionAdapter()?.registerAdapterDataObserver(
                ScrollToTopObserver(layoutManager)
            )
            activity.getCollectionViewModel().sortCollection(it)
        }
    }

}
