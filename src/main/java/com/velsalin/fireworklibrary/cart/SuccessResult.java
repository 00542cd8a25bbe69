/*
 * Immutable success outcome with a message and a unit id; equals, hashCode and toString all cover
 * both fields.
 */
package com.velsalin.fireworklibrary.cart;

import java.util.Objects;

public final class SuccessResult extends ResultState {
    private final String message;
    private final String unitId;

    public SuccessResult(String message, String unitId) {
        // Null selects the marker constructor of the base.
        super(null);
        this.message = message;
        this.unitId = unitId;
    }

    public final String getMessage() {
        return message;
    }

    public final String getUnitId() {
        return unitId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult) o;
        if (!Objects.equals(message, other.message)) {
            return false;
        }
        if (!Objects.equals(unitId, other.unitId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String message = this.message;
        // Requires a non-null unitId; a null message counts as 0, so a null message gives just
        // unitId.hashCode().
        return (message == null ? 0 : message.hashCode()) * 31 + unitId.hashCode();
    }

    @Override
    public String toString() {
        // Prints e.g. Success(message=Added, unitId=u1).
        return "Success(message=" + message + ", unitId=" + unitId + ")";
    }
}
