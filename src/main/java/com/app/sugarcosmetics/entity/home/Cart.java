package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parcelable cart totals and products. A parcel round trip does not preserve any of its state.
 */
public final class Cart implements Parcelable {
    private double discount;
    @Nullable
    private String discount_code;
    private double is_gwp;
    @Nullable
    private Offer offer;
    @Nullable
    private ArrayList<Product> products;
    private double shipping;
    private double subtotal;
    private double taxes;
    private double total;
    public static final Parcelable.Creator<Cart> CREATOR = new Creator();

    public final double getDiscount() {
        return this.discount;
    }

    @Nullable
    public final ArrayList<Product> getProducts() {
        return this.products;
    }

    public final void setDiscount(double discount) {
        this.discount = discount;
    }

    public final void setProducts(@Nullable ArrayList<Product> products) {
        this.products = products;
    }

    @NotNull
    @Override
    public String toString() {
        return "Cart(products=" + this.products + ", subtotal=" + this.subtotal + ", shipping=" + this.shipping + ", discount=" + this.discount + ", taxes=" + this.taxes + ", total=" + this.total + ", discount_code='" + this.discount_code + "', is_gwp=" + this.is_gwp + ", offer=" + this.offer + ')';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only a marker is parcelled; the fields are not carried over
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        // The lone int 1 is the whole payload. createFromParcel must read exactly one int, or
        // later data in a shared parcel is misaligned.
        parcel.writeInt(1);
    }

    private static final class Creator implements Parcelable.Creator<Cart> {
        @Override
        public Cart createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The marker is read and discarded. The result has zero amounts and null products,
            // offer and discount code.
            parcel.readInt();
            return new Cart();
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    }
}
