/*
 * On a successful wishlist add, shows the server's message and marks the matching collection item
 * as wishlisted, using the Result tagged on the tapped view. It then redraws the grid. Finally it
 * tracks the event with EventTracker and WebEngageTracker, using the Product tagged on the same
 * view and that product's first variant.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.SugarTypeMapper
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class WishListObserver(
    private val activity: CollectionActivityV2,
    handler: WishListHttpHandler,
    private val view: View
) : SugarBlockingUiNetworkObserver<WishListResponse?, RefreshTokenMainRespone?>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        MessageDialog(activity).showMessage(response?.message.toString())
        // The as? cast gives null if the tag is missing or has another type. In that case the
        // search below compares ids against null.
        val tagResult = view.getTag(R.string.tag_collection) as? Result

        val productList = activity.findViewById<RecyclerView>(R.id.recycler_view_collections)
        val recycleAdapter = productList.adapter as CollectionAdapter
        // toMutableList copies only the list, and the copy holds the adapter's own item objects.
        // So setting wishlisted here changes the adapter's items, and notifyDataSetChanged then
        // redraws them.
        recycleAdapter.currentList?.toMutableList()
            ?.find { it.id == tagResult?.id }?.wishlisted = true
        recycleAdapter.notifyDataSetChanged()

        // The product comes from the tag_wish_list tag and is recorded with a quantity of 1 from
        // the collection screen. Its id is passed as a Long.
        val wishListProduct = view.getTag(R.string.tag_wish_list) as Product?
        EventTracker.trackAddToCartValue(
            activity,
            1,
            wishListProduct?.sugar_type,
            wishListProduct?.title,
            wishListProduct?.variants?.get(0)?.title,
            wishListProduct?.variants?.get(0)?.id,
            wishListProduct?.variants?.get(0)?.price,
            "product_collection_screen",
            wishListProduct?.id?.toLong()
        )

        val product = view.getTag(R.string.tag_wish_list) as Product?
        val productVariant = product?.variants?.get(0)
        // amountOff is the compare-at price minus the price. For example, 500 and 400 give 100.0.
        // If compare_at_price is null, amountOff is null, but when it is set, price must be
        // non-null because of the !! operator.
        val amountOff = product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(product.variants?.get(0)?.price!!)
        // The stock status passed here is the value returned by activity.stockStatus. The type is
        // derived from the product tags through getViewType and then mapped by SugarTypeMapper.
        WebEngageTracker.trackProductAddedToWishlist(
            appCompatActivity,
            product?.product_type,
            product?.title,
            productVariant?.title,
            activity.stockStatus(productVariant),
            SugarTypeMapper.mapSugarType(activity.getViewType(product?.tags)),
            "collection screen",
            product?.image?.src,
            product?.variants?.get(0)?.compare_at_price?.toDouble(),
            amountOff,
            product?.variants?.get(0)?.price!!
        )
    }
}
