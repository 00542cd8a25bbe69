/*
 * Pairs a Shop_money with a Presentment_money and moves both through an Android Parcel. Each child
 * writes its fields inline through its own writeToParcel, not as a tagged Parcelable, so no class
 * name is stored. CREATOR must therefore call each child's CREATOR directly, in the same order:
 * shop_money first, then presentment_money.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Subtotal_price_set(
    var shop_money: Shop_money?,
    var presentment_money: Presentment_money?
) : Parcelable {

    // Each nullable value is preceded by an int flag (0 or 1) telling whether it follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shop_money = this.shop_money
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child's own fields follow straight after this 1. For example, an amount of 9.5
            // gives 1, then Shop_money's 1, 9.5 and its currency string.
            shop_money.writeToParcel(parcel, flags)
        }
        val presentment_money = this.presentment_money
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
        val CREATOR: Parcelable.Creator<Subtotal_price_set> = object : Parcelable.Creator<Subtotal_price_set> {
            override fun createFromParcel(parcel: Parcel): Subtotal_price_set {
                return Subtotal_price_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Subtotal_price_set?> {
                return arrayOfNulls(size)
            }
        }
    }
}
