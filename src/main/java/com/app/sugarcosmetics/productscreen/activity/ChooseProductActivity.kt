/*
 * Shows a product kit's options so the user can pick one for each slot, then adds the finished kit
 * to the cart. The option list arrives through the static savedOptions handoff; the product ids,
 * bag quantity and variant arrive as intent extras. Tapping a row opens SwatchesShadeActivity, and
 * its result replaces that slot in sugarOptions. When every slot has a kit, add to cart builds a
 * ProductWithKit and passes it to ProductWithKitCallHandler, whose observer later calls
 * updateBagQuantity. A remote-config threshold decides what counts as in stock. Leaving the screen
 * clears the handoff and returns the bag quantity to the caller.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.firebase.RemoteConfigListener
import com.app.sugarcosmetics.firebase.UpdateChecker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductAddToCartViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.views.adapters.SugarOptionsAdapter
import com.app.sugarcosmetics.views.decorations.DividerItemDecoration
import com.app.sugarcosmetics.views.decorations.SpacingItemDecoration
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.activity_choose_product.*

class ChooseProductActivity : SugarActivity(), View.OnClickListener, RemoteConfigListener {

    // Created on first access, which lets ProductWithKitCallHandler reach it through the activity
    // and share the activity's view-model scope.
    val viewModel: ProductAddToCartViewModel by lazy {
        ViewModelProviders.of(this).get(ProductAddToCartViewModel::class.java)
    }

    private var sugarOptions: ArrayList<SugarOptions>? = null
    private var adapter: SugarOptionsAdapter? = null
    // The public getters with private setters are read by ProductWithKitResponseObserver when it
    // logs the add-to-cart event.
    var productId: Long? = null
        private set
    private var variantId: Long? = null
    var productName: String? = null
        private set
    var productPrice: Double? = null
        private set
    var productKey: String? = null
        private set
    private var cartBadge: TextView? = null
    private var bagQuantity: Double = 0.0
    private var variant: Variants? = null
    private var clickedVariant: Variants? = null
    // Stock counts as available only when it is strictly above this value, which stays 0 until
    // remote config supplies a non-blank value.
    private var outOfStockQuantity : Long = 0

    companion object {
        // Options handed over by the caller before this screen is started
        private var savedOptions: ArrayList<SugarOptions>? = null

        fun setSavedOptions(list: ArrayList<SugarOptions>?) {
            savedOptions = list
        }

        /**
         * Lets the response observer reach the private updateCartBadge through the class name.
         */
        fun updateBagQuantity(activity: ChooseProductActivity, integer: Int?) {
            activity.updateCartBadge(integer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_product)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.title = resources.getString(R.string.title_choose_product)

        button_add_to_cart.setOnClickListener(this)

        val updateChecker = UpdateChecker.getInstance(this)
        updateChecker.addListener(this)
        updateChecker.fetch()

        // sugarOptions comes from the static handoff rather than from the intent; missing numeric
        // extras become 0 or 0.0.
        intent?.let {
            sugarOptions = savedOptions
            productId = it.getLongExtra(Constants.Intent.productID, 0)
            variantId = it.getLongExtra(Constants.Intent.variantID, 0)
            bagQuantity = it.getDoubleExtra(Constants.Intent.bag_Quantity, 0.0)
            variant = it.getParcelableExtra(Constants.Intent.variant)
            productName = it.getStringExtra(Constants.Intent.productName)
            productPrice = it.getDoubleExtra(Constants.Intent.productPrice, 0.0)
            it.getIntExtra(Constants.Intent.sugarType, 0)
        }

        // If the list setup throws, the error is only printed, so the screen has no list and
        // adapter stays null.
        sugarOptions?.let {
            try {
                setupRecyclerView(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The button state is set once, using the threshold in effect at this moment; onClick
        // checks stock again before adding, so a threshold fetched later still applies.
        if(isInStock()){
            button_add_to_cart.text = resources.getString(R.string.title_add_to_cart)
            button_add_to_cart.background =  resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart)
            button_add_to_cart.isEnabled = true
            button_add_to_cart.visibility = View.VISIBLE
        }else{
            button_add_to_cart.text = resources.getString(R.string.title_out_of_stock)
            button_add_to_cart.background =  resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock)
            button_add_to_cart.isEnabled = false
            button_add_to_cart.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_choose_product_screen, menu)

        val item = menu.findItem(R.id.navigation_add_to_cart)
        // The cart item uses a custom action view that holds the badge, and its clicks go to
        // onClick; the badge starts from the quantity the caller passed in.
        val actionView = MenuItemCompat.getActionView(item)
        with(actionView) {
            cartBadge = findViewById<View>(R.id.cart_badge) as TextView
            setOnClickListener(this@ChooseProductActivity)
            updateCartBadge(bagQuantity.toInt())
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finishWithResult()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    // cartBadge is null until the menu is inflated, and onCreateOptionsMenu applies bagQuantity
    // again at that point. A null or zero count hides the badge but leaves the last positive
    // bagQuantity in place, so finishWithResult still reports it.
    private fun updateCartBadge(integer: Int?) {
        if(integer != null && integer > 0) {
            bagQuantity = integer.toDouble()
            cartBadge?.text = integer.toString()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            // The observer sets this activity as the click listener of the snackbar's "view cart"
            // action, so that tap also opens home.
            R.id.navigation_add_to_cart, R.id.snackbar_action -> {
                Navigator.openHomeWithActivityName(this,
                    Constants.Activity.chooseProductActivity)
            }
            R.id.button_add_to_cart -> {
                sugarOptions?.let { itSugar ->
                    val options = itSugar.filter {
                        it.product_options_kit == null
                    }.map {
                        it.title
                    }.toMutableList()
                    // Selection is turned on and the rows are redrawn in both branches, so the
                    // adapter can show the current choices; nothing is sent while any slot is
                    // still empty.
                    adapter?.setSelectionEnabled(true)
                    if (options.isEmpty()) {
                        adapter?.notifyDataSetChanged()
                        // Only the kit sugar type leads to a cart request; any other type,
                        // including the default 0, does nothing more.
                        when (intent?.getIntExtra(Constants.Intent.sugarType, 0)) {
                            SugarTypeMapper.kitType() -> {
                                if(isInStock()){
                                    // Each option's chosen kit becomes one entry of the request,
                                    // in list order; for example, three filled slots give three
                                    // kits.
                                    val kits = itSugar.map {
                                        it.product_options_kit
                                    }.toMutableList() as ArrayList<ProductOptionsKit>
                                    val product = ProductWithKit(productId, variantId, null, null, kits)
                                    addProductToCart(product)
                                }else{
                                    val snackbar = Snackbar.make(button_add_to_cart,
                                        resources.getString(R.string.title_out_of_stock_cart_screen),
                                        Snackbar.LENGTH_LONG)
                                    snackbar.show()
                                }
                            }
                        }
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            R.id.click_container -> {
                val intent = Intent(this, SwatchesShadeActivity::class.java)
                intent.putExtra(Constants.Activity.activityName, Constants.Activity.chooseProductActivity)
                val tag = view?.getTag(R.string.tag_sugar)
                val options: SugarOptions = tag as SugarOptions
                intent.putExtra(Constants.Intent.sugarOptions, options)
                // The row's position is sent along and comes back in the result, so
                // onActivityResult can replace that same slot.
                val index = sugarOptions?.indexOf(options)
                intent.putExtra(Constants.Intent.sugarOptionsIndex, index)
                intent.putExtra(Constants.Intent.clicked_Variant, clickedVariant)
                startActivityForResult(intent, Constants.RequestCode.requestCode)
            }
        }
    }

    private fun setupRecyclerView(it: ArrayList<SugarOptions>) {
        recyclerview_sugar_options.layoutManager = LinearLayoutManager(this,
            LinearLayoutManager.VERTICAL, false)
        adapter = SugarOptionsAdapter(this, it)
        recyclerview_sugar_options.adapter = adapter
        recyclerview_sugar_options.addItemDecoration(DividerItemDecoration())
        recyclerview_sugar_options.addItemDecoration(SpacingItemDecoration(it.size - 1))

    }

    // The static list is cleared first so that a later launch does not reuse these options unless
    // the caller sets them again.
    private fun finishWithResult() {
        ChooseProductActivity.setSavedOptions(null)
        val intent = Intent()
        intent.putExtra(Constants.Activity.activityName, Constants.Activity.chooseProductActivity)
        // The quantity is added only when it is positive, so the caller gets no bag extra if
        // nothing is in the bag.
        if (bagQuantity > 0.0) {
            intent.putExtra(Constants.Bundle.bag_Quantity, bagQuantity)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun addProductToCart(kit: ProductWithKit) {
        ProductWithKitCallHandler(this, kit).start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    Constants.RequestCode.requestCode -> {
                        val options = data?.getParcelableExtra<SugarOptions>(Constants.Intent.sugarOptions)
                        clickedVariant = data?.getParcelableExtra(Constants.Intent.clicked_Variant)
                        // clickedVariant is replaced on every OK result, even with null, but the
                        // list changes only when the returned option carries a chosen kit.
                        if (options?.product_options_kit != null) {
                            val index = data?.extras?.getInt(Constants.Intent.sugarOptionsIndex)
                            val c = sugarOptions
                            if (c != null && index != null) {
                                // Removing and then inserting at the same index keeps the order
                                // and size of the list, and only that row is redrawn.
                                c.removeAt(index)
                                c.add(index, options)
                                adapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }


    override fun onConfigFetched(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val mFirebaseRemoteConfig = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        val distanceKey = mFirebaseRemoteConfig.asString()
        // A blank value leaves the current threshold unchanged; otherwise the value is read as a
        // long, for example "2" makes a stock of 2 count as out of stock.
        if(distanceKey != null && distanceKey.trim().isNotEmpty()){
            outOfStockQuantity = mFirebaseRemoteConfig.asLong()

        }
    }

    override fun onFailure() {
    }

    // Without a variant the product counts as in stock; a variant with unknown inventory counts as
    // out of stock. For example, inventory 3 with threshold 0 is in stock, and the same inventory
    // with threshold 5 is not.
    fun isInStock() : Boolean{
        if(variant != null){
            if(variant?.inventory_quantity != null){
                if( variant?.inventory_quantity?.toInt()!! > outOfStockQuantity){
                    return true
                }
            }
            return false
        }
        return true
    }
}
