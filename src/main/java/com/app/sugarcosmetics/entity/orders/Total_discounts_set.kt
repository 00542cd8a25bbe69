/*
 * Holds a Shop_money and a Presentment_money in read-only fields and carries them through an
 * Android Parcel. Each value is written as a presence flag followed by the child's own inline
 * fields. CREATOR reads the same sequence back, shop_money first, by calling each child's CREATOR
 * directly.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields are val, so they cannot be reassigned after construction; a changed value needs a new
 * instance, for example through copy().
 */
data class Total_discounts_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    // Each nullable value is preceded by an int flag (0 or 1) telling whether it follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shop_money = this.shop_money
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This writes Shop_money's flag, amount and string straight after the 1, with no type
            // marker in between.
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
        val CREATOR: Parcelable.Creator<Total_discounts_set> = object : Parcelable.Creator<Total_discounts_set> {
            override fun createFromParcel(parcel: Parcel): Total_discounts_set {
                // Both values absent reads as two zeros and no child data; shop_money alone reads
                // as 1, its fields, then 0.
                return Total_discounts_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Total_discounts_set?> {
                return arrayOfNulls(size)
            }
        }
    }
}
