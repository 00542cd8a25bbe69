/*
 * Couples optional shop and presentment money values and parcels each nested value inline after a
 * 0/1 presence int, with ShopMoney and PresentmentMoney writing and reading their own fields.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A price in shop and presentment currency; each is parcelled with a presence flag.
 */
data class PriceSet(
    val shop_money: ShopMoney? = null,
    val presentment_money: PresentmentMoney? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested writeToParcel is called directly instead of writeParcelable, so no class name
        // is stored and the reader must call ShopMoney.CREATOR and PresentmentMoney.CREATOR in
        // this same order.
        shop_money.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        presentment_money.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceSet> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): PriceSet {
            return PriceSet(
                if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
