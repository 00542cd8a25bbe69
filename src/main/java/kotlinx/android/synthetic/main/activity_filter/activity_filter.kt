// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_filter.

package kotlinx.android.synthetic.main.activity_filter

import com.app.sugarcosmetics.R

/**
 * Each read runs findViewById afresh over the activity's whole window, with no caching, and casts
 * the hit to Toolbar, so a view of another class under this id throws ClassCastException.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * requireView() throws IllegalStateException while the fragment has no view, and the search covers
 * only that fragment's own view tree.
 */
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val android.app.Activity.recycler_view_main: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_main)
val androidx.fragment.app.Fragment.recycler_view_main: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_main)
val android.app.Activity.recycler_view_child: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_child)
val androidx.fragment.app.Fragment.recycler_view_child: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_child)
val android.app.Activity.button_done: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_done)
val androidx.fragment.app.Fragment.button_done: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_done)
