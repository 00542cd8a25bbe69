package com.app.sugarcosmetics.searchscreen

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.collections.SortBottomSheet
import com.app.sugarcosmetics.entity.sort.SortType

class DefaultSortListener(private val sheet: SortBottomSheet, private val activity: UpdateSearchScreenActivity) : SortBottomSheet.ClearListener() {
    override fun onClear() {
        sheet.dismiss()
        activity.sortType = SortType("Relevance", "relevance")
        UpdateSearchScreenActivity.applySortFor(activity, activity.sortType)
        if (activity.query != null) {
            val layoutManager = (activity._`$`_findCachedViewById(R.id.recycler_view_search) as RecyclerView).layoutManager as GridLayoutManager
            activity.searchAdapter?.registerAdapterDataObserver(GridSpanObserver(layoutManager))
            activity.searchViewModel.search(activity.query)
        }
    }
}
