// Replaces the removed Kotlin Android Extensions synthetic accessors for layout bottom_sheet_dialog_fragment_choose_address.

package kotlinx.android.synthetic.main.bottom_sheet_dialog_fragment_choose_address

import com.app.sugarcosmetics.R

/**
 * root_main here is a ConstraintLayout, while fragment_my_account declares root_main as
 * FrameLayout under the same R.id.root_main; importing the wrong package compiles but throws
 * ClassCastException when the property is read.
 */
val android.app.Activity.root_main: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.root_main)
val androidx.fragment.app.Fragment.root_main: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.root_main)
/**
 * If this layout is shown in a dialog window, only the Fragment forms, which search requireView(),
 * can reach these views; the Activity forms search the activity's own window.
 */
val android.app.Activity.addresses_toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.addresses_toolbar)
val androidx.fragment.app.Fragment.addresses_toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.addresses_toolbar)
val android.app.Activity.view_border: android.view.View get() = findViewById(R.id.view_border)
val androidx.fragment.app.Fragment.view_border: android.view.View get() = requireView().findViewById(R.id.view_border)
val android.app.Activity.textview_saved_addresses: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_saved_addresses)
val androidx.fragment.app.Fragment.textview_saved_addresses: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_saved_addresses)
