// Replaces the removed Kotlin Android Extensions synthetic accessors for layout fragment_product.

package kotlinx.android.synthetic.main.fragment_product

import com.app.sugarcosmetics.R

val android.app.Activity.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_add_to_cart)
val androidx.fragment.app.Fragment.button_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_add_to_cart)
val android.app.Activity.button_choose_product_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.button_choose_product_add_to_cart)
val androidx.fragment.app.Fragment.button_choose_product_add_to_cart: androidx.appcompat.widget.AppCompatButton get() = requireView().findViewById(R.id.button_choose_product_add_to_cart)
val android.app.Activity.indicator_single_product: com.rd.PageIndicatorView get() = findViewById(R.id.indicator_single_product)
val androidx.fragment.app.Fragment.indicator_single_product: com.rd.PageIndicatorView get() = requireView().findViewById(R.id.indicator_single_product)
val android.app.Activity.layout_you_tube: android.widget.LinearLayout get() = findViewById(R.id.layout_you_tube)
val androidx.fragment.app.Fragment.layout_you_tube: android.widget.LinearLayout get() = requireView().findViewById(R.id.layout_you_tube)
val android.app.Activity.recyclerview_chooseProduct: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_chooseProduct)
val androidx.fragment.app.Fragment.recyclerview_chooseProduct: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_chooseProduct)
val android.app.Activity.recyclerview_variants: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.recyclerview_variants)
val androidx.fragment.app.Fragment.recyclerview_variants: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerview_variants)
val android.app.Activity.viewpager_single_product: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.viewpager_single_product)
val androidx.fragment.app.Fragment.viewpager_single_product: androidx.viewpager.widget.ViewPager get() = requireView().findViewById(R.id.viewpager_single_product)
val android.app.Activity.youtube_player_view: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView get() = findViewById(R.id.youtube_player_view)
val androidx.fragment.app.Fragment.youtube_player_view: com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView get() = requireView().findViewById(R.id.youtube_player_view)
