/*
 * Immutable record of a purchased product unit, with value equality and hashing over all four
 * fields.
 */
package com.velsalin.fireworklibrary.cart;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PurchasedProduct {
    public PurchasedProduct(String productId, String unitId, int quantity, String unitUrl) {
        this.productId = productId;
        this.unitId = unitId;
        this.quantity = quantity;
        this.unitUrl = unitUrl;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getUnitId() {
        return this.unitId;
    }

    public final String getUnitUrl() {
        return this.unitUrl;
    }

    // Uses quantity 1 and no unit URL when the matching bits of mask are set.
    public PurchasedProduct(String productId, String unitId, int quantity, String unitUrl, int mask, DefaultConstructorMarker marker) {
        // Bit 4 chooses the default quantity 1 and bit 8 chooses a null URL. For example, mask 12
        // gives quantity 1 and no URL whatever was passed, while mask 0 keeps both arguments.
        this(productId, unitId, (mask & 4) != 0 ? 1 : quantity, (mask & 8) != 0 ? null : unitUrl);
    }

    @Override
    public String toString() {
        return "PurchasedProduct(productId=" + this.productId + ", unitId=" + this.unitId + ", quantity=" + this.quantity + ", unitUrl=" + this.unitUrl + ")";
    }

    @Override
    public int hashCode() {
        // Hashes productId, unitId, quantity and unitUrl in that order with factor 31. productId
        // and unitId must not be null or this throws, while a null unitUrl adds 0.
        int result = ((this.productId.hashCode() * 31 + this.unitId.hashCode()) * 31 + this.quantity) * 31;
        String unitUrl = this.unitUrl;
        return result + (unitUrl == null ? 0 : unitUrl.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be a
        // PurchasedProduct with all four fields equal, and the string comparisons treat two nulls
        // as equal.
        if (this != other) {
            if (other instanceof PurchasedProduct) {
                PurchasedProduct product = (PurchasedProduct) other;
                if (Intrinsics.areEqual(this.productId, product.productId) && Intrinsics.areEqual(this.unitId, product.unitId) && this.quantity == product.quantity && Intrinsics.areEqual(this.unitUrl, product.unitUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    private final String productId;
    private final String unitId;
    private final int quantity;
    private final String unitUrl;
}
