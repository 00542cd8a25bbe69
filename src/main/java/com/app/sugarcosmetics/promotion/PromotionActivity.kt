/*
 * Shows the promotions for a cart and applies the one the user picks. On creation it reads the
 * cart's products, invoice and gift card price from the launching intent and requests matching
 * coupons. It lists them in a RecyclerView with two row layouts: plain coupons, and
 * gift-with-purchase (GWP) coupons that hold a nested product list. Clicks from the apply box,
 * every row and every nested product all go to the activity's single onClick, which routes by view
 * id and reads the coupon, its position and the chosen product back from view tags set during
 * binding. A successful apply returns the new cart detail as the activity result and finishes, and
 * the chosen GWP product id lives in a companion field that the nested adapter reads and onResume
 * clears.
 */
package com.app.sugarcosmetics.promotion

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.TooltipCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.home.DiscountViewModel
import com.app.sugarcosmetics.common.clearViewFocus
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.CartEventListener
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.customview.TwoButtonDialogFragment
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody
import com.app.sugarcosmetics.entity.promotion.PromotionResponse
import com.app.sugarcosmetics.entity.promotion.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.activity_promotion.*
import kotlinx.android.synthetic.main.adapter_promotion_fragment_promotion_with_gwp.*

class PromotionActivity : SugarActivity(), OnClickListener,
    OnTouchListener, TextWatcher {

    // Created on first access rather than at construction, so the ViewModel lookup runs only once
    // the activity exists; this one loads the coupon list in onCreate.
    val promotionViewModel by lazy { ViewModelProviders.of(this).get(PromotionViewModel::class.java) }
    // Used only by applyCoupon to post the chosen discount to the cart.
    val couponCodeViewModel by lazy { ViewModelProviders.of(this).get(DiscountViewModel::class.java) }
    // Assigned in onCouponsLoaded, so it stays null until the coupon response arrives; the GWP
    // selection branch of onClick refreshes it through a safe call.
    private var couponAdapter: CouponAdapter? = null

    // Both this and onTextChanged are empty because the TextWatcher contract requires them; only
    // afterTextChanged reacts to edits.
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Swaps the apply button between the light and accent drawables as the code field becomes
    // blank or not. Whitespace-only text counts as blank, so "  " keeps the light look. The button
    // stays clickable either way, and onClick makes its own blank check.
    override fun afterTextChanged(s: Editable?) {
        if (s.toString().trim().isEmpty()) {
            button_apply_promo.background=
                resources.getDrawable(R.drawable.drawable_rounded_corner_cart_screen_apply_button_with_color_light)
        } else {
            button_apply_promo.background= resources.getDrawable(R.drawable.drawable_rounded_corner_cart_screen_apply_button_with_color_accent)        }
    }

    // Sends one coupon to the cart when a user is logged in and otherwise asks them to log in.
    // couponSequence is never read here, and discountType and source reach only the two trackers
    // on success. A null coupon still builds a Discount, with a null code.
    private fun applyCoupon(
        coupon: Resbody?,
        discountType: String?,
        couponSequence: String?,
        source: String?
    ) {
        // Logged-out users never reach the network; they get the login dialog in the else branch
        // instead.
        if (SessionController.Accessor.getLoggedInUser() != null) {
            val discount = Discount(coupon?.code)
            // Only the first variant of the first GWP product is sent
            if (coupon?.gwpProducts?.isNotEmpty() == true) {
                if (coupon.gwpProducts?.get(0)?.variants?.isNotEmpty() == true) {
                    // toString on a null id yields the text "null", so the field is set whenever
                    // the first product has any variants, even if that variant has no id.
                    discount.gwp_variant_id = coupon.gwpProducts?.get(0)?.variants?.get(0)?.id.toString()
                }
            }
            // The request runs inside a SugarHttpHandler started by start(). The LiveData observer
            // is bound to this activity's lifecycle, so results are delivered only while the
            // activity is active.
            object : SugarHttpHandler() {
                override fun execute() {
                    val mainResponseLiveData = couponCodeViewModel.applyCoupon(discount)
                    mainResponseLiveData?.observe(
                        this@PromotionActivity,
                        object : SugarBlockingUiNetworkObserver<CartDetailResponse?, RefreshTokenMainRespone>(
                            this@PromotionActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                // The activity's own launching intent is reused as the result, so
                                // the caller gets back its original extras plus the updated cart
                                // detail under cart_Detail.
                                intent.putExtra(Constants.Intent.cart_Detail, response)
                                AppEventTracker.logApplyCoupon(
                                    appCompatActivity,
                                    coupon?.code,
                                    discountType,
                                    discount.promotion_code
                                )
                                WebEngageTracker.trackApplyCode(
                                    appCompatActivity,
                                    source,
                                    true,
                                    coupon?.code
                                )
                                // The result must be set before finish so the calling screen
                                // receives the new cart.
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }

                            override fun responseIsOkWithFailFromSugarServer(meta: CartDetailResponse?) {
                                super.responseIsOkWithFailFromSugarServer(meta)
                                // When the server rejects the coupon, the activity is recreated.
                                // This reruns onCreate, which reloads the coupon list from the
                                // same intent extras, and onResume then clears any GWP selection.
                                recreate()
                            }
                        })
                }
            }.start()
        } else {
            // The dialog helper is used through static calls: the dialog is shown first, then its
            // OK and cancel listeners are attached.
            TwoButtonDialogFragment.showDialog(
                this,
                resources.getString(R.string.title_login_for_apply_code)
            )
            TwoButtonDialogFragment.setOkListener(object : TwoButtonDialogFragment.OnButtonClickListener {
                override fun onButtonClick(view: View) {
                    // The bundle tells the OTP login flow which screen asked and that it should
                    // return to the cart fragment afterwards.
                    val bundle = Bundle().apply {
                        putString(Constants.source_Screen_Name, "apply coupon")
                        putString(
                            Constants.Activity.proceedToPreviousScreenAfterLogin,
                            Constants.Fragment.cartFragment
                        )
                    }
                    Navigator.instance.startOtpActivity(
                        this@PromotionActivity,
                        bundle
                    )
                    // The dialog is dismissed only after navigation to the OTP screen has been
                    // started.
                    TwoButtonDialogFragment.dismiss()
                }
            })
            TwoButtonDialogFragment.setCancelListener(CancelClickListener())

        }
    }


    // Kept in the companion rather than the instance so the static GwpProductAdapter can read it
    // through getSelectedProductId. It is shared by every instance of this activity.
    companion object {
        /**
         * An empty string means nothing is selected. It holds the id of the last tapped GWP
         * product until the next onResume.
         */
        private var selectedGwpProductId: String? = ""
        fun getSelectedProductId() = selectedGwpProductId
    }

    // Single entry point for clicks from the toolbar area, the coupon rows and the nested product
    // rows, since both adapters receive this activity as their listener. The branch is chosen by
    // view id, and coupon data comes from tags set in onBindViewHolder.
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            // A blank or whitespace-only code is ignored without feedback.
            R.id.button_apply_promo -> {
                if (edittext_discount_code.text.toString().trim()
                        .isNotEmpty()
                ) {
                    // A typed code is wrapped in a Resbody built from the code alone, so it
                    // carries no GWP products. Its own discountType is passed, "Manual" goes in
                    // the sequence slot, and "typed" is the tracked source.
                    val manuallyTypedDiscount =
                        Resbody(edittext_discount_code.text.toString())
                    applyCoupon(
                        manuallyTypedDiscount,
                        manuallyTypedDiscount.discountType,
                        "Manual",
                        "typed"
                    )
                }
            }
            // Handles plain coupon rows: the coupon and its adapter position come from tags on the
            // apply view. A missing position tag becomes the text "null" through toString.
            R.id.textview_apply -> {
                val discountList = v.getTag(R.string.tag_coupon) as? Resbody
                val couponSequence = v.getTag(R.string.tag_coupon_sequence) as? Int
                applyCoupon(
                    discountList,
                    discountList?.discountType,
                    couponSequence.toString(),
                    "listed"
                )
            }
            // Handles a GWP product row or its radio button; both carry the same product tag, so
            // tapping either one selects the product.
            R.id.layout_gwp_variant_for_pager_1, R.id.layout_gwp_variant_for_pager_2, R.id.checkbox_product -> {
                edittext_discount_code.clearViewFocus()
                val gwpSelectedProductId = v
                    .getTag(
                        R.string.tag_clicked_gwp_bottom_sheet_product
                    ) as? Product
                // recyclerview_gwp is resolved through the activity's view hierarchy, so it finds
                // the first GWP list present. The couponAdapter refresh below rebinds every coupon
                // row, which gives each nested list a new adapter that rereads the selected id.
                val adapterCouponGwpProduct =
                    recyclerview_gwp.adapter as GwpProductAdapter
                // The id is stored before both refreshes so that rebinding checks only the radio
                // buttons whose product id matches it.
                selectedGwpProductId = gwpSelectedProductId?.id
                couponAdapter?.notifyDataSetChanged()
                adapterCouponGwpProduct.notifyDataSetChanged()
                // The chosen product is stored on the GWP apply button of the same coupon so the
                // textview_apply_gwp click can read it back.
                findGwpApplyButton(v)?.setTag(
                    R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button,
                    gwpSelectedProductId
                )
            }
            // Proceeds only once a product has been chosen for this coupon and tagged on its apply
            // view; without a selection the tap does nothing.
            R.id.textview_apply_gwp -> {
                val gwpVariantId = v
                    .getTag(
                        R.string.tag_clicked_gwp_bottom_sheet_product_for_apply_button
                    ) as? Product
                if (gwpVariantId != null) {
                    val discount = v.getTag(R.string.tag_coupon) as? Resbody
                    val gwpProductList = ArrayList<Product>()
                    gwpProductList.add(gwpVariantId)
                    // Replaces the coupon's GWP list in place with just the chosen product, so
                    // applyCoupon's first-product rule sends the chosen one. The Resbody is the
                    // same object held in the adapter's list, so the row's data changes too.
                    discount?.gwpProducts?.clear()
                    discount?.gwpProducts?.addAll(gwpProductList)
                    val couponSequence = v.getTag(R.string.tag_coupon_sequence) as? Int
                    applyCoupon(
                        discount,
                        discount?.discountType,
                        couponSequence.toString(),
                        "listed"
                    )
                }
            }
            // Both "more" links open the terms sheet using the tnc tag set on them during binding.
            R.id.textview_more_gwp, R.id.textview_more -> {
                showTermsAndConditions(v)
            }

            // Tapping a coupon code, plain or GWP, copies its visible text.
            R.id.textview_coupon_code, R.id.textview_coupon_code_gwp -> {
                val clickedCoupon = v as TextView
                copyToClipboard(clickedCoupon.context, clickedCoupon.text.toString())
            }
        }
    }


    // Climbs from the clicked view through its ancestors and searches each ancestor's subtree for
    // a GWP apply button, returning the first match. Starting from a product inside a nested list,
    // the first ancestor containing one is that coupon's row. The loop stops when a parent is no
    // longer a View, and the method then returns null.
    private fun findGwpApplyButton(view: View): View? {
        var parent = view.parent
        while (parent is View) {
            val button = parent.findViewById<View>(R.id.textview_apply_gwp)
            if (button != null) return button
            parent = parent.parent
        }
        return null
    }

    // Wires only the views from the activity layout; row views get this activity as their listener
    // inside the adapters. The scroll view's touch listener hides the keyboard.
    private fun setupClickListeners() {
        button_apply_promo.setOnClickListener(this)
        edittext_discount_code.addTextChangedListener(this)
        nested_scrollview.setOnTouchListener(this)
    }

    // Passes the coupon's terms to the sheet through fragment arguments, which are kept if the
    // fragment is recreated. A missing tag passes null, and the sheet then loads nothing.
    private fun showTermsAndConditions(view: View) {
        val termsBottomSheet = TermsBottomSheet()
        val args = Bundle()
        val tnc = view.getTag(R.string.tag_tnc) as String?
        args.putString(Constants.Bundle.terms_Conditions, tnc)
        termsBottomSheet.setArguments(args)
        termsBottomSheet.show(supportFragmentManager, TermsBottomSheet::class.java.name)
    }

    // Uses the text-only clipboard below API 11 and a plain-text ClipData from API 11 on; both
    // paths show the same short "Copied" toast.
    @Suppress("DEPRECATION")
    private fun copyToClipboard(context: Context, text: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard: android.text.ClipboardManager? =
                context!!.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
            clipboard!!.text = text
            val toast = Toast.makeText(this, "Copied", Toast.LENGTH_SHORT)
            toast.show()

        } else {
            val clipboard: android.content.ClipboardManager? =
                context!!.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clip = android.content.ClipData.newPlainText("Copied Text", text)
            clipboard!!.setPrimaryClip(clip)
            val toast = Toast.makeText(this, "Copied", Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    // Sets up the toolbar and listeners, then reads the cart passed in and requests promotions for
    // it. The code box and the coupon list are made visible only when a successful response
    // arrives.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion)
        setSupportActionBar(toolbar as Toolbar?)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = resources.getString(R.string.title_promos)

        setupClickListeners()

        // Any of these extras may be absent. getInt gives 0 for a missing gift card price, while a
        // null extras bundle leaves it null.
        val cartData = intent.extras
        val cartProductList = cartData
            ?.getParcelableArrayList<Product>(Constants.Bundle.productDataList)
        val cartInvoice = cartData
            ?.getParcelable<Invoice>(Constants.Bundle.INVOICE)
        val giftCardPrice = cartData?.getInt(Constants.Bundle.GIFT_CARD_PRICE)
        // Registers a cart event listener whose login and signup handlers are empty in this class.
        SessionController.Accessor.setCartEventListener(
            this@PromotionActivity, LoginCallback()
        )


        // The invoice total is sent as text, so a missing invoice sends the string "null". The
        // third argument is passed as null.
        val promotionRequestBody = PromotionRequestBody(
            cartInvoice?.total.toString(),
            cartProductList, null, giftCardPrice
        )
        object : SugarHttpHandler()
        {
            override fun execute() {
                val promotionLiveData = promotionViewModel.getPromotion(promotionRequestBody)
                promotionLiveData?.observe(
                    this@PromotionActivity,
                    object : SugarBlockingUiNetworkObserver<PromotionResponse?, RefreshTokenMainRespone>(
                        this@PromotionActivity,
                        this
                    ) {
                        // Only a successful response shows the manual code box and the
                        // available-coupons label and builds the list.
                        override fun responseIsOkWithSuccessFromSugarServer(response: PromotionResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            content_apply_coupon_code.visibility = View.VISIBLE
                            label_text_view_available_coupons.visibility = View.VISIBLE
                            onCouponsLoaded(response?.resbody)
                        }
                    })

            }
        }.start()


    }

    // Satisfies CartEventListener with handlers that do nothing.
    class LoginCallback : CartEventListener {
        override fun onLogin(userEmail: String) {

        }

        override fun onSignup(userEmail: String) {
        }

    }

    // Up navigation closes the screen without setting a result, so the caller sees the default
    // canceled result.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

   

    // Adds the ten_dp dimension to the left, right and bottom of each coupon row with no top
    // inset, so consecutive rows are separated by one bottom gap.
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = view.resources.getDimensionPixelSize(R.dimen.ten_dp)
            outRect.right = view.resources.getDimensionPixelSize(R.dimen.ten_dp)
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen.ten_dp)

        }
    }

    // Clears the GWP selection each time the screen comes to the front, including after recreate,
    // so a choice from an earlier visit is not shown as checked.
    override fun onResume() {
        super.onResume()
        selectedGwpProductId = ""
    }

    // Builds and shows the coupon list. A null list gives an adapter with zero rows, and the
    // adapter reference is kept for refreshes from onClick.
    private fun onCouponsLoaded(coupons : ArrayList<Resbody>?){
        val discountAdapter = CouponAdapter(coupons, this)
        couponAdapter = discountAdapter
        val recyclerViewAvailableCoupons =
            recyclerview_available_coupons_promotion
        recyclerViewAvailableCoupons.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
        recyclerViewAvailableCoupons.addItemDecoration(
            SpacingItemDecoration()
        )
        recyclerViewAvailableCoupons.adapter =
            discountAdapter
        recyclerViewAvailableCoupons.visibility = View.VISIBLE

    }

    // Any touch on the scroll view hides the keyboard. Returning false leaves the touch
    // unconsumed, so scrolling still works.
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val imm =
            view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        return false
    }


    // Picks one of two row layouts by whether a coupon has GWP products, binds code, title,
    // description and tags, and gives every clickable view the same listener, which is the
    // activity.
    class CouponAdapter(
        private val discounts: ArrayList<Resbody>?,
        private val listener: OnClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val withoutGwpViewType = 0
        private val withGwpViewType = 1
        override fun getItemCount(): Int {
            return discounts?.size ?: 0
        }

        /**
         * For example, a coupon with one GWP product gets type 1 and the GWP layout, while a null
         * or empty gwpProducts list gets type 0.
         */
        override fun getItemViewType(position: Int): Int {
            val discount = discounts?.get(position)
            return if (discount?.gwpProducts?.isNotEmpty() == true) {
                withGwpViewType
            } else {
                withoutGwpViewType
            }
        }

        /**
         * The holders keep no view references, so every view is found again with findViewById on
         * each bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val discount = discounts?.get(position)

            if (holder is GwpCouponViewHolder) {
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_code_gwp
                ).text = discount?.code
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_heading_gwp
                ).text = discount?.title
                holder.itemView.findViewById<RecyclerView>(
                    R.id.recyclerview_gwp
                ).layoutManager = LinearLayoutManager(
                    holder.itemView.context,
                    RecyclerView.VERTICAL,
                    false
                )
                // A new nested adapter is created on each bind over the coupon's own gwpProducts
                // list, the same list the GWP apply click later rewrites.
                holder.itemView.findViewById<RecyclerView>(
                    R.id.recyclerview_gwp
                ).adapter =
                    GwpProductAdapter(discount?.gwpProducts, listener)
                holder.itemView.findViewById<WebView>(
                    R.id.textview_coupon_description_gwp
                ).settings.javaScriptEnabled = true
                // The GWP description WebView serves cached content when available and falls back
                // to the network otherwise.
                val webSettings: WebSettings =
                    holder.itemView.findViewById<WebView>(R.id.textview_coupon_description_gwp).settings
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                if (discount != null) {
                    val description = discount.description
                    if (description != null) {
                        holder.itemView.findViewById<WebView>(
                            R.id.textview_coupon_description_gwp
                        ).loadDataWithBaseURL(null, description, null, "charset=UTF-8", null);

                    }
                }
                // The position and coupon tagged on the GWP apply view are what onClick reads
                // back. The chosen product tag is added later by findGwpApplyButton.
                holder.itemView.findViewById<TextView>(
                    R.id.textview_apply_gwp
                ).setTag(R.string.tag_coupon_sequence, position)
                holder.itemView.findViewById<TextView>(
                    R.id.textview_apply_gwp
                ).setTag(R.string.tag_coupon, discount)
                holder.itemView.findViewById<TextView>(
                    R.id.textview_apply_gwp
                ).setOnClickListener(listener)
                holder.itemView.findViewById<LinearLayout>(R.id.textview_more_gwp).setOnClickListener(
                    listener
                )
                holder.itemView.findViewById<LinearLayout>(R.id.textview_more_gwp).setTag(
                    R.string.tag_tnc, discount?.tnc
                )
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_code_gwp
                ).setOnClickListener(listener)

            } else if (holder is CouponViewHolder) {
                // Mirrors the GWP branch without the nested list or the cache settings. Its apply
                // view has id textview_apply, which routes to the plain branch of onClick.
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_code
                ).text = discount?.code
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_heading
                ).text = discount?.title
                holder.itemView.findViewById<WebView>(
                    R.id.textview_coupon_description
                ).settings.javaScriptEnabled = true
                if (discount != null) {
                    val description = discount.description
                    if (description != null) {
                        holder.itemView.findViewById<WebView>(
                            R.id.textview_coupon_description
                        ).loadDataWithBaseURL(null, description, null, "charset=UTF-8", null);

                    }
                }
                holder.itemView.findViewById<TextView>(R.id.textview_apply).setTag(
                    R.string.tag_coupon, discount
                )
                holder.itemView.findViewById<TextView>(R.id.textview_apply).setTag(
                    R.string.tag_coupon_sequence, position
                )
                holder.itemView.findViewById<TextView>(R.id.textview_apply).setOnClickListener(
                    listener
                )
                holder.itemView.findViewById<LinearLayout>(R.id.textview_more).setOnClickListener(
                    listener
                )
                holder.itemView.findViewById<LinearLayout>(R.id.textview_more).setTag(
                    R.string.tag_tnc, discount?.tnc
                )
                holder.itemView.findViewById<TextView>(
                    R.id.textview_coupon_code
                ).setOnClickListener(listener)
            }
        }

        /**
         * Inflates by the type from getItemViewType: 0 gives the plain layout with
         * CouponViewHolder, and 1 gives the GWP layout with GwpCouponViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            lateinit var recyclerViewHolder: RecyclerView.ViewHolder
            if (viewType == withoutGwpViewType) {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.adapter_promotion_fragment_promotion_without_gwp,
                    parent, false
                )
                recyclerViewHolder = CouponViewHolder(
                    view
                )

            } else if (viewType == withGwpViewType) {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.adapter_promotion_fragment_promotion_with_gwp,
                    parent, false
                )
                recyclerViewHolder =
                    GwpCouponViewHolder(view)

            }
            return recyclerViewHolder
        }
    }

    // These holders carry no fields; onBindViewHolder tells them apart only with is checks.
    class GwpCouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Lists the gift products of one coupon, each with its image, title, first variant's title and
    // price, and a radio button that is checked when the product id matches the activity's
    // selected id.
    class GwpProductAdapter(
        private val products: ArrayList<Product>?,
        private val listener: OnClickListener?
    ) : RecyclerView.Adapter<GwpProductViewHolder>() {
        override fun onBindViewHolder(holder: GwpProductViewHolder, position: Int) {
            try {
                val product = products?.get(position)
                Glide.with(holder.itemView.context)
                    .load(product?.image?.src)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(
                        holder.itemView.findViewById<AppCompatImageView>(R.id.image_view_product)
                    )
                // Only the first variant is shown. An empty variants list makes get(0) throw, and
                // the catch below logs it, leaving the rest of that row's views as they were.
                val singleVariantOfProduct = product?.variants?.get(0)
                holder.itemView.findViewById<TextView>(
                    R.id.textview_product_title
                ).text = product?.title
                TooltipCompat.setTooltipText(
                    holder.itemView.findViewById<TextView>(R.id.textview_product_title),
                    product?.title
                )
                // A variant title that trims to "Default Title" or to nothing hides the variant
                // line; for example, " Default Title " is hidden while "Red" is shown.
                if (singleVariantOfProduct?.title != null) {
                    if (singleVariantOfProduct.title?.trim().equals("Default Title")
                        || singleVariantOfProduct.title.toString().trim().isEmpty()
                    ) {
                        holder.itemView.findViewById<TextView>(
                            R.id.textview_variant_title
                        ).visibility = View.GONE
                    } else {
                        holder.itemView.findViewById<TextView>(
                            R.id.textview_variant_title
                        ).text = singleVariantOfProduct.title
                    }
                } else {
                    holder.itemView.findViewById<TextView>(
                        R.id.textview_variant_title
                    ).text = singleVariantOfProduct?.title
                }

                holder.itemView.findViewById<TextView>(
                    R.id.textview_variant_price
                ).text = singleVariantOfProduct?.price.toString()
                // The product is tagged on both the row and its radio button so either click
                // resolves to the same product in onClick.
                holder.itemView.setTag(
                    R.string.tag_clicked_gwp_bottom_sheet_product,
                    product
                )
                holder.itemView.findViewById<AppCompatRadioButton>(
                    R.id.checkbox_product
                ).setTag(
                    R.string.tag_clicked_gwp_bottom_sheet_product,
                    product
                )
                // Checked state comes only from the companion id. After onClick stores a new id
                // and refreshes, only the buttons whose product id matches it are checked.
                holder.itemView.findViewById<AppCompatRadioButton>(
                    R.id.checkbox_product
                ).isChecked =
                    getSelectedProductId() == product?.id
                holder.itemView.findViewById<AppCompatRadioButton>(
                    R.id.checkbox_product
                )
                    .setOnClickListener(listener)
                holder.itemView.setOnClickListener(listener)

            } catch (e: Exception) {
                // Any binding failure is logged instead of crashing the list.
                e.printStackTrace()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GwpProductViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.adapter_gwp_promotion, parent, false)
            return GwpProductViewHolder(view)
        }

        override fun getItemCount(): Int {
            return products?.size ?: 0
        }

    }

    class GwpProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Shows a coupon's terms in a WebView inside a bottom sheet, with a toolbar close item.
    class TermsBottomSheet : BottomSheetDialogFragment(),
        Toolbar.OnMenuItemClickListener {
        private var contentView: View? = null
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // The inflated view is kept so that onActivityCreated can find the scroll area, the
            // WebView and the sheet container.
            contentView = inflater.inflate(
                R.layout.bottom_sheet_dialog_fragment_promotion_tnc, container,
                false
            )
            return contentView
        }

        /**
         * Runs after the view exists, so the content view's parent, which is the sheet container
         * that BottomSheetBehavior needs, is available.
         */
        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_close_rounded)
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Terms & Conditions"
            requireView().findViewById<Toolbar>(R.id.toolbar)
                .setOnMenuItemClickListener(this@TermsBottomSheet)

            val mBottomSheetBehavior = BottomSheetBehavior.from(contentView?.parent as View)
            val displayMetrics = context?.resources?.displayMetrics
            val height = displayMetrics?.heightPixels
            if (height != null) {
                // The scroll area and peek height are set to two thirds of the screen height; for
                // example, 1920 px gives 1920 - 640 = 1280 px. Without display metrics, the
                // three_sixty_dp dimension is used instead.
                val maxHeight = height - height / 3
                contentView?.findViewById<NestedScrollView>(R.id.nv)
                    ?.getLayoutParams()?.height = maxHeight
                mBottomSheetBehavior.setPeekHeight(maxHeight)
            } else {
                contentView?.findViewById<NestedScrollView>(R.id.nv)
                    ?.getLayoutParams()?.height =
                    resources.getDimensionPixelSize(R.dimen.three_sixty_dp)
                mBottomSheetBehavior.setPeekHeight(resources.getDimensionPixelSize(R.dimen.three_sixty_dp))
            }

            // The terms come only from arguments; when none are given, the WebView stays empty.
            val temsDataFromBundle = arguments?.getString(Constants.Bundle.terms_Conditions)
            val termsView =
                contentView?.findViewById<WebView>(R.id.textview_tnc_bottomsheet)
            termsView?.settings?.javaScriptEnabled = true
            if (temsDataFromBundle != null) {
                termsView?.loadDataWithBaseURL(
                    null,
                    temsDataFromBundle, null, "charset=UTF-8", null
                );
            }
        }

        /**
         * Only the close item dismisses the sheet, yet every item click is reported as handled.
         */
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.navigation_close -> dismiss()
            }
            return true
        }
    }
}
