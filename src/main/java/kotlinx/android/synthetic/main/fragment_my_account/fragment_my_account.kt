// Replaces the removed Kotlin Android Extensions synthetic accessors for layout fragment_my_account.

package kotlinx.android.synthetic.main.fragment_my_account

import com.app.sugarcosmetics.R

/**
 * root_main is declared as FrameLayout here, while the same id in the choose-address bottom sheet
 * package is declared ConstraintLayout, so the imported package must match the inflated layout or
 * the read throws ClassCastException.
 */
val android.app.Activity.root_main: android.widget.FrameLayout get() = findViewById(R.id.root_main)
/**
 * The Fragment forms search beneath requireView(), which throws IllegalStateException before
 * onCreateView returns or after onDestroyView, so reading them from late callbacks needs a check
 * that the view exists.
 */
val androidx.fragment.app.Fragment.root_main: android.widget.FrameLayout get() = requireView().findViewById(R.id.root_main)
val android.app.Activity.layout_content: android.widget.LinearLayout get() = findViewById(R.id.layout_content)
val androidx.fragment.app.Fragment.layout_content: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_content)
val android.app.Activity.imageView: android.widget.ImageView get() = findViewById(R.id.imageView)
val androidx.fragment.app.Fragment.imageView: android.widget.ImageView get() = requireView().findViewById(R.id.imageView)
/**
 * The three customer text views are separate lookups; updating all of them performs three tree
 * searches, each returning the live TextView.
 */
val android.app.Activity.textview_customer_name: android.widget.TextView get() = findViewById(R.id.textview_customer_name)
val androidx.fragment.app.Fragment.textview_customer_name: android.widget.TextView get() = requireView().findViewById(R.id.textview_customer_name)
val android.app.Activity.textview_customer_phone_number: android.widget.TextView get() = findViewById(R.id.textview_customer_phone_number)
val androidx.fragment.app.Fragment.textview_customer_phone_number: android.widget.TextView get() = requireView().findViewById(R.id.textview_customer_phone_number)
val android.app.Activity.textview_customer_email_id: android.widget.TextView get() = findViewById(R.id.textview_customer_email_id)
val androidx.fragment.app.Fragment.textview_customer_email_id: android.widget.TextView get() = requireView().findViewById(R.id.textview_customer_email_id)
/**
 * The two customer-detail RecyclerViews are distinct ids; each getter returns its own list view,
 * and nothing ties their adapters together.
 */
val android.app.Activity.recycler_view_customer_detail_section_one: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_customer_detail_section_one)
val androidx.fragment.app.Fragment.recycler_view_customer_detail_section_one: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_customer_detail_section_one)
val android.app.Activity.recycler_view_customer_detail_section_two: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_customer_detail_section_two)
val androidx.fragment.app.Fragment.recycler_view_customer_detail_section_two: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_customer_detail_section_two)
/**
 * progressBar shares its name with accessors in other layout packages; importing two of them into
 * one file makes the name ambiguous, which an import alias resolves.
 */
val android.app.Activity.progressBar: android.widget.ProgressBar get() = findViewById(R.id.progressBar)
val androidx.fragment.app.Fragment.progressBar: android.widget.ProgressBar get() = requireView().findViewById(R.id.progressBar)
