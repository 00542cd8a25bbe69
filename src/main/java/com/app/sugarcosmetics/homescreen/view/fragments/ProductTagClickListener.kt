/*
 * On a dialog button press, closes the two-button dialog and hands the product tagged on the
 * clicked view to CartFragment.handleClickedProduct.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.product.Product

class ProductTagClickListener(private val clickedView: View, private val fragment: CartFragment) :
    TwoButtonDialogFragment.OnButtonClickListener {
    override fun onButtonClick(view: View) {

        TwoButtonDialogFragment.dismiss()
        val productObject = clickedView.getTag(R.string.tag_clicked_product)
        // as? yields null when the tag is absent or not a Product, and that null is still passed
        // on.
        val product = productObject as? Product
        fragment.handleClickedProduct(product)

    }
}
