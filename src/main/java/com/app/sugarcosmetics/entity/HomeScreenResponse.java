/*
 * Holds the home screen sections, namely banner and category lists, showcase, promote and cart,
 * with getters and setters for all but categories. Its parcel form is a single int marker:
 * writeToParcel writes 1, and the creator reads that int and returns a new instance whose fields
 * are all null.
 */
package com.app.sugarcosmetics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.entity.home.Cart;
import com.app.sugarcosmetics.entity.home.Category;
import com.app.sugarcosmetics.entity.home.Promote;
import com.app.sugarcosmetics.entity.home.Showcase;

import java.util.ArrayList;

public final class HomeScreenResponse implements Parcelable {
    /**
     * No constructor assigns any field, so every section stays null until its setter is called.
     */
    private ArrayList<Banner> banner;
    private Showcase showcase;
    private Promote promote;
    private ArrayList<Category> categories;
    private Cart cart;
    public static final Parcelable.Creator<HomeScreenResponse> CREATOR = new Parcelable.Creator<HomeScreenResponse>() {
        @Override
        public final HomeScreenResponse createFromParcel(Parcel parcel) {
            // The int is read only to advance past what writeToParcel wrote, and its value is not
            // checked.
            parcel.readInt();
            return new HomeScreenResponse();
        }

        @Override
        public final HomeScreenResponse[] newArray(int size) {
            return new HomeScreenResponse[size];
        }
    };

    public final ArrayList<Banner> getBanner() {
        return this.banner;
    }

    public final void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    public final Showcase getShowcase() {
        return this.showcase;
    }

    public final void setShowcase(Showcase showcase) {
        this.showcase = showcase;
    }

    public final Promote getPromote() {
        return this.promote;
    }

    public final void setPromote(Promote promote) {
        this.promote = promote;
    }

    public final Cart getCart() {
        return this.cart;
    }

    public final void setCart(Cart cart) {
        this.cart = cart;
    }

    @Override
    public String toString() {
        // Categories is printed even though no accessor exposes it, and the cart field appears
        // under the label cartObject.
        return "HomeScreenResponse(banner=" + this.banner + ", showcase=" + this.showcase + ", promote=" + this.promote + ", categories=" + this.categories + ", cartObject=" + this.cart + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }
}
