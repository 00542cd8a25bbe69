// Replaces the removed Kotlin Android Extensions synthetic accessors for layout adapter_promotion_fragment_promotion_with_gwp.

package kotlinx.android.synthetic.main.adapter_promotion_fragment_promotion_with_gwp

import com.app.sugarcosmetics.R

/**
 * These getters search the whole activity window or a fragment's view; where this layout is
 * inflated once per list row, each lookup returns only the first matching row in the depth-first
 * walk, so reaching one particular row's view needs a lookup on that row's own view.
 */
val android.app.Activity.textview_coupon_heading_gwp: android.widget.TextView get() = findViewById(R.id.textview_coupon_heading_gwp)
val androidx.fragment.app.Fragment.textview_coupon_heading_gwp: android.widget.TextView get() = requireView().findViewById(R.id.textview_coupon_heading_gwp)
val android.app.Activity.textview_coupon_code_gwp: android.widget.TextView get() = findViewById(R.id.textview_coupon_code_gwp)
val androidx.fragment.app.Fragment.textview_coupon_code_gwp: android.widget.TextView get() = requireView().findViewById(R.id.textview_coupon_code_gwp)
/**
 * textview_coupon_description_gwp is declared as WebView, so the view under this id must be a
 * WebView for the cast on each read to succeed.
 */
val android.app.Activity.textview_coupon_description_gwp: android.webkit.WebView get() = findViewById(R.id.textview_coupon_description_gwp)
val androidx.fragment.app.Fragment.textview_coupon_description_gwp: android.webkit.WebView get() = requireView().findViewById(R.id.textview_coupon_description_gwp)
val android.app.Activity.recyclerview_gwp: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_gwp)
val androidx.fragment.app.Fragment.recyclerview_gwp: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_gwp)
val android.app.Activity.textview_apply_gwp: android.widget.TextView get() = findViewById(R.id.textview_apply_gwp)
val androidx.fragment.app.Fragment.textview_apply_gwp: android.widget.TextView get() = requireView().findViewById(R.id.textview_apply_gwp)
/**
 * textview_more_gwp is declared and cast as LinearLayout, whatever its name suggests.
 */
val android.app.Activity.textview_more_gwp: android.widget.LinearLayout get() = findViewById(R.id.textview_more_gwp)
val androidx.fragment.app.Fragment.textview_more_gwp: android.widget.LinearLayout get() = requireView().findViewById(R.id.textview_more_gwp)
