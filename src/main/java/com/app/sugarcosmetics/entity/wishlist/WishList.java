/*
 * Request body for adding a product variant to a wishlist or moving one there, built on
 * SugarRequest, which supplies the customer id used by toString. Four nullable boxed fields are
 * parcelled with a presence flag in a fixed order, and CREATOR reads them back in that order
 * through the four-argument constructor. isWishListed is transient, so Java serialization and
 * serializers that honour transient skip it, but it still travels through parcels.
 */
package com.app.sugarcosmetics.entity.wishlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;

public class WishList extends SugarRequest {

    private Long product_id;
    private Long variant_id;
    private Integer moveToWishlist;
    private transient Boolean isWishListed;

    public Long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public Long getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(Long variant_id) {
        this.variant_id = variant_id;
    }

    public Integer getMoveToWishlist() {
        return moveToWishlist;
    }

    public void setMoveToWishlist(Integer moveToWishlist) {
        this.moveToWishlist = moveToWishlist;
    }

    public final Boolean isWishListed() {
        return isWishListed;
    }

    public final void setWishListed(Boolean wishListed) {
        isWishListed = wishListed;
    }

    public WishList(Long product_id, Long variant_id, Integer moveToWishlist, Boolean isWishListed) {
        this.product_id = product_id;
        this.variant_id = variant_id;
        this.moveToWishlist = moveToWishlist;
        this.isWishListed = isWishListed;
    }

    // The product and variant only, as the wishlist buttons build it; the other two stay null
    public WishList(Long product_id, Long variant_id) {
        this(product_id, variant_id, null, null);
    }

    /**
     * The no-argument form sets moveToWishlist to 0 rather than null, so a default-built request
     * parcels a present flag followed by 0 for that field.
     */
    public WishList() {
        this(null, null, 0, null);
    }

    // Each nullable value is written as a presence flag followed by the value.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (product_id == null) dest.writeInt(0);
        else {dest.writeInt(1);dest.writeLong(product_id);}
        if (variant_id == null) dest.writeInt(0);
        else {dest.writeInt(1);dest.writeLong(variant_id);}
        if (moveToWishlist == null) dest.writeInt(0);
        else {dest.writeInt(1);dest.writeInt(moveToWishlist);}
        if (isWishListed == null) dest.writeInt(0);
        else {dest.writeInt(1);dest.writeInt(isWishListed ? 1 : 0);}
    }

    public static final Creator<WishList> CREATOR = new Creator<WishList>() {
        @Override
        public WishList createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each flag read is followed at once by its
            // value read. For example, product 12 with a null variant is written as int 1, long
            // 12, int 0, and it is consumed in that same order.
            return new WishList(in.readInt() == 0 ? null : Long.valueOf(in.readLong()),
                    in.readInt() == 0 ? null : Long.valueOf(in.readLong()),
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null);
        }

        @Override
        public WishList[] newArray(int size) {
            return new WishList[size];
        }
    };

    @Override
    public String toString() {
      return "Customer Id : "+ getCustomer_id()+ "\tProduct Id : "+ getProduct_id();
    }
}
