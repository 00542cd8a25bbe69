// Replaces the removed Kotlin Android Extensions synthetic accessors for layout activity_new_offers.

package kotlinx.android.synthetic.main.activity_new_offers

import com.app.sugarcosmetics.R

/**
 * The type argument of findViewById is inferred from the declared LinearLayout, so the cast is
 * checked on each read; if a layout change swaps this view's class, the error surfaces here as
 * ClassCastException rather than at inflation.
 */
val android.app.Activity.layout_new_empty_state: android.widget.LinearLayout get() = findViewById(R.id.layout_new_empty_state)
/**
 * The Fragment form looks only below requireView(), so it works once onCreateView has returned and
 * until onDestroyView; reading it in onCreate or after the view is torn down throws
 * IllegalStateException.
 */
val androidx.fragment.app.Fragment.layout_new_empty_state: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_new_empty_state)
val android.app.Activity.layout_offers_for_you: android.widget.LinearLayout get() = findViewById(R.id.layout_offers_for_you)
val androidx.fragment.app.Fragment.layout_offers_for_you: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_offers_for_you)
val android.app.Activity.layout_offers_for_you_content: android.widget.LinearLayout get() = findViewById(R.id.layout_offers_for_you_content)
val androidx.fragment.app.Fragment.layout_offers_for_you_content: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_offers_for_you_content)
val android.app.Activity.layout_other_offers: android.widget.LinearLayout get() = findViewById(R.id.layout_other_offers)
val androidx.fragment.app.Fragment.layout_other_offers: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_other_offers)
val android.app.Activity.new_layout_content: android.widget.LinearLayout get() = findViewById(R.id.new_layout_content)
val androidx.fragment.app.Fragment.new_layout_content: android.widget.LinearLayout get() = requireView().findViewById(R.id.new_layout_content)
val android.app.Activity.new_offer_layout: android.widget.LinearLayout get() = findViewById(R.id.new_offer_layout)
val androidx.fragment.app.Fragment.new_offer_layout: android.widget.LinearLayout get() = requireView().findViewById(R.id.new_offer_layout)
/**
 * Every access repeats the tree search, so code that toggles this bar several times in one method
 * can read it once into a local.
 */
val android.app.Activity.new_offer_page_Progress_bar: android.widget.ProgressBar get() = findViewById(R.id.new_offer_page_Progress_bar)
val androidx.fragment.app.Fragment.new_offer_page_Progress_bar: android.widget.ProgressBar get() = requireView().findViewById(R.id.new_offer_page_Progress_bar)
val android.app.Activity.recycler_view_offers_for_you: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_offers_for_you)
val androidx.fragment.app.Fragment.recycler_view_offers_for_you: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_offers_for_you)
val android.app.Activity.recycler_view_other_offers: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recycler_view_other_offers)
val androidx.fragment.app.Fragment.recycler_view_other_offers: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recycler_view_other_offers)
val android.app.Activity.ribbonView: android.widget.TextView get() = findViewById(R.id.ribbonView)
val androidx.fragment.app.Fragment.ribbonView: android.widget.TextView get() = requireView().findViewById(R.id.ribbonView)
/**
 * R.id values are app-wide, so the Activity form finds swipe_newOffers in any layout the activity
 * shows under this id, not only in activity_new_offers; with duplicates, findViewById returns the
 * first match in its depth-first walk.
 */
val android.app.Activity.swipe_newOffers: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swipe_newOffers)
val androidx.fragment.app.Fragment.swipe_newOffers: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe_newOffers)
/**
 * Declared as android.view.View, so no cast can fail here, but callers get only View methods
 * unless they cast it themselves.
 */
val android.app.Activity.top_banner: android.view.View get() = findViewById(R.id.top_banner)
val androidx.fragment.app.Fragment.top_banner: android.view.View get() = requireView().findViewById(R.id.top_banner)
