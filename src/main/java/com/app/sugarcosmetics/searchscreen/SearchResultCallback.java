/*
 * Handles the user's answer for a search query on the update-search screen. A positive answer
 * posts the query through postSearchFor. A negative one hides the scroll view, shows the results
 * list, rebuilds the activity's query and sets its text. It then either creates the paged list and
 * starts observing it when no search has started yet, or refreshes the running search.
 */
package com.app.sugarcosmetics.searchscreen;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.controller.CartEventListener;

public final class SearchResultCallback implements CartEventListener {
    final UpdateSearchScreenActivity activity;
    final String query;

    SearchResultCallback(UpdateSearchScreenActivity updateSearchScreenActivity, String str) {
        this.activity = updateSearchScreenActivity;
        this.query = str;
    }

    @Override
    public void onPositive(String str) {
        UpdateSearchScreenActivity.postSearchFor(this.activity, this.query);
    }

    @Override
    public void onNegative(String str) {
        ((NestedScrollView) this.activity.findViewById(R.id.scrollView)).setVisibility(View.GONE);
        ((RecyclerView) this.activity.findViewById(R.id.recycler_view_search)).setVisibility(View.VISIBLE);
        // Only the first search creates the paged list and attaches the observer; later ones just
        // refresh, so observeResultsFor is not called again for them.
        if (!this.activity.getSearchViewModel().isSearchStarted()) {
            UpdateSearchScreenActivity.setSearchSourceFor(this.activity, "search");
            // Cleared first, then replaced by a fresh one from buildQueryFor; both branches take
            // the same two steps.
            this.activity.setQuery(null);
            UpdateSearchScreenActivity updateSearchScreenActivity = this.activity;
            updateSearchScreenActivity.setQuery(UpdateSearchScreenActivity.buildQueryFor(updateSearchScreenActivity));
            UpdateSearchScreenActivity.setQueryTextFor(this.activity, this.query);
            this.activity.getSearchViewModel().initPagedList(this.activity.getQuery());
            UpdateSearchScreenActivity.observeResultsFor(this.activity);
            return;
        }
        this.activity.setQuery(null);
        UpdateSearchScreenActivity updateSearchScreenActivity2 = this.activity;
        updateSearchScreenActivity2.setQuery(UpdateSearchScreenActivity.buildQueryFor(updateSearchScreenActivity2));
        UpdateSearchScreenActivity.setQueryTextFor(this.activity, this.query);
        this.activity.getSearchViewModel().refreshSearch(this.activity.getQuery());
    }
}
