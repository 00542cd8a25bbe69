/*
 * Gives the current-location layout a binding object whose every hook does nothing.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The registry's binding for activity_current_location. CurrentLocationActivity sets that layout
 * without data binding, so this binding holds only the root and binds nothing.
 */
public class ActivityCurrentLocationBinding extends ViewDataBinding {
    public ActivityCurrentLocationBinding(DataBindingComponent bindingComponent, View root) {
        // With zero local fields nothing is observed, so onFieldChange never receives a slot to
        // report.
        super(bindingComponent, root, 0);
        // First clears the root's own tag, then setRootTag marks the root with this binding so
        // later lookups on that view find this object.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable is ever accepted or stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
