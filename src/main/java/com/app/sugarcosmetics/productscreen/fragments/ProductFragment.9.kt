package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.ProductScreenBinding3
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.ui.ProductClickListener
import com.app.sugarcosmetics.ui.adapter.ProductOptionsAdapter
import com.app.sugarcosmetics.ui.adapter.SugarOptionsAdapter2
import com.app.sugarcosmetics.ui.adapter.VariantsAdapter
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import java.util.ArrayList

class ProductFragment : Fragment(), View.OnClickListener, ProductClickListener, RemoteConfigListener {

    private lateinit var fragmentProductBinding: ProductScreenBinding3
    var product: Product? = null
    var productScreenResponse: ProductScreenResponse? = null
    private var selectedVariant: Variants? = null
    private var selectedIndex = 0
    private lateinit var giftCardOptions: ProductOptionsGiftCard
    private var variantsAdapter: VariantsAdapter? = null
    private var adapter: ProductOptionsAdapter? = null
    private var handle: String? = null
    private var customerId: String = ""
    private var deviceId: String = ""

    private val productLiveData = MutableLiveData<Product>()

    var recentlyViewedProducts = ArrayList<RecentlyViewedProduct>()

    val variantsLiveData = MutableLiveData<Variants>()
    private var minQuantity: Long = 0
    var productNames: ArrayList<String> = ArrayList()
    private lateinit var bagQuantityView: TextView
    private var productShareUrl: String? = null

    val viewModel: ProductScreenViewModel by lazy {
        ProductScreenViewModel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // The listener is registered before the fetch starts, so the fetched result is delivered
        // to onRemoteConfigFetched.
        UpdateChecker.getInstance(requireActivity()).apply {
            listenRemoteConfigChanges(this@ProductFragment)
            fetchRemoteConfig()
        }
        // The wishlist is requested only when session customer data exists.
        if (SessionHelper.getCustomerData(requireContext()) != null) {
            callWishlist()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_product_screen, menu)
        val itemMenu = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(itemMenu)
        // bagQuantityView is assigned only here. Code that reads it before the options menu is
        // created throws an UninitializedPropertyAccessException.
        bagQuantityView = actionView.findViewById<View>(R.id.hotlist_hot) as TextView
        actionView.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, so the wishlist is requested again after a view is
        // recreated.
        if (SessionHelper.getCustomerData(requireContext()) != null) {
            callWishlist()
        }
        fragmentProductBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product, container, false)
        return fragmentProductBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding keeps the last inflated layout, so the player is released here even after
        // the view has been destroyed.
        fragmentProductBinding.layoutProductDetails.youtubePlayerView?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the hosting activity instead of popping this fragment.
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.navigation_share -> {
                // The handle is appended as is to build the link that is shared and tracked.
                productShareUrl = "https://shop.example/products/" + handle
                val url =
                    activity?.getString(R.string.title_share_product) + productShareUrl
                val productId = fragmentProductBinding?.product?.id.toString()
                Navigator.shareProduct(
                    url,
                    productId,
                    activity as AppCompatActivity,
                    fragmentProductBinding?.product?.title,
                    fragmentProductBinding?.variants?.title,
                    Constants.SUGAR_TYPE.getSugarTypeName(fragmentProductBinding?.product?.sugar_type),
                    fragmentProductBinding?.product?.price,
                    fragmentProductBinding?.product?.product_type
                )
                WebEngageTracker.trackShareProduct(
                    activity as AppCompatActivity,
                    fragmentProductBinding?.product?.title,
                    fragmentProductBinding?.product?.product_type
                )
                // Unlike the other handled items, this returns the superclass result instead of
                // true.
                return super.onOptionsItemSelected(item)
            }
            R.id.navigation_wishList -> {

                SessionController.checkLogin(activity as AppCompatActivity, object : CartEventListener {
                    override fun onLoggedIn(customerId: String?) {

                        // The wishlist opens for a result, using the product-screen request code.
                        Navigator.openWishListForResult(
                            activity as AppCompatActivity,
                            Constants.RequestCode.productScreenActivity
                        )
                    }

                    override fun onLoginRequired(customerId: String?) {
                        TwoButtonDialogFragment.showDialog(
                            activity as AppCompatActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        // The button listeners are set after showDialog through static setters on
                        // TwoButtonDialogFragment.
                        TwoButtonDialogFragment.setOnPositiveClick(ProductScreenNavClickListenerCopy(this@ProductFragment))
                        TwoButtonDialogFragment.setOnNegativeClick(NegativeButtonListener())
                    }
                }
                )
                // The event is consumed whether the user is logged in or not.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRemoteConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity: FirebaseRemoteConfigValue =
            firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        // The value is applied only when it is non-blank. Otherwise minQuantity keeps its earlier
        // value, which starts at 0.
        if (null != quantity.asString() && quantity.asString()
                .trim().isNotEmpty()
        )
            minQuantity = quantity.asLong()
    }

    private fun showMessage(message: String) {
    }

    private fun setupViews() {
    }

    fun onRatingLoaded(productRating: RatingResponse?) {
    }


    override fun onFailure() {
    }

    // Writes the clicked variant into the sugar option at the tagged index of the choose-product list
    inner class ChooseProductViewHolder constructor(
        private val itemView: View
    ) : RecyclerView.AdapterDataObserver() {


        override fun onChanged() {
            super.onChanged()
            val recycleView = view?.findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
            // The clicked variant and the index are read from tags on the choose-product list, not
            // from this observer's own state.
            val variants = recycleView?.getTag(R.string.tag_clicked_variants) as? Variants
            // Only the first image is kept. A variant with a null or empty image list gives a kit
            // with no image.
            val variantsImage = if (null != variants?.images && variants.images.size > 0) {
                variants.images[0]
            } else {
                null
            }

            val productOptionsKitModel = ProductOptionsKit(
                productName = variants?.title,
                productId = variants?.product_id,
                variantId = variants?.id,
                productImage = variantsImage,
                productTitle = variants?.parent_title,
                inventoryQuantity = variants?.inventory_quantity
            )

            val sugarOptionModel = itemView.getTag(R.string.tag_sugar_options) as? SugarOptions
            // A null adapter passes this cast, and every later adapter call is skipped. An adapter
            // of any other type throws a ClassCastException.
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct).adapter as SugarOptionsAdapter2?
            val index = requireView().findViewById<RecyclerView>(R.id.recyclerview_chooseProduct).getTag(R.string.tag_index) as? Int
            println("Index : ${adapter}")

            // Nothing changes unless the list carries an index tag. The option at that position is
            // removed and the updated one is put back at the same position, so order and size stay
            // the same. When the item view has no SugarOptions tag, the entry is removed and
            // nothing replaces it.
            index?.let { position ->
                if (adapter != null) {
                    adapter.getSugarOptions()?.removeAt(position)
                }
                sugarOptionModel?.product_options_kit = productOptionsKitModel
                if (null != sugarOptionModel) {
                    adapter?.getSugarOptions()?.add(position, sugarOptionModel)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
