/*
 * Holds the view fields and inflation entry points for the OTP receive screen's binding, while a
 * concrete subclass supplies setViewModel and the binding logic. Both inflate overloads go through
 * ViewDataBinding.inflateInternal with R.layout.fragment_otp_recieve; the short one passes
 * DataBindingUtil's default component.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.login.OtpViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentOtpReceiveBinding extends ViewDataBinding {

    public final Button submitButton;
    public final TextInputEditText otpEditText;
    public final AppCompatImageView backImage;
    public final ConstraintLayout topContainer;
    public final ConstraintLayout bottomContainer;
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextInputLayout otpLayout;
    public final TextView timerText;
    public final Toolbar toolbar;
    /**
     * Nothing in this class assigns the model; it is kept here for subclasses.
     */
    protected OtpViewModel viewModel;
    /** The fragment that handles this layout's clicks (OtpRecFragment sets itself). */
    public android.view.View.OnClickListener clickHandler;

    /**
     * localFieldCount goes to ViewDataBinding to size the observer slots a subclass may register;
     * each view is stored as given, so callers must pass them in this parameter order.
     */
    protected FragmentOtpReceiveBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            Button submitButton,
            TextInputEditText otpEditText,
            AppCompatImageView backImage,
            ConstraintLayout topContainer,
            ConstraintLayout bottomContainer,
            CardView firstCard,
            CardView secondCard,
            TextView titleText,
            TextView subtitleText,
            TextInputLayout otpLayout,
            TextView timerText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.otpEditText = otpEditText;
        this.backImage = backImage;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.otpLayout = otpLayout;
        this.timerText = timerText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(OtpViewModel viewModel);

    public static FragmentOtpReceiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The default component is process-wide and stays null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtpReceiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding created for it; the cast
        // fails if that layout maps to another binding class. With attachToRoot true the inflated
        // view is added to root.
        return (FragmentOtpReceiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_otp_recieve, root, attachToRoot, component);
    }
}
