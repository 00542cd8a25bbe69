/*
 * Holds no state. Parcelling writes one int, and unparcelling reads exactly one int before
 * returning a new empty instance, keeping reader and writer in step.
 */
package com.app.sugarcosmetics.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class Stats implements Parcelable {
	public static final Creator<Stats> CREATOR = new Creator() {				
		@Override
		public Stats createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new Stats();
		}

		@Override
		public Stats[] newArray(int i) {
			return new Stats[i];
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
