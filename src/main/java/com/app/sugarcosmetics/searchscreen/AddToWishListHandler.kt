/*
 * Adds an item to the wishlist from the search screen and updates the result list when the server
 * accepts it. execute observes the LiveData from the activity's wishListViewModel through a
 * SugarBlockingUiNetworkObserver and overrides only the success callback. On success it shows the
 * server message and marks the matching search result as wishlisted. It then redraws the list and
 * sends two wishlist events built from the first variant.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(
        private val activity: UpdateSearchScreenActivity,
        private val wishList: WishList, private val results: Results?,) : SugarHttpHandler(activity) {

    override fun execute() {
        val liveData = activity.wishListViewModel.addToWishList(wishList)
        liveData?.observe(activity, object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, this) {
            override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                val message: String = response?.message.toString()
                MessageDialog(activity).show(message)
                // The as cast throws if the recycler_view_search adapter is not a
                // SearchResultsAdapter.
                val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view_search).adapter as SearchResultsAdapter
                val list = adapter.currentList
                // toList copies only the list, so the flag is set on the adapter's own item. Only
                // the first item whose id equals results.id changes, and none changes when results
                // is null.
                list?.toList()?.firstOrNull { it.id ==results?.id }?.isWishlisted = true
                // The item was changed in place, so the adapter is told to rebind every row.
                adapter.notifyDataSetChanged()

                val result = UpdateSearchScreenActivity.tagToTypeFor(activity, results?.tags)
                val name = results?.title
                val variant_name = results?.variants?.get(0)?.title
                val variant_id = results?.variants?.get(0)?.id
                val price = results?.variants?.get(0)?.price
                val productId = results?.id
                EventTracker.trackAddToCartValue(activity, 1, result, name, variant_name, variant_id, price, "search_result_screen", productId);

                val trackModel1 = results?.variants?.get(0)

                val product_category = results?.product_type
                val product_name = results?.title
                val variant_title = trackModel1?.title
                val variant_id_one = trackModel1?.id
                val variant_price = trackModel1?.price
                val variant_product_id = results?.id
                val stockStatus = UpdateSearchScreenActivity.getStockLabelFor(activity, trackModel1)
                val productType =  SugarTypeMapper.format(UpdateSearchScreenActivity.tagToTypeFor(activity, results?.tags))
                val productCategory = results?.product_type
                // discount is compare_at_price minus price. For example, 599 and 499 give 100.0.
                // It is null when compare_at_price is null.
                val discount = results?.variants?.get(0)?.compare_at_price?.let { compareAtPrice ->
                    compareAtPrice.toDouble() - results?.variants?.get(0)?.price!!
                }
                val imgUrl = results?.image?.src
                val actual_value = results?.variants?.get(0)?.compare_at_price?.toDouble()
                val offer_value = results?.variants?.get(0)?.price?.toDouble()!!
                // actual_value is the compare price and offer_value is the selling price, both as
                // Double.
                WebEngageTracker.trackProductAddedToWishlist(
                        appCompatActivity, product_category, product_name, variant_title, stockStatus, productType,  "search screen", imgUrl, actual_value, discount, offer_value)
            }
        })
    }
}
