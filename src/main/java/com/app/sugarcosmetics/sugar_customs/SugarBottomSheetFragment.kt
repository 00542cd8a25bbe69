/*
 * Bottom sheet dialog that shows terms and conditions. onCreateView inflates the layout and keeps
 * it in contentView. onActivityCreated then sets up the toolbar with a close item, sizes the sheet
 * and loads the HTML passed under Constants.Bundle.terms_Conditions into a WebView. Choosing the
 * close item dismisses the sheet.
 */
package com.app.sugarcosmetics.sugar_customs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SugarBottomSheetFragment : BottomSheetDialogFragment(), Toolbar.OnMenuItemClickListener {

    /**
     * Set in onCreateView and read in onActivityCreated, which runs later, so it is already filled
     * when the sheet is set up.
     */
    var contentView: View? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close_rounded)
        requireView().findViewById<Toolbar>(R.id.toolbar).title = "Terms & Conditions"
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setOnMenuItemClickListener(
                this
            )
        // The parent of the inflated view is the sheet container that carries the
        // BottomSheetBehavior; from throws if that view has none.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(contentView?.parent as View)
        val height = context?.resources?.displayMetrics?.heightPixels

        // The scroll area and the peek height both become two-thirds of the screen: on a
        // 1920-pixel-tall display, 1920 - 640 = 1280 pixels.
        if (height != null) {
            contentView?.findViewById<NestedScrollView>(R.id.nv)?.layoutParams?.height =
                (height - height / 3)
            behavior.setPeekHeight(height - height / 3)
        } else {
            contentView?.findViewById<NestedScrollView>(R.id.nv)?.layoutParams?.height =
                resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
            behavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.three_sixty_dp))
        }
        val tnc = arguments?.getString(Constants.Bundle.terms_Conditions)
        contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)?.settings?.javaScriptEnabled =
            true

        if (tnc != null) {
            // With a null MIME type the WebView treats the data as text/html. When the argument is
            // missing nothing is loaded, and the WebView stays empty.
            contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)?.loadDataWithBaseURL(
                null,
                tnc,
                null,
                "charset=UTF-8",
                null
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.bottom_sheet_dialog_fragment, container, false)
        return contentView
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }
        // Returns true for every item, so menu clicks are always reported as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
