/*
 * Tells ListAdapter how to diff lists of Items: two entries are the same card when their tokens
 * are equal, and they need no rebind when the whole objects are equal.
 */
package com.app.sugarcosmetics.razorpay;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.razorpay.Items;

import kotlin.jvm.internal.Intrinsics;

final public class CardItemDiffCallback extends DiffUtil.ItemCallback<Items> {


    @Override
    public boolean areItemsTheSame( Items oldItem,  Items newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Intrinsics.areEqual is null-safe, so two items whose tokens are both null count as the
        // same item.
        return Intrinsics.areEqual(oldItem.getToken(), newItem.getToken());
    }


    @Override
    public boolean areContentsTheSame( Items oldItem,  Items newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Compares with Items.equals, so whether a row is rebound depends on the fields that
        // method covers.
        return Intrinsics.areEqual(oldItem,newItem);
    }
}
