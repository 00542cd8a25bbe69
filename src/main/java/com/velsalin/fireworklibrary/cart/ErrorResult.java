/*
 * Immutable error outcome carrying a message and a unit id, one of the result states; equality,
 * hashing and the text form all use both fields.
 */
package com.velsalin.fireworklibrary.cart;

import java.util.Objects;

public final class ErrorResult extends ResultState {
    private final String errorMessage;
    private final String unitId;

    public ErrorResult(String errorMessage, String unitId) {
        // Passing null selects the base constructor that takes the Kotlin default-constructor
        // marker.
        super(null);
        this.errorMessage = errorMessage;
        this.unitId = unitId;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    public final String getUnitId() {
        return unitId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorResult)) {
            return false;
        }
        ErrorResult other = (ErrorResult) o;
        if (!Objects.equals(errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Objects.equals(unitId, other.unitId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String errorMessage = this.errorMessage;
        // Requires unitId to be non-null, while a null message counts as 0; for example a null
        // message gives 0 * 31 + unitId.hashCode().
        return (errorMessage == null ? 0 : errorMessage.hashCode()) * 31 + unitId.hashCode();
    }

    @Override
    public String toString() {
        return "Error(errorMessage=" + errorMessage + ", unitId=" + unitId + ")";
    }
}
