/*
 * Parcels an order's billing address by hand, writing six strings and a nullable zip in a fixed
 * order that createFromParcel reads back.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Billing address of an order.
 */
data class Billing_address(
    var name: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var province: String? = null,
    var zip: Long? = null,
    var phone: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(province)
        // A Long can't be written as null, so a flag goes first: null writes 0 alone, while zip
        // 560001 writes 1 then 560001.
        zip.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Billing_address> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Billing_address {
            // The zip flag is read just before readLong at the sixth position; reordering either
            // side misaligns every later field.
            return Billing_address(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Gives Android an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Billing_address?> {
            return arrayOfNulls(size)
        }
    }
}
