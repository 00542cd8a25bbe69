/*
 * A SugarHttpHandler whose execute step asks the held collection activity for its product screen
 * view model; activity must be set before execute runs.
 */
package com.app.sugarcosmetics.collections;

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler;

public final class CollectionActivity$addProductWithSwatchesToCart$sugarHttpHandler$1 extends SugarHttpHandler {
    CollectionActivity activity;

    @Override
    protected void execute() {
        this.activity.getProductScreenViewModel();
        throw null;
    }
}
