// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_upi_referral.

package kotlinx.android.synthetic.main.activity_upi_referral

import com.app.sugarcosmetics.R

/**
 * Every getter runs findViewById on each access and casts the result to its declared class; an
 * absent id or a view of another class fails at that access rather than at inflation.
 */
val android.app.Activity.app_bar: com.google.android.material.appbar.AppBarLayout get() = findViewById(R.id.app_bar)
/**
 * Fragment forms call requireView(), which throws IllegalStateException while the fragment has no
 * view, and they look only within that view.
 */
val androidx.fragment.app.Fragment.app_bar: com.google.android.material.appbar.AppBarLayout get() = requireView().findViewById(R.id.app_bar)
/**
 * toolbar resolves the app-wide R.id.toolbar, which the toolbar accessors of other layout packages
 * share.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val android.app.Activity.layout_header: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById(R.id.layout_header)
val androidx.fragment.app.Fragment.layout_header: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.layout_header)
/**
 * image_view_qr returns the live view found under its id, so an image set through it changes the
 * view on screen directly.
 */
val android.app.Activity.image_view_qr: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.image_view_qr)
val androidx.fragment.app.Fragment.image_view_qr: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.image_view_qr)
val android.app.Activity.textview_title: android.widget.TextView get() = findViewById(R.id.textview_title)
val androidx.fragment.app.Fragment.textview_title: android.widget.TextView get() = requireView().findViewById(R.id.textview_title)
val android.app.Activity.textview_description: android.widget.TextView get() = findViewById(R.id.textview_description)
val androidx.fragment.app.Fragment.textview_description: android.widget.TextView get() = requireView().findViewById(R.id.textview_description)
/**
 * textinput_vpa returns the TextInputLayout wrapper, not its inner field; the entered text is
 * reached through getEditText(), which is null when no edit text is attached.
 */
val android.app.Activity.textinput_vpa: com.google.android.material.textfield.TextInputLayout get() = findViewById(R.id.textinput_vpa)
val androidx.fragment.app.Fragment.textinput_vpa: com.google.android.material.textfield.TextInputLayout get() = requireView().findViewById(R.id.textinput_vpa)
val android.app.Activity.layout_share: android.widget.LinearLayout get() = findViewById(R.id.layout_share)
val androidx.fragment.app.Fragment.layout_share: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_share)
val android.app.Activity.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
val androidx.fragment.app.Fragment.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_save_upi)
val android.app.Activity.textview_footer: android.widget.TextView get() = findViewById(R.id.textview_footer)
val androidx.fragment.app.Fragment.textview_footer: android.widget.TextView get() = requireView().findViewById(R.id.textview_footer)
