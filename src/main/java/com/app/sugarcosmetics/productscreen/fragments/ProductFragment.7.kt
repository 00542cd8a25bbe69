package com.app.sugarcosmetics.productscreen.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.ilhasoft.support.validation.b
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.addresscreen.viewmodel.AddressManagementViewModel
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment.OnButtonClickListener
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.viewmodel.ProductAddToCartViewModel
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.products.ProductClickListener
import com.app.sugarcosmetics.products.adapter.ImageSliderAdapter2
import com.app.sugarcosmetics.products.adapter.RecentlyViewedProductAdapter
import com.app.sugarcosmetics.products.adapter.SimilarProductAdapter
import com.app.sugarcosmetics.products.adapter.VariantsAdapter
import com.google.android.material.snackbar.Snackbar

class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener, RemoteConfigListener {

    private lateinit var fragmentProductBinding: ProductScreenBinding3

    /**
     * Query options for loading the product, filled from the arguments and the session.
     */
    private var optionsMap: HashMap<String, String> = HashMap()
    private var productWithSwatches: ProductWithSwatches? = null
    private var productWithGiftCard: ProductWithGiftCard? = null
    private var singleProduct: SingleProduct? = null
    private val productLiveData = MutableLiveData<Product>()
    /**
     * Query parameters for the rating and review request.
     */
    private var reviewParams: HashMap<String, String> = HashMap()
    private val addressViewModel by lazy { ViewModelProvider(this).get(AddressManagementViewModel::class.java) }
    private var reviewRequest: ReviewRequest? = null
    private var selectedVariantId: Long? = null
    private var validator: b? = null
    private var variantsAdapter: VariantsAdapter? = null
    private var adapter: ImageSliderAdapter2? = null
    private var bagQuantityView: TextView? = null
    private var selectedVariant: Variants? = null
    private var selectedIndex: Int = 0
    private var minQuantity: Long = 0
    private val chooseProductViewModel by lazy { ViewModelProvider(this).get(ProductAddToCartViewModel::class.java) }

    private var cartId: Long? = null
    private var handle: String? = null

    private val variantsLiveData = MutableLiveData<Variants>()

    private var collectionName: String? = null
    private var categoryName: String? = ""
    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    private var customerId: String? = ""
    private var deviceId: String? = ""

