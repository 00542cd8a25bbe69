/*
 * Abstract base for a referral screen binding: it keeps final references to eleven views of the
 * layout and declares setReferralModel, which a concrete subclass implements to bind a
 * ReferralViewModel. It has no inflate helpers and no binding logic of its own.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.referral.ReferralViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ReferralScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final AppCompatButton shareButton;
    public final TextInputEditText codeEditText;
    public final AppCompatImageView qrImage;
    public final ConstraintLayout headerContainer;
    public final LinearLayout shareContainer;
    public final ConstraintLayout contentContainer;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextInputLayout inputLayout;
    public final TextView footerText;
    /**
     * Nothing in this class assigns it; subclasses read and set it.
     */
    protected ReferralViewModel referralModel;

    /**
     * localFieldCount goes to ViewDataBinding to size the observer slots; each view is stored
     * exactly as given, so subclasses must pass them in this parameter order.
     */
    protected ReferralScreenBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            AppCompatButton shareButton,
            TextInputEditText codeEditText,
            AppCompatImageView qrImage,
            ConstraintLayout headerContainer,
            LinearLayout shareContainer,
            ConstraintLayout contentContainer,
            TextView titleText,
            TextView descriptionText,
            TextInputLayout inputLayout, TextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.shareButton = shareButton;
        this.codeEditText = codeEditText;
        this.qrImage = qrImage;
        this.headerContainer = headerContainer;
        this.shareContainer = shareContainer;
        this.contentContainer = contentContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.inputLayout = inputLayout;
        this.footerText = footerText;
    }

    /**
     * Implemented by the concrete binding; nothing in this class calls it.
     */
    public abstract void setReferralModel(ReferralViewModel referralModel);
}
