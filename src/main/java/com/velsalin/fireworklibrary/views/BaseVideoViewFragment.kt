/*
 * Hosts one feed video inside a data-bound layout and wires its controls: playback, sharing, the
 * call to action, muting, closing and a product card that opens a product sheet. The video and its
 * listener are stored by setVideo and must be in place before onViewCreated, which binds the
 * product card from the video's products. The player, progress bar, container and icons are public
 * vars assigned from outside, and every handler does nothing while they are null. Dialogs pause
 * the video when shown and resume it through the onAdChanged dismiss callbacks. Commerce,
 * engagement and banner analytics are built as JSON in sendAnalyticsEvent and passed to
 * FwSDK.sendEvent.
 */
package com.velsalin.fireworklibrary.views

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import com.velsalin.fireworklibrary.AdListener
import com.velsalin.fireworklibrary.EmbedFeedViewModel
import com.velsalin.fireworklibrary.FeatureFlags
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.VolumeViewModel
import com.velsalin.fireworklibrary.cart.OptionSelectionListener
import com.velsalin.fireworklibrary.cart.ProductDialogFragment
import com.velsalin.fireworklibrary.cart.PurchaseStore
import com.velsalin.fireworklibrary.model.FeedItem
import com.velsalin.fireworklibrary.model.Product2
import com.velsalin.fireworklibrary.model.ProductUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import kotlin.coroutines.CoroutineContext

/**
 * The fragment is its own CoroutineScope, so launch here runs on the main thread under a job that
 * onDestroyView cancels.
 */
