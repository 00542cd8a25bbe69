/*
 * Request carrying paging offset and limit strings, both mutable through setters. They are written
 * to a parcel as two strings, offset then limit, and the creator reads them back in the same
 * order.
 */
package com.app.sugarcosmetics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Customer extends SugarRequest {
    private transient String offset;
    private transient String limit;
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {
        @Override
        public final Customer createFromParcel(Parcel parcel) {
            return new Customer(parcel.readString(), parcel.readString());
        }

        @Override
        public final Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    public Customer(String offset, String limit) {
        super(null, null, 3, null);
        this.offset = offset;
        this.limit = limit;
    }

    // Kotlin default-argument constructor: a set bit in mask leaves that argument null
    public Customer(String offset, String limit, int mask, DefaultConstructorMarker marker) {
        // Bit 1 drops offset and bit 2 drops limit, so mask 3 from the no-argument constructor
        // yields both null, while mask 0 keeps both given values.
        this((mask & 1) != 0 ? null : offset, (mask & 2) != 0 ? null : limit);
    }

    public Customer() {
        this(null, null, 3, null);
    }

    public final String getLimit() {
        return this.limit;
    }

    public final void setLimit(String limit) {
        this.limit = limit;
    }

    public final String getOffset() {
        return this.offset;
    }

    public final void setOffset(String offset) {
        this.offset = offset;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match createFromParcel, which passes the first string read as offset and
        // the second as limit.
        out.writeString(this.offset);
        out.writeString(this.limit);
    }
}
