// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_all_photo_slider.

package kotlinx.android.synthetic.main.activity_all_photo_slider

import com.app.sugarcosmetics.R

val android.app.Activity.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_photo_slider)
val androidx.fragment.app.Fragment.recycler_view_photo_slider: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_photo_slider)
