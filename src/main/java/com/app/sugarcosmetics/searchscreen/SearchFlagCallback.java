/*
 * Records the user's answer in a shared Ref holder: "yes" on the positive choice and "no" on the
 * negative, ignoring the passed string.
 */
package com.app.sugarcosmetics.searchscreen;

import com.app.sugarcosmetics.controller.CartEventListener;

import kotlin.jvm.internal.Ref;

public final class SearchFlagCallback implements CartEventListener {
    /**
     * Written through, not replaced, so whoever holds the same Ref sees the answer.
     */
    final Ref.ObjectRef<String> flag;

    SearchFlagCallback(Ref.ObjectRef<String> objectRef) {
        this.flag = objectRef;
    }

    @Override
    public void onPositive(String str) {
        this.flag.element = "yes";
    }

    @Override
    public void onNegative(String str) {
        this.flag.element = "no";
    }
}
