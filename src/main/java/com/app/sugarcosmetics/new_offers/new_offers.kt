/*
 * Shows the offers screen: it loads offer lists from the server, fills two vertical lists, keeps a
 * cart-count badge in the toolbar, and copies offer codes to the clipboard. onCreate reads the
 * login state once and starts either the logged-in load (personal plus general offers) or the
 * guest load (general offers only). Each load runs inside a SugarHttpHandler and observes LiveData
 * from GwpViewModel, and its callbacks switch the content, empty-state and section views. The
 * class-wide isLoading flag links onRefresh to those callbacks so a pull-to-refresh does not also
 * show the page progress bar. The cart badge is fetched only after the menu has created its badge
 * view.
 */
package com.app.sugarcosmetics.new_offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.listeners.OfferCopyListener
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import kotlinx.android.synthetic.main.activity_new_offers.*

class new_offers : SugarActivity(), View.OnClickListener, OfferCopyListener, SwipeRefreshLayout.OnRefreshListener{

    // Created on first access and scoped to this activity, so both load paths share one view model
    // instance.
    val offersViewModel: GwpViewModel by lazy { ViewModelProviders.of(this).get(GwpViewModel::class.java) }
    // Used here only for the cart-count request made when the menu is built.
    val productViewModel: ProductScreenViewModel by lazy { ViewModelProviders.of(this).get(ProductScreenViewModel::class.java) }
    // Starts empty and is replaced by the server list on a successful logged-in load; the adapters
    // receive whichever list is current at setup time.
    var forYouOffers: ArrayList<ForYouDTO> = ArrayList()
    var generalOffers: ArrayList<GeneralOffersDTO> = ArrayList()

    // Read once in onCreate; onRefresh reuses it, so a change in login state while the screen is
    // open does not change which endpoint is called.
    private var loggedIn = false

    // Null until a logged-in load succeeds, then set to the size of the personal list and sent to
    // the page-open tracking event.
    private var personalOffersCount :Int? =null
    private var generalOffersCount :Int? =null

    private var cartBadge: TextView? = null

    fun setProgressVisible(boolean: Boolean){
    }

