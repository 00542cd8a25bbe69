/*
 * Adds one product to the cart through the fragment's product view model and attaches
 * AddSingleProductBagObserver to the returned LiveData. The fragment is the lifecycle owner, so
 * results are delivered only while it is started.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class AddSingleProductBagHandler(
    private val fragment: HomeFragment_V2,
    private val singleProduct: SingleProduct,
    private val product: Product?,
    activity: FragmentActivity?,
) : SugarHttpHandler(activity as Context) {

    override fun execute() {

        // When the view model returns null, nothing is observed and no observer callback runs.
        fragment.productViewModel().addSingleProductToCart(singleProduct)
            ?.observe(
                fragment,
                AddSingleProductBagObserver(this, fragment, product, fragment.activity)
            )

    }


}
