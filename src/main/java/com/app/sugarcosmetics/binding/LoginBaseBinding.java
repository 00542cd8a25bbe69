/*
 * Holds direct references to the widgets of an email login and sign-up form: three buttons, four
 * text input layouts and three text links inside a scroll view. It also declares the
 * LoginEmailSource variable that a concrete subclass binds. The constructor only stores the views
 * it is given and hands the component, root and local field count to ViewDataBinding.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.login.LoginEmailSource;
import com.google.android.material.textfield.TextInputLayout;
import com.omega_r.libs.OmegaCenterIconButton;

public abstract class LoginBaseBinding extends ViewDataBinding {
    // views
    public final AppCompatButton buttonLogin;
    public final OmegaCenterIconButton buttonFacebook;
    public final OmegaCenterIconButton buttonGoogle;
    public final NestedScrollView scrollView;
    public final TextInputLayout inputName;
    public final TextInputLayout inputEmail;
    public final TextInputLayout inputPassword;
    public final TextInputLayout inputConfirm;
    public final TextView textForgot;
    public final TextView textOr;
    public final TextView textSignUp;
    // variables
    protected LoginEmailSource viewModel;

    /**
     * The parameter type is LoginEmailSource, so any implementation of it can drive the form's
     * expressions.
     */
    public abstract void setViewModel(LoginEmailSource ViewModel);

    /**
     * Argument order must match the field order. Several neighbours share a type, such as the four
     * TextInputLayouts and the two icon buttons, so a swap still compiles but binds the wrong
     * view.
     */
    protected LoginBaseBinding(Object dataBindingComponent, View root, int localFieldCount
            , AppCompatButton ButtonLogin
            , OmegaCenterIconButton ButtonFacebook
            , OmegaCenterIconButton ButtonGoogle
            , NestedScrollView ScrollView
            , TextInputLayout InputName
            , TextInputLayout InputEmail
            , TextInputLayout InputPassword
            , TextInputLayout InputConfirm
            , TextView TextForgot
            , TextView TextOr
            , TextView TextSignUp
    ) {
        super(dataBindingComponent, root, localFieldCount);
        // init views
        this.buttonLogin = ButtonLogin;
        this.buttonFacebook = ButtonFacebook;
        this.buttonGoogle = ButtonGoogle;
        this.scrollView = ScrollView;
        this.inputName = InputName;
        this.inputEmail = InputEmail;
        this.inputPassword = InputPassword;
        this.inputConfirm = InputConfirm;
        this.textForgot = TextForgot;
        this.textOr = TextOr;
        this.textSignUp = TextSignUp;
    }
}
