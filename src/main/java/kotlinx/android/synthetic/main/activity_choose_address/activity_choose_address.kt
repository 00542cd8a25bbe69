// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_choose_address.

package kotlinx.android.synthetic.main.activity_choose_address

import com.app.sugarcosmetics.R

/**
 * toolbar is also declared in the other layout packages, so a file importing two of them must
 * alias one import.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * Fragment variants go through requireView, so they can only be read while the fragment's view
 * exists.
 */
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * The cast follows the declared type; a layout that puts a plain ScrollView under this id fails
 * with ClassCastException.
 */
val android.app.Activity.scrollView: androidx.core.widget.NestedScrollView get() = findViewById(R.id.scrollView)
val androidx.fragment.app.Fragment.scrollView: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.scrollView)
/**
 * Two separate RecyclerViews, each found by its own id on every read.
 */
val android.app.Activity.recycler_view_address: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_address)
val androidx.fragment.app.Fragment.recycler_view_address: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_address)
val android.app.Activity.recycler_view_products: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_products)
val androidx.fragment.app.Fragment.recycler_view_products: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_products)
/**
 * Lookups start at the root view, so nested views are found without going through their parents
 * first.
 */
val android.app.Activity.content_view_details: android.widget.TableLayout get() = findViewById(R.id.content_view_details)
val androidx.fragment.app.Fragment.content_view_details: android.widget.TableLayout get() = requireView().findViewById(R.id.content_view_details)
/**
 * Each amount field is its own lookup, so setting all five costs five hierarchy searches per
 * update unless the caller keeps the views.
 */
val android.app.Activity.value_text_view_sub_total: android.widget.TextView get() = findViewById(R.id.value_text_view_sub_total)
val androidx.fragment.app.Fragment.value_text_view_sub_total: android.widget.TextView get() = requireView().findViewById(R.id.value_text_view_sub_total)
val android.app.Activity.value_text_view_tax: android.widget.TextView get() = findViewById(R.id.value_text_view_tax)
val androidx.fragment.app.Fragment.value_text_view_tax: android.widget.TextView get() = requireView().findViewById(R.id.value_text_view_tax)
val android.app.Activity.value_text_view_discount: android.widget.TextView get() = findViewById(R.id.value_text_view_discount)
val androidx.fragment.app.Fragment.value_text_view_discount: android.widget.TextView get() = requireView().findViewById(R.id.value_text_view_discount)
val android.app.Activity.value_text_view_shipping: android.widget.TextView get() = findViewById(R.id.value_text_view_shipping)
val androidx.fragment.app.Fragment.value_text_view_shipping: android.widget.TextView get() = requireView().findViewById(R.id.value_text_view_shipping)
/**
 * Capital T as in the layout id; value_text_view_Total and textview_total are separate views.
 */
val android.app.Activity.value_text_view_Total: android.widget.TextView get() = findViewById(R.id.value_text_view_Total)
val androidx.fragment.app.Fragment.value_text_view_Total: android.widget.TextView get() = requireView().findViewById(R.id.value_text_view_Total)
val android.app.Activity.textview_total: android.widget.TextView get() = findViewById(R.id.textview_total)
val androidx.fragment.app.Fragment.textview_total: android.widget.TextView get() = requireView().findViewById(R.id.textview_total)
/**
 * A plain Button, unlike the AppCompatButton declared for activity_choose_product.
 */
val android.app.Activity.button_checkout: android.widget.Button get() = findViewById(R.id.button_checkout)
val androidx.fragment.app.Fragment.button_checkout: android.widget.Button get() = requireView().findViewById(R.id.button_checkout)
/**
 * Material Components FloatingActionButton; reading it needs that library on the classpath.
 */
val android.app.Activity.fab_add_address: com.google.android.material.floatingactionbutton.FloatingActionButton get() = findViewById(R.id.fab_add_address)
val androidx.fragment.app.Fragment.fab_add_address: com.google.android.material.floatingactionbutton.FloatingActionButton get() = requireView().findViewById(R.id.fab_add_address)
