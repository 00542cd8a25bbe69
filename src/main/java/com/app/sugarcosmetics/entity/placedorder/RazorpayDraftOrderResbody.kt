package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.Invoice
import kotlinx.parcelize.Parcelize

/**
 * A Razorpay order for the draft order: its id, the Razorpay customer and the amounts.
 */
@Parcelize
data class RazorpayDraftOrderResbody(
    var orderId: String? = null,
    var razorpay_customer_id: String? = null,
    var invoice: Invoice? = null
) : Parcelable
