/*
 * Shows a dialog listing the products passed in the arguments under Constants.Bundle.GWP_Product
 * and lets the user pick at most one. The current pick is stored as a tag on the apply button. Row
 * and radio clicks update that tag and the adapter's selected id. Pressing apply reads the tag
 * back and hands the product to the apply listener, or prompts the user to choose one if the tag
 * is empty. The skip menu item calls the skip listener. Both listeners live in the companion
 * object, so callers set them on the shared instance before showing it.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.adapter.BottomSheetGwpAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.ItemSpacingDecoration

class GwpBottomSheetFragment : DialogFragment(), View.OnClickListener,
    Toolbar.OnMenuItemClickListener {

    private var adapter: BottomSheetGwpAdapter? = null

    companion object {
        /**
         * One instance is shared by every getInstance call, so its arguments carry over from one
         * show to the next. The listeners are cleared when it is destroyed and set again before
         * each show.
         */
        private val instance: GwpBottomSheetFragment =
            GwpBottomSheetFragment()

        fun getInstance(cartFragment: CartFragment): GwpBottomSheetFragment {
            attachCart(cartFragment)
            return instance
        }

        /**
         * Kept in the companion rather than on the instance, so it outlives view recreation and is
         * read by onClick and onMenuItemClick without needing a fresh set per view.
         */
        private var skipListener: ClickListener? = null

        private var applyListener: ClickListener? = null

        private fun attachCart(cartFragment: CartFragment) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the theme to take effect on it.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_gwp, container, false)
    }

    override fun onDestroyView() {
        // The adapter holds the activity and is rebuilt when the view is created again.
        adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        skipListener = null
        applyListener = null
        super.onDestroy()
    }

    /**
     * Bind listeners to the apply button and the toolbar menu
     */
    private fun bindListeners() {
        requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet).setOnClickListener(this)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)
    }

    /**
     * Runs after onCreateView, so requireView() is safe in the calls below. The list is built
     * before the listeners are bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppEventTracker.logGwpPopup(activity as AppCompatActivity)
        val window: Window? = dialog?.window
        if (window != null) {
            val animation = window.attributes
            // Assigning on the window's own attributes object applies the enter and exit animation
            // to this dialog's window.
            animation?.windowAnimations = R.style.DialogAnimation
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_skip)
        setupRecyclerView(arguments?.getParcelableArrayList<Product>(Constants.Bundle.GWP_Product))
        bindListeners()
    }

    fun setSkipListener(skipListener: ClickListener) {
        // The parameter shadows the companion field, so the companion must be named explicitly to
        // assign it.
        Companion.skipListener = skipListener
    }

    fun setApplyListener(applyListener: ClickListener) {
        Companion.applyListener = applyListener
    }

    /**
     * Setup recyclerview
     */
    private fun setupRecyclerView(products: ArrayList<Product>?) {

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_gwp_bottom_sheet)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The hosting activity must be a HomeScreenActivity, or this cast throws.
        adapter = BottomSheetGwpAdapter(activity as HomeScreenActivity, products)
        // The adapter reports row and radio button clicks back here, where onClick dispatches them
        // by view id.
        adapter!!.setClickListener(this)
        recyclerView.adapter = adapter
        selectSingleProduct(products, adapter)
        // Each view creation makes a new RecyclerView, so one decoration is added per view.
        recyclerView.addItemDecoration(ItemSpacingDecoration())

    }

    /**
     * Select single products if only one gwp available
     */
    private fun selectSingleProduct(products: ArrayList<Product>?, adapter: BottomSheetGwpAdapter?) {
        // Preselection happens only with exactly one product. With zero, several or a null list,
        // the apply tag stays unset, so apply shows the prompt until a row is chosen.
        if (adapter != null && products != null && products.size == 1) {
            val product = products[0]
            adapter.setSelectedProductId(product.id)
            adapter.notifyDataSetChanged()
            // Setting the tag lets apply work without the user tapping the only product.
            requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet)
                .setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button, product)
        }
    }

    /**
     * Handle various clicks
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.button_gwp_apply_bottom_sheet -> {
                // The tag holds the last product picked, or null after it was unchecked.
                val selectedProduct = view?.getTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button)
                if (selectedProduct is Product) {
                    AppEventTracker.logGwpSelected(this.activity as AppCompatActivity)
                    applyListener?.onApply(selectedProduct)
                } else {
                    MessageDialog(activity as AppCompatActivity)
                        .showMessage(resources.getString(R.string.title_select_gwp))
                }
            }

            R.id.constraintlayout_gwp_product -> {
                // A tap on the row flips its radio button by hand and then runs the same path as a
                // direct radio tap. For example, tapping the row of the selected product unchecks
                // it and clears the selection.
                val checkboxProduct = (view as ConstraintLayout).findViewById<AppCompatRadioButton>(R.id.checkbox_product)
                checkboxProduct.isChecked = !checkboxProduct.isChecked
                onProductChecked(checkboxProduct)
            }

            R.id.checkbox_product -> {
                // A direct tap has already toggled the button, so its state is only read here.
                val checkboxProduct = view as AppCompatRadioButton
                onProductChecked(checkboxProduct)
            }
        }
    }

    /**
     * Mark an item as checked / unchecked, using single radio button selection
     */
    private fun onProductChecked(checkboxProduct: AppCompatRadioButton) {
        // The radio button's tag must hold a Product, or the cast throws. Checking one item
        // replaces the apply tag and the adapter's selected id, and the refresh redraws the other
        // rows as unchecked.
        if (checkboxProduct.isChecked) {
            val product = checkboxProduct.getTag(R.string.tag_clicked_gwp_bottom_sheet_product) as Product
            requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet)
                .setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button, product)
            adapter?.setSelectedProductId(product.id)
            adapter?.notifyDataSetChanged()
        } else {
            val product = checkboxProduct.getTag(R.string.tag_clicked_gwp_bottom_sheet_product) as Product
            requireView().findViewById<AppCompatButton>(R.id.button_gwp_apply_bottom_sheet)
                .setTag(R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button, null)
            // Clearing both the tag and the id leaves nothing selected, so apply shows the prompt.
            adapter?.setSelectedProductId(null)
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Handle click callbacks of various type
     */
    abstract class ClickListener {
        open fun onSkip() {

        }

        open fun onApply(product: Product?) {

        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_skip -> {
                skipListener?.onSkip()
            }
        }
        // Returns true for every item, so the click is treated as handled even when it is not
        // skip.
        return true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // getInstance always hands back the same object, so a second show while it is still
        // attached is ignored instead of adding the fragment twice.
        if (!this.isAdded) {
            super.show(manager, tag)
        }
    }
}
