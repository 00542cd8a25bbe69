/*
 * Describes an image record by id, product, position, timestamps, alt text, size and source, and
 * moves it through a Parcel. Equality and hashing depend only on id, so records with the same id
 * are equal whatever their other fields hold. writeToParcel writes fields in declaration order and
 * flags each Double through writeNullableDouble, and createFromParcel reads that same sequence
 * back.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

data class Image(
    var id: String? = null,

    var product_id: String? = null,

    var position: Double? = null,

    var created_at: String? = null,

    var updated_at: String? = null,

    var alt: String? = null,

    var width: Double? = null,

    var height: Double? = null,

    var src: String? = null,

    ) : Parcelable {

    //Override equals function to show that if any item contains same id then it will be marked as equal
    override fun equals(other: Any?): Boolean {
        // The id comparison is exact and case-sensitive, and two images whose ids are both null
        // count as equal.
        return when {
            other !is Image -> false
            else -> this.id.equals(other.id, false)
        }
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which keeps this consistent with equals, where null ids match
        // each other.
        return id?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(product_id)
        writeNullableDouble(parcel, position)
        parcel.writeString(created_at)
        parcel.writeString(updated_at)
        parcel.writeString(alt)
        writeNullableDouble(parcel, width)
        writeNullableDouble(parcel, height)
        parcel.writeString(src)
    }

    // A leading 0 marks a null value, 1 a present one
    private fun writeNullableDouble(parcel: Parcel, value: Double?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Each Double is read as a flag int and then, only when the flag is non-zero, as the
            // value. For example, position 2.0 arrives as 1 followed by 2.0, and a null width
            // arrives as just 0.
            return Image(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

}
