// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_order_screen.

package kotlinx.android.synthetic.main.activity_order_screen

import com.app.sugarcosmetics.R

/**
 * A toolbar accessor also lives in other layout packages; all of them look up the same
 * R.id.toolbar, so the import decides only the declared type and the cast applied.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val android.app.Activity.layout_holder_order_screen: android.widget.FrameLayout get() = findViewById(R.id.layout_holder_order_screen)
val androidx.fragment.app.Fragment.layout_holder_order_screen: android.widget.FrameLayout get() = requireView().findViewById(R.id.layout_holder_order_screen)
/**
 * progressBar shares its name with accessors in other layout packages; importing two of them into
 * one file makes the name ambiguous, which an import alias resolves.
 */
val android.app.Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
val android.app.Activity.layout_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_empty_state)
val androidx.fragment.app.Fragment.layout_empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_empty_state)
/**
 * The Fragment form throws IllegalStateException from requireView() if it is read while the
 * fragment has no view, for example in a callback that arrives after onDestroyView.
 */
val android.app.Activity.swipe_order: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swipe_order)
val androidx.fragment.app.Fragment.swipe_order: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_order)
val android.app.Activity.recycler_view_orders: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_orders)
val androidx.fragment.app.Fragment.recycler_view_orders: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_orders)