    // A null, zero or negative count hides the badge; a positive count is truncated to a whole
    // number, so 3.0 shows "3" and 2.7 shows "2". If the menu has not been inflated yet, cartBadge
    // is null and the safe calls do nothing.
    private fun updateCartBadge(count: Double?) {
        if (count != null && count > 0) {
            cartBadge?.text = count.toInt().toString()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    // Runs the request in a SugarHttpHandler and treats a server-side fail the same as a success:
    // both update the badge from cart_count. A null response, a loading state or a token failure
    // leaves the badge unchanged.
    private fun loadCartQuantity(quantity: CartQuantity) {
        object : SugarHttpHandler(this) {
            override fun onPreExecute() {}
            override fun execute() {
                val cartquantity = productViewModel.updateCartQuantity(quantity)

                if (cartquantity != null) {
                    cartquantity.observe(this@new_offers, object :
                        SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(this@new_offers, this) {
                        override fun responseIsOkWithFailFromSugarServer(response: CartQuantityResponse?) {
                            updateCartBadge(response?.cart_count?.toDouble())
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(response: CartQuantityResponse?) {
                            updateCartBadge(response?.cart_count?.toDouble())
                        }

                        override fun responseIsNull() {}
                        override fun loadingBeforeResponse() {}
                        override fun responseIsFailForToken() {}
                    })
                }
            }
        }.start()
    }

    // Registers this activity as the refresh listener, so a swipe reaches onRefresh.
    private fun setupSwipeRefresh(){
        swipe_newOffers.setOnRefreshListener (this)
        swipe_newOffers.setColorSchemeColors(resources.getColor(R.color.colorAccent))
    }

    // Offers for guests: general offers only
    private fun loadOffersFromService2(){
        // Swiping stays disabled until one of the callbacks below re-enables it, so a second
        // refresh cannot start while this request is in flight.
        swipe_newOffers.isEnabled=false
        // The handler is given the root offers layout; new_offer_layout is passed to it and not
        // used directly elsewhere here.
        object: SugarHttpHandler(this, R.id.new_offer_layout){

            override fun execute() {
                val offers=offersViewModel.postGwpOffers()

                if(offers!=null){
                    // This progress bar goes to the non-blocking observer, which can show it
                    // during loading and hide it when the response arrives.
                    val view=findViewById<ProgressBar>(R.id.new_offer_page_Progress_bar)
                    offers.observe(this@new_offers, object : SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>(view,this@new_offers,this){

                        override fun responseIsOkWithFailFromSugarServer(dto: ResponseDTO?) {
                            super.responseIsOkWithFailFromSugarServer(dto)
                            print("Failed")

                            // A server-side fail shows the empty state in place of the content,
                            // then resets the refresh controls and isLoading just as the other
                            // outcomes do.
                            layout_new_empty_state.visibility=View.VISIBLE
                            new_layout_content.visibility= View.GONE
                            setProgressVisible(false)
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(dto: ResponseDTO?) {
                            super.responseIsOkWithSuccessFromSugarServer(dto)
                            println("Offers : $dto")
                            // Replaces the stored general list with the one in the response before
                            // the list is rebuilt from it.
                            generalOffers = dto?.resbody?.general_offers as ArrayList<GeneralOffersDTO>

                            setupOtherOffersList(generalOffers)


                            layout_other_offers.visibility=View.VISIBLE
                            // Guests get no personal offers, so the for-you content is hidden and
                            // only the general section is shown.
                            layout_offers_for_you_content.visibility=View.GONE
                            layout_new_empty_state.visibility=View.GONE
                            new_layout_content.visibility=View.VISIBLE


                            val otherOffers = generalOffers.size-1

                            val generalOffersTitle= arrayListOf<String>()
                            val generalOffersUrl= arrayListOf<String>()
                            for (i in 0..otherOffers){
                                generalOffersTitle.add("${generalOffers[i].title}")
                            }

                            // Reports zero personal offers for a guest, together with
                            // generalOffersCount.
                            WebEngageTracker.trackOfferPageOpen(0, generalOffersCount)

                            setProgressVisible(true)
                            // Every terminal callback (fail, success, null) ends the same way: the
                            // spinner stops, swiping is allowed again and isLoading is cleared, so
                            // the next load uses the normal progress UI.
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        // After the superclass handling, only the refresh state is reset; the
                        // content and empty-state views keep whatever they showed before.
                        override fun responseIsNull() {
                            super.responseIsNull()

                            setProgressVisible(false)
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        // onRefresh sets isLoading before it calls the loader, so here the
                        // superclass loading UI is skipped; on the first load from onCreate,
                        // isLoading is false and the normal loading UI appears.
                        override fun loadingBeforeResponse() {
                            // a pull-to-refresh already shows its own spinner
                            if (!isLoading) {
                                super.loadingBeforeResponse()
                            }
                        }

                    })
                }
            }
        }.start()
    }

    // Offers for logged-in users: personal and general offers
    private fun loadOffersFromService1(){
        // Same guard as the guest load: swiping stays off until a callback below turns it back on.
        swipe_newOffers.isEnabled=false
        object: SugarHttpHandler(this, R.id.new_offer_layout){

            override fun execute() {
                // Unlike the guest path, this uses loadGwpOffers, whose response carries both
                // for_you and general_offers.
                val offers=offersViewModel.loadGwpOffers()

                if(offers!=null){
                    val view=findViewById<ProgressBar>(R.id.new_offer_page_Progress_bar)
                    offers.observe(this@new_offers, object : SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>(view,this@new_offers,this){

                        // Same empty-state and reset handling as the guest path's fail callback.
                        override fun responseIsOkWithFailFromSugarServer(dto: ResponseDTO?) {
                            super.responseIsOkWithFailFromSugarServer(dto)

                            layout_new_empty_state.visibility= View.VISIBLE
                            new_layout_content.visibility= View.GONE
                            setProgressVisible(false)
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(dto: ResponseDTO?) {
                            super.responseIsOkWithSuccessFromSugarServer(dto)
                            println("Offers : $dto")

                            forYouOffers = dto?.resbody?.for_you as ArrayList<ForYouDTO>


                            generalOffers = dto?.resbody?.general_offers as ArrayList<GeneralOffersDTO>
                            // With no personal offers, only the general section is set up and the
                            // for-you content is hidden. With at least one, both sections are
                            // shown and both lists are rebuilt.
                            if(forYouOffers.isEmpty()){
                                // Set to zero here and set again from the list size a few lines
                                // below; both give 0 for an empty list.
                                personalOffersCount=0

                                layout_other_offers.visibility=View.VISIBLE
                                setupOtherOffersList(generalOffers)

                                layout_offers_for_you_content.visibility=View.GONE
                                layout_new_empty_state.visibility=View.GONE
                            }
                            else{
                                layout_other_offers.visibility=View.VISIBLE
                                // This shows the for-you section container; the empty branch above
                                // hides the separate layout_offers_for_you_content view.
                                layout_offers_for_you.visibility=View.VISIBLE

                                setupForYouList(forYouOffers)
                                setupOtherOffersList(generalOffers)


                                layout_new_empty_state.visibility=View.GONE
                            }

                            new_layout_content.visibility=View.VISIBLE
                            // Both counts are taken from the lists just stored, e.g. 2 personal
                            // and 5 general offers give the tracking event the pair (2, 5).
                            personalOffersCount=forYouOffers.size
                            println("personal offers"+personalOffersCount)
                            generalOffersCount=generalOffers.size
                            println("general offers"+generalOffersCount)


                            val forYou = forYouOffers.size-1
                            val otherOffers = generalOffers.size-1

                            val personalOffersTitle= arrayListOf<String>()
                            for (i in 0..forYou){
                                personalOffersTitle.add("${forYouOffers[i].title}")
                            }

                            val generalOffersTitle= arrayListOf<String>()
                            for (i in 0..otherOffers){
                                generalOffersTitle.add("${generalOffers[i].title}")
                            }

                            WebEngageTracker.trackOfferPageOpen(personalOffersCount, generalOffersCount)

                            setProgressVisible(true)
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        override fun responseIsNull() {
                            super.responseIsNull()

                            setProgressVisible(false)
                            swipe_newOffers.isRefreshing=false
                            swipe_newOffers.isEnabled=true
                            isLoading=false
                        }

                        // Same rule as the guest load: a pull-to-refresh uses the swipe spinner,
                        // so the superclass loading UI is skipped.
                        override fun loadingBeforeResponse() {
                            // a pull-to-refresh already shows its own spinner
                            if (!isLoading) {
                                super.loadingBeforeResponse()
                            }
                        }

                    })
                }
            }
        }.start()
    }

    fun setForYouAdapter(adapter: ForYouAdapter) {

    }


    // Each call installs a new layout manager and a new adapter built over the given list, so a
    // refresh fully replaces the previous rows and does not update them in place.
    fun setupForYouList(resbody: ArrayList<ForYouDTO>){
        // A LinearLayoutManager with VERTICAL orientation and no reverse layout, so the first
        // offer appears at the top.
        recycler_view_offers_for_you.layoutManager=LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The activity is passed to the adapter together with the list; it implements
        // View.OnClickListener and OfferCopyListener, which handle the row's clicks and copy
        // actions in this class.
        recycler_view_offers_for_you.adapter=ForYouAdapter(this@new_offers, this, resbody, this)
    }


    fun setOtherOffersAdapter(adapter: OtherOffersAdapter) {

    }


    // Rebuilds the general-offers list in the same way as setupForYouList, with a new layout
    // manager and adapter on every call.
    fun setupOtherOffersList(resbody: ArrayList<GeneralOffersDTO>){
        recycler_view_other_offers.layoutManager=LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recycler_view_other_offers.adapter=OtherOffersAdapter(this@new_offers, this, resbody, this)
    }
    // isLoading must be set before the loader starts, because the observer's loadingBeforeResponse
    // checks it to skip the page progress bar. The same loader as at startup is chosen from the
    // cached loggedIn value.
    override fun onRefresh() {
        isLoading=true
        if(loggedIn) {
            loadOffersFromService1()
        }
        else{
            loadOffersFromService2()
        }

        // The loader has already disabled swiping; refreshing is switched on here so the spinner
        // shows until a callback clears it.
        swipe_newOffers.isEnabled=false
        swipe_newOffers.isRefreshing=true
    }
    // Puts the offer's code on the clipboard as plain text, shows a short toast, then sends the
    // title and code to WebEngage; position is not used.
    override fun copyForYouCode(position: Int, resbody: ForYouDTO) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("EditText", resbody.code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@new_offers, "code copied", Toast.LENGTH_SHORT).show()

        WebEngageTracker.trackOfferCodeCopied(resbody.title, resbody.code)
    }

    // Same copy, toast and tracking steps as copyForYouCode, applied to a general offer.
    override fun copyGeneralOfferCode(position: Int, resbody: GeneralOffersDTO) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("EditText", resbody.code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@new_offers, "code copied", Toast.LENGTH_SHORT).show()

        WebEngageTracker.trackOfferCodeCopied(resbody.title,resbody.code)
    }

    // Clicks are routed by view id; an id not listed below, or a null view, does nothing.
    override fun onClick(v: View?) {
        when(v?.id){
            // Copies the ribbon's visible text as it is displayed, not a code field from an offer
            // object.
            R.id.ribbonView -> {

                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("EditText", ribbonView.text.toString())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show()

            }
            R.id.top_banner -> {
                // The banner view carries its offer object and position as view tags. A
                // general-offer tag and a for-you tag are each checked on their own, and each one
                // present leads to tracking and a deep link.
                val deeplink_data = v.getTag(R.string.tag_other) as GeneralOffersDTO?
                val deepLink_des = v.getTag(R.string.tag_forYou) as ForYouDTO?
                val others_position = v.getTag(R.string.tag_others_position) as Int

                if (deeplink_data!= null) {

                    // The position sent to the tracker comes from the tag_others_position tag read
                    // above.
                    WebEngageTracker.trackOfferBannerClick(deeplink_data.title, deeplink_data.code,deeplink_data.offers_img_url, others_position)

                    val offersAlinkUrl = deeplink_data.offers_alink_url

                    val bundle= Bundle()
                    // The bundle records this screen as the source for the deep-linked screen.
                    bundle.putString(Constants.source_Screen_Name, "offers screen")

                    Navigator.instance.openDeepLink(this@new_offers, offersAlinkUrl, bundle)

                }
                if(deepLink_des!= null){
                    // The for-you position is read only when a for-you offer tag is present.
                    val forYou_position = v.getTag(R.string.tag_forYou_position) as Int

                    WebEngageTracker.trackOfferBannerClick(deepLink_des.title, deepLink_des.code,deepLink_des.offers_img_url, forYou_position)

                    val offersAlinkUrl = deepLink_des.offers_alink_url
                    val bundle= Bundle()
                    bundle.putString(Constants.source_Screen_Name, "offers screen")

                    Navigator.instance.openDeepLink(this@new_offers, offersAlinkUrl, bundle)
                }
            }
            // Logs a cart navigation event with "Home screen" as its source, then opens the home
            // activity with the newOffers activity name.
            R.id.offer_navigation_add_to_cart -> {
                EventTracker.trackSourceAndEvent(this,"Home screen", "cart_navigation")
                Navigator.instance.openHomeWithActivityName(this, Constants.Activity.newOffers)
            }
            // Opens the home activity with the wish-list activity name.
            R.id.action_wishList_main -> {
                Navigator.instance.openHomeWithActivityName(this, Constants.Activity.wishListActivity)
            }
        }
    }

    // Because isLoading lives in the companion object, one flag is shared by every instance of
    // this activity, not held per screen.
    companion object {
        // true while a pull-to-refresh load is running
        var isLoading =false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupSwipeRefresh and the loaders, which use its synthetic
        // view references.
        setContentView(R.layout.activity_new_offers)
        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The toolbar is the support action bar with the up button enabled; onOptionsItemSelected
        // handles that button.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "All Offers"
        setupSwipeRefresh()
        // The login state decides the endpoint for this load and for every later refresh.
        loggedIn = SessionHelper.isLoggedIn(this)
        // The adapters built here wrap the still-empty lists and are passed to setter methods; the
        // adapters the lists actually display are built by setupForYouList and
        // setupOtherOffersList when a load succeeds.
        val otherOffersAdapter = OtherOffersAdapter(this, this, generalOffers, this)
        setOtherOffersAdapter(otherOffersAdapter)
        val forYouOffersAdapter = ForYouAdapter(this, this, forYouOffers, this)
        setForYouAdapter(forYouOffersAdapter)
        // Starts the first load with isLoading false, so the observer shows its normal loading UI.
        if (loggedIn) {
            loadOffersFromService1()

        }
        else{
            loadOffersFromService2()
        }
    }
    // The cart item's action view holds the badge TextView, and the activity handles its clicks
    // through onClick.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_new_offers, menu)
        val homeItem: MenuItem = menu.findItem(R.id.offer_navigation_add_to_cart)
        val badgeLayout = MenuItemCompat.getActionView(homeItem)
        cartBadge = badgeLayout.findViewById(R.id.badge) as TextView
        badgeLayout.setOnClickListener(this)

        // The cart count is requested only after cartBadge is assigned, so the response has a view
        // to update.
        loadCartQuantity(CartQuantity())
        return true
    }
    // The toolbar's up button closes this screen; any other item returns false and is not handled
    // here.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return false
        }
    }


}
