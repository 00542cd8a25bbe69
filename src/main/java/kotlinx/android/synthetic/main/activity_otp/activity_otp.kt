// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_otp.

package kotlinx.android.synthetic.main.activity_otp

import com.app.sugarcosmetics.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * container is cast to FrameLayout; the Activity form searches the whole window, so if another
 * view under R.id.container comes first in the hierarchy, that view is returned and cast instead,
 * which can throw ClassCastException.
 */
val android.app.Activity.container: android.widget.FrameLayout get() = findViewById(R.id.container)
val androidx.fragment.app.Fragment.container: android.widget.FrameLayout get() = requireView().findViewById(R.id.container)
