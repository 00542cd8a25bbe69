/*
 * Shows a bottom sheet where the user picks a cart quantity from a horizontal row of the numbers 1
 * to N, with N read from the arguments. create() returns one shared sheet, and its close and done
 * listeners are stored in the companion. Tapping a number marks it in the adapter and stores it as
 * a tag on the done button. The done click passes that tag to the done listener. Before the sheet
 * is shown, its content height and peek height are fixed to two thirds of the screen.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.adapter.QuantityAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.TenDpVerticalDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@SuppressLint("NonConstantResourceId")
class CartQuantityBottomSheet : BottomSheetDialogFragment(), View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * Every create() returns the same shared sheet. The listeners live in the companion, are set
     * before each showing and are cleared when the sheet is destroyed; each setter replaces the
     * previous listener.
     */
    companion object {

        /**
         * Built once when the class is loaded, so the fields and arguments one caller sees are the
         * same ones the next caller changes.
         */
        private val INSTANCE: CartQuantityBottomSheet = CartQuantityBottomSheet()

        private var closeListener: QuantityClickListener? = null
        private fun bindFragment(fragment: CartFragment) {
            // Intentionally empty: the shared sheet keeps no reference to the fragment.
        }

        private var doneListener: QuantityClickListener? = null

        fun create(cartFragment: CartFragment): CartQuantityBottomSheet {

            bindFragment(cartFragment)

            return INSTANCE
        }

    }

    /**
     * Both setters are instance methods but write companion fields, so the listener belongs to the
     * class and not to this fragment object.
     */
    fun setCloseListener(clickListener: QuantityClickListener) {
        closeListener = clickListener
    }

    fun setDoneListener(clickListener: QuantityClickListener) {
        doneListener = clickListener
    }

    /**
     * Rebuilt in onActivityCreated from the quantity argument and then passed to the adapter.
     */
    private var quantities = ArrayList<Int>()
    private var contentView: View? = null
    private var adapter: QuantityAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        toolbar.title = "Cart Quantity"
        toolbar.inflateMenu(R.menu.menu_close)
        toolbar.setOnMenuItemClickListener(this)

        // The inflated layout's parent is the dialog's sheet container, which carries the
        // BottomSheetBehavior whose peek height is set below.
        val bottomSheetBehavior = BottomSheetBehavior.from((contentView?.parent as View))
        // Both heights are the screen height minus a third of it, using integer division: 1920
        // gives 1920 - 640 = 1280, and 2000 gives 2000 - 666 = 1334. Without a context, the
        // three_sixty_dp dimension is used instead.
        val height = context?.resources?.displayMetrics?.heightPixels
        if (height != null) {
            contentView?.findViewById<ConstraintLayout>(R.id.layout_content)?.layoutParams?.height =
                height - height / 3
            bottomSheetBehavior.apply {
                this.peekHeight = height - height / 3
            }
        } else {
            contentView?.findViewById<ConstraintLayout>(R.id.layout_content)?.layoutParams?.height =
                resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
            bottomSheetBehavior.apply {
                this.peekHeight = resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
            }
        }

        // Setting layoutParams.height alone does not re-measure the view, so requestLayout is
        // needed for the new height to apply.
        contentView?.requestLayout()

        requireView().findViewById<RecyclerView>(R.id.recycler_view_quantity)?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        quantities = ArrayList()
        // A missing key gives 0 and missing arguments give null, and both leave the list empty.
        val quantity = arguments?.getInt(Constants.Bundle.quantity, 0)

        if (quantity != null) {
            // For quantity 3 the range 0..2 adds 1, 2 and 3. For 0 the range 0..-1 is empty.
            for (i in 0..(quantity-1)) {
                quantities.add(i+1)
            }
        }
        adapter = QuantityAdapter(activity as HomeScreenActivity, quantities)
        // onClick expects number taps to come from textview_qunatity views tagged with the
        // quantity as a String.
        adapter?.setOnQuantityClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_quantity)?.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_quantity)
            ?.addItemDecoration(TenDpVerticalDecoration())
        requireView().findViewById<AppCompatButton>(R.id.button_done).setOnClickListener(this)
    }

    /**
     * Both callbacks do nothing by default, so a subclass overrides only the one it needs.
     */
    abstract class QuantityClickListener {
        open fun onCloseClicked() {}
        open fun onDoneClicked(quantity: String?) {}
    }

    /**
     * The done button's tag links the two branches: a number tap writes it and the done tap reads
     * it.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_done -> {
                // Stays null if no number was tapped since the view was created, and the done
                // listener then receives null.
                var quantity: String? = null
                if (view.getTag(R.string.tag_quantity) != null) {
                    quantity = view.getTag(R.string.tag_quantity) as String
                }
                doneListener?.onDoneClicked(quantity)
            }

            R.id.textview_qunatity -> {
                val quantity = view.getTag(R.string.tag_quantity) as String
                adapter?.setSelectedQuantity(quantity)
                adapter?.notifyDataSetChanged()
                requireView().findViewById<AppCompatButton>(R.id.button_done)
                    .setTag(R.string.tag_quantity, quantity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in contentView so onActivityCreated can reach the sheet container and resize the
        // content layout.
        val inflater = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_cart_quantity, container, false)
        contentView = inflater
        return inflater
    }

    /**
     * Returns true for every item, so any menu click counts as handled, but only navigation_close
     * reaches the close listener.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.navigation_close) {
            closeListener?.onCloseClicked()
        }
        return true
    }

    /**
     * The shared instance outlives each view it inflates, so the view and adapter references are
     * dropped here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        contentView = null
        adapter = null
    }

    override fun onDestroy() {
        // After this, the shared sheet has no listeners until the setters run again.
        closeListener = null
        doneListener = null
        super.onDestroy()
    }

}
