/*
 * Decides for DiffUtil when two products are the same row (equal ids) and when a row needs no
 * rebind (equal products). Kotlin's Intrinsics.areEqual tolerates nulls, so two null ids also
 * match.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.product.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for the free gifts in the bag: the same product id is the same row, and equal
 * products need no rebind.
 */
final class ProductDiffCallback extends DiffUtil.ItemCallback<Product> {
    @Override
    public boolean areItemsTheSame(Product oldItem, Product newItem) {
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Product oldItem, Product newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
