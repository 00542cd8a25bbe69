package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.util.ActivityNavigator
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.ui.ProductVariantListener
import com.app.sugarcosmetics.ui.adapter.ImageSliderAdapter
import com.app.sugarcosmetics.ui.adapter.SelectedVariantAdapter
import com.app.sugarcosmetics.ui.adapter.SugarOptionsAdapter
import com.app.sugarcosmetics.ui.adapter.VariantsAdapter
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_product.*

class ProductFragment : Fragment(), View.OnClickListener, ProductVariantListener,
    RemoteConfigListener {

  // This is the source of the id, sugar type, title and image passed to the photo and review
  // screens.
  private var productScreenResponse: ProductScreenResponse? = null

  private var product: Product? = null
  private lateinit var fragmentProductBinding: ProductScreenBinding
  private lateinit var variantsAdapter: VariantsAdapter

  private var productWithSwatches: ProductWithSwatches? = null
  private var giftCardOptions: ProductOptionsGiftCard? = null

  // Sent with every add-to-cart request and saved to the session before a kit request.
  private var cartId: Long? = null

  // The wishlist login callback reads this to choose which wishlist handler runs.
  private var selectedVariant: Variants? = null


  // When non-empty, its text is parsed as the bag quantity for the reviews screen.
  private var bagQuantityView: TextView? = null

  private var customerId: String = ""
  private var deviceId: String = ""

  private var productLiveData = MutableLiveData<Product>()
  private var variantsLiveData = MutableLiveData<Variants>()


  private var adapter: ImageSliderAdapter? = null

  private var recentlyViewedProducts: ArrayList<RecentlyViewedProduct>? = null

  private var imageUrls: ArrayList<String>? = null


  // Forwarded to the all-reviews screen.
  private var productShareUrl: String? = null

  // This is the single dispatcher for every click. Views carry their data as tags keyed by string
  // resource ids, and an unlisted id does nothing.
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.constraintlayout_swatch_variants -> {
        // The swatch view must carry a Variants tag under tag_variant, because the hard cast
        // throws if it is missing.
        val clickedVariant = v?.getTag(R.string.tag_variant) as Variants
        this.setSelectedVariant(clickedVariant)
        this.updateWishList(clickedVariant, product)
        updateWishListButton(clickedVariant)
        updateOffers(clickedVariant)

        // Swatch taps take the handle from the tapped variant, while gift-card taps below take it
        // from the product.
        setHandle(clickedVariant.handle)
      }
      R.id.constraintlayout_gift_card_variants -> {
        val clickedVariant = v?.getTag(R.string.tag_gift_variant) as Variants
        // Gift-card variants go through updateVariant instead of setSelectedVariant.
        this.updateVariant(clickedVariant)
        this.updateWishList(clickedVariant, product)
        updateWishListButton(clickedVariant)
        updateOffers(clickedVariant)

        setHandle(product?.handle)
      }
      // variant picked inside the choose-product list
      2131362141 -> {
        // These are soft casts, so a missing tag gives null. clickedVariant?.id.toString() then
        // passes the text "null" to the adapter.
        val clickedVariant = v?.getTag(R.string.tag_clicked_variants) as? Variants
        // The plain tag holds the adapter that owns this row.
        val variantAdapter = v?.tag as SelectedVariantAdapter?
        variantAdapter?.setSelectedVariantId(clickedVariant?.id.toString())
        recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, clickedVariant);
        val index = v?.getTag(R.string.tag_index) as? Int
        recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, clickedVariant);
        // Both variant and position are stored on the list so they can be read back from it later.
        recyclerview_chooseProduct.setTag(R.string.tag_index, index)
        if (variantAdapter != null) {
          variantAdapter.notifyDataSetChanged()
        }

        // This is called after the refresh, and clickedVariant may be null.
        selectVariantForCart(clickedVariant)
      }
      R.id.textview_write_review -> {
        // The outcome arrives through the listener. On success the login handler starts with the
        // tapped view; otherwise a dialog is shown and then given its buttons.
        SessionController.requireLogin(
          activity as AppCompatActivity,
          object : CartEventListener {
            override fun onLoginSuccess(message: String) {
              LoginSugarHttpHandler(
                this@ProductFragment,
                v
              ).start()
            }

            override fun onLoginRequired(message: String) {
              TwoButtonDialogFragment.show(activity as AppCompatActivity,
                      resources.getString(R.string.title_login_for_review))
              TwoButtonDialogFragment.setOkListener(ProductScreenNavClickListener(this@ProductFragment))
              TwoButtonDialogFragment.setCancelListener(DismissDialogListenerAlt())
            }
          })
      }


      R.id.textview_image_more_count -> {
        val bundle = Bundle()
        // Id and sugar type are added only when present, so the photo screen must cope with
        // missing keys.
        productScreenResponse?.resbody?.id?.let {
          bundle.putLong(Constants.Bundle.product_Id,
            it.toLong()
          )
        }
        productScreenResponse?.resbody?.sugar_type?.let{
          bundle.putInt(Constants.Bundle.sugarType,
            it.toInt()
          )
        }
        // The title may be null, and it is stored as such.
        bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title?.let {
          it
        })
        ActivityNavigator.openAllPhotos(
          this,
          bundle,
          Constants.RequestCode.review
        )

      }
      R.id.textview_reviewall_product -> {
        // The catch covers the hard variant cast and the quantity parse below. If either fails,
        // only a stack trace is printed and the reviews screen is not opened.
        try {
          var review: ReviewRequest? = null
          if (v?.getTag(R.string.tag_review) != null) {
            review = v.getTag(R.string.tag_review) as ReviewRequest?
          }
          val clickedVariant = v?.getTag(R.string.tag_variant) as Variants
          val bundle = Bundle()
          bundle.putParcelable(Constants.Bundle.review, review)
          bundle.putParcelable(Constants.Bundle.product, productScreenResponse?.resbody)
          bundle.putParcelable(Constants.Bundle.variant, clickedVariant)
          bundle.putString(Constants.Bundle.SHARE_NAV_URL, productShareUrl)
          bundle.putString(Constants.Bundle.title, productScreenResponse?.resbody?.title)
          bundle.putString(Constants.Bundle.imageSrc,
            productScreenResponse?.resbody?.image?.src
          )
          productScreenResponse?.resbody?.id?.let{
            bundle.putLong(Constants.Bundle.product_Id,
              it.toLong()
            )
          }
          productScreenResponse?.resbody?.sugar_type?.let{
            bundle.putInt(Constants.Bundle.sugarType,
              it.toInt()
            )
          }
            // Only a non-empty label is forwarded. Text such as "2" becomes 2, while non-numeric
            // text throws and lands in the catch.
            if (bagQuantityView?.text?.toString()?.isNotEmpty() == true){
                bundle.putInt(Constants.Bundle.bag_Quantity,bagQuantityView?.text.toString().toInt())
            }
          ActivityNavigator.openAllReviews(this, bundle, Constants.RequestCode.review)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      R.id.other_customer_image_product -> {
        val imageWithReview = v?.getTag(R.string.tag_other_customer_review) as ImageWithReview?
        val imageWithReview1 = v?.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
        val bundle = Bundle()
        // The title falls back to "Product" when the toolbar has none.
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putParcelable(Constants.Bundle.selectedImageReview, imageWithReview)
        // The tag is cast unchecked, so it must hold an ArrayList of ImageWithReview or null.
        bundle.putParcelableArrayList(Constants.Bundle.allImageReview, imageWithReview1)
        ActivityNavigator.openPhotoSlider(requireActivity() as AppCompatActivity, bundle)
      }

      R.id.button_submit -> {
        // This is tracked before validation, so every tap is counted, valid or not.
        EventTracker.trackPincodeCheckEvent(requireActivity(), "product_detail_screen")
        // Only the length is checked here. "56001" (5 characters) shows the error, and any 6
        // characters go on to checkPincode.
        if (editext_pincode.text?.length == 6) {
          checkPincode(editext_pincode.text?.toString())
        } else {
          // The message view is a WebView, and the error string is loaded as HTML with a null base
          // URL and the default MIME type.
          textview_pincode_message.settings.javaScriptEnabled = true
          textview_pincode_message.loadDataWithBaseURL(
            null,
            textinput_pincode.resources.getString(
              R.string.title_pincode_should_valid_error_pdp
            ),
            null,
            "charset=UTF-8",
            null
          )
          textview_pincode_message.visibility = View.VISIBLE
        }
      }
      R.id.review_image_view_1 -> {
        // This handler reads index 0 and the two below read 1 and 2. imageUrls must be set and
        // hold at least as many entries as image views shown, or !! or the indexing throws.
        val lastPosition = imageUrls!![0]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }

      R.id.image_view_2 -> {
        val lastPosition = imageUrls!![1]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }
      R.id.image_view_3 -> {
        val lastPosition = imageUrls!![2]
        val otherListOfImg = imageUrls
        val bundle = Bundle()
        toolbar.title?.toString()?.let { bundle.putString(Constants.Bundle.title, it) } ?: bundle.putString(Constants.Bundle.title, "Product")
        bundle.putString(Constants.Bundle.selectedImageReview, lastPosition)
        bundle.putStringArrayList(Constants.Bundle.allImageReview, otherListOfImg)
        val intent = Intent(
          activity as AppCompatActivity,
          AllPhotoSliderActivity::class.java
        )
        intent.putExtras(bundle)
        startActivity(intent)
      }

      R.id.layout_rate -> {
        txtview_view_all.requestFocusFromTouch()
      }

      R.id.txtview_show_more -> {
        // isExpanded is read before toggle() runs, so the label names what the next tap will do.
        // When expanded, it shows "more" because this tap collapses the list.
        if (adapter?.isExpanded() == true) {
          txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
          WebEngageTracker.trackOffersView(context,
            resources.getString(R.string.title_available_offers),
            fragmentProductBinding.product?.title,
            fragmentProductBinding.product?.product_type
          )
        } else {
          txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
          WebEngageTracker.trackOffersView(context,
            resources.getString(R.string.title_available_offers),
            fragmentProductBinding.product?.title,
            fragmentProductBinding.product?.product_type
          )
        }
        adapter?.toggle()
      }
      R.id.button_back_from_error -> {
        AppEventTracker.logHomeNavigation(activity as Context)
        ActivityNavigator.openHomeWithActivityName(
          activity as ProductScreenActivity,
          Constants.Activity.productScreenActivity
        )
      }

      // After login, the selected variant's wishlist flag picks the handler: true goes to
      // onWishListClicked, false to onWishListClick, and a missing variant or flag does nothing.
      R.id.button_send_review -> {
        SessionController.requireLogin(
          activity as AppCompatActivity,
          object : CartEventListener {
            override fun onLoginSuccess(message: String) {
              // This is read when login succeeds, not at tap time, so a variant changed in between
              // is the one used.
              val selectedVariant = this@ProductFragment.selectedVariant
              if (selectedVariant?.isWishlisted == true) {
                onWishListClicked(getWishList(), v)
              } else if (selectedVariant?.isWishlisted == false) {
                onWishListClick(getWishList(), v)
              }
            }

            override fun onLoginRequired(message: String) {
              TwoButtonDialogFragment.show(
                activity as AppCompatActivity,
                resources.getString(R.string.title_login_for_wishlist)
              )
              TwoButtonDialogFragment.setOkListener(ProductScreenNavClickListenerAlt(this@ProductFragment))
              TwoButtonDialogFragment.setCancelListener(DismissDialogListener())
            }
          })
      }
      R.id.snackbar_action -> {
        ActivityNavigator.openHomeWithActivityName(
          activity as ProductScreenActivity,
          Constants.Activity.productScreenActivity
        )
      }
      R.id.button_similar_product_add_to_cart -> {
        val textView = v as AppCompatTextView?
        val buttonText = textView?.text.toString()
        // The visible label decides the action, so the labels set on the card must equal these
        // string resources exactly. A label matching none of them does nothing.
        if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          val position = button_similar_product_add_to_cart
            .getTag(R.string.position_similar) as? Int
          // Cookie and quantity are left null, and cartId is sent as is, null included.
          var products = SingleProduct(
            product_id = similarProduct?.product_id,
            variant_id = similarProduct?.variant_id,
            cookie = null,
            quantity = null,
            cart_id = cartId
          )
          WebEngageTracker.trackSimilarProductClick(
            activity as AppCompatActivity,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            position,
            similarProduct?.title,
            similarProduct?.variant_title
          )
          addSimilarProductToCart(products, similarProduct)
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_shade",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          // The cast needs the toolbar title to be a plain String or null. Any other CharSequence
          // throws ClassCastException.
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          // A missing product gives the text "null" as the id.
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          // The screen is opened for a result with the collection request code.
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_value",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
          val similarProduct =
            textView?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "choose_products",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            similarProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            similarProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        }
      }
      R.id.button_recently_viewed_add_to_cart -> {
        val textView = v as AppCompatTextView?
        val buttonText = textView?.text.toString()
        if (buttonText == textView?.resources?.getString(R.string.title_add_to_cart_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct

          val position = button_recently_viewed_add_to_cart
            .getTag(R.string.position_recently) as? Int
          var products = SingleProduct(
            product_id = recentProduct?.product_id,
            variant_id = recentProduct?.variant_id,
            cookie = null,
            quantity = null,
            cart_id = cartId
          )
          WebEngageTracker.trackRecentProductClick(
            activity as AppCompatActivity,
            fragmentProductBinding.product?.title,
            fragmentProductBinding.variants?.title,
            position,
            recentProduct?.title,
            recentProduct?.variant_title
          )
          recentSingleProductAddToCart(products, recentProduct)
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_shade_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_shade",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_select_value_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "select_value",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        } else if (buttonText == textView?.resources?.getString(R.string.title_choose_product_collection)) {
          val recentProduct =
            textView?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
          EventTracker.trackActionEvent(
            (activity as AppCompatActivity),
            "choose_products",
            "product_collection_screen",
            "collection_card_button_tapped"
          )

          val bundle = Bundle()
          bundle.putString(
            Constants.collection_Name,
            toolbar.title as String?
          )

          bundle.putString(
            Constants.source_Screen_Name,
            "product screen"
          )
          bundle.putString(
            "id",
            recentProduct?.product_id.toString()
          )
          ActivityNavigator.openProductScreenForResult(
            activity as AppCompatActivity,
            recentProduct?.handle,
            Constants.RequestCode.collectionActivity, bundle
          )
        }
      }
      R.id.button_choose_product_add_to_cart -> {
        val productWithKit: ProductWithKit
        val adapter = recyclerview_chooseProduct.adapter as? SugarOptionsAdapter
        val items = adapter?.items
        // With no adapter or no items, the tap does nothing and shows no message.
        items?.let {
          // These are the titles of items with no kit choice yet. Any entry means an option is
          // still unpicked, and only the pick-a-variant message is shown.
          val options = items.filter { options ->
            options.product_options_kit == null
          }.map { options ->
            options.title
          }
          if (options.isEmpty()) {
            val product = fragmentProductBinding.product

            // Stock is checked on the binding's current variant, not on the chosen kit items.
            if (isInStock(fragmentProductBinding.variants)) {

              // Every entry is non-null here because the filter above found none missing. The
              // order follows the list.
              val product_options_kit = ArrayList(it.map { c ->
                c.product_options_kit
              })

              productWithKit = ProductWithKit(
                product_id = product?.id,
                variant_id = product?.variants?.get(0)?.id,
                cookie = null,
                quantity = null,
                product_options_kit = product_options_kit,
                cart_id = cartId
              )

              // The cart id is stored only when known, and before the kit request is sent.
              cartId?.let { it1 -> SessionHelper.updateCartId(requireContext(), it1) }
              callProductWithKit(productWithKit)
            } else {
              val snackbar = Snackbar.make(
                button_choose_product_add_to_cart,
                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                Snackbar.LENGTH_LONG
              )
              snackbar.show()
            }
          } else {
            val snackbar = Snackbar.make(
              button_choose_product_add_to_cart,
              resources.getString(R.string.title_pick_a_variant),
              Snackbar.LENGTH_LONG
            )
            snackbar.show()
          }
        }
      }
    }
  }
}
