package com.app.sugarcosmetics.homescreen.view.adapter;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;

public abstract class WishListDiffUtil {

    /**
     * The callback has no fields, so this single instance can be reused by every caller.
     */
    private static final androidx.recyclerview.widget.c0<GetWishListResponseBody> diffCallback = (androidx.recyclerview.widget.c0)(new WishListDiffCallback());

    public static final androidx.recyclerview.widget.c0<GetWishListResponseBody> getDiffCallback() {
        return diffCallback;
    }
}
