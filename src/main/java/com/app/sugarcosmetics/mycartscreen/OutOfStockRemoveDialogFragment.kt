/*
 * Shows a dialog that lists out-of-stock products and has cross, remove and wishlist buttons,
 * forwarding each button click to a listener held in the companion. Callers set the listeners and
 * then call show with the activity and the products. onCreateDialog inflates the layout, wires the
 * buttons and builds the list adapter from the stored products. Because one fragment instance and
 * its companion state are shared, listeners and products set earlier stay in effect for later
 * dialogs until they are replaced.
 */
package com.app.sugarcosmetics.mycartscreen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.mycartscreen.adapter.OutOfStockAdapter

class OutOfStockRemoveDialogFragment : DialogFragment(), View.OnClickListener {
    private var rootView: View? = null
    lateinit var adapter: OutOfStockAdapter
    companion object {
        /**
         * One shared instance. Products and listeners are held in the companion, so they outlast
         * any single dialog; the activity is held only while a dialog exists.
         */
        private val instance: OutOfStockRemoveDialogFragment = OutOfStockRemoveDialogFragment()
        // Named after the companion's own class
        private val TAG: String = javaClass.name
        /**
         * show must set this before the dialog is created, because setupRecyclerView reads it and
         * throws if it was never set.
         */
        lateinit var products:ArrayList<Product>
        private var activity: AppCompatActivity? = null
        private var removeListener: ClickListener? = null
        private var crossListener: ClickListener? = null
        private var wishlistListener: ClickListener? = null

        fun setCrossClickListener(clickBackButton: ClickListener) {
            crossListener = clickBackButton
        }

        fun setWishlistClickListener (clickWishlistButton: ClickListener) {
            wishlistListener = clickWishlistButton
        }
        fun setRemoveClickListener(clickRemoveButton: ClickListener) {
            removeListener = clickRemoveButton
        }
        /**
         * Finds the dialog by tag through the stored activity's fragment manager. It does nothing
         * when no activity is held or no fragment with that tag is found.
         */
        fun dismissDialog() {
            (activity?.supportFragmentManager?.findFragmentByTag(TAG) as? DialogFragment)?.dismiss()
        }

        /**
         * The products and the activity are replaced on every call, even while the dialog is
         * showing. A dialog already on screen keeps the adapter and list it was built with.
         */
        fun show(appCompatActivity: AppCompatActivity, list: ArrayList<Product>) {
            this.products = list
            activity = appCompatActivity
            if (!instance.isVisible && !instance.isAdded) {
                instance.show(appCompatActivity.supportFragmentManager, TAG)
            }
        }
    }

    interface ClickListener {
        fun onClick(view: View?)
    }

    /**
     * Each bind step registers this fragment as the click handler only when the given listener is
     * non-null. A button with no listener therefore gets no handler.
     */
    private fun bindCrossButton(clickListener: ClickListener?) {
        clickListener?.let {
            rootView?.findViewById<ImageView>(R.id.btn_cross)?.setOnClickListener(this)
        }
    }

    private fun bindRemoveButton(clickListener: ClickListener?) {
        clickListener?.let {
            rootView?.findViewById<Button>(R.id.btn_Remove)?.setOnClickListener(this)

        }
    }

    private fun bindWishlistButton(clickListener: ClickListener?) {
        clickListener?.let {
            rootView?.findViewById<Button>(R.id.btn_wishlist)?.setOnClickListener(this)
        }
    }

    private fun setupRecyclerView() {
        rootView?.findViewById<RecyclerView>(R.id.recyclerView_outOfStock_Remove)?.layoutManager = LinearLayoutManager(requireContext(),  RecyclerView.VERTICAL, false)
        adapter = OutOfStockAdapter(this, products)
        rootView?.findViewById<RecyclerView>(R.id.recyclerView_outOfStock_Remove)?.adapter = adapter
    }

    /**
     * Routes each click to the stored listener that matches the view id. Listeners are read at
     * click time, so a listener replaced after the dialog opened still receives the click.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cross -> {
                crossListener?.onClick(v)
            }
            R.id.btn_wishlist -> {
                wishlistListener?.onClick(v)
            }
            R.id.btn_Remove -> {
                removeListener?.onClick(v)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the activity that actually hosts the fragment, so dismissDialog searches that
        // activity's fragment manager.
        OutOfStockRemoveDialogFragment.activity = requireActivity() as? AppCompatActivity
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        rootView = requireActivity().layoutInflater.inflate(R.layout.dialog_out_of_stock_remove, null)
        // Uses the activity currently hosting this fragment.
        val builder = AlertDialog.Builder(requireActivity() as Context, R.style.CustomAlertDialog)
        // The buttons, the view and the list all work through rootView, so it must be inflated
        // before any of these steps.
        bindRemoveButton(removeListener)
        bindCrossButton(crossListener)
        bindWishlistButton(wishlistListener)
        builder.setView(rootView)
        setupRecyclerView()
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the activity makes dismissDialog do nothing until show or onCreate stores an
        // activity again.
        OutOfStockRemoveDialogFragment.activity = null
    }

}
