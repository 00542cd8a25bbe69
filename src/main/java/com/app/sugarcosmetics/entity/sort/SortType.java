/*
 * Immutable pair of a display label and a key. writeToParcel writes them as two strings, label
 * first, and the nested Creator reads them back in that same order.
 */
package com.app.sugarcosmetics.entity.sort;

import android.os.Parcel;
import android.os.Parcelable;

public final class SortType implements Parcelable {

	private final String label;
	private final String key;

	public final String getKey() {
		return this.key;
	}

	public final String getLabel() {
		return this.label;
	}

	public SortType(String label, String key) {
		this.label = label;
		this.key = key;
	}

	public static final Parcelable.Creator<SortType> CREATOR = new SortType.Creator();



	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.label);
		parcel.writeString(this.key);
	}

	public static final class Creator implements Parcelable.Creator<SortType> {

		@Override
		public SortType createFromParcel(Parcel parcel) {
			// Java evaluates arguments left to right, so the first readString fills label and the
			// second fills key, matching the write order.
			return new SortType(parcel.readString(), parcel.readString());
		}

		@Override
		public SortType[] newArray(int i) {
			return new SortType[i];
		}
	}
}
