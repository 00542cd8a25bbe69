/*
 * Shows a dialog built from a cart passed in the arguments bundle, showing the cart's current
 * loyalty reward and its terms. The companion's show stores the bundle on one shared fragment and
 * shows it at once. onCreateDialog then reads the cart from those arguments and fills the inflated
 * layout. The dialog can be closed only through the toolbar's close menu item, and the know-more
 * text hands off to Navigator.
 */
package com.app.sugarcosmetics.loyalty.view

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.util.Navigator
import com.bumptech.glide.Glide

class LoyaltyDialogFragment : DialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {

    companion object {
        val TAG = LoyaltyDialogFragment::class.java.simpleName
        /**
         * One shared instance serves every call, so its arguments always come from the latest call
         * that got past the added check.
         */
        private val instance = LoyaltyDialogFragment()
        fun show(appCompatActivity: AppCompatActivity, bundle: Bundle) {
            // While the dialog is added a repeated call is ignored and its bundle is dropped.
            if (!instance.isAdded) {
                instance.arguments = bundle
                instance.showNow(appCompatActivity.supportFragmentManager, TAG)
            }
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.text_view_know_more -> {
                // The host is cast to AppCompatActivity, which is the type show requires.
                Navigator.openLoyaltyRewards(activity as AppCompatActivity)
            }
        }
    }

    /**
     * The dialog from super is discarded and the AlertDialog wrapping the inflated view is
     * returned. Setting isCancelable to false means a back press or an outside tap does not
     * dismiss it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        isCancelable = false
        val cart: Cart? = arguments?.getParcelable(Constants.Bundle.cart)
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.fragment_loyalty_dialog, null, false)
        view?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.menu_skip_review)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener(this)
        // The reward block keeps its layout state unless the cart carries current rewards. Only
        // then is it filled with image, title and offer text and made visible.
        cart?.loyalty_details?.current_rewards?.let {
            Glide.with(requireActivity())
                    .load(it.images)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(view.findViewById<AppCompatImageView>(R.id.ratingbar))
            view?.findViewById<TextView>(R.id.textViewLevelMessage)?.text = it.title
            view?.findViewById<TextView>(R.id.textViewOfferMessage)?.text = it.offerText
            view?.findViewById<ConstraintLayout>(R.id.layout_loyalty)?.visibility=View.VISIBLE


        }
        view?.findViewById<TextView>(R.id.text_view_know_more)?.let { it?.setOnClickListener(this) }
        // JavaScript is turned on before the terms are loaded, so scripts inside the terms HTML
        // can run.
        view?.findViewById<WebView>(R.id.text_view_terms_and_conditions)?.settings?.javaScriptEnabled = true
       // The terms are loaded as an HTML string with no base URL. When the cart has no terms,
       // nothing is loaded into the web view.
       cart?.loyalty_details?.terms?.let{view?.findViewById<WebView>(R.id.text_view_terms_and_conditions)?.loadDataWithBaseURL(null, it, null, "charset=UTF-8", null)}



        builder.setView(view)
        return builder.create()
    }


    /**
     * Returns true for every item, so each menu click counts as handled, including clicks on items
     * other than close.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {

        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
