// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_shades_screen.

package kotlinx.android.synthetic.main.activity_shades_screen

import com.app.sugarcosmetics.R

/**
 * toolbar shares R.id.toolbar with the same-named accessors of other layout packages, so which
 * package is imported decides only the cast, not which view is found.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * Each read calls findViewById and casts to the declared type; no view is cached, so the result
 * reflects the layout currently set on the activity.
 */
val android.app.Activity.layout_product_content: android.widget.LinearLayout get() = findViewById(R.id.layout_product_content)
val androidx.fragment.app.Fragment.layout_product_content: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_product_content)
/**
 * image_view_preview is declared as a ViewPager, so the view with this id must be a ViewPager or a
 * subclass of it; an image view there would throw ClassCastException on the first read.
 */
val android.app.Activity.image_view_preview: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.image_view_preview)
val androidx.fragment.app.Fragment.image_view_preview: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.image_view_preview)
/**
 * indicator is cast to PageIndicatorView; the getter does not link it to image_view_preview, so
 * pairing the indicator with the pager is left to the calling code.
 */
val android.app.Activity.indicator: com.rd.PageIndicatorView get() = findViewById(R.id.indicator)
val androidx.fragment.app.Fragment.indicator: com.rd.PageIndicatorView get() = requireView().findViewById(R.id.indicator)
val android.app.Activity.layout_price: android.widget.LinearLayout get() = findViewById(R.id.layout_price)
val androidx.fragment.app.Fragment.layout_price: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_price)
/**
 * The text accessors from text_view_variant_title to textview_discount are typed as plain
 * TextView, so any TextView subclass in the layout satisfies the cast.
 */
val android.app.Activity.text_view_variant_title: android.widget.TextView get() = findViewById(R.id.text_view_variant_title)
val androidx.fragment.app.Fragment.text_view_variant_title: android.widget.TextView get() = requireView().findViewById(R.id.text_view_variant_title)
val android.app.Activity.textview_price: android.widget.TextView get() = findViewById(R.id.textview_price)
val androidx.fragment.app.Fragment.textview_price: android.widget.TextView get() = requireView().findViewById(R.id.textview_price)
val android.app.Activity.textview_compare_price: android.widget.TextView get() = findViewById(R.id.textview_compare_price)
val androidx.fragment.app.Fragment.textview_compare_price: android.widget.TextView get() = requireView().findViewById(R.id.textview_compare_price)
val android.app.Activity.textview_discount: android.widget.TextView get() = findViewById(R.id.textview_discount)
val androidx.fragment.app.Fragment.textview_discount: android.widget.TextView get() = requireView().findViewById(R.id.textview_discount)
val android.app.Activity.recyclerview_swatches: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_swatches)
val androidx.fragment.app.Fragment.recyclerview_swatches: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_swatches)
val android.app.Activity.button_wish_list: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.button_wish_list)
val androidx.fragment.app.Fragment.button_wish_list: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.button_wish_list)
/**
 * The Fragment forms throw IllegalStateException from requireView() while the fragment has no
 * view, and they search only beneath that view.
 */
val android.app.Activity.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_add_to_cart)
val androidx.fragment.app.Fragment.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_add_to_cart)
val android.app.Activity.button_select_shades: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_select_shades)
val androidx.fragment.app.Fragment.button_select_shades: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_select_shades)
