// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_choose_product.

package kotlinx.android.synthetic.main.activity_choose_product

import com.app.sugarcosmetics.R

/**
 * Resolved again with findViewById on every read; a missing id gives no view to use, and a view of
 * the wrong class throws ClassCastException.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * Reading through requireView throws IllegalStateException while the fragment has no view.
 */
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val android.app.Activity.recyclerview_sugar_options: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_sugar_options)
val androidx.fragment.app.Fragment.recyclerview_sugar_options: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_sugar_options)
/**
 * Declared as AppCompatButton, so the view under this id must be one or a subclass of it.
 */
val android.app.Activity.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_add_to_cart)
val androidx.fragment.app.Fragment.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_add_to_cart)
