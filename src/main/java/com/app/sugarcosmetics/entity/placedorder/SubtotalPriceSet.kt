/*
 * Holds an order subtotal as two optional money amounts and moves it through an Android Parcel.
 * Each field is written as an int marker, 0 for absent and 1 for present, followed by the nested
 * object's own bytes. CREATOR reads the markers and payloads back in the same order, so the write
 * and read sides must change together.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class SubtotalPriceSet(
        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    /**
     * Example: shop_money present and presentment_money null writes 1, the ShopMoney bytes, then
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        if (presentment_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubtotalPriceSet> {
            // Kotlin evaluates constructor arguments left to right, so each marker is read just
            // before the payload it guards.
            override fun createFromParcel(parcel: Parcel): SubtotalPriceSet {
                return SubtotalPriceSet(
                        if (parcel.readInt() == 0)
                            null
                        else
                            ShopMoney.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            PresentmentMoney.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SubtotalPriceSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
