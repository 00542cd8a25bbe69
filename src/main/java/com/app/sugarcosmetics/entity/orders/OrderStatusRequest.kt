/*
 * Holds a single order id for an order-status request and parcels it as one nullable string.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class OrderStatusRequest(
    var order_id: String?
) : SugarRequest(), Parcelable {

    /**
     * Only order_id is written, so createFromParcel rebuilds the object from that one string
     * alone.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(order_id)
    }

    companion object CREATOR : Parcelable.Creator<OrderStatusRequest> {
        override fun createFromParcel(parcel: Parcel): OrderStatusRequest {
            return OrderStatusRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderStatusRequest?> {
            return arrayOfNulls(size)
        }
    }
}
