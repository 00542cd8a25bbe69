/*
 * Carries the customer id for an offer request through Android parcels as a single string.
 * Whatever id is passed in, the stored value comes from SessionController at construction, and
 * that includes requests rebuilt from a parcel.
 */
package com.app.sugarcosmetics.entity.new_offer;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.controller.SessionController;

public class OfferRequest implements Parcelable {
  private String customerId;

  // The passed id is always replaced by the one held by the session controller.
  public OfferRequest( String customerId) {
       this.customerId = customerId;
    // String.valueOf is applied only when the session id is non-null, so a missing id stays null
    // rather than turning into the text "null".
    if(SessionController.Companion.getCustomerId()!=null)
    {
      this.customerId = String.valueOf(SessionController.Companion.getCustomerId());
    }
    else
      {
        this.customerId = SessionController.Companion.getCustomerId();
      }
  }
  public OfferRequest(){
    this(null);
  }
  protected final String getCustomerId() {
      return customerId;
  }
  protected final void setCustomerId(String customerId) {
      this.customerId = customerId;
  }
  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(customerId);
  }
  @Override
  public int describeContents() {
      return 0;
  }
  public static final Creator<OfferRequest> CREATOR = new Creator<OfferRequest>() {
      @Override
      public OfferRequest createFromParcel(Parcel in) {
          // The parcelled id goes through the constructor and is then overwritten by the current
          // session id, so the parcel does not restore the id it carried.
          return new OfferRequest(in.readString());
      }
      @Override
      public OfferRequest[] newArray(int size) {
          return new OfferRequest[size];
      }
  };


}
