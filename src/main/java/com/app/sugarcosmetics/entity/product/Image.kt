/*
 * Holds one product image's metadata and parcels it by hand. writeToParcel writes fields in a
 * fixed order, with the variant id list stored as its length followed by each id. CREATOR rebuilds
 * an Image through the private constructor, which reads the fields back in that same order.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

data class Image(
        val admin_graphql_api_id: String,
        val alt: String,
        val created_at: String,
        val height: Int,
        val id: Long,
        val position: Int,
        val product_id: Long,
        val src: String,
        val updated_at: String,
        val variant_ids: List<Long>,
        val width: Int
):Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly, or values land in the wrong fields. Each
     * `!!` throws if a string slot was written as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            // Variant ids are stored as a count followed by that many longs
            parcel.readInt().let { count ->
                ArrayList<Long>(count).apply { repeat(count) { add(parcel.readLong()) } }
            },
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(admin_graphql_api_id)
        parcel.writeString(alt)
        parcel.writeString(created_at)
        parcel.writeInt(height)
        parcel.writeLong(id)
        parcel.writeInt(position)
        parcel.writeLong(product_id)
        parcel.writeString(src)
        parcel.writeString(updated_at)
        // For example, variant_ids [5, 9] writes 2, 5, 9 before width. An empty list writes just 0
        // and reads back as an empty list.
        parcel.writeInt(variant_ids.size)
        for (i in variant_ids) {
            parcel.writeLong(i)
        }
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

}
