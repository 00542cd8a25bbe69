/*
 * Turns a status callback into a login label in a shared ObjectRef: onPositive stores "logged in",
 * onNegative stores "guest", and the value passed in is ignored.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import com.app.sugarcosmetics.controller.StatusCallback;

import kotlin.jvm.internal.Ref;

public final class LoginStateListener implements StatusCallback {

    final Ref.ObjectRef<String> result;
    LoginStateListener(Ref.ObjectRef<String> result) {
        this.result = result;
    }

    @Override
    public void onPositive(String value) {
        result.element = "logged in";
    }

    @Override
    public void onNegative(String value) {
        result.element = "guest";
    }
}
