/*
 * Carries a nullable product id for a delivery check and parcels it by hand. writeToParcel writes
 * the presence flag and then the id. CREATOR's createFromParcel reads them back in that same order
 * through the private constructor.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class DeliveryCheckRequest(
        var product_id: Long?

) : SugarRequest() {
    // A leading 0/1 flag marks whether the nullable value follows
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is copied to a local because a var property cannot be smart-cast after the null
        // check.
        val productId = product_id
        if (productId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productId)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryCheckRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryCheckRequest {
            return DeliveryCheckRequest(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCheckRequest?> {
            return arrayOfNulls(size)
        }
    }
}
