/*
 * Abstract binding for the login screen. It holds the included login form binding, the root layout
 * and the toolbar, and declares setters for the AccountViewModel and the ClickHandler, which the
 * concrete subclass implements.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.AccountViewModel;

/**
 * Base of the login screen (activity_login), which includes a LoginFormBaseBinding. Subclasses decide how the view model and
 * listener reach the views.
 */
public abstract class ForgetPasswordBaseBinding extends ViewDataBinding {
    // views
    public final LoginFormBaseBinding includedLayout;
    public final ConstraintLayout layoutRoot;
    public final Toolbar toolbar;
    // variables
    protected AccountViewModel viewModel;
    /**
     * Both protected variables are written by the subclass's setters; nothing in this class reads
     * them.
     */
    protected ClickHandler listener;

    public abstract void setViewModel(AccountViewModel ViewModel);
    public abstract void setListener(ClickHandler Listener);

    protected ForgetPasswordBaseBinding(Object dataBindingComponent, View root, int localFieldCount
            , LoginFormBaseBinding IncludedLayout
            , ConstraintLayout LayoutRoot
            , Toolbar Toolbar
    ) {
        // localFieldCount comes from the subclass and sizes the observable field slots that
        // ViewDataBinding tracks for this binding.
        super(dataBindingComponent, root, localFieldCount);
        // init views
        this.includedLayout = IncludedLayout;
        // Registers the included binding as contained, so its rebinds run through this binding
        // rather than on their own.
        setContainedBinding(this.includedLayout);
        this.layoutRoot = LayoutRoot;
        this.toolbar = Toolbar;
    }
}
