/*
 * Abstract binding for the address search screen that carries only a click listener. The screen
 * stores itself through setClickListener, and subclasses read the protected field when they wire
 * up clicks.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The address search screen's binding (activity_autocomplete_address): it binds no views of its
 * own; ContainerBinding holds the root.
 */
public abstract class AddressSearchBinding extends ViewDataBinding {
    /** The screen that handles this layout's clicks (AutoCompleteAddressSearchActivity sets itself). */
    protected View.OnClickListener clickListener;

    protected AddressSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Only stores the reference; unlike setters that call requestRebind, nothing here schedules a
     * rebind.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
