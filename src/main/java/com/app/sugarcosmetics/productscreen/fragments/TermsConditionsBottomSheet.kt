/*
 * Shows terms and conditions text in a bottom sheet whose toolbar has a close item. The view is
 * inflated first, then onActivityCreated sets up the toolbar, sizes the scroll area and peek
 * height, and binds the text passed in the arguments.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TermsConditionsBottomSheet : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Kept from onCreateView so onActivityCreated can reach the sheet's parent container and the
     * scroll view.
     */
    private var contentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated with attachToRoot false, so the dialog attaches it later; its parent is the
        // sheet container.
        contentView = inflater.inflate(R.layout.bottom_sheet_dialog_fragment_product_tnc, container, false)
        return contentView
    }

    /**
     * Runs after onCreateView, so contentView and requireView are already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close_rounded)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = "Terms & Conditions"
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(this)


        // The cast throws if the view has no parent yet; BottomSheetBehavior needs this container,
        // not the content view.
        val parent = contentView?.parent as View

        val behaviour = BottomSheetBehavior.from(parent)
        val heightOfScreen: Int? =
            context?.resources?.displayMetrics?.heightPixels
        if (heightOfScreen != null) {
            // sheet takes two thirds of the screen height
            val maxHeight = heightOfScreen - (heightOfScreen / 3)
            val nestedScrollView = contentView?.findViewById<NestedScrollView>(R.id.nv)

            val params = nestedScrollView?.layoutParams

            // For a screen 2000 px tall, integer division gives 666, so the scroll view is 1334 px
            // tall. The layout params object is changed in place.
            params?.height = maxHeight
            // The peek height matches the scroll height, so the sheet opens showing the whole
            // scroll area.
            behaviour.setPeekHeight(maxHeight)

        } else {
            val nestedScrollView = contentView?.findViewById<NestedScrollView>(R.id.nv)
            val params = nestedScrollView?.layoutParams
            // Without display metrics, the three_sixty_dp dimension is used for both the scroll
            // height and the peek height.
            params?.height = resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
            behaviour.setPeekHeight(resources.getDimensionPixelSize(R.dimen.three_sixty_dp))
        }


        // binding data
        val content = arguments?.getString(Constants.Bundle.terms_Conditions)
        // If the argument is missing, the text is null and the TextView shows nothing.
        requireView().findViewById<TextView>(R.id.txt_view).setText(content)

    }

    /**
     * Every item counts as handled by returning true, but only navigation_close dismisses the
     * sheet.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                this.dismiss()
            }
        }
        return true
    }
}
