/*
 * Abstract binding for the phone number step of sign-in. It keeps twelve views passed in by a
 * concrete subclass and a @Bindable OtpViewModel whose setter that subclass implements. The static
 * inflate methods create the binding by inflating fragment_otp_v2 through
 * ViewDataBinding.inflateInternal, which returns the binding class registered for that layout, so
 * callers obtain it from inflate instead of constructing it.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_otp_v2, the phone number step of sign-in; OtpLoginBinding binds the number to
 * the view model.
 */
public abstract class OtpBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonSendMeOtp;
    @NonNull
    public final android.widget.CheckBox checkboxConsent;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextPhoneNumber;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewPhoneNumber;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutContentCards;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMobileNumber;
    @NonNull
    public final androidx.cardview.widget.CardView loginCardview;
    @NonNull
    public final androidx.cardview.widget.CardView loginCardviewBackground;
    @NonNull
    public final android.widget.TextView textViewPhoneNumber;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout textinputPhoneNumber;
    @NonNull
    public final android.widget.TextView textviewContactUs;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @Bindable
    protected com.app.sugarcosmetics.login.OtpViewModel viewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the views are
     * expected to be non-null and in this parameter order.
     */
    protected OtpBinding(Object _bindingComponent, View _root, int localFieldCount,
                         android.widget.Button buttonSendMeOtp,
                         android.widget.CheckBox checkboxConsent,
                         com.google.android.material.textfield.TextInputEditText editTextPhoneNumber,
                         androidx.appcompat.widget.AppCompatImageView imageViewPhoneNumber,
                         androidx.constraintlayout.widget.ConstraintLayout layoutContentCards,
                         androidx.constraintlayout.widget.ConstraintLayout layoutMobileNumber,
                         androidx.cardview.widget.CardView loginCardview,
                         androidx.cardview.widget.CardView loginCardviewBackground,
                         android.widget.TextView textViewPhoneNumber,
                         com.google.android.material.textfield.TextInputLayout textinputPhoneNumber,
                         android.widget.TextView textviewContactUs,
                         androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, localFieldCount);
        this.buttonSendMeOtp = buttonSendMeOtp;
        this.checkboxConsent = checkboxConsent;
        this.editTextPhoneNumber = editTextPhoneNumber;
        this.imageViewPhoneNumber = imageViewPhoneNumber;
        this.layoutContentCards = layoutContentCards;
        this.layoutMobileNumber = layoutMobileNumber;
        this.loginCardview = loginCardview;
        this.loginCardviewBackground = loginCardviewBackground;
        this.textViewPhoneNumber = textViewPhoneNumber;
        this.textinputPhoneNumber = textinputPhoneNumber;
        this.textviewContactUs = textviewContactUs;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable com.app.sugarcosmetics.login.OtpViewModel viewModel);

    @NonNull
    public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the class registered for fragment_otp_v2 extends OtpBinding;
        // otherwise it throws ClassCastException.
        return (OtpBinding) ViewDataBinding.inflateInternal(inflater,
                com.app.sugarcosmetics.R.layout.fragment_otp_v2, root, attachToRoot, component);
    }
}
