/*
 * Abstract holder for the sign-up screen's views. The constructor stores each view reference a
 * subclass hands over as a public final field. inflate inflates fragment_sign_up_new and casts the
 * resulting binding to this type. viewModel is stored by the subclass's setViewModel.
 * clickListener is a plain field, so assigning it sets no dirty bit and requests no rebind.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSignUpBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonSubmit;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView logoImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    @NonNull
    public final android.widget.LinearLayout nameLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

    @NonNull
    public final android.widget.LinearLayout socialLayout;

    @NonNull
    public final androidx.cardview.widget.CardView cardLeft;

    @NonNull
    public final androidx.cardview.widget.CardView cardRight;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailInput;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView termsText;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Nullable and protected; it is assigned through the subclass's setViewModel.
     */
    @Nullable
    protected com.app.sugarcosmetics.login.OtpViewModel viewModel;
    /** The fragment that handles this layout's clicks (SignUpFragment sets itself). */
    public android.view.View.OnClickListener clickListener;

    /**
     * Arguments map one-to-one, by position, onto the same-named fields. Swapping two of the same
     * type, such as cardLeft and cardRight or two of the TextInputEditTexts, would still compile
     * but point fields at the wrong views.
     */
    protected FragmentSignUpBinding(Object _bindingComponent, View _root, int localFieldCount,
                                    android.widget.Button buttonSubmit,
                                    androidx.appcompat.widget.AppCompatImageView logoImage,
                                    androidx.appcompat.widget.AppCompatImageView backImage,
                                    androidx.constraintlayout.widget.ConstraintLayout headerLayout,
                                    android.widget.LinearLayout nameLayout,
                                    androidx.constraintlayout.widget.ConstraintLayout footerLayout,
                                    android.widget.LinearLayout socialLayout,
                                    androidx.cardview.widget.CardView cardLeft,
                                    androidx.cardview.widget.CardView cardRight,
                                    com.google.android.material.textfield.TextInputEditText firstNameInput,
                                    com.google.android.material.textfield.TextInputEditText lastNameInput,
                                    com.google.android.material.textfield.TextInputEditText emailInput,
                                    com.google.android.material.textfield.TextInputLayout firstNameLayout,
                                    com.google.android.material.textfield.TextInputLayout lastNameLayout,
                                    com.google.android.material.textfield.TextInputLayout emailLayout,
                                    android.widget.TextView titleText,
                                    android.widget.TextView subtitleText,
                                    android.widget.TextView termsText,
                                    androidx.appcompat.widget.Toolbar toolbar) {
        // ViewDataBinding must be set up before the view fields are assigned; localFieldCount
        // sizes its table of observed fields.
        super(_bindingComponent, _root, localFieldCount);
        this.buttonSubmit = buttonSubmit;
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.headerLayout = headerLayout;
        this.nameLayout = nameLayout;
        this.footerLayout = footerLayout;
        this.socialLayout = socialLayout;
        this.cardLeft = cardLeft;
        this.cardRight = cardRight;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.emailLayout = emailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.termsText = termsText;
        this.toolbar = toolbar;
    }

    /**
     * Implemented by the subclass, which keeps the value in the viewModel field.
     */
    public abstract void setViewModel(@Nullable com.app.sugarcosmetics.login.OtpViewModel viewModel);

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent. As with LayoutInflater, passing a parent
        // with attachToRoot false applies its layout params without adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for fragment_sign_up_new extends this class.
        return (FragmentSignUpBinding)ViewDataBinding.inflateInternal(inflater,
                com.app.sugarcosmetics.R.layout.fragment_sign_up_new, root, attachToRoot, component);
    }
}
