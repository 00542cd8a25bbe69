/*
 * A SugarHttpHandler whose execute step asks the held collection activity for its cart request
 * view model; activity must be set first.
 */
package com.app.sugarcosmetics.collections;

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler;

public final class CollectionActivity$onClick$httpHandler$2 extends SugarHttpHandler {
    CollectionActivity activity;

    @Override
    protected void execute() {
        this.activity.getCartRequest();
        throw null;
    }
}
