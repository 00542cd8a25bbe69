/*
 * Redraws the cart list when a DeleteItemsDialog button is clicked. It looks up the adapter of the
 * fragment's recycler_view_variants, refreshes every row and then closes the dialog.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.DeleteItemsDialog
import com.app.sugarcosmetics.homescreen.view.adapter.CartFragmentAdapter

class CartRefreshListener(private val fragment: CartFragment) :
    DeleteItemsDialog.ButtonClickListener {

    override fun onButtonClick(view: View?) {
        // Requires the fragment's view to exist and the list's adapter to be a
        // CartFragmentAdapter.
        val list = (fragment.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view_variants).adapter as CartFragmentAdapter)
        list.notifyDataSetChanged()
        DeleteItemsDialog.dismissDialog()
    }

}
