package com.app.sugarcosmetics.homescreen.view.fragments

import android.animation.LayoutTransition
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/** this class recieves categories stream from the https handler category handler */
class CategoriesResponseObserver(
    oHandler: CategoriesHttpHandler,
    private val fragment: CategoriesFragment,
    uiProgressIndicator: View?,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<CategoryResponse, RefreshTokenMainRespone>(
    uiProgressIndicator as ProgressBar?, activity as AppCompatActivity, oHandler
) {

    /**
     * The layout transition is set before the list is made visible, so the list appears with the
     * holder's default animation.
     */
    override fun responseIsOkWithSuccessFromSugarServer(liveDataObject: CategoryResponse?) {

        // set a layout transition on the holder
        fragment.requireView()
            .findViewById<ConstraintLayout>(R.id.fragment_categories_holder).layoutTransition =
            LayoutTransition()

        // The base handling runs before the list is shown and the flags are reset.
        super.responseIsOkWithSuccessFromSugarServer(liveDataObject)

        // show the recyclerview
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).visibility =
            View.VISIBLE

        // show the categories
        CategoriesFragment.Companion.showCategories(fragment, liveDataObject)

        // displayed the data
        fragment.categoriesLoaded = true

        //stop swipe refresh if enabled
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing =
            false

        //enable swipe refresh
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true


        // flag that reload is no longer pending
        CategoriesFragment.Companion.reloadPending = false
    }

    /**
     * Every terminal callback stops the spinner, re-enables swipe and clears reloadPending. A
     * failed response therefore never leaves refresh disabled or the next load without its
     * progress bar.
     */
    override fun responseIsOkWithFailFromSugarServer(liveDataObject: CategoryResponse?) {

        // categoriesLoaded is cleared so a later check can tell that the categories still need
        // fetching.
        super.responseIsOkWithFailFromSugarServer(liveDataObject)

        // records that category fetch failed
        fragment.categoriesLoaded = false

        //stop swipe refresh if enabled
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing =
            false

        //enable swipe refresh
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true

        // flag that reload is no longer pending
        CategoriesFragment.Companion.reloadPending = false
    }

    /**
     * During a pull-to-refresh the swipe spinner is already showing, so the progress bar is
     * skipped to avoid two indicators.
     */
    override fun loadingBeforeResponse() {

        // only display progress bar if refresh is not pending
        if (!CategoriesFragment.Companion.reloadPending) {
            super.loadingBeforeResponse()
        }
    }

    /**
     * A null response is handled like a failure. The flags and swipe state are reset so the user
     * can pull to retry.
     */
    override fun responseIsNull() {

        super.responseIsNull()

        // record that category are not fetched
        fragment.categoriesLoaded = false

        //stop swipe refresh if enabled
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing =
            false

        //enable swipe refresh
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true

        // flag that reload is no longer pending
        CategoriesFragment.Companion.reloadPending = false
    }
}
