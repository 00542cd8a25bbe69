/*
 * Handles a sort picked in the search sort sheet: it dismisses the sheet, tracks the choice,
 * applies the sort, then searches again.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.collections.SortBottomSheet
import com.app.sugarcosmetics.entity.sort.SortType
import com.app.sugarcosmetics.firebase.WebEngageTracker

class SortSelectionListener(private val sheet: SortBottomSheet, private val activity: UpdateSearchScreenActivity) : SortBottomSheet.SortListener() {
    override fun onSortSelected(type: SortType?) {
        sheet.dismiss()
        WebEngageTracker.trackSort(activity, "search", "", type?.label)
        UpdateSearchScreenActivity.applySortFor(activity, type)
        // A null type or key still applies the sort but skips clearing focus and searching.
        if (type?.key != null) {
            UpdateSearchScreenActivity.getSearchView(activity)?.clearFocus()
            activity.searchViewModel.search(activity.query)
        }
    }
}
