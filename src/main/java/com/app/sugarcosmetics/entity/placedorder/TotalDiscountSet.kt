/*
 * Wraps a discount total as optional shop and presentment money and serialises it for Parcel
 * transport. Both fields use the same scheme: an int flag (0 for null, 1 for present), then the
 * nested object's parcel data. The reader mirrors that sequence field by field.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TotalDiscountSet(
    val shop_money: ShopMoney?,
    val presentment_money: PresentmentMoney?
) : Parcelable {

    /**
     * Shop money goes first, so the reader must test its flag before the presentment flag.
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

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalDiscountSet> {
            // A flag of 0 yields null without touching any further bytes for that field.
            override fun createFromParcel(parcel: Parcel): TotalDiscountSet {
                return TotalDiscountSet(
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

            override fun newArray(size: Int): Array<TotalDiscountSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