    fun setupRecentlyViewedProducts(resbody: List<RecentlyViewedProduct?>) {
        val recyclerViewRecentProducts: RecyclerView =
            requireView().findViewById(R.id.recyclerview_recently_viewed_products)
        // Horizontal list of recently viewed products.
        recyclerViewRecentProducts.setLayoutManager(
            LinearLayoutManager(
                requireActivity() as AppCompatActivity,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        // The adapter is given the variant and product titles as they are when this method is
        // called, so later selections do not update them.
        val productCatAdapter = RecentlyViewedProductAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.title
        )
        recyclerViewRecentProducts.adapter = productCatAdapter
    }

    fun setupSimilarProducts(resbody: ArrayList<SimilarProduct>) {
        val recyclerViewRecentProducts: RecyclerView =
            requireView().findViewById(R.id.recyclerview_similar_products)
        recyclerViewRecentProducts.setLayoutManager(
            LinearLayoutManager(
                requireActivity(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        // Same setup as the recently viewed list, with the titles again captured at call time.
        val productCatAdapter = SimilarProductAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.variants?.title,
            fragmentProductBinding.product?.title
        )
        recyclerViewRecentProducts.adapter = productCatAdapter
    }


    /**
     * Only a positive count shows the badge, and only its integer part is displayed, so 2.7 shows
     * as "2". The count is also stored in the binding's price field.
     */
    fun updateCartBadge(count: Double?) {
        if (count != null && count > 0) {
            fragmentProductBinding.price = count
            bagQuantityView?.text = count.toInt().toString()
            bagQuantityView?.visibility = View.VISIBLE
        } else {
            bagQuantityView?.visibility = View.GONE
        }
    }

    fun callWishlist() {
        CallWishlistHttpHandler(this, activity).start()
    }

    override fun onAddToCartClicked(
        type: Int?,
        product: Product?,
        variants: Variants?
    ) {
        // Only a known variant is checked against stock; without one the type handling runs directly
        if (variants != null) {
            // Stock must be strictly greater than minQuantity, which starts at 0, so a variant
            // with a null or zero quantity is treated as out of stock and the method returns
            // before any type branch runs.
            if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > minQuantity) {
                // The cart id is saved only after the stock check passes; a null id skips saving
                // without stopping the add.
                cartId?.let { it -> SessionHelper.saveCartId(requireContext(), it) }
            } else {
                Snackbar.make(
                    requireView().findViewById(R.id.button_add_to_cart),
                    resources.getString(R.string.title_out_of_stock_cart_screen),
                    Snackbar.LENGTH_LONG
                ).show()
                return
            }
        }

        // A type matching none of the branches does nothing and shows no message.
        when (type) {
            SugarTypeMapper.simpleType -> {
                // This runs before the add, which uses the singleProduct field as it stands after
                // this call.
                bindProductVariant(product)
                addSingleProductToCart(singleProduct)
            }
            SugarTypeMapper.swatchType -> {
                if (productWithSwatches != null) {
                    addSwatchesToCart(productWithSwatches!!)
                } else
                    Snackbar.make(
                        requireView().findViewById(R.id.button_add_to_cart),
                        resources.getString(R.string.title_pick_a_variant),
                        Snackbar.LENGTH_LONG
                    ).show()
            }
            SugarTypeMapper.giftCardType -> {
                // A null validator counts as invalid, so nothing is added and no snackbar is shown
                // here.
                if (validator?.e() == true) {
                 if (productWithGiftCard != null) {
                        // This runs before the add so any options it sets are in place when the
                        // gift card is sent.
                        initGiftCardOptions()
                        addGiftCardToCart(productWithGiftCard!!)
                    } else
                        Snackbar.make(
                            requireView().findViewById(R.id.button_add_to_cart),
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG
                        ).show()

                }
            }
        }
    }

    fun getAddressViewModel(): AddressManagementViewModel {
        return this.addressViewModel
    }

    fun showTermsDialog(v: View) {
        val terms = TermsConditionsBottomSheet()
        val args = Bundle()
        args.putString(Constants.Bundle.terms_Conditions, v.getTag(R.string.tag_tnc) as String?)
        // set Fragmentclass Arguments
        terms.setArguments(args)

        terms.show(
            requireFragmentManager(),
            TermsConditionsBottomSheet::class.java.getName()
        )
    }

    fun getProductViewModel(): ProductAddToCartViewModel {
        return chooseProductViewModel
    }

    override fun onNotifyMeClicked(
        type: Int?,
        product: Product?,
        variants: Variants?
    ) {

        // Without a user session, the login prompt is shown instead of sending a request.
        val session = SessionHelper.getUserSession(requireActivity() as AppCompatActivity)

        if (session != null) {
            val notifyPost = NotifyProduct(
                product?.title,
                product?.handle,
                product?.id,
                session.customerId(),
                variants?.title
            )
            object : SugarHttpHandler(requireActivity()) {
                override fun execute() {
                    // This observer is bound to the activity lifecycle, not the fragment view.
                    getViewModel().notifyMe(notifyPost)?.observe(
                        requireActivity(),
                        object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
                            this@ProductFragment.activity as AppCompatActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer()
                                Snackbar.make(
                                    requireView().findViewById(R.id.button_notify_me),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()


                                EventTracker.trackCheckoutEvent(
                                    requireActivity(), "product_detail_screen",
                                    product?.title,
                                    variants?.title,
                                    "oos_notification"
                                )
                                WebEngageTracker.trackOosNotification(
                                    requireActivity(),
                                    "product_detail_screen",
                                    product?.title,
                                    variants?.title
                                )


                                // These values come from the product's first variant, not from the
                                // variants argument, and an empty variant list would throw here.
                                WebEngageTracker.trackNotifyMe(
                                    appCompatActivity,
                                    "product_collection_screen",
                                    product?.title,
                                    product?.variants?.get(0)?.title,
                                    product?.id,
                                    product?.product_type,
                                    product?.image.toString(),
                                    product?.variants?.get(0)?.price
                                )

                            }

                            override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                Snackbar.make(
                                    requireView().findViewById(R.id.button_notify_me),
                                    response?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                ).show()
                            }

                        }
                    )

                }
            }.start()
        } else {
            // The dialog is shown first and its buttons are wired afterwards. The OK button opens
            // OTP login and the cancel button only dismisses.
            TwoButtonDialogFragment.show2(
                activity as AppCompatActivity,
                resources.getString(R.string.title_login_for_notify_me)
            )
            TwoButtonDialogFragment.showWithOkButton(object : OnButtonClickListener {
                override fun onButtonClick(v: View) {
                    val bundle = Bundle()
                    // The login screen is told the request came from "my accounts".
                    bundle.putString(Constants.source_Screen_Name, "my accounts")
                    Navigator.openOtpForResult(activity as AppCompatActivity, null, bundle)
                    TwoButtonDialogFragment.dismiss()
                }

            })

            TwoButtonDialogFragment.showWithCancelButton (
                CancelButtonListener()
            )
        }


    }

