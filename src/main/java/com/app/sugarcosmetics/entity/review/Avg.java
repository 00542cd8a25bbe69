/*
 * Carries no data. writeToParcel writes one int marker and createFromParcel reads and discards it,
 * so the two must stay paired to keep later parcel reads aligned.
 */
package com.app.sugarcosmetics.entity.review;

import android.os.Parcel;
import android.os.Parcelable;

public final class Avg implements Parcelable {
	public static final Creator<Avg> CREATOR = new Creator() {				
		@Override
		public Avg createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new Avg();
		}

		@Override
		public Avg[] newArray(int i) {
			return new Avg[i];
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
