package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.common.DataConverter
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.handler.ClickHandler
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter2
import com.app.sugarcosmetics.ui.adapter.TagAdapter
import com.app.sugarcosmetics.ui.decoration.TagItemDecoration

/**
 * Product screen fragment. It is its own click listener for every quantity, add-to-cart and
 * wishlist control, so onClick has to tell those views apart by id.
 */
class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener,
    RemoteConfigListener {

    private lateinit var fragmentProductBinding: ProductScreenBinding3

    private var validator: Validator? = null

    private var imageUrls: java.util.ArrayList<String>? = null

    private var adapter: ImageSliderAdapter2? = null

    private var collectionName: String? = null
    private var categoryName: String = ""
    private var wishList: WishList? = null

    private var product: Product? = null
    /**
     * Binds a product that has no preselected variant. It needs the view to exist, because
     * requireView() throws otherwise. It also needs an AppCompatActivity host, because of the cast
     * below.
     */
    private fun bindProduct(product: Product?, propertiesAsString: String?) {
        // A new Validator is built on each bind, replacing any earlier one.
        validator = Validator(fragmentProductBinding)
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        // Product images

        setupProductImages(product)

        // Unhides the variant picker and recipient block, which this path relies on.
        requireView().findViewById<ConstraintLayout>(R.id.layout_variants).visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.constraintlayout_recipient).visibility =
            View.VISIBLE

        showVariantsGrid(product?.variants)
        showHtmlBody(product?.html_body_v2)

        setupViews()
        setupYouTubePlayer(product?.youtube_id)
        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        val stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productTypeString: String =
            SugarTypeMapper.getProductTypeString(fragmentProductBinding.product?.sugar_type)
        val avgRating: Double? = fragmentProductBinding.product?.rating?.average
        val no_ofRating: Int? = fragmentProductBinding.product?.rating?.count
        // get(0) throws on an empty variants list. A null list only yields null.
        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price
        // The compare-at price is only parsed when a price is present
        val compareAtPrice: Double? =
            if (price != null) fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble() else null

        // Worked example: compare-at 500.0 and price 400.0 give a discount of 100.0. If either
        // value is missing, the discount is null.
        val diff: Double? =
            if (price != null && compareAtPrice != null) compareAtPrice - price else null

        // Throws if the fragment is detached or the host is not an AppCompatActivity.
        val activity = activity as AppCompatActivity
        // MRP is parsed again here even when price is null. Size is the number of variants on this
        // path.
        WebEngageTracker.trackProductView(
            activity =  activity  ,
            categoryName = categoryName ,
            title = product?.title,
            variantTitle  =fragmentProductBinding.variants?.title,
            productId = product?.id,
            productType = product?.product_type,
            MRP = product?.variants?.get(0)?.compare_at_price?.toDouble(),
            mainPrice = product?.variants?.get(0)?.price,
            discount = diff,
            availabilityStatus = stockStatus,
            productTypeString = productTypeString,
            size = product?.variants?.size,
            collectionName = collectionName,
            imageURl= product?.image?.src,
            propertiesAsString = propertiesAsString,
            avgRating=avgRating,
            no_ofRating = no_ofRating,
            imageUrls=product?.images,
            tags = product?.tags

        )
    }

    /**
     * Text with commas is split into several tags. Text without a comma becomes one tag. Duplicate
     * labels are dropped, and null text shows nothing.
     */
    private fun showTagsFromText(tags: String?) {
        if (tags?.contains(",") == true) {
            showTags(DataConverter.toTagLabels(tags?.split(",") as ArrayList<String>?)?.distinct() as? ArrayList<String>)
        } else if (tags != null) {
            showTags(DataConverter.toTagLabels(arrayListOf(tags))?.distinct() as? ArrayList<String>)
        }
    }

    /**
     * All these views share this fragment as their listener.
     */
    private fun setUpClickListeners() {
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        fragmentProductBinding.callback = this
        fragmentProductBinding.listener = ClickHandler()

        fragmentProductBinding.variantSelectBlock.buttonAddToCart.setOnClickListener(this)
        // The bar is fixed at 90 out of 100, which shows as 90% full.
        fragmentProductBinding.variantSelectBlock.textview10.setMax(100)
        fragmentProductBinding.variantSelectBlock.textview10.setProgress(90)

        fragmentProductBinding.variantSelectBlock.icDecreaseQuantity.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.tvButtonAddToCartFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.icIncreaseQuantity2.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.tvDecreaseQuantityFixed.setOnClickListener(this)

        fragmentProductBinding.variantSelectBlock.ic1PlusDecreaseQuantityFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.ic1PlusIncreaseQuantity.setOnClickListener(this)

        fragmentProductBinding.variantSelectBlock.ic2DecreaseQuantityFixed.setOnClickListener(this)
        fragmentProductBinding.variantSelectBlock.ic2IncreaseQuantity.setOnClickListener(this)

        fragmentProductBinding.iconWishlist.setOnClickListener(this)
    }

    /**
     * A null product is ignored. Otherwise the handler runs with this fragment and the current
     * activity.
     */
    private fun similarSingleProductAddToCart(
        similarProduct: SingleProduct?,
        de_appUpsellSugarOption: SimilarProduct?
    ) {
        similarProduct?.let {
            similarSingleProductAddToCartHandler(
                this,
                it,
                de_appUpsellSugarOption,
                activity
            ).start()
        }
    }

    /**
     * Loading by handle is left to the handler, which receives the tracking properties to pass on.
     */
    private fun initProductWithHandle(params: Map<String, String>, propertiesAsString: String?) {
        initProductWithHandleHttpHandler(this, params, propertiesAsString).start()
    }

    /**
     * Tags are shown only for a non-null list. Otherwise the tag row keeps its current state.
     */
    private fun showTags(it: ArrayList<String>?) {
        if (it != null) {
            val adapter = TagAdapter(it)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags)
                .addItemDecoration(TagItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility =
                View.VISIBLE
        }
    }

    /**
     * Binds a product whose first variant is the default selection. An empty variants list throws
     * at get(0).
     */
    private fun bindProductWithVariants(product: Product?, propertiesAsString: String?) {
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        // Product images
        setupProductImages(product)

        updateBindingVariant(product?.variants?.get(0))
        // The variant is stored under the tag_variant key so that the click handler can read which
        // variant a button acts on.
        fragmentProductBinding.variantSelectBlock.icDecreaseQuantity.setTag(
            R.string.tag_variant,
            product?.variants?.get(0)
        )
        fragmentProductBinding.variantSelectBlock.tvButtonAddToCartFixed.setTag(
            R.string.tag_variant,
            product?.variants?.get(0)
        )


        updateReviewRequest(product?.id)
        showSugarOptions(product?.sugar_options)


        updateChooseProductButton(product?.variants?.get(0))
        // Set after updateChooseProductButton so that the button's click reaches onClick.
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
            .setOnClickListener(this)


        updateOffers(product?.variants?.get(0))

        showHtmlBody(product?.html_body_v2)

        setupViews()
        setupYouTubePlayer(product?.youtube_id)

        // The handle is stored for later use by this screen.
        setHandle(product?.handle)

        updateWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        // Uses the same "in stock"/"oos" labels as getReviseActionText.
        val stockStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val productTypeString: String =
            SugarTypeMapper.getProductTypeString(fragmentProductBinding.product?.sugar_type)
        val avgRating: Double? = fragmentProductBinding.product?.rating?.average
        val no_ofRating: Int? = fragmentProductBinding.product?.rating?.count
        val price: Double? = fragmentProductBinding.product?.variants?.get(0)?.price
        // The compare-at price is only parsed when a price is present
        val compareAtPrice: Double? =
            if (price != null) fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble() else null

        val diff: Double? =
            if (price != null && compareAtPrice != null) compareAtPrice - price else null
        val activity = activity as AppCompatActivity
        // On this path, size reports the number of sugar options, not the number of variants.
        WebEngageTracker.trackProductView(
            activity =activity,
            categoryName = categoryName,
            title = this.product?.title,
            variantTitle  =fragmentProductBinding.variants?.title,
            productId = this.product?.id,
            productType = this.product?.product_type,
            MRP = this.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            mainPrice = this.product?.variants?.get(0)?.price,
            discount = diff,
            availabilityStatus = stockStatus,
            productTypeString = productTypeString,
            size = this.product?.sugar_options?.size,
            collectionName = collectionName,
            imageURl= this.product?.image?.src,
            propertiesAsString = propertiesAsString,
            avgRating=avgRating,
            no_ofRating = no_ofRating,
            imageUrls=this.product?.images,
            tags = this.product?.tags
        )

    }

    /**
     * Gives the label used for stock status in tracking: "in stock" or "oos".
     */
    private fun getReviseActionText(variants: Variants?): String {
        return if (isInStock(variants)) "in stock" else "oos"
    }

}
