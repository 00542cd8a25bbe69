/*
 * Request carrying a link URL, three UTM fields and an optional first-session flag, all fixed at
 * construction. writeToParcel and the creator must agree on field order: URL, source, medium,
 * campaign, then the flag, encoded as a presence int followed by its value.
 */
package com.app.sugarcosmetics.entity.branch_api;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;

public final class BranchRequest extends SugarRequest {
  private final String url;
  private final String utm_medium;
  private final String utm_source;
  private final String utm_campaign;
  private final transient Boolean is_first_session;
  public static final Parcelable.Creator<BranchRequest> CREATOR = new Parcelable.Creator<BranchRequest>() {
    @Override
    public final BranchRequest createFromParcel(Parcel parcel) {
      // A leading 0 marks a null is_first_session
      return new BranchRequest(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
    }

    @Override
    public final BranchRequest[] newArray(int size) {
      return new BranchRequest[size];
    }
  };

  /**
   * Parameter order puts utm_source before utm_medium, unlike the field declarations, and the
   * creator relies on this order by passing strings in the sequence writeToParcel wrote them.
   */
  public BranchRequest(String url, String utm_source, String utm_medium, String utm_campaign,
      Boolean is_first_session) {
    super(null, null, 3, null);
    this.url = url;
    this.utm_source = utm_source;
    this.utm_medium = utm_medium;
    this.utm_campaign = utm_campaign;
    this.is_first_session = is_first_session;
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getUtm_medium() {
    return this.utm_medium;
  }

  public final String getUtm_campaign() {
    return this.utm_campaign;
  }

  public final String getUtm_source() {
    return this.utm_source;
  }

  public final Boolean is_first_session() {
    return this.is_first_session;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(this.url);
    out.writeString(this.utm_source);
    out.writeString(this.utm_medium);
    out.writeString(this.utm_campaign);
    Boolean firstSession = this.is_first_session;
    int value;
    // Null writes a single 0, TRUE writes 1, 1 and FALSE writes 1, 0, so the reader's first int
    // decides whether a second one holds the flag.
    if (firstSession == null) {
      value = 0;
    } else {
      out.writeInt(1);
      value = firstSession.booleanValue() ? 1 : 0;
    }
    out.writeInt(value);
  }
}
