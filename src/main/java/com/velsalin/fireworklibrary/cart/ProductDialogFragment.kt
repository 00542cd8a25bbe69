/*
 * Shows a full-screen translucent dialog that lets a shopper step from a product list to a
 * product's details and then to an option list, each step as a page stacked in a ViewFlipper.
 * ProductViewModel emits the current step, and onViewTypeChanged inflates the matching page,
 * appends it and displays it. Back buttons go through viewModel.showOptions, and the
 * optionsVisibleData observer pops the top page or dismisses the dialog once one page is left.
 * CartViewModel drives the add-to-cart button's label, enabled state, loader and toasts, while
 * PurchaseStore.INSTANCE supplies cart-refresh events and the purchase and product callbacks. The
 * expand state resizes the flipper between half and full parent height, and trackEvent reports
 * each step to the optional event listener.
 */
package com.velsalin.fireworklibrary.cart

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.velsalin.fireworklibrary.AdListener
import com.velsalin.fireworklibrary.BlurHelper
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.cart.ProductStep.NONE
import com.velsalin.fireworklibrary.cart.ProductStep.PRODUCT_LIST
import com.velsalin.fireworklibrary.cart.ProductStep.PRODUCT_OPTIONS
import com.velsalin.fireworklibrary.cart.ProductStep.PRODUCT_OPTION_LIST
import com.velsalin.fireworklibrary.model.OneShot
import com.velsalin.fireworklibrary.model.Product2
import com.velsalin.fireworklibrary.model.ProductUnit
import com.velsalin.fireworklibrary.views.DividerItemDecoration
import com.velsalin.fireworklibrary.views.EventHandler
import com.velsalin.fireworklibrary.views.GridSpacingItemDecoration
import com.velsalin.fireworklibrary.views.WebViewDialogFragment

/**
 * Products come in through the constructor and are handed to ProductViewModel in onViewCreated.
 * Adapter positions come back through onVisibilityChanged, which selects that product.
 */
