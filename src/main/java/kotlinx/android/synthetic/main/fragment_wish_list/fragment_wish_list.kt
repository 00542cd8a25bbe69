// Replaces the removed Kotlin Android Extensions synthetic accessors for layout fragment_wish_list.

package kotlinx.android.synthetic.main.fragment_wish_list

import com.app.sugarcosmetics.R

/**
 * Each getter calls findViewById anew and casts the result to the declared type; the Fragment
 * forms throw IllegalStateException from requireView() when the fragment has no view.
 */
val android.app.Activity.textview_missed_something: android.widget.TextView get() = findViewById(R.id.textview_missed_something)
val androidx.fragment.app.Fragment.textview_missed_something: android.widget.TextView get() = requireView().findViewById(R.id.textview_missed_something)
/**
 * progressBar also appears in other layout packages under this name; the import decides which one
 * is used.
 */
val android.app.Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
/**
 * recycler_missed_something is returned as the live RecyclerView, so reading it once to install an
 * adapter avoids repeating the search.
 */
val android.app.Activity.recycler_missed_something: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_missed_something)
val androidx.fragment.app.Fragment.recycler_missed_something: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_missed_something)
val android.app.Activity.textViewViewAll: android.widget.TextView get() = findViewById(R.id.textViewViewAll)
val androidx.fragment.app.Fragment.textViewViewAll: android.widget.TextView get() = requireView().findViewById(R.id.textViewViewAll)
