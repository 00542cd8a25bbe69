package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.app.sugarcosmetics.entity.product.Product

data class Offer(
    var text: ArrayList<String>?,
    var image: String?,
    var upsell : ArrayList<UpSell>?,
    var gwp: ArrayList<Product>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(text)
        parcel.writeString(image)
        val upsell = this.upsell
        // A leading 0 marks a null list, 1 is followed by the size and the items
        if (upsell == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(upsell.size)
            for (sell in upsell) {
                // Items are written one after another with no per-item marker, so createFromParcel
                // must call UpSell.CREATOR exactly size times to stay aligned.
                sell.writeToParcel(parcel, flags)
            }
        }
        parcel.writeTypedList(gwp)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Offer(text=$text, image='$image')"
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            // Reads mirror writeToParcel: the text list, image, then the upsell flag, size and
            // items, then the gwp list; a null text list comes back as null.
            val text = parcel.createStringArrayList()
            val image = parcel.readString()
            val upsell: ArrayList<UpSell>?
            if (parcel.readInt() == 0) {
                upsell = null
            } else {
                val size = parcel.readInt()
                upsell = ArrayList(size)
                for (i in 0 until size) {
                    upsell.add(parcelableCreator<UpSell>().createFromParcel(parcel))
                }
            }
            val gwp = parcel.createTypedArrayList(parcelableCreator<Product>())
            return Offer(text, image, upsell, gwp)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }

}
