/*
 * Pairs a Shop_money with a Presentment_money and round-trips them through an Android Parcel. Both
 * children write inline after a one-int presence flag. The CREATOR reads each flag and, when it is
 * nonzero, hands the parcel to that child's CREATOR at the same position, shop_money first.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_discount_set(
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
            // When shop_money is absent, only 0 is written here, and the presentment_money flag
            // comes next.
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
        val CREATOR: Parcelable.Creator<Total_discount_set> = object : Parcelable.Creator<Total_discount_set> {
            override fun createFromParcel(parcel: Parcel): Total_discount_set {
                // Arguments run left to right, so the shop_money flag and fields are read before
                // the presentment_money flag.
                return Total_discount_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Total_discount_set?> {
                return arrayOfNulls(size)
            }
        }
    }
}
