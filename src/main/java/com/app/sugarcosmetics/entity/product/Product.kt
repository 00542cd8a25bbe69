package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import kotlinx.parcelize.Parcelize

/**
 * A product as the product screen and the cart get it. sugar_type tells single, swatches,
 * selection, gift card or kit apart (see SugarTypeMapper); quantity is the count in the cart.
 */
@Parcelize
data class Product(
    var id: Long? = null,
    val product_id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    val product_type: String? = null,
    val sugar_type: Int? = null,
    val body_html: String? = null,
    var tags: String? = null,
    val youtube_id: String? = null,
    var image: Image? = null,
    var images: ArrayList<Image>? = null,
    var variants: ArrayList<Variants>? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var quantity: Int? = null,
    var rating: Rating? = null,
    val html_body_v2: ArrayList<HtmlBody>? = null,
    var sugar_options: ArrayList<SugarOptions>? = null,
    var product_options_kit: ArrayList<ProductOptionsKit>? = null,
    var product_options_giftcard: ProductOptionsGiftCard? = null
) : Parcelable
