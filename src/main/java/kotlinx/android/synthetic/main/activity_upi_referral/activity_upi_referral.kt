// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_upi_referral.

package kotlinx.android.synthetic.main.activity_upi_referral

import com.app.sugarcosmetics.R

val android.app.Activity.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_save_upi)
val androidx.fragment.app.Fragment.button_save_upi: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_save_upi)
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar get() = requireView().findViewById(R.id.toolbar)
