/*
 * Field-less Parcelable. writeToParcel emits a single int and createFromParcel reads that int back
 * and ignores it, so any parcel holding one keeps its read position consistent.
 */
package com.app.sugarcosmetics.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class NumericFacets implements Parcelable {
	public static final Creator<NumericFacets> CREATOR = new Creator() {				
		@Override
		public NumericFacets createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new NumericFacets();
		}

		@Override
		public NumericFacets[] newArray(int i) {
			return new NumericFacets[i];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(1);
	}

}
