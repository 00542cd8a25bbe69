/*
 * Shows the More screen, which has a vertical list of fixed menu entries and a version label. Row
 * clicks arrive in onClick, which picks an action from the row's title tag. The actions are
 * opening offers, fetching customer care contacts into a help bottom sheet, opening the app's
 * store listing, or logging a tracking event and opening the entry's URL in a web view or the
 * store locator. Help contacts come from the fragment-scoped CustomerCareViewModel through a
 * SugarHttpHandler and a SugarBlockingUiNetworkObserver. onActivityCreated builds the list after
 * the view exists, because setupRecyclerView looks it up with requireView().
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.home.CustomerCareViewModel
import com.app.sugarcosmetics.homescreen.view.adapter.MenuAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.SpacingDecoration
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.network.ApiClient
import com.app.sugarcosmetics.network.Environment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import java.util.Locale

@SuppressLint("NonConstantResourceId")
class MoreFragment : Fragment(), View.OnClickListener {

    /**
     * Each entry holds an icon, a title and a URL. An empty URL marks an entry that onClick
     * handles in its own branch, not through the web view. Titles are compared as literal strings
     * in onClick, so renaming one here changes which branch runs.
     */
    private val menus = arrayListOf(
        Menu(R.drawable.ic_offers, "Offers", ""),
        Menu(R.drawable.ic_help, "Help & support", ""),
        Menu(
            R.drawable.ic_store_locator,
            "Store Locator",
            "https://stores.brand.example/"
        ),
        Menu(R.drawable.ic_rate_on_app_store, "Rate on App Store", ""),
        Menu(R.drawable.ic_blog, "Blog", "http://blog.brand.example/"),
        Menu(R.drawable.ic_question_sign, "FAQs", "https://in.brand.example/pages/faqs"),
        Menu(
            R.drawable.ic_icon,
            "Refund & Return policy",
            "https://in.brand.example/pages/returns-refunds"
        ),
        Menu(
            R.drawable.ic_terms_conditions,
            "Terms & Conditions",
            "https://in.brand.example/pages/terms-conditions"
        ),
        Menu(R.drawable.ic_about_us, "About us", "https://in.brand.example/pages/about-us")
    )

    /**
     * A delegated property gets a JVM getter named getHelpViewModel, which would clash with the
     * public getHelpViewModel() below. The JvmName annotation gives the getter a different name.
     */
    @get:JvmName("helpViewModelLazy")
    private val helpViewModel: CustomerCareViewModel by lazy {
        // Created on first access and scoped to this fragment, so later help taps reuse the same
        // view model.
        ViewModelProviders.of(this).get(CustomerCareViewModel::class.java)
    }

    /**
     * Replaces the sheet's arguments with the given contacts, then shows it with showNow, which
     * commits at once and does not queue the transaction. If fragmentManager is null, the
     * NullPointerException is thrown before anything is shown.
     */
    private fun showHelpDialog(list: ArrayList<Help>) {
        val helpBottomSheet = HelpBottomSheetFragment.getInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList(Constants.Bundle.help, list)
        helpBottomSheet.arguments = bundle
        helpBottomSheet.showsDialog = true
        helpBottomSheet.showNow(
            fragmentManager ?: throw NullPointerException(),
            helpBottomSheet.javaClass.name
        )
    }

    private fun setupRecyclerView() {

        // The adapter is given this fragment as its click listener, so every row click is routed
        // to onClick.
        val moreAdapter = MenuAdapter(activity, menus)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).adapter = moreAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more).addItemDecoration(
            SpacingDecoration(activity as Context)
        )
        moreAdapter.setOnClickListener(this)
    }

    private fun initWebCallForHelp() {
        // execute observes customerCare with this fragment as lifecycle owner and passes the
        // handler to the observer. Only a success response builds the help list and opens the
        // sheet.
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val liveData: LiveData<CustomerCare>? = getHelpViewModel().customerCare
                liveData?.observe(
                    this@MoreFragment,
                    object : SugarBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(
                        this@MoreFragment.activity as AppCompatActivity,
                        this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(t: CustomerCare?) {
                            super.responseIsOkWithSuccessFromSugarServer(t)
                            val list = ArrayList<Help>()
                            // When the response or its field is null, toString() yields the text
                            // "null", and that text becomes the row label.
                            list.add(Help(t?.resbody?.call.toString(), Constants.Help.CALL_US))
                            list.add(Help(t?.resbody?.mail.toString(), Constants.Help.WRITE_TO_US))
                            // Three rows are always built in the same order: call, write, then
                            // chat. The chat row has a fixed label.
                            list.add(Help("Chat with us", Constants.Help.CHAT_WITH_US))
                            EventTracker.trackSupport(this@MoreFragment.activity)
                            showHelpDialog(list)
                        }
                    }
                )
            }
        }
        httpHandler.start()
    }

    /**
     * Returns the Help View Model - Lazily
     */
    fun getHelpViewModel(): CustomerCareViewModel = helpViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Needed so onCreateOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true)
        AppEventTracker.logNavMoreOption(activity as AppCompatActivity)
        setupRecyclerView()
        requireView().findViewById<TextView>(R.id.textview_version).setText(
            "Version 3.0.47"
        )
        // Only the qa and dev environments get a suffix. For example, environment "qa" shows
        // "Version 3.0.47 - QA", and other environments show the version alone.
        when (ApiClient.INSTANCE.environment) {
            Environment.qa.toString() -> requireView().findViewById<TextView>(R.id.textview_version)
                .append(" - ${ApiClient.INSTANCE.environment.uppercase(Locale.getDefault())}")
            Environment.dev.toString() -> requireView().findViewById<TextView>(R.id.textview_version)
                .append(" - ${ApiClient.INSTANCE.environment.uppercase(Locale.getDefault())}")
        }
    }

    /**
     * Menu rows report clicks from their row (root_main). The title tag picks the action, and its
     * strings must match the titles in menus.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.root_main -> {
                // The title tag is checked first. Titles without a branch of their own fall
                // through to else, which reads the whole Menu from the tag_menu tag.
                when (view.getTag(R.string.tag_menu_title)) {
                    "Loyalty Rewards" -> {
                        Navigator.openLoyaltyRewards(activity as AppCompatActivity)
                    }
                    "Offers" -> {
                        Navigator.openOffers(activity as AppCompatActivity, null)
                    }
                    "Help & support" -> {
                        initWebCallForHelp()
                    }
                    "Rate on App Store" -> {
                        val packageName = activity?.packageName
                        try {
                            // Tries the store app through the market URI first. If no app can
                            // handle it, ActivityNotFoundException triggers a fallback to the
                            // store's web page for the same package.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=${packageName}")
                                )
                            )
                        } catch (anfe: ActivityNotFoundException) {
                            startActivity(Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                            ))
                        }
                    }
                    else -> {
                        var menu = view.getTag(R.string.tag_menu) as Menu

                        // Logs a tracking event matching the title. Titles not listed here log
                        // nothing but still reach the URL check below.
                        when (menu.title) {
                            "Blog" -> {
                                EventTracker.trackBlog(activity)
                                WebEngageTracker.trackMoreBlog(activity)
                            }
                            "FAQs" -> {
                                EventTracker.trackFaqView(activity)
                            }
                            "Refund & Return policy" -> {
                                EventTracker.trackReturnPolicy(activity)
                            }
                            "Terms & Conditions" -> {
                                EventTracker.trackTermsView(activity)
                            }
                            "Store Locator" -> {
                                EventTracker.trackStoreLocator(activity)
                            }
                            "About us" -> {
                                EventTracker.trackAboutUs(activity)
                            }
                        }

                        // Entries with an empty or null URL open nothing here. The Menu is passed
                        // as a parcelable under Constants.Intent.menu.
                        if (!menu.url.isNullOrEmpty()) {
                            val bundle = Bundle()
                            bundle.putParcelable(Constants.Intent.menu, menu)

                            // Store Locator is the only URL entry opened in its own screen. Every
                            // other URL entry opens in the web view.
                            if (menu.title == "Store Locator") {
                                Navigator.openStoreLocator(
                                    activity as AppCompatActivity,
                                    bundle
                                )
                            } else {
                                Navigator.openSugarWebView(
                                    activity as AppCompatActivity,
                                    bundle
                                )
                            }

                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        // Expects the menu passed in to already contain navigation_notification, since the
        // findItem result is used without a null check.
        menu.findItem(R.id.navigation_notification).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    /**
     * The fragment keeps no view fields, so nothing is cleared here beyond the base call.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
