/*
 * Abstract binding for the e-mail login form. It holds ten views passed in by the concrete
 * subclass and two @Bindable variables, the AccountViewModel and a ClickHandler, whose setters are
 * left to that subclass. ForgetPasswordBaseBinding keeps an instance of it as includedLayout and
 * registers it as a contained binding, so the form is rebound through the login screen's binding.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.login.AccountViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

/**
 * Views and variables of the e-mail login form (content_login), included by the login screen;
 * LoginBinding2 binds them.
 */
public abstract class LoginFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final OmegaCenterIconButton buttonFacebook;
    @NonNull
    public final OmegaCenterIconButton buttonGoogle;
    @NonNull
    public final AppCompatButton buttonLogin;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputEditText editTextEmail;
    @NonNull
    public final TextView textinputForgotPassword;
    @NonNull
    public final TextInputLayout textinputName;
    @NonNull
    public final TextInputLayout textinputPassword;
    @NonNull
    public final TextView textviewWithoutAccount;
    @NonNull
    public final TextView textviewOrConnectWith;
    @Bindable
    protected AccountViewModel viewModel;
    @Bindable
    protected ClickHandler listener;

    protected LoginFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   OmegaCenterIconButton buttonFacebook, OmegaCenterIconButton buttonGoogle,
                                   AppCompatButton buttonLogin, NestedScrollView scrollView,
                                   TextInputEditText editTextEmail, TextView textinputForgotPassword,
                                   TextInputLayout textinputName, TextInputLayout textinputPassword,
                                   TextView textviewWithoutAccount, TextView textviewOrConnectWith) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonFacebook = buttonFacebook;
        this.buttonGoogle = buttonGoogle;
        this.buttonLogin = buttonLogin;
        this.scrollView = scrollView;
        this.editTextEmail = editTextEmail;
        this.textinputForgotPassword = textinputForgotPassword;
        this.textinputName = textinputName;
        this.textinputPassword = textinputPassword;
        this.textviewWithoutAccount = textviewWithoutAccount;
        this.textviewOrConnectWith = textviewOrConnectWith;
    }

    /**
     * Abstract, so each subclass decides how a new view model reaches the views and which dirty
     * flags it marks.
     */
    public abstract void setViewModel(@Nullable AccountViewModel viewModel);

    public abstract void setListener(@Nullable ClickHandler listener);
}