internal class ProductDialogFragment(private val products: List<Product2>) : DialogFragment(), EventHandler {
    private var viewFlipper: ViewFlipper? = null
    private var parentLayout: View? = null
    /**
     * Holds the most recent height animation so that onDestroy can cancel it.
     */
    private var animator: ValueAnimator? = null
    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this fragment and
     * are not shared with the hosting activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ProductViewModel::class.java) }
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(this)[CartViewModel::class.java]
    }
    private var recyclerView: RecyclerView? = null
    private val adapter: ProductListAdapter by lazy { ProductListAdapter(this, this) }
    private var addToCartButton: Button? = null
    private var productWebButton: Button? = null
    /**
     * Set only when the details page is built, so loader changes before that page exists have no
     * effect.
     */
    private var loaderView: View? = null
    private var dismissListener: AdListener? = null
    private var eventListener: OptionSelectionListener? = null
    private var cartIconContainer: View? = null
    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * The window starts non-focusable so it does not take focus before show() applies the
     * immersive flags. show() then clears the flag again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fw_fragment_product_list, container, false)
        return rootView
    }

    /**
     * executePendingTransactions commits the show transaction now, so that dialog and its window
     * exist when the flags are changed on the next lines.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        manager.executePendingTransactions()
        dialog?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    override fun onDestroy() {
        animator?.cancel()
        dismissListener = null
        eventListener = null
        super.onDestroy()
    }

    /**
     * The dismissal is reported only when the details page is on top. The dismiss listener is then
     * notified once and dropped, together with the event listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (toViewType(viewFlipper?.currentView?.tag)) {
            PRODUCT_OPTIONS -> trackEvent("commerce:dismiss_product_summary")
            else -> {}
        }
        dismissListener?.onAdChanged()
        dismissListener = null
        eventListener = null
    }

    /**
     * Reverts what blurBackground sets, namely the dim background and the visible blurred
     * snapshot, whenever the fragment comes back to the foreground.
     */
    override fun onResume() {
        rootView?.setBackgroundColor(Color.TRANSPARENT)
        val imageView = rootView?.findViewById<ImageView>(R.id.blurred_view)
        imageView?.apply {
            visibility = View.GONE
            setImageBitmap(null)
        }
        super.onResume()
    }

    /**
     * Products are given to the view model before any observers are attached. Observers on the
     * view models use the fragment as owner, and the PurchaseStore observer uses
     * viewLifecycleOwner. The button label is first set to the adding-to-cart text, and the
     * add-to-cart text is stored on the view model for later use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setProducts(products)
        viewFlipper = view.findViewById(R.id.view_flipper)
        parentLayout = view.findViewById(R.id.parent_layout)
        view.setOnClickListener(::onRootClicked)
        viewFlipper?.let { flipper ->
            val inflater = LayoutInflater.from(flipper.context)
            viewModel.optionStepData.observe(this) { onViewTypeChanged(flipper, inflater, it) }
            viewModel.optionsVisibleData.observe(this, ::onBackPressedView)
            viewModel.expandedData.observe(this, ::onDescriptionExpanded)
        }
        cartViewModel.enabledLiveData.observe(this, ::onButtonEnabledChanged)
        cartViewModel.buttonLabel.observe(this, ::onButtonTextChanged)
        cartViewModel.resultLiveData.observe(this, ::onCartResultChanged)
        cartViewModel.addToCartLabel = resources.getString(R.string.fw_add_to_cart)
        cartViewModel.setButtonLabel(resources.getString(R.string.fw_adding_to_cart))
        PurchaseStore.INSTANCE.apiCall.observe(viewLifecycleOwner, ::onCartUpdated)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A cart change in PurchaseStore redraws every list row and then asks the view model to
     * reapply the current selection.
     */
    private fun onCartUpdated(event: OneShot<String>) {
        adapter.notifyDataSetChanged()
        viewModel.restoreSelection()
    }

    /**
     * The OneShot is consumed, so a replayed value is not handled twice. IdleResult marks the
     * start of an add: it is tracked and the loader is shown. An error or success hides the loader
     * and shows a long toast, and a success without a message falls back to the stock
     * added-to-cart text.
     */
    private fun onCartResultChanged(result: OneShot<ResultState>) {
        val state = result.consume()
        if (state is IdleResult) {
            trackEvent("commerce:click_add_to_cart")
            loaderView?.visibility = View.VISIBLE
        } else if (state is ErrorResult) {
            loaderView?.visibility = View.GONE
            Toast.makeText(requireActivity(), state.errorMessage, Toast.LENGTH_LONG).show()
        } else if (state is SuccessResult) {
            loaderView?.visibility = View.GONE
            Toast.makeText(
                requireActivity(),
                state.message ?: resources.getString(R.string.fw_added_to_cart),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun onButtonTextChanged(text: String?) {
        addToCartButton?.text = text
    }

    /**
     * Each step adds a new page on top of the existing ones rather than replacing them. NONE or
     * null adds nothing, but the last child is still shown. For example, going from the list to
     * the options step leaves two children, and child 1 is displayed.
     */
    private fun onViewTypeChanged(
        flipper: ViewFlipper,
        inflater: LayoutInflater,
        it: ProductStep?
    ) {
        when (it) {
            PRODUCT_LIST -> {
                val list = viewModel.getProducts()
                list?.let {
                    viewFlipper?.addView(createProductListView(flipper, inflater, list))
                }
            }
            PRODUCT_OPTIONS -> {
                val item = viewModel.getProductAt(viewModel.getProductIndex())
                item?.let {
                    viewFlipper?.addView(createProductOptionsView(flipper, inflater, item))
                }
            }
            PRODUCT_OPTION_LIST -> {
                val item = viewModel.getProductAt(viewModel.getProductIndex())
                item?.let {
                    viewFlipper?.addView(createOptionListView(flipper, inflater, item))
                }
            }
            else -> {
                // do nothing
            }
        }
        viewFlipper?.let { flipper ->
            flipper.displayedChild = flipper.childCount - 1
        }
    }

    /**
     * Only an expansion that happens while the details page is on top is tracked. Collapses are
     * ignored here, and resizing is done separately in onExpandedChanged.
     */
    private fun onDescriptionExpanded(expand: Boolean?) {
        if (expand == true) {
            when (toViewType(viewFlipper?.currentView?.tag)) {
                PRODUCT_OPTIONS -> trackEvent("commerce:click_more_description")
                else -> {}
            }
        }
    }

    /**
     * The page tag stores the step's code, which toViewType later reads back to tell which page is
     * on top. The top panel gets both the view model's click listener and its touch listener for
     * collapsing.
     */
    private fun createProductListView(
        flipper: ViewFlipper,
        inflater: LayoutInflater,
        list: List<Product2>
    ): View {
        val rootView = inflater.inflate(R.layout.fw_product_list, flipper, false)
        rootView.tag = PRODUCT_LIST.code
        cartIconContainer = rootView.findViewById(R.id.cart_icon_container)
        cartIconContainer?.let { container ->
            bindCartIcon(container)
        }
        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        rootView.findViewById<ConstraintLayout>(R.id.product_list_back)
            .setOnClickListener(::onProductListBack)
        rootView.findViewById<View>(R.id.top_panel).setOnClickListener(viewModel.clickListener)
        rootView.findViewById<View>(R.id.top_panel)
            .setOnTouchListener(viewModel.collapseTouchListener)
        adapter.submitList(list)
        // once the page is laid out, start following the expand state
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // The listener removes itself on the first layout pass, so height tracking starts only
            // once, and only after the flipper and parent have real heights.
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                observeExpanded(viewFlipper)
            }
        })
        trackEvent("commerce:click_shopping_bag")
        return rootView
    }

    private fun onProductListBack(view: View) {
        closeView(view)
    }

    /**
     * The title is the product's option name at the view model's current option position. The same
     * string is passed to OptionListAdapter, and it is null when the product has no options.
     */
    private fun createOptionListView(
        flipper: ViewFlipper,
        inflater: LayoutInflater,
        product: Product2
    ): View {
        val rootView = inflater.inflate(
            R.layout.fw_product_option_with_inventory_list, flipper, false
        )
        rootView.tag = PRODUCT_OPTION_LIST.code
        rootView.findViewById<ConstraintLayout>(R.id.product_potion_with_inventory_list_back)
            .setOnClickListener(::onOptionListBack)
        val title = product.options?.get(viewModel.getOptionPosition())
        rootView.findViewById<TextView>(R.id.option_title).text = title
        // once the page is laid out, start following the expand state
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                observeExpanded(viewFlipper)
            }
        })
        rootView.findViewById<RecyclerView>(R.id.product_option_with_inventory_recyclerview).apply {
            adapter = OptionListAdapter(this@ProductDialogFragment, title, viewModel)
            layoutManager = LinearLayoutManager(this@ProductDialogFragment.context)
            addItemDecoration(GridSpacingItemDecoration(1, 20))
        }
        rootView.findViewById<View>(R.id.top_panel).setOnClickListener(viewModel.clickListener)
        rootView.findViewById<View>(R.id.top_panel)
            .setOnTouchListener(viewModel.collapseTouchListener)
        return rootView
    }

    private fun onOptionListBack(view: View) {
        closeView(view)
    }

    private fun onRootClicked(view: View) {
        dismiss()
    }

    /**
     * Adds a new observer on expandedData each time it is called, and each new page calls it after
     * its first layout.
     */
    private fun observeExpanded(flipper: ViewFlipper?) {
        viewModel.expandedData.observe(this) { onExpandedChanged(flipper, it) }
    }

    /**
     * Expanding animates from the current height to the parent's height over the medium animation
     * time. Collapsing from full height animates to half, for example 1600 to 800 pixels over the
     * short time. In any other state the height is set to half the parent's height at once, with
     * no animation.
     */
    private fun onExpandedChanged(flipper: ViewFlipper?, expanded: Boolean?) {
        if (expanded == true) {
            flipper?.let {
                val startHeight = it.height
                val endHeight = parentLayout?.height ?: 0
                animateHeight(
                    it,
                    startHeight,
                    endHeight,
                    resources.getInteger(android.R.integer.config_mediumAnimTime)
                )
            }
        } else if (parentLayout?.height == flipper?.height) {
            flipper?.let {
                animateHeight(
                    it,
                    it.height,
                    it.height / 2,
                    resources.getInteger(android.R.integer.config_shortAnimTime)
                )
            }
        } else {
            flipper?.layoutParams = flipper?.layoutParams?.apply {
                height = (parentLayout?.height ?: 0) / 2
            }
        }
    }

    /**
     * Price and buttons are rebound each time the selected variant changes. Only the first image
     * is loaded, with a placeholder. The description is hidden along with its label when it is
     * empty or contains the text "null".
     */
    private fun createProductOptionsView(
        flipper: ViewFlipper,
        inflater: LayoutInflater,
        product: Product2
    ): View {
        val rootView = inflater.inflate(
            R.layout.fw_product_details_with_options, flipper, false
        )
        rootView.tag = PRODUCT_OPTIONS.code
        val cartIcon = rootView.findViewById<ConstraintLayout>(R.id.cart_icon_container)
        bindCartIcon(cartIcon)
        rootView.findViewById<ConstraintLayout>(R.id.product_details_with_options_back)
            .setOnClickListener(::onProductOptionsBack)
        rootView.findViewById<TextView>(R.id.product_name).text = product.name
        viewModel.selectedVariantData.observe(this) { bindPriceAndButtons(rootView, it) }
        val productImageView = rootView.findViewById<ImageView>(R.id.product_image)
        if (!product.images.isNullOrEmpty()) {
            val url = product.images[0].url ?: ""
            Glide.with(this).load(url).optionalTransform(CenterCrop())
                .placeholder(R.drawable.fw_ic_dummy_product)
                .into(productImageView)
        }
        // description
        val description = rootView.findViewById<TextView>(R.id.description)
        with(product.description) {
            if (!isNullOrEmpty() && !contains("null")) {
                loadHtmlDescription(description, this)
                description.movementMethod = ScrollingMovementMethod()
                description.setOnTouchListener(viewModel.expandTouchListener)
            } else {
                rootView.findViewById<TextView>(R.id.description_label).visibility = View.GONE
                description.visibility = View.GONE
            }
        }
        rootView.findViewById<TextView>(R.id.description_label).apply {
            setOnTouchListener(viewModel.expandTouchListener)
        }
        rootView.findViewById<RecyclerView>(R.id.recycler_view_options)?.let { view ->
            view.layoutManager = LinearLayoutManager(view.context)
            val drawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.fw_horizontal_divider
            )
            view.addItemDecoration(DividerItemDecoration(drawable))
            view.adapter = OptionsAdapter(this, viewModel)
        }
        // once the page is laid out, start following the expand state
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                observeExpanded(viewFlipper)
            }
        })
        rootView.findViewById<View>(R.id.top_panel).setOnClickListener(viewModel.clickListener)
        rootView.findViewById<View>(R.id.top_panel)
            .setOnTouchListener(viewModel.collapseTouchListener)
        // The loader is taken from this page, so onCartResultChanged toggles the loader of the
        // most recently built details page.
        this.loaderView = rootView.findViewById(R.id.loader)
        trackEvent("commerce:click_product_card")
        return rootView
    }

    /**
     * The background is blurred before the purchase listener is started, and onResume removes the
     * blur once the fragment is back in front.
     */
    private fun onCartIconClick(view: View) {
        blurBackground()
        trackEvent("commerce:click_shopping_cart")
        val callback = PurchaseStore.INSTANCE.purchaseListener
        callback?.initialize(requireActivity())
    }

    /**
     * Captures the flipper as a bitmap and shows its blurred copy behind the pages. The root gets
     * a black tint with alpha 120 out of 255.
     */
    private fun blurBackground() {
        viewFlipper?.let { flipper ->
            val bitmap = BlurHelper.INSTANCE.captureView(flipper)
            val blurredBitmap = BlurHelper.blurDefault(
                BlurHelper.INSTANCE, bitmap,
                requireActivity().applicationContext, 0f, 0f, 12, null
            )
            rootView?.setBackgroundColor(Color.argb(120, 0, 0, 0))
            val imageView = rootView?.findViewById<ImageView>(R.id.blurred_view)
            imageView?.apply {
                visibility = View.VISIBLE
                setImageBitmap(blurredBitmap)
            }
        }
    }

    private fun onProductOptionsBack(view: View) {
        closeView(view)
    }

    /**
     * The price shows the formatted local currency when there is one, and otherwise the amount as
     * text. Both buttons are tagged with a PurchasedProduct that has quantity 1. Only the web
     * button's tag carries the unit URL, and missing ids become empty strings. isAdding is reset
     * here, so dismissal tracking is suppressed only while an add is in progress.
     */
    private fun bindPriceAndButtons(view: View, unit: ProductUnit) {
        view.findViewById<TextView>(R.id.price).text =
            unit.price?.localCurrencyFormatter ?: unit.price?.amount.toString()
        val addToCartLabel = view.findViewById<Button>(R.id.add_to_cart)
        val productId = viewModel.selectedProduct?.extId ?: ""
        val unitId = unit.externalId ?: ""
        addToCartLabel.tag = PurchasedProduct(productId, unitId, 1, null)
        addToCartLabel.isEnabled = cartViewModel.isButtonEnabled
        cartViewModel.isAdding = false
        addToCartLabel.setOnClickListener(cartViewModel.clickListener)
        addToCartButton = addToCartLabel
        // product web
        val productWebBtn = view.findViewById<Button>(R.id.product_web_btn)
        val unitUrl = unit.url
        productWebBtn.tag =
            PurchasedProduct(
                viewModel.selectedProduct?.extId ?: "",
                unit.externalId ?: "",
                1,
                unitUrl
            )
        productWebBtn.setOnClickListener { onProductWebClick(unit, it) }
        productWebButton = productWebBtn
    }

    /**
     * When a product callback is registered it is asked about the variant and no URL is opened.
     * Only when no callback exists does the unit URL open in the built-in web view. The click is
     * tracked in both cases.
     */
    private fun onProductWebClick(unit: ProductUnit, view: View) {
        // check if we have callback, open web if we don't
        if (view.tag is PurchasedProduct) {
            (view.tag as PurchasedProduct).let {
                val add = PurchaseStore.INSTANCE.productCallback?.also { listener ->
                    listener.isVariantValid(
                        it.productId,
                        it.unitId,
                        it.unitUrl
                    )
                }
                if (add == null) {
                    openActionUrl(unit.url)
                }
            }
        }
        trackEvent("commerce:click_pdp_link")
    }

    /**
     * This acts as a stack pop. With no pages nothing happens, and with one page the dialog is
     * dismissed and that page removed. Otherwise the display moves back one page before the top
     * page is removed. For example, with 3 pages showing index 2, index 1 is shown and child 2 is
     * dropped.
     */
    private fun onBackPressedView(visible: Boolean?) {
        viewFlipper?.let { flipper ->
            if (flipper.childCount == 0) {
                // do nothing
                return
            } else if (flipper.childCount == 1) {
                dismiss()
                flipper.removeView(flipper.getChildAt(0))
                return
            }
            when (toViewType(flipper.getChildAt(flipper.displayedChild).tag)) {
                PRODUCT_OPTIONS -> trackEvent("commerce:dismiss_product_summary")
                else -> {}
            }
            flipper.displayedChild = flipper.displayedChild - 1
            flipper.removeView(flipper.getChildAt(flipper.childCount - 1))
        }
    }

    /**
     * Back buttons do not change the flipper directly. They go through the view model, whose
     * optionsVisibleData observer, onBackPressedView, removes the page.
     */
    private fun closeView(view: View) {
        viewModel.showOptions(view)
    }

    /**
     * A dismissal event is skipped while an add-to-cart is running. Every other event goes to the
     * listener with the current product, variant and expand state.
     */
    private fun trackEvent(name: String) {
        if (name == "commerce:dismiss_product_summary" && cartViewModel.isAdding) {
            return
        }
        eventListener?.onOptionSelected(
            name,
            viewModel.selectedProduct,
            viewModel.selectedVariant,
            viewModel.expandedData.value
        )
    }

    private fun onButtonEnabledChanged(enable: Boolean?) {
        addToCartButton?.isEnabled = enable == true
    }

    /**
     * The animator was built with ofInt, so animatedValue is an Int that becomes the view's
     * height. Assigning layoutParams again triggers a new layout.
     */
    private fun onAnimationUpdate(view: View, animation: ValueAnimator) {
        val params = view.layoutParams
        params.height = animation.animatedValue as Int
        view.layoutParams = params
    }

    /**
     * Only Int tags are converted. An unknown code is logged and, like a null or non-Int tag,
     * yields NONE.
     */
    private fun toViewType(tag: Any?): ProductStep {
        if (tag != null && tag is Int) {
            try {
                return ProductStep.factory.fromCode(tag)
            } catch (e: Exception) {
                Log.v("ProductLog", e.toString())
            }
        }
        return NONE
    }

    fun setDismissListener(listener: AdListener?) {
        this.dismissListener = listener
    }

    fun setEventListener(listener: OptionSelectionListener?) {
        this.eventListener = listener
    }

    /**
     * Called by the product list adapter, which was given this fragment as its EventHandler.
     */
    override fun onVisibilityChanged(index: Int) {
        viewModel.selectProduct(index)
    }

    /**
     * Black text colours in the HTML become white before parsing, and the FROM_HTML_MODE_LEGACY
     * flag is used from Android N on. The image width limit is the screen width minus two
     * paddings, for example 1080 minus 2 × 45 gives 990 pixels. The loader is bound to
     * lifecycleScope and given a placeholder and the target text view.
     */
    private fun loadHtmlDescription(description: TextView, text: String?) {
        val value = text?.replace("#000000", "#ffffff")
        description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(value)
        }
        val maxWidth = (Resources.getSystem().displayMetrics.widthPixels
                - 2 * resources.getDimension(R.dimen.fw_padding_30)).toFloat()
        value?.let {
            val imageLoader = HtmlImageLoader()
            imageLoader.lifecycleOwner(lifecycleScope)
            imageLoader.maxWidth(maxWidth)
            imageLoader.defaultDrawable(R.drawable.fw_ic_dummy_product)
            imageLoader.html(it)
            imageLoader.clickHandler(description)
            imageLoader.build()
        }
    }

    /**
     * Each call replaces the stored animator without cancelling the previous one. Only the latest
     * animator is cancelled in onDestroy.
     */
    private fun animateHeight(view: View, startHeight: Int, endHeight: Int, duration: Int) {
        val animation = ValueAnimator.ofInt(startHeight, endHeight)
        animation.duration = duration.toLong()
        animation.addUpdateListener { onAnimationUpdate(view, it) }
        animator = animation
        animation.start()
    }

    /**
     * The icon is shown only while the custom cart is in use, and INVISIBLE keeps its space. It is
     * marked selected when the cart holds at least one item.
     */
    private fun bindCartIcon(cartIcon: View) {
        cartViewModel.useCustomCart.observe(this) { visible -> updateCartIconVisibility(cartIcon, visible) }
        cartViewModel.itemCount.observe(this) { count -> updateCartCount(cartIcon, count) }
        cartIcon.setOnClickListener(::onCartIconClick)
    }

    private fun updateCartIconVisibility(cartIconView: View, visible: Boolean) {
        cartIconView.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    private fun updateCartCount(cartIconView: View, count: Int) {
        cartIconView.findViewById<ImageView>(R.id.cart_icon).isSelected = count > 0
    }

    /**
     * A null URL opens nothing. The URL's SHA-256 hash is used as the fragment tag, so each URL
     * gets its own tag in the child fragment manager.
     */
    private fun openActionUrl(url: String?) {
        url?.let {
            val bundle = Bundle().apply {
                putString("action_url", it)
            }
            val fragment = WebViewDialogFragment().apply {
                setDismissListener {
                    dismiss()
                }
                arguments = bundle
            }
            fragment.show(
                childFragmentManager,
                FwSDK.sha256(it)
            )
        }
    }
}
