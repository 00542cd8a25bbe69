/*
 * Connects the video sheet's callbacks to the app's bag and navigation. launchPurchase records the
 * unit id, then asks HomeFragment_V2 to add the variant. The count observer registered in init
 * turns the next change of PurchaseStore's count into a success for that recorded unit and then
 * forgets it. initialize and isVariantValid only navigate and keep no state.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.util.Navigator
import com.velsalin.fireworklibrary.cart.ProductCallback
import com.velsalin.fireworklibrary.cart.PurchaseLauncher
import com.velsalin.fireworklibrary.cart.PurchaseStore
import com.velsalin.fireworklibrary.cart.SuccessResult
import com.velsalin.fireworklibrary.model.Product2

/**
 * The host callbacks the video library's product sheet calls: "add to cart" adds the unit (the
 * catalog variant, by its external id) to the bag through the home tab, the cart icon opens the
 * bag tab, and a unit's product-page link opens the app's product page. The bag answer sets
 * PurchaseStore's count (AddSingleProductToastObserver); that answer is reported to the sheet
 * as the waiting unit's success. Both observe for good: the home tab is stopped under the player
 * that shows the sheet.
 */
internal class VideoCartCallbacks(private val fragment: HomeFragment_V2) : PurchaseLauncher, ProductCallback {

    /**
     * Holds one unit at a time, so a second launchPurchase before the count changes replaces the
     * first and only the later unit is reported; null means nothing is waiting.
     */
    private var waitingUnitId: String? = null

    init {
        // Any count change resolves the waiting unit, whatever caused it; when the observer is
        // first registered nothing is waiting yet, so no success is posted.
        PurchaseStore.INSTANCE.count.observeForever {
            waitingUnitId?.let { PurchaseStore.INSTANCE.postStatus(SuccessResult(null, it)) }
            // Cleared after reporting so a later count change does not report the same unit twice.
            waitingUnitId = null
        }
    }

    override fun initialize(activity: Activity) {
        // The host activity must be an AppCompatActivity, otherwise the cast throws.
        Navigator.openCart(activity as AppCompatActivity, Constants.Controller.addToCartMenu)
    }

    override fun launchPurchase(activity: Activity, productId: String, productUnitId: String, purchaseQuantity: Int) {
        // Set before the add call so the count change that the add produces finds this unit
        // waiting.
        waitingUnitId = productUnitId
        // Ids that are not numbers become null rather than failing, e.g. "123" gives 123L and
        // "abc" gives null.
        val singleProduct = SingleProduct(product_id = productId.toLongOrNull(), variant_id = productUnitId.toLongOrNull(), quantity = purchaseQuantity)
        fragment.addSingleProductWithUnit(singleProduct, SOURCE)
    }

    /**
     * The product list the sheet delivers is ignored.
     */
    override fun onProducts(uid: String, products: List<Product2>) {
    }

    /**
     * Always returns true, whether or not the link opens; uid and variantKey are not used, and a
     * detached fragment's null activity fails the cast.
     */
    override fun isVariantValid(uid: String, variantKey: String, OptionValue: String): Boolean {
        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, SOURCE)
        Navigator.openDeepLink(fragment.activity as AppCompatActivity, OptionValue, bundle)
        return true
    }

    private companion object {
        /**
         * Used both as the cart source and as the source screen name.
         */
        const val SOURCE = "video feed"
    }
}
