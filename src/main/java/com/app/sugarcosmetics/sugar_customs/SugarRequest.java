/*
 * Parcelable request base that carries the current session's customer and device ids. Every
 * constructor ends in the two-argument one, which replaces its arguments with SessionController
 * values, and the parcel holds a presence flag, an optional customer id and the device id.
 */
package com.app.sugarcosmetics.sugar_customs;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.controller.SessionController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SugarRequest implements Parcelable {
    public static final Parcelable.Creator<SugarRequest> CREATOR = new Parcelable.Creator<SugarRequest>() {     @Override
    public final SugarRequest createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "parcel");
        // Reads in writeToParcel's order: a flag int, the long only when the flag is nonzero, then
        // the string.
        return new SugarRequest(in.readInt() == 0 ? null : in.readLong(), in.readString());
    }         @Override
              public final SugarRequest[] newArray(int size) {
                  return new SugarRequest[size];
              }

    };
    private Long customer_id;
    private String device_id;

    protected final Long getCustomer_id() {
        return this.customer_id;
    }

    protected final String getDevice_id() {
        return this.device_id;
    }


    protected final void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    protected final void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        // Flag 0 marks a null customer id, since writeLong cannot hold null; flag 1 comes before
        // the value.
        if (this.customer_id == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            long customerId = this.customer_id;
            dest.writeLong(customerId);
        }
        dest.writeString(this.device_id);
    }


    public SugarRequest(Long customerId, String deviceId) {
        this.customer_id = customerId;
        this.device_id = deviceId;
        // The session values always replace the passed ones
        String sessionCustomerId = SessionController.accessor.getCustomerId();
        // The stored customer id must be numeric text or null; parseLong throws otherwise.
        this.customer_id = sessionCustomerId != null ? Long.parseLong(sessionCustomerId) : null;
        this.device_id = SessionController.accessor.getDeviceId();

    }

    public SugarRequest(Long customerId, String deviceId, int mask, DefaultConstructorMarker marker) {
        // Bit 1 drops customerId and bit 2 drops deviceId; mask 3 from the no-argument constructor
        // drops both, though the session lookup sets them anyway.
        this((mask & 1) != 0 ? (Long)null : customerId, (mask & 2) != 0 ? (String)null : deviceId);
    }

    public SugarRequest() {
        this((Long)null, (String)null, 3, (DefaultConstructorMarker)null);
    }
}
