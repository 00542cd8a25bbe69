/*
 * Writes "yes" into the shared ObjectRef when the callback is positive and "no" when it is
 * negative, discarding the value argument; repeated calls simply overwrite the stored answer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import com.app.sugarcosmetics.controller.StatusCallback;

import kotlin.jvm.internal.Ref;

public final class YesNoAnswerListenerTwo implements StatusCallback {
    final Ref.ObjectRef<String> result;
    YesNoAnswerListenerTwo(Ref.ObjectRef<String> result) {
        this.result = result;
    }
    @Override
    public void onPositive(String value) {
        result.element = "yes";
    }
    @Override
    public void onNegative(String value) {
        result.element = "no";
    }
}
