/*
 * Starts removal of out-of-stock cart items and routes the response to a CartDetailUpdateObserver,
 * which then moves the given products to the wish list. The handler passes itself to that
 * observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class MultipleWishListHandler(
    private val removeOos: RemoveOOS?,
    private val cartFragment: CartFragment,
    private val products: java.util.ArrayList<Product>
) : SugarHttpHandler() {

    override fun execute() {

        // With a null removeOos, execute does nothing: no request is sent, no observer is attached
        // and the products are not moved.
        removeOos?.let {
            val moveMultipleToWishList = cartFragment.cartViewModel.removeOutOfStock(it)
            moveMultipleToWishList?.observe(
                cartFragment,
                CartDetailUpdateObserver(
                    cartFragment,
                    products,
                    cartFragment.activity as AppCompatActivity,
                    this
                )
            )
        }
    }
}
