package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.Invoice
import kotlinx.parcelize.Parcelize

/**
 * A Razorpay order for the draft order: its id, the Razorpay customer and the amounts.
 */
@Parcelize
data class RazorpayDraftOrderResbody(
    val orderId: String? = null,
    val razorpay_customer_id: String? = null,
    val invoice: Invoice? = null
) : Parcelable
