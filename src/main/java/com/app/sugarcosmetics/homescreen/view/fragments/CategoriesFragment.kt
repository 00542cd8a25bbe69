package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.home.CategoryViewModel
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.homescreen.view.adapter.CategoriesAdapter
import com.app.sugarcosmetics.homescreen.view.decoration.PositionSpacingDecoration
import com.app.sugarcosmetics.util.Navigator

/** view class to display categories */
class CategoriesFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /** view model for categories */
    val categoryViewModel: CategoryViewModel by lazy {

        // get the view model
        ViewModelProviders.of(this).get(CategoryViewModel::class.java)
    }

    /**
     * Companion members are shared by every instance, so reloadPending is one flag for all
     * category fragments.
     */
    companion object {

        /** whether a fresh reload of data is in progress - it used to avoid unnecessary loading screen*/
        var reloadPending = false

        /**
         * This is the entry point the response observer uses to hand the fetched categories to
         * this fragment.
         */
        fun showCategories(fragment: CategoriesFragment, categoryResponse: CategoryResponse?) {

            // display categories
            fragment.setupAdapter(categoryResponse)
        }
    }

    /** whether the categories are loaded */
    var categoriesLoaded = false

    fun isDataLoaded(): Boolean = categoriesLoaded

    /** recycler view adapter */
    private var adapter: CategoriesAdapter? = null

    /** attaches the data to the recycler view */
    private fun setupAdapter(categoryResponse: CategoryResponse?) {

        // first check if categories were already loaded
        if (adapter == null) {

            // set the recyclerview as a linear list
            requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            // set up the adaptor
            adapter = CategoriesAdapter(this@CategoriesFragment, categoryResponse?.resbody)

            // attach the adapter to the recyclerview
            requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).adapter =
                adapter


            // The decoration gets the index of the last item, so 5 categories give 4. It is null
            // when the response or resbody is null.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_categories)
                .addItemDecoration(PositionSpacingDecoration(categoryResponse?.resbody?.size?.minus(1)))
        }

    }

    /** fetches categories from sugar server*/
    private fun fetchCategories() {

        // disable swipe to recyclerview while loading
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = false

        // fetch categories
        CategoriesHttpHandler(this, activity).start()
    }

    /**set up swipe refresh for categories recycler view */
    private fun setupSwipeRefresh() {

        // setup on swipe functionality
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories)
            .setOnRefreshListener(this)

        //set swiper color
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories)
            .setColorSchemeColors(resources.getColor(R.color.colorAccent))
    }

    /** triggers loading of categories if the tab selected in the pager is categories */
    fun loadIfOnCategoriesTab() {

        // first check if activity is available
        if (activity != null) {

            // then check if currentPosition is 1
            if (activity?.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen) != null &&
                activity!!.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == 1
            )
                // This fetches only while pager page 1 is shown. On any other page nothing is
                // loaded from here, and fetchCategories is what disables the swipe.
                fetchCategories()
        }
    }

    /**
     * No fetch starts here. reloadPending stays true until an observer callback clears it, so the
     * next load skips the progress bar and the swipe spinner stands in for it. The cast throws if
     * the host is not a HomeScreenActivity.
     */
    override fun onRefresh() {

        // cast the activity to home
        (activity as HomeScreenActivity).apply {

            // categories are not loaded
            categoriesLoaded = false

            // refresh pending
            reloadPending = true

            // tell the pager that data has changed
            notifyDataSetChangedForHomeScreenPager()

            // reset the adapter
            adapter = null

            // disable further swipe to refresh
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled =
                false

            // initiate swipe progress animation
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing = true
        }


    }

    /** this callback is called when the activity has completed onCreate(), and all the child views have
     * been created */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Loading starts here rather than in onCreateView because fetchCategories and the handler
        // call requireView, which only succeeds once the view exists.
        super.onActivityCreated(savedInstanceState)


        // this tells Android that we want to add our own entries on the
        // options menu.
        setHasOptionsMenu(true)

        // trigger loading of categories if the tab selected in the pager is categories
        loadIfOnCategoriesTab()

        // setup swipe refresh
        setupSwipeRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // inflate the layout
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    /**
     * Both tags must be set on the clicked category view. The casts below throw if either is
     * absent or has another type.
     */
    override fun onClick(view: View?) {

        if (view != null) {

            when (view.getId()) {

                // whenever an item from recyclerview is clicked
                R.id.category -> {

                    // get the category tapped
                    val currentCategory = view.getTag(R.string.tag_clicked_category) as Category
                    // The position tag must hold an Int, and it is reported to the tracker as it
                    // stands.
                    val position = view.getTag(R.string.tag_position) as Int
                    WebEngageTracker.trackProductCategoryViewed(
                        currentCategory.text.toString(),
                        position
                    )
                    AppEventTracker.logSelectCategory(
                        context,
                        currentCategory.text.toString()
                    )
                    // Bundle data.
                    val bundle = Bundle()

                    // Set  data.
                    bundle.putString(Constants.source_Screen_Name, "categories screen")


                    // open the app screen
                    Navigator.openDeepLink(
                        activity as AppCompatActivity,
                        currentCategory.url, bundle
                    )
                }
                else -> {
                }
            }

        }
    }

    /**
     * This assumes the notification item is already in the menu. findItem returns null otherwise,
     * and setVisible then throws.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.findItem(R.id.navigation_notification).setVisible(false)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
