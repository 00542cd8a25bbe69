// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_all_photo_slider.

package kotlinx.android.synthetic.main.activity_all_photo_slider

import com.app.sugarcosmetics.R

/**
 * Each read looks the view up again with findViewById and caches nothing; an id missing from the
 * current layout gives no view, so using it then fails.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
/**
 * requireView throws IllegalStateException when read before onCreateView returns or after
 * onDestroyView.
 */
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
val android.app.Activity.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_photo_slider)
val androidx.fragment.app.Fragment.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_photo_slider)
/**
 * left and right are ImageViews; a view of another class under these ids throws ClassCastException
 * on read.
 */
val android.app.Activity.left: android.widget.ImageView get() = findViewById(R.id.left)
val androidx.fragment.app.Fragment.left: android.widget.ImageView get() = requireView().findViewById(R.id.left)
val android.app.Activity.right: android.widget.ImageView get() = findViewById(R.id.right)
val androidx.fragment.app.Fragment.right: android.widget.ImageView get() = requireView().findViewById(R.id.right)
