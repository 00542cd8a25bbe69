package com.app.sugarcosmetics.homescreen.view.adapter;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;
import com.app.sugarcosmetics.entity.wishlist_v2.Variants;

import java.util.ArrayList;

import kotlin.y.d.t;

/**
 * Diff rules for wish-list items. They are shared through WishListDiffUtil.
 */
public final class WishListDiffCallback extends androidx.recyclerview.widget.c0<GetWishListResponseBody> {
    WishListDiffCallback() {}

    @Override
    public boolean a(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
        t.f(oldItem, "oldItem");
        t.f(newItem, "newItem");
        return t.b(oldItem, newItem);
    }

    // Items match when their first variants share an id.
    @Override
    public boolean b(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
        t.f(oldItem, "oldItem");
        t.f(newItem, "newItem");
        Variants oldVariant = null;
        Long oldVariantId = null;
        Variants newVariant = null;
        Long newVariantId = null;

        // Only index 0 of each variant list is checked, so later variants never affect the match.
        ArrayList<Variants> oldVariants = oldItem.getVariants();
        if (oldVariants != null) oldVariant = oldVariants.get(0);
        if (oldVariant != null) oldVariantId = oldVariant.getId();

        ArrayList<Variants> newVariants = newItem.getVariants();
        if (newVariants != null) newVariant =  newVariants.get(0);
        if (newVariant != null) newVariantId = newVariant.getId();

        return t.b(oldVariantId, newVariantId);
    }
}
