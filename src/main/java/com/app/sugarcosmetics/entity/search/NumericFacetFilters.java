/*
 * Parcelable with no fields. Its only parcelled content is one int from writeToParcel, which
 * createFromParcel must consume before returning a fresh instance so that later reads from the
 * same parcel stay in step.
 */
package com.app.sugarcosmetics.entity.search;

import android.os.Parcel;
import android.os.Parcelable;

public final class NumericFacetFilters implements Parcelable {
	public static final Creator<NumericFacetFilters> CREATOR = new Creator() {				
		@Override
		public NumericFacetFilters createFromParcel(Parcel parcel) {
			parcel.readInt();
			return new NumericFacetFilters();
		}

		@Override
		public NumericFacetFilters[] newArray(int i) {
			return new NumericFacetFilters[i];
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
