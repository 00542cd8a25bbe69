/*
 * Drives the home screen's loading UI around the home response. It chooses between the base
 * class's progress bar and the swipe_home refresh spinner. After a null, successful or failed
 * result, it stops that spinner and enables swipe_home. It also sets the fragment's shouldRefresh
 * flag: true only after a successful load, and false after a null or failed one.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.animation.LayoutTransition
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout

/**
 * The view must be a ProgressBar and the activity an AppCompatActivity. Both are handed to the
 * non-blocking base observer together with the handler.
 */
internal class HomeLoadObserver(
    handler: HomeLoadHandler,
    private val fragment: HomeFragment_V2,
    view: View,
    activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<HomeMainResponseBodyV2, RefreshTokenMainRespone>(
    view as ProgressBar,
    activity as AppCompatActivity,
    handler
) {
    /**
     * A null response ends loading the same way a failure does, after the base class's null
     * handling.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        fragment.shouldRefresh = false
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home)
            .let { swipeRefreshLayout ->
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
            }
    }

    /**
     * If the user started this load by pulling swipe_home, its spinner is already showing, so the
     * base loader is skipped. For example, isRefreshing true gives shouldShowLoader false, and
     * super is not called.
     */
    override fun loadingBeforeResponse() {
        var shouldShowLoader = true
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home)
            .let { swipeRefreshLayout ->
                shouldShowLoader = !swipeRefreshLayout.isRefreshing
            }
        if (shouldShowLoader) {
            super.loadingBeforeResponse()
        }
    }

    override fun responseIsOkWithSuccessFromSugarServer(v: HomeMainResponseBodyV2?) {
   // The LayoutTransition is set before the base success handling, so layout changes on
   // fragment_home from then on are animated.
   fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_home).layoutTransition =  LayoutTransition()
        super.responseIsOkWithSuccessFromSugarServer(v)
        // Only this success path sets shouldRefresh to true.
        fragment.shouldRefresh = true
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home)
            .let { swipeRefreshLayout ->
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
            }
    }

    /**
     * The failure path passes the response to the base class, then clears shouldRefresh and resets
     * the spinner, as the null path does.
     */
    override fun responseIsOkWithFailFromSugarServer(v: HomeMainResponseBodyV2?) {
        super.responseIsOkWithFailFromSugarServer(v)

        fragment.shouldRefresh = false
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home)
            .let { swipeRefreshLayout ->
                swipeRefreshLayout.isRefreshing = false
                swipeRefreshLayout.isEnabled = true
            }
    }


}
