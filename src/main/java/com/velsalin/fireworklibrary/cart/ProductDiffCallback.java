/*
 * Diff rules for the product list: items match by full equality, contents match when both products
 * have equal ids.
 */
package com.velsalin.fireworklibrary.cart;

import androidx.recyclerview.widget.DiffUtil;

import com.velsalin.fireworklibrary.model.Product2;

import java.util.Objects;

public final class ProductDiffCallback extends DiffUtil.ItemCallback<Product2> {
    @Override
    public boolean areItemsTheSame(Product2 oldItem, Product2 newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Product2 oldItem, Product2 newItem) {
        // Objects.equals makes two null ids count as the same.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }
}
