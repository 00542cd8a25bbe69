package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the summed line-item price as optional shop and presentment amounts and packs it into
 * a Parcel. Every field is a presence int followed, when that int is 1, by the nested object's own
 * serialised form. Reading follows the same order, so reordering one side breaks the other.
 */
data class TotalLineItemsPriceSet(
    val shop_money: ShopMoney?,
    val presentment_money: PresentmentMoney?
) : Parcelable {

    /**
     * Both fields present writes 1, the ShopMoney bytes, 1, then the PresentmentMoney bytes.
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
        val CREATOR = object : Parcelable.Creator<TotalLineItemsPriceSet> {
            // Any marker other than 0 is treated as present and handed to the nested creator.
            override fun createFromParcel(parcel: Parcel): TotalLineItemsPriceSet {
                return TotalLineItemsPriceSet(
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

            override fun newArray(size: Int): Array<TotalLineItemsPriceSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
