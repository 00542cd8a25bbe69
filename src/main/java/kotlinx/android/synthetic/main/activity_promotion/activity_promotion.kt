// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_promotion.

package kotlinx.android.synthetic.main.activity_promotion

import com.app.sugarcosmetics.R

/**
 * Every read performs a fresh findViewById over the activity window and casts the hit to
 * AppCompatButton; nothing is stored, so after setContentView with another layout, the same getter
 * returns views from the new tree.
 */
val android.app.Activity.button_apply_promo: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_apply_promo)
/**
 * requireView() makes the Fragment form throw IllegalStateException unless the fragment currently
 * has a view, and only that fragment's subtree is searched, not the host activity's.
 */
val androidx.fragment.app.Fragment.button_apply_promo: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_apply_promo)
val android.app.Activity.content_apply_coupon_code: android.widget.LinearLayout get() = findViewById(R.id.content_apply_coupon_code)
val androidx.fragment.app.Fragment.content_apply_coupon_code: android.widget.LinearLayout get() = requireView().findViewById(R.id.content_apply_coupon_code)
val android.app.Activity.edittext_discount_code: androidx.appcompat.widget.AppCompatEditText get() = findViewById(R.id.edittext_discount_code)
val androidx.fragment.app.Fragment.edittext_discount_code: androidx.appcompat.widget.AppCompatEditText get() = requireView().findViewById(R.id.edittext_discount_code)
val android.app.Activity.label_text_view_available_coupons: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.label_text_view_available_coupons)
val androidx.fragment.app.Fragment.label_text_view_available_coupons: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.label_text_view_available_coupons)
/**
 * The _1 and _2 variants are distinct ids looked up independently; because the declared type is
 * non-null, a layout without one of them fails only when that getter is read.
 */
val android.app.Activity.layout_gwp_variant_for_pager_1: android.widget.LinearLayout get() = findViewById(R.id.layout_gwp_variant_for_pager_1)
val androidx.fragment.app.Fragment.layout_gwp_variant_for_pager_1: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_gwp_variant_for_pager_1)
val android.app.Activity.layout_gwp_variant_for_pager_2: android.widget.LinearLayout get() = findViewById(R.id.layout_gwp_variant_for_pager_2)
val androidx.fragment.app.Fragment.layout_gwp_variant_for_pager_2: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_gwp_variant_for_pager_2)
val android.app.Activity.nested_scrollview: androidx.core.widget.NestedScrollView get() = findViewById(R.id.nested_scrollview)
val androidx.fragment.app.Fragment.nested_scrollview: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.nested_scrollview)
/**
 * Each read of this RecyclerView walks the hierarchy again but returns the same instance while the
 * layout stays inflated, so one read can install both the adapter and the layout manager.
 */
val android.app.Activity.recyclerview_available_coupons_promotion: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_available_coupons_promotion)
val androidx.fragment.app.Fragment.recyclerview_available_coupons_promotion: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_available_coupons_promotion)
val android.app.Activity.textview_apply: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_apply)
val androidx.fragment.app.Fragment.textview_apply: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_apply)
/**
 * The coupon code, description and heading views are looked up in the whole activity window, so if
 * another view there shares one of these ids, the first match in depth-first order is returned.
 */
val android.app.Activity.textview_coupon_code: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_coupon_code)
val androidx.fragment.app.Fragment.textview_coupon_code: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_coupon_code)
val android.app.Activity.textview_coupon_description: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_coupon_description)
val androidx.fragment.app.Fragment.textview_coupon_description: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_coupon_description)
val android.app.Activity.textview_coupon_heading: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_coupon_heading)
val androidx.fragment.app.Fragment.textview_coupon_heading: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_coupon_heading)
val android.app.Activity.textview_more: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_more)
val androidx.fragment.app.Fragment.textview_more: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_more)
/**
 * This toolbar and the toolbar properties of other layout packages all resolve R.id.toolbar; the
 * import alone decides which declared type, and so which cast, is applied.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
