/*
 * Starts the add-to-cart request for one product: execute asks the fragment's view model to add
 * it, then observes the returned LiveData with the fragment as lifecycle owner and passes itself
 * to an AddSingleProductCartObserver.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductHandler (val fragment: ProductFragment,
                               val product: SingleProduct,
    activity: FragmentActivity?):SugarHttpHandler(activity as Context) {
    override fun execute() {
        val data= fragment.viewModel.addSingleProductToCart(product)
        data?.observe(fragment, AddSingleProductCartObserver(this, fragment,fragment.activity))
    }
}