    fun getHandle(): String? {
        return handle
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this.activity as ProductScreenActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar) as Toolbar?)
        activity.getSupportActionBar()?.setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar()?.setDisplayShowHomeEnabled(true);
        activity.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);

        handle = arguments?.getString(Constants.Bundle.handle)
        val id = arguments?.getString(Constants.Bundle.product_Id)
        // Bundle.getLong returns 0 for a missing key, so cartId is 0 rather than null when the key
        // is absent; it is null only when the fragment has no arguments. selectedVariantId below
        // follows the same rule.
        cartId = arguments?.getLong(Constants.collection_ID)?.toLong()
        val productId = arguments?.getString("id")
        selectedVariantId = arguments?.getLong(Constants.Bundle.variant_ID)?.toLong()

        val displayMetrics = context?.resources?.displayMetrics
        // The pager takes 40% of the screen height, for example 2000 px / 2.5 = 800 px. This
        // throws if the fragment has no context.
        val height = ((displayMetrics?.heightPixels)!! / 2.5).toInt()
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewpager_single_product)
        val params = viewPager.layoutParams

        params.height = height
        categoryName = arguments?.getString(Constants.source_Screen_Name)
        collectionName = arguments?.getString(Constants.collection_Name)

        // These options drive the product load; each key is added only when its value exists.
        handle?.let { optionsMap.put("handle", it) }
        productId?.let { optionsMap.put("id", it) }
        // The customer id is sent only when it is non-blank after trimming.
        if (SessionController.customerId()?.trim()?.isNotEmpty() == true) {
            optionsMap.put(
                "customerId",
                SessionController.customerId().toString()
            )
        }
        // The view model is bound before click listeners and loads start, so they all see the same
        // instance.
        fragmentProductBinding.viewModel = getViewModel()
        setClickListeners()
        val addressId = SessionHelper.getSavedAddressId(requireContext())
        if (addressId != null) {
            getCustomerAddress(addressId)
        }
        loadProductByHandle(optionsMap, handle)
        initCartQuantity(CartQuantity())

        // The handle is preferred; the id lookup runs only without one, and that id may itself be
        // null.
        if (handle != null)
            getSimilarProducts(handle.orEmpty())
        else
            getSimilarProductsById(productId)

        val customerId = SessionController.customerId()
        val deviceId = SessionController.deviceId(this.activity as Context)

        Log.d("customer_id", customerId.toString())
        Log.d("device_id", deviceId.toString())
        Log.d("handle", handle.toString())
        // The handle is always sent, so a null handle goes out as the text "null".
        reviewParams.put("handle", handle.toString())

        if (productId != null) {
            reviewParams.put("product_id", productId)
        }
        if (customerId != null) {
            reviewParams.put("customer_id", customerId)
        }

        // Reviews are requested from the first page, 20 per page.
        reviewParams.put("limit", "20")
        reviewParams.put("page", "1")
        getRatingCounts(
            reviewParams
        )

        UpdateChecker.checkForUpdate(requireActivity() as AppCompatActivity)
        // LiveData hands its latest value to an observer when it becomes active, so values set by
        // the loads started above still arrive. Tying the observers to viewLifecycleOwner stops
        // them when the view is destroyed.
        productLiveData.observe(this.viewLifecycleOwner) { product -> onProductLoaded(this ,product) }
        getViewModel().scrollImage().observe(this@ProductFragment.viewLifecycleOwner) { id -> scrollToImage(this,id) }
        variantsLiveData.observe(this.viewLifecycleOwner) { variants -> onVariantSelected2(this,variants) }
        getViewModel().swatchError().observe(this@ProductFragment.viewLifecycleOwner) { message -> showSwatchError(this,message) }
        getViewModel().priceError().observe(this@ProductFragment.viewLifecycleOwner) { message -> showPriceError(this,message) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a review is submitted, the content is hidden and the product is reloaded with the
        // same options.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.review) {
            requireView().findViewById<CoordinatorLayout>(R.id.layout_content).visibility = View.GONE
            loadProductByHandle(optionsMap, handle)
        }
    }

    /**
     * This is not an inner class, so it holds no reference to the fragment and only closes the
     * shared dialog.
     */
    class CancelButtonListener : OnButtonClickListener {
        override fun onButtonClick(v: View) {
            TwoButtonDialogFragment.dismiss()
        }
    }

}
