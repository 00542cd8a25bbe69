/*
 * Parcelable value object for a product's price: an optional amount, a currency code and a local
 * currency formatter string. Only the formatter can change after construction. Equality, hashing
 * and toString cover all three fields, and writeToParcel puts a presence flag before the amount so
 * a null amount survives the round trip.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Product price details.
 */
public final class ProductPrice implements Parcelable {
    /**
     * PriceCreator must read the presence flag, amount and two strings in the order writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<ProductPrice> CREATOR = new PriceCreator();

    /**
     * Boxed so a price without an amount can be represented as null.
     */
    private Double amount;
    private String currencyCode;
    private String localCurrencyFormatter;

    public ProductPrice(Double amount, String currencyCode, String localCurrencyFormatter) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.localCurrencyFormatter = localCurrencyFormatter;
    }

    public final Double getAmount() {
        return amount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getLocalCurrencyFormatter() {
        return localCurrencyFormatter;
    }

    /**
     * The only mutator; it changes equality and hash, so an instance should not be altered while
     * it sits in a hash-based collection.
     */
    public final void setLocalCurrencyFormatter(String localCurrencyFormatter) {
        this.localCurrencyFormatter = localCurrencyFormatter;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductPrice)) return false;

        ProductPrice that = (ProductPrice) other;
        if (!Intrinsics.areEqual(this.amount, that.amount)) return false;
        if (!Intrinsics.areEqual(this.currencyCode, that.currencyCode)) return false;
        if (!Intrinsics.areEqual(this.localCurrencyFormatter, that.localCurrencyFormatter))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0; each step multiplies the running hash by 31 before adding the
        // next field's hash.
        int result = amount == null ? 0 : amount.hashCode();
        result = result * 31 + (currencyCode == null ? 0 : currencyCode.hashCode());
        result = result * 31 + (localCurrencyFormatter == null ? 0 : localCurrencyFormatter.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProductPrice(amount=");
        builder.append(this.amount);
        builder.append(", currencyCode=");
        builder.append(this.currencyCode);
        builder.append(", localCurrencyFormatter=");
        builder.append(this.localCurrencyFormatter);
        builder.append(')');
        return builder.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes 0 for a missing amount, or 1 followed by the double, e.g. amount 9.99 writes 1
        // then 9.99.
        if (this.amount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(this.amount);
        }
        out.writeString(this.currencyCode);
        out.writeString(this.localCurrencyFormatter);
    }
}
