/*
 * Tells DiffUtil how to compare wish-list entries. Two entries are the same item when the ids of
 * their first variants match, and their contents match when the whole objects are equal.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;
import com.app.sugarcosmetics.entity.wishlist_v2.Variants;

import java.util.ArrayList;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class WishListDiffCallback extends DiffUtil.ItemCallback<GetWishListResponseBody> {
    /**
     * This constructor is package-private; WishListDiffUtil keeps one instance of the class.
     */
    WishListDiffCallback() {}

    @Override
    public boolean areContentsTheSame(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Relies on equals, so how strict this check is depends on how GetWishListResponseBody
        // defines equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Items match when their first variants share an id.
    @Override
    public boolean areItemsTheSame(GetWishListResponseBody oldItem, GetWishListResponseBody newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        Variants oldVariant = null;
        Long oldVariantId = null;
        Variants newVariant = null;
        Long newVariantId = null;

        ArrayList<Variants> oldVariants = oldItem.getVariants();
        if (oldVariants != null && !oldVariants.isEmpty()) oldVariant = oldVariants.get(0);
        if (oldVariant != null) oldVariantId = oldVariant.getId();

        ArrayList<Variants> newVariants = newItem.getVariants();
        if (newVariants != null && !newVariants.isEmpty()) newVariant =  newVariants.get(0);
        if (newVariant != null) newVariantId = newVariant.getId();

        // A missing or empty variant list gives a null id, and two null ids compare as equal, so
        // two entries that both lack variants count as the same item.
        return Intrinsics.areEqual(oldVariantId, newVariantId);
    }
}
