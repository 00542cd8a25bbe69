/*
 * Declares the view references and bindable variables for the forgot-password layout; a concrete
 * subclass supplies the setters and the binding logic. The constructor registers the included
 * form's binding as a contained binding, so its rebind requests are routed through this one. The
 * listener and viewModel fields are protected, so only subclasses assign them.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.ForgotPasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views and variables of the forgot-password screen (activity_forget_password), which includes
 * the e-mail form content_forget_password; ForgetPasswordBinding binds them.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * This is the included form layout's binding, not a plain view, so the form's widgets are
     * reached through its own fields.
     */
    @NonNull
    public final AbstractLoginBinding includedContent;
    @NonNull
    public final CoordinatorLayout layoutRoot;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @Bindable
    protected ClickHandler listener;
    @Bindable
    protected ForgotPasswordViewModel viewModel;

    protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            AppBarLayout appBarLayout, AbstractLoginBinding includedContent,
                                            CoordinatorLayout layoutRoot, Toolbar toolbar,
                                            CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.includedContent = includedContent;
        // Must run after the field is assigned. Without it, the included binding would schedule
        // its rebinds on its own rather than through this binding.
        setContainedBinding(this.includedContent);
        this.layoutRoot = layoutRoot;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setListener(@Nullable ClickHandler listener);

    public abstract void setViewModel(@Nullable ForgotPasswordViewModel viewModel);
}
