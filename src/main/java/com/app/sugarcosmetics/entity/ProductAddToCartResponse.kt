/*
 * Reports the result of adding a product to the cart: the bag quantity, an offer text and whether
 * an offer was applied. The object can be passed through a Parcel, with writeToParcel and the
 * constructor reading and writing in the same order.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The defaults apply only when a caller omits an argument. The Parcel constructor passes explicit
 * values, so a null that was written stays null and does not turn into 0 or false.
 */
data class ProductAddToCartResponse(
    var bag_quantity:Int? = 0,
    var offerText: String?,
    var isOfferApplied: Boolean? = false,
    ) : SugarResponse(), Parcelable {
    // Nullable numbers and flags are preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val bag_quantity = this.bag_quantity
        if (bag_quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bag_quantity)
        }
        parcel.writeString(offerText)
        val isOfferApplied = this.isOfferApplied
        if (isOfferApplied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean goes out as two ints: true writes 1, 1 and false writes 1, 0. It is read
            // back as flag != 0, then value != 0.
            parcel.writeInt(if (isOfferApplied) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductAddToCartResponse> {
        override fun createFromParcel(parcel: Parcel): ProductAddToCartResponse {
            return ProductAddToCartResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProductAddToCartResponse?> {
            return arrayOfNulls(size)
        }
    }
}
