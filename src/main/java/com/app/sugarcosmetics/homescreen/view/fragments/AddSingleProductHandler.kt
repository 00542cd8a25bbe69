/*
 * Adds one product to the cart through the fragment's customer view model, not the product view
 * model, and observes the result with AddSingleProductObserver. The activity's lifecycle is used
 * in place of the fragment's.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class AddSingleProductHandler(
    private val activity: AppCompatActivity,
    private val fragment: HomeFragment_V2,
    private val singleProduct: SingleProduct,
    private val product: Product,
) : SugarHttpHandler(activity) {

    override fun execute() {

        // Nothing is observed when customerViewModel or the LiveData it returns is null.
        fragment.customerViewModel?.addToCart(singleProduct)
            ?.observe(
                activity,
                AddSingleProductObserver(activity, this, product, singleProduct, fragment)
            )

    }


}
