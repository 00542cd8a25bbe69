/*
 * Shows the signed-in customer's orders in a paged, swipe-to-refresh list and sends taps on an
 * order to its detail screen, a tracking sheet or a web status page. onCreate sets up the toolbar
 * and swipe layout, then loadOrders attaches the adapter and observes the view model's paged list
 * and status response. That status drives the progress bar, the empty state and whether swiping is
 * enabled. A reload starts either from a swipe or from a RESULT_OK result of a detail screen
 * opened with the refresh request code; both build a customer_id map and call viewModel.refresh.
 * Clicks pass through a one-second debounce kept in lastClickTime.
 */
package com.app.sugarcosmetics.orderscreen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.orders.OrdersResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import kotlinx.android.synthetic.main.activity_order_screen.*

class OrderScreenActivity : SugarActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    // Obtained lazily through ViewModelProviders with this activity as owner, so the same
    // OrdersViewModel instance is returned on each access while the activity's view model store
    // lives.
    val viewModel by lazy {
        ViewModelProviders.of(this).get(OrdersViewModel::class.java)
    }

    private val orderDetailViewModel by lazy {
        ViewModelProviders.of(this).get(OrderDetailViewModel::class.java)
    }

    // elapsedRealtime of the last click that was accepted; starting at 0 lets the first click
    // through unless the device booted less than a second ago.
    private var lastClickTime: Long = 0

    // Stays null until setupRecyclerView runs, so the safe-call submitList in the paged-list
    // observer does nothing before then.
    private var adapter: OrderListAdapter? = null

    // Shows the empty state unless the adapter currently holds at least one order
    private fun updateEmptyState() {
        // The cast expects setupRecyclerView to have attached an OrderListAdapter already. A
        // null currentList, before any submitList, counts as empty.
        val size = (recycler_view_orders.adapter as OrderListAdapter).currentList?.size
        if (size != null && size > 0) {
            layout_empty_state.visibility = View.GONE
        } else {
            layout_empty_state.visibility = View.VISIBLE
        }
    }

    // With a null id nothing happens: no adapter, no request, no observers. For id "123" the map
    // sent is {customer_id=123}. setupRecyclerView runs before observing so the first submitted
    // page finds an adapter.
    private fun loadOrders(customerId: String?) {
        customerId?.let {
            setupRecyclerView()
            val data = HashMap<String, String>().apply {
                put("customer_id", it)
            }

            viewModel.loadOrders(data)
            // Observation is skipped if the view model exposes no pagedList after loadOrders; each
            // emitted list replaces the adapter's content.
            viewModel.pagedList?.observe(this, androidx.lifecycle.Observer { orders: PagedList<Resbody>? ->
                adapter?.submitList(orders)
            })
            viewModel.response?.observe(this, object : androidx.lifecycle.Observer<OrdersResponse> {
                override fun onChanged(response: OrdersResponse?) {
                    handleOrdersResponse(response)
                    if (response != null) {
                        when (response.statusForUI) {
                            Constants.Status.LOADING -> {
                                // While the swipe spinner is already showing, the centre progress
                                // bar stays hidden so only one indicator is visible.
                                if (!swipe_order.isRefreshing) {
                                    progressBar.visibility = View.VISIBLE
                                }
                            }
                            Constants.Status.SUCCESS -> {
                                progressBar.visibility = View.GONE
                                layout_holder_order_screen.visibility = View.GONE
                                // An empty page in the response defers to the adapter's own list,
                                // so orders already shown (say 10 from an earlier load) keep the
                                // empty state hidden.
                                if (response.resbody.isNullOrEmpty()) {
                                    updateEmptyState()
                                } else {
                                    layout_empty_state.visibility = View.GONE
                                }
                                // Re-enables the swipe gesture that onRefresh disabled, allowing
                                // the next pull.
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                            // A failure shows the empty state only when the adapter holds no
                            // orders, so a failed refresh leaves earlier results on screen.
                            Constants.Status.FAILED -> {
                                progressBar.visibility = View.GONE
                                updateEmptyState()
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                            else -> {
                                // Other statuses just stop both indicators and leave the empty
                                // state as it was.
                                progressBar.visibility = View.GONE
                                swipe_order.isRefreshing = false
                                swipe_order.isEnabled = true
                            }
                        }
                    } else {
                        // A null response is handled like a failure.
                        progressBar.visibility = View.GONE
                        updateEmptyState()
                        swipe_order.isRefreshing = false
                        swipe_order.isEnabled = true
                    }
                }
            })
        }
    }

    fun handleOrdersResponse(response: OrdersResponse?) {
    }

    private fun setupRecyclerView() {
        // The null check makes repeat calls harmless, so the spacing decoration is added only
        // once.
        if (adapter == null) {
            adapter = OrderListAdapter(this)

            recycler_view_orders.adapter = adapter
            recycler_view_orders.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            val decoration = TopSpacingDecoration()
            recycler_view_orders.addItemDecoration(decoration)
            recycler_view_orders.visibility = View.VISIBLE
        }
    }

    // Runs on a pull-down. Scrolling to position 0 before refresh puts the user at the top where
    // the reloaded list starts. The swipe layout is disabled and kept spinning even when no
    // customer id is set, in which case no request is sent.
    override fun onRefresh() {
        if (SessionController.getCustomerId() != null) {
            val data = HashMap<String, String>().apply {
                put("customer_id", SessionController.getCustomerId()!!)
            }

            recycler_view_orders.scrollToPosition(0)
            viewModel.refresh(data)
        }
        swipe_order.isEnabled = false
        swipe_order.isRefreshing = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detail screens are opened with Constants.RequestCode.refresh, so returning from one with
        // RESULT_OK reloads the list without scrolling or showing the swipe spinner.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.refresh) {
            if (SessionController.getCustomerId() != null) {
                val data = HashMap<String, String>().apply {
                    put("customer_id", SessionController.getCustomerId()!!)
                }

                viewModel.refresh(data)
            }
        }
    }

    // Shared by the list's clickable views; each branch reads the order as a Resbody from the view
    // tag R.string.tag_order_detail, and the cast expects that tag to be set.
    override fun onClick(view: View?) {
        // Ignore clicks that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return
        }

        // Recorded before dispatch, so a click 600 ms later is dropped even if this view id
        // matched no branch.
        lastClickTime = SystemClock.elapsedRealtime()
        when (view?.id) {
            R.id.main, R.id.root -> {
                val order = view?.getTag(R.string.tag_order_detail) as Resbody
                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.Order_Detail, order)
                }
                // Only this path records the order-tracking event; the view-details button opens the
                // same screen without it.
                EventTracker.trackOrderTracking(this@OrderScreenActivity, "my_order_screen")
                Navigator.openOrderDetail(this@OrderScreenActivity, bundle, Constants.RequestCode.refresh)
            }
            R.id.button_view_details -> {
                val order = view?.getTag(R.string.tag_order_detail) as Resbody
                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.Order_Detail, order)
                }
                Navigator.openOrderDetail(this, bundle, Constants.RequestCode.refresh)
            }
            R.id.button_track_order -> {
                val order = view?.getTag(R.string.tag_order_detail) as Resbody
                WebEngageTracker.trackOrderTrackingList(this, order.orders, order.order_number.toString(), "From My Account")
                // Confirmed orders get an in-app bottom sheet; any other status opens the web
                // tracking page instead.
                if (order.order_status == Constants.CurrentStatus.CONFIRMED) {
                    val fragment = OrderDetailBottomSheetDialogFragment()
                    val bundle = Bundle()
                    // The pin code and AWB keys are left out of the bundle when the billing zip is
                    // null or the order has no fulfillments.
                    order.billing_address?.zip?.let {
                        bundle.putLong(Constants.Bundle.PIN_CODE, it)
                    }
                    if (order.fulfillments != null && order.fulfillments!!.size > 0) {
                        // Only the first fulfillment's tracking number is passed as the AWB.
                        order.fulfillments?.get(0)?.let {
                            bundle.putString(Constants.Bundle.AWB, it.tracking_number)
                        }
                    }
                    bundle.putString(Constants.Bundle.track_Order_Number, order.order_number?.toString())
                    bundle.putParcelable(Constants.Bundle.s_status, order.s_status)
                    fragment.arguments = bundle
                    fragment.show(supportFragmentManager, "search")
                    // The listener is attached after show; choosing the close item dismisses the
                    // sheet and other items are ignored.
                    fragment.setClickListener(object : OrderDetailBottomSheetDialogFragment.MenuItemClickListener() {
                        override fun onItemSelected(menuId: Int?) {
                            if (menuId != null && menuId == R.id.navigation_close) {
                                fragment.dismiss()
                            }
                        }

                    })
                } else {
                    // The order number is put into the tracking URL as a query value and shown in
                    // CommonWebViewActivity through a Menu titled "Order Status".
                    val fullUrl = "https://tracking.example/my-order?order_id=${order.order_number}"
                    val menu = Menu(null,"Order Status",fullUrl)
                    val bundle = Bundle().apply {
                        putParcelable(Constants.Intent.menu, menu)
                    }
                    val intent = Intent(this, CommonWebViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view properties such as toolbar and
        // swipe_order are touched.
        setContentView(R.layout.activity_order_screen)
        setSupportActionBar(toolbar)

        // The action bar's own title is hidden and the text is set on the toolbar directly below.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.title = "Orders"
        swipe_order.setOnRefreshListener(this)
        swipe_order.setColorSchemeColors(resources.getColor(R.color.colorAccent))

        loadOrders(SessionController.getCustomerId())
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }

    // Returns true for every item, including ones neither branch handles.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.navigation_chat -> {
                // Opens the chat tagged with the orders screen name and records that a chat was
                // started from "Orders".
                FreshChatApi.openChat(this,Constants.ScreenName.myOrders)
                WebEngageTracker.trackChatInitiated(this, "Orders")
            }
        }

        return true
    }
}
