/*
 * Holds a cart's product list, its money figures (subtotal, shipping, discount, taxes, total), a
 * discount code, an is_gwp number and an Offer, and moves them across an Android Parcel.
 * writeToParcel writes the fields in a fixed order. The nested Creator reads them back in that
 * order into a Cart made by the implicit no-argument constructor, assigning the private fields
 * directly. Only products and discount have accessors; the other fields are set only by
 * unparcelling and can be seen through toString.
 */
package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Parcelable cart totals and products. A parcel round trip preserves all of its state.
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

    // All fields are parcelled
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Throws on a null parcel before writing. The list and the Offer go through writeValue,
        // which tags each value with its type so that readValue can rebuild it, null included.
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        // createFromParcel must read the fields in this same order, or
        // later data in a shared parcel is misaligned.
        parcel.writeValue(this.products);
        parcel.writeDouble(this.subtotal);
        parcel.writeDouble(this.shipping);
        parcel.writeDouble(this.discount);
        parcel.writeDouble(this.taxes);
        parcel.writeDouble(this.total);
        parcel.writeString(this.discount_code);
        parcel.writeDouble(this.is_gwp);
        parcel.writeValue(this.offer);
    }

    private static final class Creator implements Parcelable.Creator<Cart> {
        @Override
        public Cart createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The fields are read in the order writeToParcel wrote them.
            ClassLoader loader = Cart.class.getClassLoader();
            // The loader is Cart's class loader, which lets readValue resolve the classes of the
            // list elements and of the Offer. The new Cart has zeroed doubles and null references
            // until each field is assigned below.
            Cart cart = new Cart();
            // readValue returns Object, so the list is cast without checking its element types.
            @SuppressWarnings("unchecked")
            ArrayList<Product> products = (ArrayList<Product>) parcel.readValue(loader);
            cart.products = products;
            cart.subtotal = parcel.readDouble();
            cart.shipping = parcel.readDouble();
            cart.discount = parcel.readDouble();
            cart.taxes = parcel.readDouble();
            cart.total = parcel.readDouble();
            cart.discount_code = parcel.readString();
            cart.is_gwp = parcel.readDouble();
            // The Offer is read last because it was written last; reading it earlier would shift
            // every later value in the parcel.
            cart.offer = (Offer) parcel.readValue(loader);
            return cart;
        }

        @Override
        public Cart[] newArray(int size) {
            return new Cart[size];
        }
    }
}
