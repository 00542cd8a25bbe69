/*
 * Bundles a Shop_money and a Presentment_money, both null by default, and moves them through an
 * Android Parcel. writeToParcel emits a presence flag before each child's inline fields. CREATOR
 * consumes that sequence in the same order by calling each child's CREATOR directly, so the two
 * methods must change together.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Default nulls let the class be built with no arguments. Such an instance parcels as just two 0
 * flags.
 */
data class Total_line_items_price_set(
    var shop_money: Shop_money? = null,
    var presentment_money: Presentment_money? = null
) : Parcelable {

    // Each nullable value is preceded by an int flag (0 or 1) telling whether it follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val shop_money = this.shop_money
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child appends its fields to the same parcel, so anything written after it
            // follows the child's last field.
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
        val CREATOR: Parcelable.Creator<Total_line_items_price_set> = object : Parcelable.Creator<Total_line_items_price_set> {
            override fun createFromParcel(parcel: Parcel): Total_line_items_price_set {
                // The flag read decides whether the child's CREATOR is called. Reading child
                // fields after a 0 flag would shift every later read out of place.
                return Total_line_items_price_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Total_line_items_price_set?> {
                return arrayOfNulls(size)
            }
        }
    }
}
