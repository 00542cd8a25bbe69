/*
 * Shows product categories as tabs over a swipeable pager, where each page is a Fragment_1 built
 * from the same response and its own index. Once the activity is created, the fragment attaches
 * the swipe-to-refresh listener and fetches categories. A pull-to-refresh repeats the fetch with
 * the shared refreshing flag set, so the observer skips its progress-bar loading step. On success
 * the observer fills categoryTitles, builds a new CategoryPagerAdapter, attaches it to the pager
 * and links the tab layout. Each response callback shown re-enables the swipe layout and clears
 * the flag.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.home.CategoryViewModel
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.tabs.TabLayout
import android.util.Log

class CategoriesFragmentV2 : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    // behavior 1: only the current fragment is resumed
    class CategoryPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, 1) {

        /**
         * fragments and titles are parallel lists: addFragment appends to both, so getItem and
         * getPageTitle at the same position always describe the same page.
         */
        private val fragments = arrayListOf<Fragment>()
        private val titles = arrayListOf<String>()

        // Each adapter gets its own id range, so pages from an earlier adapter are not reused.
        private val generation: Long = ++createdCount

        /**
         * The generation goes in the upper 32 bits and the position in the lower bits. For
         * example, position 3 of the second adapter created gives (2 shl 32) + 3 = 8589934595.
         * FragmentPagerAdapter tags the fragments it adds with this id, so a page under a new id
         * is not matched to an older page.
         */
        override fun getItemId(position: Int): Long = (generation shl 32) + position

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence? = titles[position]

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        /**
         * createdCount is shared by every adapter instance in the process and is incremented once
         * per instance, in the generation initializer.
         */
        private companion object {
            private var createdCount = 0L
        }
    }

    /**
     * The flag lives in the companion, so all instances of this fragment share it. onRefresh sets
     * it to true, loadingBeforeResponse reads it, and the success, fail and null callbacks reset
     * it.
     */
    companion object {
        private var refreshing: Boolean = false
        fun isRefreshing() = refreshing
        fun setRefreshingState(refreshing: Boolean) {
            Companion.refreshing = refreshing
        }
    }


    /**
     * Both values are set only on a successful response, where lastIndex is categoryCount - 1. An
     * empty category list gives -1, and the range 0..-1 is empty, so no titles or pages are added.
     */
    private var categoryCount: Int? = null
    private var lastIndex: Int? = null

    /**
     * The list is cleared before each refill, so repeated refreshes replace the titles instead of
     * appending to them.
     */
    val categoryTitles = arrayListOf<String>()

    val categoryViewModel: CategoryViewModel by lazy {
        ViewModelProviders.of(this).get(CategoryViewModel::class.java)
    }


    /**
     * The swipe layout is disabled before the request so a second pull cannot start another fetch;
     * one of the response callbacks turns it back on. If getCategoriesV2() returns null, no
     * observer is registered. The observer is tied to viewLifecycleOwner, so it stops receiving
     * results once the view is destroyed.
     */
    private fun fetchCategories() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isEnabled = false
            object : SugarHttpHandler(activity as Context, R.id.fragment_categories2_holder) {
                override fun execute() {
                    categoryViewModel.getCategoriesV2()?.let {
                        it.observe(viewLifecycleOwner, object :
                            SugarNonBlockingUiNetworkObserver<CategoryV2Response, RefreshTokenMainRespone>(
                                view?.findViewById<ProgressBar>(R.id.progressBar2),
                                activity as AppCompatActivity,
                                this
                            ) {

                            // During a pull-to-refresh the swipe spinner is already showing, so
                            // the base loading behaviour runs only for the initial load.
                            override fun loadingBeforeResponse(){
                                if (!isRefreshing()){
                                    super.loadingBeforeResponse()
                                }
                            }

                            // Failure from the server resets the swipe layout and the shared flag
                            // in the same way as the success path.
                            override fun responseIsOkWithFailFromSugarServer(responseFromSugarServer: CategoryV2Response?) {
                                super.responseIsOkWithFailFromSugarServer(responseFromSugarServer)
                                println("Error")
                                setLoading(false)
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isRefreshing =
                                    false
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isEnabled =
                                    true
                                setRefreshingState(false)

                            }

                            override fun responseIsNull() {
                                super.responseIsNull()
                                setLoading(false)
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isRefreshing =
                                    false
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isEnabled =
                                    true
                                setRefreshingState(false)
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(
                                responseFromSugarServer: CategoryV2Response?
                            ) {
                                // The !! throws if resbody or its category list is null.
                                categoryCount =
                                    responseFromSugarServer?.resbody?.category!!.size
                                lastIndex = categoryCount!! - 1
                                categoryTitles.clear()
                                lastIndex?.let {
                                    // For 4 categories, categoryCount is 4 and lastIndex is 3, so
                                    // the range 0..3 adds four titles in response order.
                                    for (i in (0..it)) {
                                        categoryTitles.add(responseFromSugarServer.resbody.category[i].text)
                                    }
                                }
                                // A fresh adapter is built on every success, using
                                // childFragmentManager because the pages are nested inside this
                                // fragment.
                                var sliderAdapter = CategoryPagerAdapter(childFragmentManager)
                                lastIndex ?.let {
                                    for (i in (0..it))
                                    {
                                        // Each page receives the whole resbody plus its index and
                                        // selects its own category's subcategories from it.
                                        sliderAdapter.addFragment(Fragment_1(responseFromSugarServer.resbody,i),
                                            categoryTitles[i])
                                    }
                                }

                                view!!.findViewById<ViewPager>(R.id.viewPager_2).adapter = sliderAdapter

                                val tabLayout = view!!.findViewById<TabLayout>(R.id.tabs)
                                // setupWithViewPager builds the tabs from the adapter's
                                // getPageTitle values, so the titles must already be added to the
                                // adapter at this point.
                                tabLayout.setupWithViewPager(view!!.findViewById(R.id.viewPager_2))

                                Log.d("value",categoryTitles.toString())


                                setLoading(true)
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isRefreshing =
                                    false
                                view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isEnabled =
                                    true
                                setRefreshingState(false)
                            }
                        })
                    }
                }

                /**
                 * The cast assumes the host activity is a SugarActivity, which is then asked to
                 * refresh the home screen pager.
                 */
                override fun notifyInternetChange() {
                    (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
                }
            }.start()

    }

    /**
     * This registers the fragment itself as the refresh listener and sets the spinner to the
     * accent colour.
     */
    private fun setupSwipeRefresh() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).setOnRefreshListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories)
            .setColorSchemeColors(resources.getColor(R.color.colorAccent))
    }


    fun loadCategories() {
        fetchCategories()
    }

    /**
     * The flag is set before the fetch starts so that loadingBeforeResponse sees it and skips the
     * progress bar. isRefreshing is then set to true to keep the spinner visible until a callback
     * clears it.
     */
    override fun onRefresh() {
        setRefreshingState(true)
        loadCategories()
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isEnabled = false
        view!!.findViewById<SwipeRefreshLayout>(R.id.swipe2_categories).isRefreshing = true
    }

    /**
     * This runs after onCreateView, so the view!! calls in setupSwipeRefresh and fetchCategories
     * find an inflated view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        setupSwipeRefresh()
        loadCategories()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories_v2, container, false)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
        }
    }

    fun setLoading(loading: Boolean) {

    }
}
