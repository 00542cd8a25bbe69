package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Same flow as the bag handler, but the observer shows a toast and receives only the activity, not a
 * product.
 */
internal class AddSingleProductToastHandler(
    private val fragment: HomeFragment_V2,
    private val singleProduct: SingleProduct,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {

    override fun execute() {

        fragment.productViewModel().addSingleProductToCart(singleProduct)
            ?.observeForever(
                AddSingleProductToastObserver(this, fragment.activity)
            )

    }


}
