/*
 * Observes the recently-viewed tracking call without blocking the UI. On success it asks the
 * fragment to load the recently viewed list, keyed by product id when one exists and by handle
 * otherwise.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class RecentlyViewedObserver(
    private val productId: String?,
    private val productFragment: ProductFragment,
    private val handle: String?,
    activity: FragmentActivity,
    handler: SugarHttpHandler,
) : SugarNonBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    null,
    activity as AppCompatActivity, handler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null productId falls back to handle, which may itself be null.
        if (productId != null) {
            productFragment.getRecentlyViewedProducts(productId.toString())
        } else {
            productFragment.getRecentlyViewedProducts(handle)
        }
    }

    /**
     * Empty override: a server-side failure is ignored and the base class handling is not invoked.
     */
    override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {
    }
}
