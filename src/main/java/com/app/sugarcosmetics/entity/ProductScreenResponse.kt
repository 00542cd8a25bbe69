/*
 * Wraps an optional Product as the body of the product screen response, so it can be passed
 * through a Parcel behind a single presence flag.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class ProductScreenResponse(
        var resbody: Product ?= null
): SugarResponse(), Parcelable {
    // A presence flag (0 = null, 1 = present) precedes the product
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Product is written inline after its flag. The constructor reads it back through
     * parcelableCreator<Product>(), which needs Product to expose a Creator that reads exactly
     * what its writeToParcel writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val resbody = this.resbody
        if (resbody == null) {
            // When resbody is null, only a single 0 int is written, and reading it back yields a
            // response whose resbody is null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resbody.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductScreenResponse> {
        override fun createFromParcel(parcel: Parcel): ProductScreenResponse {
            return ProductScreenResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProductScreenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
