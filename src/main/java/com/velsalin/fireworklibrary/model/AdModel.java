/*
 * Wraps one AdObject as a small value holder whose equality, hash and string form all come from
 * that single wrapped object.
 */
package com.velsalin.fireworklibrary.model;

import com.velsalin.fireworkadsservice.model.AdObject;

public final class AdModel {
    private final AdObject adType;

    public AdModel(AdObject adType) {
        this.adType = adType;
    }

    public final AdObject getAdType() {
        return adType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdModel)) {
            return false;
        }
        AdModel adModel = (AdModel) obj;
        // Compares the wrapped objects by reference, so two models holding distinct but equal
        // AdObject instances are not equal.
        return this.adType == adModel.adType;
    }

    public int hashCode() {
        AdObject adObject = this.adType;
        return adObject == null ? 0 : adObject.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdModel(adType=");
        sb.append(this.adType);
        sb.append(')');
        return sb.toString();
    }
}
