package com.app.sugarcosmetics.entity.address;

/**
 * Serviceability of a pincode: 1 when cash on delivery / prepaid delivery reaches it, 0 when not.
 */
public final class PincodeResponseBody {
    private Integer pincode_cod;
    private Integer pincode_prepaid;
    private String city;
    private String state;

    public final Integer getPincode_cod() {
        return this.pincode_cod;
    }

    public final Integer getPincode_prepaid() {
        return this.pincode_prepaid;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }
}
