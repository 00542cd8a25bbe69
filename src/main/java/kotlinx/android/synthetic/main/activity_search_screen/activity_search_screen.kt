// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_search_screen.

package kotlinx.android.synthetic.main.activity_search_screen

import com.app.sugarcosmetics.R

/**
 * Each getter resolves its id through findViewById on every read and casts the result to the
 * declared class; because the declared type is non-null, an id absent from the layout fails at
 * that read, not at setContentView.
 */
val android.app.Activity.button_filter: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_filter)
/**
 * Fragment forms search only the subtree of requireView() and throw IllegalStateException when the
 * fragment has no view, such as before onCreateView returns.
 */
val androidx.fragment.app.Fragment.button_filter: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_filter)
val android.app.Activity.button_sort: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_sort)
val androidx.fragment.app.Fragment.button_sort: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_sort)
val android.app.Activity.content_add_to_cart: android.widget.LinearLayout get() = findViewById(R.id.content_add_to_cart)
val androidx.fragment.app.Fragment.content_add_to_cart: android.widget.LinearLayout get() = requireView().findViewById(R.id.content_add_to_cart)
/**
 * editext_search is declared as AppCompatTextView, so the view under this id must be an
 * AppCompatTextView or a subclass of it for the cast to succeed.
 */
val android.app.Activity.editext_search: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.editext_search)
val androidx.fragment.app.Fragment.editext_search: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.editext_search)
/**
 * The back, close and wishlist icons share AppCompatImageView as their declared type; a click
 * listener set through a getter attaches to the view instance found at that moment, which stays
 * valid until the layout is replaced.
 */
val android.app.Activity.image_view_back_button: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.image_view_back_button)
val androidx.fragment.app.Fragment.image_view_back_button: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.image_view_back_button)
val android.app.Activity.image_view_close: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.image_view_close)
val androidx.fragment.app.Fragment.image_view_close: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.image_view_close)
val android.app.Activity.image_view_wishlist: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.image_view_wishlist)
val androidx.fragment.app.Fragment.image_view_wishlist: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.image_view_wishlist)
val android.app.Activity.image_view_wishlist_two: androidx.appcompat.widget.AppCompatImageView get() = findViewById(R.id.image_view_wishlist_two)
val androidx.fragment.app.Fragment.image_view_wishlist_two: androidx.appcompat.widget.AppCompatImageView get() = requireView().findViewById(R.id.image_view_wishlist_two)
/**
 * layout_empty_state and progressBar also exist in other layout packages under the same names;
 * importing more than one such package into a file makes these names ambiguous and needs an import
 * alias.
 */
val android.app.Activity.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
val androidx.fragment.app.Fragment.layout_empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_empty_state)
val android.app.Activity.layout_filter: android.widget.LinearLayout get() = findViewById(R.id.layout_filter)
val androidx.fragment.app.Fragment.layout_filter: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_filter)
val android.app.Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
/**
 * Since nothing is cached, reading recycler_view_search inside a scroll listener repeats the
 * hierarchy search on every event; holding a reference avoids that.
 */
val android.app.Activity.recycler_view_search: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_search)
val androidx.fragment.app.Fragment.recycler_view_search: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_search)
val android.app.Activity.textView_oos_msg: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textView_oos_msg)
val androidx.fragment.app.Fragment.textView_oos_msg: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textView_oos_msg)
val android.app.Activity.textview_quantity: androidx.appcompat.widget.AppCompatTextView get() = findViewById(R.id.textview_quantity)
val androidx.fragment.app.Fragment.textview_quantity: androidx.appcompat.widget.AppCompatTextView get() = requireView().findViewById(R.id.textview_quantity)