abstract class BaseVideoViewFragment<B : ViewDataBinding> : Fragment(), CoroutineScope,
    AdViewModel, AdListener, OptionSelectionListener {
    private val viewId: Int by lazy { View.generateViewId() }
    /**
     * Read lazily, so the value is the time of the first read and then stays fixed; every banner
     * event from this fragment reports it as banner_ad_id.
     */
    val clock: Long by lazy { System.currentTimeMillis() }

    var rootView: View? = null

    /**
     * Assigned in onCreateView; null before the view exists.
     */
    var binding: B? = null
        private set
    var eventListener: EmbedFeedViewModel? = null
        private set

    /**
     * Set only through setVideo; most handlers skip their work while it is null.
     */
    var video: FeedItem? = null
        private set

    var videoPosition = 0
        private set

    var videoView: VideoView? = null
    var progressBar: ProgressBar? = null

    var playerContainer:ViewGroup? = null
    var favoriteIcon: ImageView? = null
    var playPauseIcon: ImageView? = null


    /**
     * Kept so that onAdChanged can detach this fragment from the sheet after dismissal.
     */
    private var productSheet: ProductDialogFragment? = null

    private var productImageUrl: String? = null
    private var productImage: ImageView? = null
    private var productCountLabel: TextView? = null
    /**
     * Set to products.size by findFirstProductId; it drives the card's visibility and the label
     * text.
     */
    private var productCount : Int = 0

    /**
     * Starts true; it gates the player URL fetch in setPlayerBaseUrl and the share button in
     * onPlayerReady.
     */
    val shareEnabled = ObservableBoolean(true)

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Every event gets the common fields, then fields for its event family; an unknown type sends
     * only the common ones. Because variant defaults to false, commerce events report drawer_state
     * "partial" unless true is passed, and a null variant leaves drawer_state out.
     */
    fun sendAnalyticsEvent( eventType: String, product: Product2? = null, productUnit: ProductUnit? = null, variant : Boolean? = false ) {
        val eventMessage = JSONObject()
        eventMessage.put("app_context_type", "embed_player")
        // With org.json, putting a null value removes the key, so context, play_uid,
        // currency_code, unit_amount and unit_url are simply left out when their source is null.
        eventMessage.put( "context", this.eventListener?.getContext() )
        eventMessage.put( "_video_id", this.video?.id ?: "" )
        when(eventType) {
            "commerce:click_product_card", "commerce:click_pdp_link", "commerce:click_add_to_cart", "commerce:dismiss_product_summary", "commerce:click_more_description" -> {
                product?.let { eventMessage.put( "_product_id", it.id)  }
                productUnit?.let { eventMessage.put( "_unit_id", it.id) }
                variant?.let { if(variant) eventMessage.put( "drawer_state", "full") else eventMessage.put( "drawer_state", "partial") }
                // Copies each key and value of the unit's optionsMap, but the object is attached
                // only for add-to-cart events.
                val variantOptions = JSONObject()
                val optionsMap = productUnit?.optionsMap;
                optionsMap?.keys?.forEach {
                    println(it)
                    optionsMap?.getValue(it)?.let { optionValue -> variantOptions.put( it, optionValue) }
                }
                eventMessage.put( "currency_code", productUnit?.price?.currencyCode)
                eventMessage.put( "unit_amount", productUnit?.price?.amount)
                if(eventType == "commerce:click_add_to_cart") {
                    eventMessage.put( "variant_options", variantOptions)
                    eventMessage.put( "quantity", 1 )
                }
                if(eventType == "commerce:click_pdp_link") {
                    eventMessage.put( "unit_url", productUnit?.url)
                }
            }
            "engagement:click_share_video", "engagement:create_cta_impression" -> {
                if(eventType == "engagement:click_share_video") {
                    eventMessage.put( "oauth_app_uid", FwSDK.oauthAppUid )
                    eventMessage.put( "variant", this.video?.variant ?: "" )
                }
                if(eventType == "engagement:create_cta_impression") {
                    eventMessage.put( "variant", this.video?.variant ?: "" )
                    eventMessage.put( "play_uid", this.eventListener?.getPlayUid() )
                }
            }
            "ad:admob_banner_closed", "ad:admob_banner_displayed", "ad:admob_banner_clicked" -> {
                // Banner events from one fragment share this id because clock is fixed after its
                // first read.
                eventMessage.put( "banner_ad_id", clock.toString() )
                eventMessage.put( "loop", 0 )
            }
        }
        FwSDK.sendEvent( eventType, this.eventListener, eventMessage )
    }


    /**
     * Main plus the SupervisorJob below, so coroutines touch views safely and stop when job is
     * cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A SupervisorJob keeps one failing child from cancelling its siblings; once cancelled in
     * onDestroyView, later launches are cancelled immediately.
     */
    private val job: Job = SupervisorJob()
    /**
     * Scoped to the activity, so mute state is shared by every fragment of that activity.
     */
    private val viewModel: VolumeViewModel by lazy {
        ViewModelProvider(requireActivity())[VolumeViewModel::class.java]
    }


    /**
     * Puts the count badge near the card's right edge, overlapping the image top by half its
     * height. Example: card width 300, padding 60 px, label width 40 gives leftMargin 300 - 60 -
     * 20 = 220; image height 100 and label height 30 give bottomMargin 100 - 15 = 85. Margins
     * change only for ConstraintLayout params.
     */
    private fun repositionCountLabel(view: View?) {
        if (productCountLabel == null) return;

        val halfHeight = productCountLabel!!.height / 2

        val paddingX = productCountLabel!!.resources
            .getDimensionPixelSize(R.dimen.fw_padding_20)
        val halfWidth = productCountLabel!!.width / 2

        val params = productCountLabel!!.layoutParams
        (params as? ConstraintLayout.LayoutParams)?.apply {
            leftMargin = (view!!.width - paddingX - halfWidth)
        }

        (params as? ConstraintLayout.LayoutParams)?.apply {
            bottomMargin = (productImage!!.height - halfHeight)
        }

        productCountLabel?.layoutParams = params
    }

    /**
     * findFirstProductId must run first because it sets productCount, which the label text and
     * both Glide callbacks read.
     */
    private fun bindProductCard( products: List<Product2>, productCard: View? ) {
        this.productImageUrl = findFirstProductId( products )

        this.productCountLabel = productCard?.findViewById(R.id.product_count_label)
        productCountLabel?.apply {
            // Counts from 0 to 9 are shown as digits, and 10 or more as "9+".
            text =
                if (productCount < 10) productCount.toString() else "9+"
        }

        this.productImage = productCard?.findViewById<ImageView>(R.id.product_image)?.also {
            it.clipToOutline = true
            it.setOnClickListener { showVideoSheet() }

            // The card becomes visible only in these callbacks, on success or failure, so a failed
            // image still shows the card with its placeholder. With zero products it keeps its
            // layout visibility. The label is shown only for two or more products; INVISIBLE keeps
            // its space for positioning. Returning false lets Glide set the drawable itself.
            Glide.with(this)
                .load(productImageUrl)
                .transform(CenterCrop())
                .placeholder(R.drawable.fw_ic_dummy_product)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (productCount > 0) {
                            productCard?.visibility = View.VISIBLE
                            productImage?.visibility = View.VISIBLE
                            productCountLabel?.visibility = if (productCount > 1) View.VISIBLE else View.INVISIBLE
                            // Posted so that the label and image are measured after the visibility
                            // change; read synchronously, their width and height could still be
                            // zero.
                            it.postDelayed(
                                { repositionCountLabel(productCard) },
                                1,
                            )
                        }
                        
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (productCount > 0) {
                            productCard?.visibility = View.VISIBLE
                            productImage?.visibility = View.VISIBLE
                            productCountLabel?.visibility = if (productCount > 1) View.VISIBLE else View.INVISIBLE
                            it.postDelayed(
                                { repositionCountLabel(productCard) },
                                1,
                            ) 
                        }
                        
                        return false
                    }

                })
                .into(it)
        }
        
    }

    /**
     * A new sheet is built on each tap from the video's products, with the video id as tag or
     * "video" when there is none. This fragment receives dismissal through onAdChanged and option
     * events through onOptionSelected.
     */
    private fun showVideoSheet() {
        productSheet = ProductDialogFragment(this.video?.products.orEmpty())

        productSheet?.setDismissListener(this)
        productSheet?.setEventListener(this)
        productSheet?.apply { show(this@BaseVideoViewFragment.childFragmentManager, this@BaseVideoViewFragment.video?.id ?: "video") }

        val video = video
        pauseVideo(video)
    }

    /**
     * Sets productCount, then returns the first image URL of the first product whose image list is
     * non-empty, or null if no product has one.
     */
    private fun findFirstProductId( products: List<Product2> ): String? {
        productCount = products.size
        return products.find { p ->
            p.images?.isNotEmpty() ?: false
        }?.images?.first()?.url
    }
    
    /**
     * A null url does nothing. The dialog tag is the SHA-256 of the url, and the dismiss listener
     * resumes the video and then clears itself so it runs once.
     */
    private fun showActionSheet(fragmentManager: FragmentManager, url: String?) {
        url?.let {
            val bundle = Bundle()
            bundle.putString("action_url", url)

            val dialog = WebViewDialogFragment()
            dialog.setDismissListener(object : AdListener {
                override fun onAdChanged() {
                    resumeVideo(video)
                    dialog.setDismissListener(null)
                }
            })
            dialog.arguments = bundle
            dialog.show(fragmentManager, FwSDK.sha256(url))

            pauseVideo(video)
        }
    }

    // pause/resume videos manually
    override fun onStart() {
        // Resuming here and pausing in onStop ties playback to the fragment being started.
        super.onStart()
        video?.let { videoView?.resumeVideo(it.id) }
    }

    override fun onStop() {
        super.onStop()
        video?.let { videoView?.pauseVideo(it.id) }
    }

    private fun pauseVideo(video: FeedItem?) {
        video?.id?.let { videoView?.pauseVideo(it) }
    }

    private fun resumeVideo(video: FeedItem?) {
        video?.id?.let { videoView?.resumeVideo(it) }
    }

    fun setProgressMax(max: Int) {
        progressBar?.let {
            it.max = max
        }
    }

    /**
     * A fetch starts only when sharing is enabled, a base URL is configured, the video is set, its
     * playerUrl is still null and an event listener exists. The work runs on IO inside a
     * main-thread coroutine, and exceptions go to FwSDK.errorHandler.
     */
    fun setPlayerBaseUrl() {
        if (shareEnabled.get() && FwSDK.baseUrl != null) {
            video?.let {
                if (it.playerUrl == null) {
                    video?.let {video ->
                        eventListener?.let {
                            launch(FwSDK.errorHandler) {
                                withContext(Dispatchers.IO) {
                                    fetchPlayerUrlCoroutine(video, it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun setProgress(progress: Int) {
        progressBar?.let {
            it.progress = progress
        }
    }

    /**
     * Only stores values and touches no views, so it must be called before onViewCreated for the
     * product card to be bound.
     */
    open fun setVideo(video: FeedItem, position: Int, eventListener: EmbedFeedViewModel?) {
        videoPosition = position
        this.video = video
        this.eventListener = eventListener
    }

    /**
     * Hides the spinner, sizes the container to the player's current height and pauses the video,
     * so playback waits for showLoading, onStart or the play toggle. While an ad is current,
     * clicks on the container go to a handler that does nothing.
     */
    fun onPlayerReady(v: View) {
        progressBar?.visibility = View.GONE

        videoView?.let { videoView ->
            playerContainer?.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    videoView.height
                )
            video?.let { it ->
                videoView.pauseVideo(it.id)
            }
        }

        val currentAd = currentAd()
        if (null != currentAd) {
            playerContainer?.setOnClickListener { onNoOpClick(it) }
        }

        view?.findViewById<LinearLayout>(R.id.logoLayout)?.let {
            it.visibility = if (FeatureFlags.instance.isVisible()) View.VISIBLE else View.GONE
        }


        // The share button appears only when the auto-play flag is on and sharing is enabled.
        view?.findViewById<Button>(R.id.shareBtn)?.let {
            it.visibility =
                if (FeatureFlags.instance.isAutoPlay() && shareEnabled.get()) View.VISIBLE else View.GONE
        }

        playerContainer?.visibility = View.VISIBLE
    }

    private fun onNoOpClick(v: View) {
        // Clicking the player when an ad plays does nothing
    }

    /**
     * Opens a text/plain chooser, then records the share in analytics, on the player and through
     * sendPlayerLoaded.
     */
    fun shareVideo(v: View, item: FeedItem) {
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Watch this video by Brightreel")
        // Falls back to webShareUrl while no player URL has been fetched.
        shareIntent.putExtra(Intent.EXTRA_TEXT, item.playerUrl ?: item.webShareUrl)
        startActivity(Intent.createChooser(shareIntent, "Share video link!"))
        sendAnalyticsEvent( "engagement:click_share_video" )
        videoView?.onShare()
        eventListener?.sendPlayerLoaded( item.id )
    }

    
    /**
     * Acts only when the view's tag is a String; any other tag is ignored.
     */
    fun onTagClick( v: View, item: FeedItem ) {
        val url = v.tag as? String
        if (url is String) {
            openVideoAction(item, url)
        }
    }

    fun onFullscreenChanged( isFullscreen: Boolean ) {

    }

    /**
     * Opens the item's actionUrl in the web dialog; nothing happens when it is null.
     */
    fun openVideoAction(item: FeedItem, action: String) {
        item.actionUrl?.let {
            showActionSheet(childFragmentManager, it)
        }
    }

    /**
     * Shows the spinner and hides the player container while the video resumes.
     */
    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        playerContainer?.visibility = View.GONE

        video?.let {
            videoView?.resumeVideo(it.id)
        }
    }

    override fun onCallToAction(view: View, item: FeedItem?) = onCtaClick(view)

    override fun onClose() = onCloseClick(requireView())

    /**
     * After the share chooser opens, the container is hidden and the video resumes.
     */
    override fun onShareRequested(v: View, video: FeedItem) {
        shareVideo(v, video)
        playerContainer?.visibility = View.GONE
        this.video?.let {
            videoView?.resumeVideo(it.id)
        }
    }

    /**
     * The toggle goes through the activity-scoped view model; the mutedState observer in
     * onCreateView then updates favoriteIcon's selected state.
     */
    fun onMuteClick(v: View) {
        viewModel.toggleMute(requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }

    /**
     * Sends a back key down and up pair so the activity handles close like a normal back press.
     */
    fun onCloseClick(v: View) {
        eventListener?.sendCloseEvent("close")
        video?.let { videoView?.pauseVideo(it.id) }
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        requireActivity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /**
     * Runs as the dismiss listener of the product sheet and the web dialog, resuming playback and
     * detaching this fragment from the sheet.
     */
    override fun onAdChanged() {
        resumeVideo(video)
        productSheet?.setDismissListener(null)
        productSheet?.setEventListener(null)
    }

    /**
     * If FwSDK.urlFilter is set, it gets the URL and the click counts as handled whatever the
     * filter does; otherwise onTagClick opens the action sheet. Tracking and the player's CTA
     * notice fire in both cases. A null tag or video does nothing.
     */
    fun onCtaClick( view: View ) {
        val callToAction = view.tag as String?
        val videoInfo = video
        if ((callToAction != null) && (videoInfo != null)) {
            val handled = FwSDK.urlFilter?.let {
                it.filterUrl(callToAction, videoInfo.actionUrl ?: "")
                true
            }
            if (handled != true) {
                onTagClick(view, videoInfo)
            }
            videoInfo.trackUrl?.let {
                eventListener?.sendTrackEvent( videoInfo.id, it )
            }
            FwSDK.trackEvent( "engagement:click_cta", "embed_player", this.eventListener, videoInfo )
            videoView?.onClickCta()
            
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is non-null from here on; the mute observer is bound to the view lifecycle, so
        // it stops when the view is destroyed.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding!!.root

        viewModel.mutedState.observe(viewLifecycleOwner) {
            favoriteIcon?.apply { isSelected = it }
        }

        return rootView
    }

    override fun onDestroyView() {
        // Clears the pending Glide request for the image and cancels the job, so no fetch
        // coroutine runs after the view is destroyed.
        productImage?.let { Glide.with(this).clear(it) }
        if (!job.isCancelled) {
            job.cancel()
        }
        super.onDestroyView()
    }

    /**
     * Events come from the product sheet and are forwarded to analytics as they are.
     */
    override fun onOptionSelected(event: String, product: Product2?, unit: ProductUnit?, variant : Boolean?) {
        sendAnalyticsEvent( event, product, unit, variant )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a product list, the PurchaseStore callback gets the video id and products before
        // the card is bound; with a null list the card's visibility is left as the layout sets it.
        video?.products?.let { productList ->
            val videoInfo = video
            if ((videoInfo != null)) {
                videoInfo.id?.let {
                    PurchaseStore.INSTANCE.productCallback?.onProducts( it, productList )
                }
            }
            bindProductCard(productList, view.findViewById(R.id.product_card))
        }

        favoriteIcon?.visibility =
            if (FeatureFlags.instance.isReady()) View.VISIBLE else View.GONE

        playPauseIcon?.visibility =
            if (FeatureFlags.instance.isPaused()) View.VISIBLE else View.GONE
        // The play/pause icon's selected state mirrors the player's play status, which
        // toggleVideoPlayback reads back.
        videoView?.playStatusLiveData?.observe(viewLifecycleOwner) {
            playPauseIcon?.apply { isSelected = it }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * A selected view means the video is playing, so selected pauses and unselected resumes.
     */
    fun toggleVideoPlayback(view: View) {
        video?.let {
            if (view.isSelected) {
                videoView?.pauseVideo(it.id)
            } else {
                videoView?.resumeVideo(it.id)
            }
        }
    }
}
