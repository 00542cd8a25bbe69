/*
 * Holds one WishListDiffCallback, created when the class loads, and hands it out through
 * getDiffCallback. Because the class is abstract, it cannot be instantiated itself.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.recyclerview.widget.DiffUtil;
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;

public abstract class WishListDiffUtil {

    private static final DiffUtil.ItemCallback<GetWishListResponseBody> diffCallback = new WishListDiffCallback();

    public static final DiffUtil.ItemCallback<GetWishListResponseBody> getDiffCallback() {
        return diffCallback;
    }
}
