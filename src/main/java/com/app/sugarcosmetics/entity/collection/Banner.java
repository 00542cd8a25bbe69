/*
 * Holds one banner's data as a mutable Android Parcelable: an image source, a handle, offer text,
 * a start and end time, and a nullable Integer timer setting. writeToParcel and the nested Creator
 * must agree field by field. Both use the order src, handle, timer setting, offerText, startTime,
 * endTime, which is also the parameter order of the main constructor. The masked and no-argument
 * constructors both delegate to the main constructor, so every instance is built there.
 */
package com.app.sugarcosmetics.entity.collection;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Banner implements Parcelable {
    @Nullable
    private String handle;
    /**
     * Boxed so it can be null; writeToParcel encodes null differently from any stored number, zero
     * included.
     */
    @Nullable
    private Integer isTimerEnable;
    @Nullable
    private String offerText;
    @Nullable
    private String src;
    @Nullable
    private String startTime;
    @Nullable
    private String endTime;
    /**
     * The Android framework uses this to rebuild instances from a Parcel; it delegates to the
     * nested Creator.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Creator();

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getHandle() {
        return this.handle;
    }

    @Nullable
    public final String getOfferText() {
        return this.offerText;
    }

    @Nullable
    public final String getSrc() {
        return this.src;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    @Nullable
    public final Integer isTimerEnable() {
        return this.isTimerEnable;
    }

    public final void setHandle(@Nullable String handle) {
        this.handle = handle;
    }

    public final void setOfferText(@Nullable String offerText) {
        this.offerText = offerText;
    }

    public final void setSrc(@Nullable String src) {
        this.src = src;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setTimerEnable(@Nullable Integer isTimerEnable) {
        this.isTimerEnable = isTimerEnable;
    }

    public Banner(@Nullable String src, @Nullable String handle, @Nullable Integer isTimerEnable, @Nullable String offerText, @Nullable String startTime, @Nullable String endTime) {
        this.src = src;
        this.handle = handle;
        this.isTimerEnable = isTimerEnable;
        this.offerText = offerText;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    // Each set bit in mask replaces the matching argument with its default (null)
    public Banner(String src, String handle, Integer isTimerEnable, String offerText, String startTime, String endTime, int mask, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes 63 (binary 111111), so all six fields start
        // null. A mask of 5 would null only src and isTimerEnable. The marker argument is never
        // read.
        this((mask & 1) != 0 ? null : src,
                (mask & 2) != 0 ? null : handle,
                (mask & 4) != 0 ? null : isTimerEnable,
                (mask & 8) != 0 ? null : offerText,
                (mask & 16) != 0 ? null : startTime,
                (mask & 32) != 0 ? null : endTime);
    }

    public Banner() {
        this(null, null, null, null, null, null, 63, null);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Throws on a null parcel before anything is written.
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.src);
        parcel.writeString(this.handle);
        Integer timerEnable = this.isTimerEnable;
        int timerValue;
        // A presence flag of 1 precedes a non-null value; null is written as a single 0
        if (timerEnable != null) {
            parcel.writeInt(1);
            timerValue = timerEnable;
        } else {
            timerValue = 0;
        }
        // Example: a value of 5 yields the ints 1 then 5, and a value of 0 yields 1 then 0. This
        // keeps zero distinct from null, which yields just 0.
        parcel.writeInt(timerValue);
        parcel.writeString(this.offerText);
        parcel.writeString(this.startTime);
        parcel.writeString(this.endTime);
    }

    private static final class Creator implements Parcelable.Creator<Banner> {
        @Override
        public Banner createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Arguments are evaluated left to right, so the reads happen in write order. The timer
            // read first takes the flag, and only when the flag is non-zero does it take a second
            // int holding the value.
            return new Banner(parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public Banner[] newArray(int size) {
            // Returns an array of nulls of the requested length, for the framework to fill.
            return new Banner[size];
        }
    }
}
