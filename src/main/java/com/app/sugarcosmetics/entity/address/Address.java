/*
 * Carries one customer address between the server, the screens and saved state. Gson maps the
 * fields by name, and _default is read from and written to the JSON key default because default
 * cannot be a Java field name. The full constructor sets every field, the mask constructor lets
 * Kotlin callers leave out arguments, and the empty constructor leaves everything null for setters
 * or a deserializer to fill in. writeToParcel and CREATOR must list the fields in the same order,
 * or a restored address gets its values shifted into the wrong fields.
 */
package com.app.sugarcosmetics.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A customer address. default marks the customer's default address; selected is set on the
 * client for the address chosen for delivery. Every field may be null.
 */
public final class Address extends SugarRequest implements Parcelable {
    private String address1;
    private String address2;
    private String city;
    private String country;
    @SerializedName("default")
    private Boolean _default;
    private String first_name;
    private String last_name;
    private String phone;
    private String province;
    private String zip;
    private String company;
    private String country_code;
    private String country_name;
    private Long id;
    private String name;
    private String province_code;
    private Boolean selected;

    public Address(String address1, String address2, String city, String country, Boolean _default, String first_name, String last_name, String phone, String province, String zip, String company, String country_code, String country_name, Long id, String name, String province_code, Boolean selected) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.country = country;
        this._default = _default;
        this.first_name = first_name;
        this.last_name = last_name;
        this.phone = phone;
        this.province = province;
        this.zip = zip;
        this.company = company;
        this.country_code = country_code;
        this.country_name = country_name;
        this.id = id;
        this.name = name;
        this.province_code = province_code;
        this.selected = selected;
    }

    // Kotlin default-argument constructor: a set bit in mask leaves that argument null (bit 1 is
    // address1, bit 65536 is selected; 131071 nulls all)
    public Address(String address1, String address2, String city, String country, Boolean _default, String first_name, String last_name, String phone, String province, String zip, String company, String country_code, String country_name, Long id, String name, String province_code, Boolean selected, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 73728 is 8192 + 65536, so id and selected become null and the other
        // fifteen arguments pass through unchanged. The marker only tells this overload apart from
        // the full constructor and is never read.
        this((mask & 1) != 0 ? null : address1,
                (mask & 2) != 0 ? null : address2,
                (mask & 4) != 0 ? null : city,
                (mask & 8) != 0 ? null : country,
                (mask & 16) != 0 ? null : _default,
                (mask & 32) != 0 ? null : first_name,
                (mask & 64) != 0 ? null : last_name,
                (mask & 128) != 0 ? null : phone,
                (mask & 256) != 0 ? null : province,
                (mask & 512) != 0 ? null : zip,
                (mask & 1024) != 0 ? null : company,
                (mask & 2048) != 0 ? null : country_code,
                (mask & 4096) != 0 ? null : country_name,
                (mask & 8192) != 0 ? null : id,
                (mask & 16384) != 0 ? null : name,
                (mask & 32768) != 0 ? null : province_code,
                (mask & 65536) != 0 ? null : selected);
    }

    /**
     * Every field starts null, so the getters return null rather than empty strings or false until
     * something is set.
     */
    public Address() {
    }

    public final String getAddress1() {
        return this.address1;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final String getAddress2() {
        return this.address2;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final Boolean getDefault() {
        return this._default;
    }

    public final void setDefault(Boolean _default) {
        this._default = _default;
    }

    public final String getFirst_name() {
        return this.first_name;
    }

    public final void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public final String getLast_name() {
        return this.last_name;
    }

    public final void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final String getZip() {
        return this.zip;
    }

    public final void setZip(String zip) {
        this.zip = zip;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getCountry_code() {
        return this.country_code;
    }

    public final void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public final String getCountry_name() {
        return this.country_name;
    }

    public final void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getProvince_code() {
        return this.province_code;
    }

    public final void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public final Boolean getSelected() {
        return this.selected;
    }

    public final void setSelected(Boolean selected) {
        this.selected = selected;
    }

    /**
     * A field-by-field copy, so a list can be re-flagged (selected) without touching the original
     * items (AddressListViewModel).
     */
    public final Address copy() {
        // Every field type here is immutable (String, Boolean, Long), so the copy shares no
        // mutable state, and setSelected on the copy leaves the original as it was. A field added
        // to the class must also be added here, or copies will drop it.
        return new Address(address1, address2, city, country, _default, first_name, last_name, phone, province, zip,
                company, country_code, country_name, id, name, province_code, selected);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    // Strings as they are; Boolean and Long through writeValue, so null stays null
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the contract with createFromParcel: _default is fifth, id fourteenth
        // and selected last, and any new field must take the same position on both sides.
        parcel.writeString(this.address1);
        parcel.writeString(this.address2);
        parcel.writeString(this.city);
        parcel.writeString(this.country);
        parcel.writeValue(this._default);
        parcel.writeString(this.first_name);
        parcel.writeString(this.last_name);
        parcel.writeString(this.phone);
        parcel.writeString(this.province);
        parcel.writeString(this.zip);
        parcel.writeString(this.company);
        parcel.writeString(this.country_code);
        parcel.writeString(this.country_name);
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.province_code);
        parcel.writeValue(this.selected);
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel parcel) {
            // readValue needs the class loader to rebuild the boxed Boolean and Long. The casts
            // hold because writeValue wrote exactly those types or null.
            ClassLoader loader = Address.class.getClassLoader();
            // Reads the fields in write order straight into the full constructor, so the restored
            // address matches the written one field by field, including nulls.
            return new Address(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (Boolean) parcel.readValue(loader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    (Long) parcel.readValue(loader),
                    parcel.readString(),
                    parcel.readString(),
                    (Boolean) parcel.readValue(loader));
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
