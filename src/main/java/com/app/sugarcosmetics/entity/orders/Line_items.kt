/*
 * Parcels one order line by hand; every nullable number is written behind a 0/1 flag and every
 * text with writeString, and createFromParcel reads the fields back in the same sequence as the
 * constructor takes them.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of an order. updated_at, shipment_status and tracking come from its fulfillment; rating and
 * customerReviewid are the customer's review of it.
 */
data class Line_items(
    var id: Long? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var name: String? = null,
    var variant_title: String? = null,
    var sku: String? = null,
    var image_url: String? = null,
    var quantity: Int? = null,
    var price: Double? = null,
    val fulfillment_status: String? = null,
    var rating: Float? = null,
    var customerReviewid: Long? = null,
    var categories: String? = null,
    var updated_at: String? = null,
    var shipment_status: String? = null,
    var tracking_number: String? = null,
    var tracking_url: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id writes 0 alone; id 42 writes 1 then 42, so a reader sees whether a long
        // follows.
        id.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        product_id.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        variant_id.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        parcel.writeString(title)
        parcel.writeString(name)
        parcel.writeString(variant_title)
        parcel.writeString(sku)
        parcel.writeString(image_url)
        // Both the flag and quantity are ints, so reading quantity takes two readInt calls in a
        // row; the first decides whether the second happens.
        quantity.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
        // Price is a double and rating (below) a float; the reader must use readDouble and
        // readFloat at the same spots, or the following bytes are misread.
        price.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(it) } }
        parcel.writeString(fulfillment_status)
        rating.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeFloat(it) } }
        customerReviewid.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(it) } }
        // The remaining five fields are strings, which need no flag since writeString stores null
        // itself.
        parcel.writeString(categories)
        parcel.writeString(updated_at)
        parcel.writeString(shipment_status)
        parcel.writeString(tracking_number)
        parcel.writeString(tracking_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Line_items> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Line_items {
            // Arguments follow the constructor's parameter order, which is also the write order; a
            // new field must be added at the same position in the constructor, writeToParcel and
            // here.
            return Line_items(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the given size for Android to fill.
         */
        override fun newArray(size: Int): Array<Line_items?> {
            return arrayOfNulls(size)
        }
    }
}
