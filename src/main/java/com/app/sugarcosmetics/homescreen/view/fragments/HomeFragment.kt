/*
 * Shows the home screen: it inflates a data-bound layout, sets up three horizontal lists, then
 * asks HomeViewModel for the home payload through a SugarHttpHandler. On a successful reply, the
 * banner, showcase, cart and promote sections of the body are rendered in that order. Banners go
 * into an auto-scrolling pager kept in step with a page indicator. The other three sections become
 * adapters handed to the binding. onCreateView must run before any show method, because they all
 * rely on fragmentHomeBinding and requireView().
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.animation.LayoutTransition

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.binding.HomeScreenBinding
import com.app.sugarcosmetics.entity.Customer
import com.app.sugarcosmetics.entity.HomeResponseMainBody
import com.app.sugarcosmetics.entity.home.Banner
import com.app.sugarcosmetics.entity.home.Cart
import com.app.sugarcosmetics.entity.home.Promote
import com.app.sugarcosmetics.entity.home.Showcase
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.adapter.BannerAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.CartAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.PromotionAdapter
import com.app.sugarcosmetics.homescreen.view.adapter.ShowcaseAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.EdgeSpacingDecoration
import com.app.sugarcosmetics.homescreen.view.decoration.HorizontalSpacingDecoration
import com.app.sugarcosmetics.home.HomeViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.github.demono.AutoScrollViewPager
import com.rd.PageIndicatorView
import com.webengage.sdk.android.WebEngage

class HomeFragment : Fragment() {
    private lateinit var mViewModel: HomeViewModel
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentHomeBinding: HomeScreenBinding

    /**
     * Fetched once when the fragment is constructed and used in onStart to log screen visits.
     */
    private val analytics = WebEngage.get().analytics()

    /**
     * Each call adds another decoration, so each setup method runs once per view, from
     * onActivityCreated, before any adapter arrives.
     */
    private fun setupCartRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_cart).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration())
        }
    }

    private fun setupPromotionRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_promotion).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(HorizontalSpacingDecoration())
        }
    }

    /**
     * Unlike the cart and promotion lists, this list uses EdgeSpacingDecoration instead of
     * HorizontalSpacingDecoration.
     */
    private fun setupShowcaseRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_showcase).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(EdgeSpacingDecoration())
        }
    }

    /**
     * A null promote leaves the header text null and builds the adapter with null products.
     */
    private fun showPromotion(promote: Promote?) {
        requireView().findViewById<TextView>(R.id.textview_promotion).text = promote?.title?.uppercase()
        fragmentHomeBinding.setProductHandler(PromotionAdapter(activity as AppCompatActivity?, promote?.products))
    }

    /**
     * Three cases: a null cart or null products hides the cart block and its header; an empty list
     * hides both and returns early; otherwise the header comes from a string resource, uppercased,
     * and a CartAdapter is set on the binding.
     */
    fun showCart(cart: Cart?) {
        if (cart?.products != null) {
            if(cart.products?.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.constraintlayout_cart).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.textview_cart).visibility = View.GONE
                return
            }
            requireView().findViewById<TextView>(R.id.textview_cart).text = getString(R.string.title_cart_header).uppercase()
            fragmentHomeBinding.setCategoryHandler(CartAdapter(activity as AppCompatActivity?, cart.products))
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.constraintlayout_cart).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textview_cart).visibility = View.GONE
        }
    }

    fun showShowcase(showcase: Showcase?) {
        requireView().findViewById<TextView>(R.id.textview_showcase).text = showcase?.title?.uppercase()
        fragmentHomeBinding.setBannerHandler(ShowcaseAdapter(activity as AppCompatActivity?, showcase?.banners))
    }

    fun showBanners(banners: ArrayList<Banner>?) {
        // Pager height is five sixths of the screen width; for 1080 px, 1080 × 0.8333333 ≈
        // 899.99996, which toInt truncates to 899.
        val height = (context?.resources?.displayMetrics?.widthPixels?.times(0.8333333f))?.toInt()
        val adapter = BannerAdapter(activity, banners)
        // When context is null the height stays null and the pager keeps its layout height.
        if (height != null)
            requireView().findViewById<AutoScrollViewPager>(R.id.viewpager_top_banner).layoutParams.height = height
        requireView().findViewById<AutoScrollViewPager>(R.id.viewpager_top_banner).apply {
            this.adapter = adapter
            val indicator = requireView().findViewById<PageIndicatorView>(R.id.indicator_top_banner)
            // The indicator shows one dot per banner, and none for a null list.
            indicator?.count = banners?.size ?: 0
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // The pager position is passed through the adapter's getRealPosition before it
                // becomes the indicator selection. The view is looked up again through the
                // nullable view property, so nothing is done once the view is gone.
                override fun onPageSelected(position: Int) {
                    val indicatorView = this@HomeFragment.view?.findViewById<PageIndicatorView>(R.id.indicator_top_banner)
                    indicatorView?.selection = adapter.getRealPosition(position)
                }

            })
            // Scrolling starts only after the adapter and listener are attached.
            startAutoScroll()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupShowcaseRecycler()
        setupCartRecycler()
        setupPromotionRecycler()

        // The ViewModel is scoped to this fragment, so it survives configuration changes of the
        // fragment.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // The handler is tied to fragment_home_holder; start() leads to execute(), which issues
        // the request.
        object : SugarHttpHandler(activity, R.id.fragment_home_holder) {
            override fun execute() {
                // Observing with viewLifecycleOwner stops callbacks once the fragment's view is
                // destroyed. If loadHome returns null, the safe call observes nothing.
                mViewModel.loadHome(Customer())?.observe(viewLifecycleOwner, object : SugarNonBlockingUiNetworkObserver<HomeResponseMainBody, RefreshTokenMainRespone>(requireView().findViewById<ProgressBar>(R.id.progressBar), activity as AppCompatActivity, this) {
                    override fun responseIsOkWithFailFromSugarServer(body: HomeResponseMainBody?) {
                        super.responseIsOkWithFailFromSugarServer(body)
                        setLoading(false)
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(body: HomeResponseMainBody?) {
                        // Set before the sections are filled so the visibility and size changes
                        // that follow inside this container are animated.
                        requireView().findViewById<NestedScrollView>(R.id.fragment_home).layoutTransition = LayoutTransition()
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        showBanners(body?.resbody?.banner)
                        showShowcase(body?.resbody?.showcase)
                        showCart(body?.resbody?.cart)
                        showPromotion(body?.resbody?.promote)
                        // The main content becomes visible only after all four sections have been
                        // filled.
                        requireView().findViewById<ConstraintLayout>(R.id.root_main).visibility = View.VISIBLE
                        setLoading(true)
                    }

                    override fun responseIsNull() {
                        super.responseIsNull()
                        setLoading(false)
                    }
                })
            }

            // Requires the host activity to be a SugarActivity; any other host makes this cast
            // throw ClassCastException.
            override fun notifyInternetChange() {
                (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
            }

        }.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return fragmentHomeBinding.root
    }

    fun setLoading(isLoading: Boolean){
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so each return to this screen logs another navigation event.
        analytics.screenNavigated("Home Screen")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
