/*
 * Holds two nullable flags from a delivery check response and parcels them by hand. Each flag is
 * written as a 0/1 presence int followed by a 0/1 value int. The private constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCheckResbody(
        var isReviewEnabled: Boolean?,
        var variants: Boolean?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    /**
     * For example, isReviewEnabled = true and variants = null write 1, 1, 0: three ints, because
     * the null variant writes no value int. The constructor must consume ints in exactly this
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val reviewEnabled = isReviewEnabled
        if (reviewEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reviewEnabled) 1 else 0)
        }
        val hasVariants = variants
        if (hasVariants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasVariants) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel and newArray let Android rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryCheckResbody> {
        override fun createFromParcel(parcel: Parcel): DeliveryCheckResbody {
            return DeliveryCheckResbody(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryCheckResbody?> {
            return arrayOfNulls(size)
        }
    }
}
