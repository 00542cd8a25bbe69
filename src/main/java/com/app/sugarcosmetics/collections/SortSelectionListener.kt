/*
 * Responds to a sort choice in SortBottomSheet. It closes the sheet, tracks the choice with the
 * collection title, then saves the sort type and applies it on the activity. When a collection
 * input is present, it also reloads the collection.
 */
package com.app.sugarcosmetics.collections

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.firebase.WebEngageTracker

class SortSelectionListener(
    private val sheet: SortBottomSheet,
    private val activity: CollectionActivityV2
) : SortBottomSheet.SortListener() {
    override fun onSortSelected(type: SortType?) {
        sheet.dismiss()
        val collectionTitle = activity.collectionResponse?.resbody?.collection?.title
        WebEngageTracker.trackSort(activity, "predefined", collectionTitle, type?.label)
        // The sort type is saved before it is applied, so the reload below runs with the new
        // choice already stored.
        activity.saveSortType(type)
        activity.applySort(type)

        // The reload runs only when collectionInput is set. GridScrollResetObserver is registered
        // on the adapter before loadCollection, so the data change caused by the reload reaches
        // it.
        if (activity.collectionInput != null) {
            val layoutManager = activity.findViewById<RecyclerView>(R.id.recycler_view_collections)
                .layoutManager as GridLayoutManager
            activity.recyclerAdapter?.registerAdapterDataObserver(GridScrollResetObserver(layoutManager))
            activity.collectionViewModel.loadCollection(activity.collectionInput)
        }
    }
}
