/*
 * Wraps the address as saved inside the common SugarResponse; resbody is null until the
 * deserializer or setResbody fills it.
 */
package com.app.sugarcosmetics.entity.address;

import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Answer of create, update and delete address: the address as saved.
 */
public final class CreateAddressReponse extends SugarResponse {
    private Address resbody;

    public final Address getResbody() {
        return this.resbody;
    }

    public final void setResbody(Address resbody) {
        this.resbody = resbody;
    }
}
