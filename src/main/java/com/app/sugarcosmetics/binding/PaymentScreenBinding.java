/*
 * Declares the view references and view-model slot for a card payment screen binding. A concrete
 * subclass finds each view in the inflated layout and passes them to this constructor, which
 * stores them in final fields. The views are public fields, so callers reach them without
 * findViewById. viewModel is protected, so only subclasses and classes in this package can assign
 * it.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import mostafa.ma.saleh.gmail.com.editcredit.EditCredit;

public abstract class PaymentScreenBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final AppCompatButton continueButton;
    public final CheckBox saveCardCheckBox;
    public final TextInputEditText cardHolderInput;
    public final EditCredit creditCardView;
    public final EditText expiryInput;
    public final TextInputEditText cvvInput;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout saveCardLayout;
    public final WebView termsWebView;
    public final TextInputLayout cardHolderLayout;
    public final TextInputLayout cardNumberLayout;
    public final TextInputLayout cvvLayout;
    public final TextInputLayout expiryLayout;
    /**
     * Starts null until assigned, so code reading it has to allow for no view model.
     */
    protected PaymentViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register, and it goes
     * straight to ViewDataBinding. Each view argument is stored unchanged, in parameter order, and
     * can no longer be reassigned.
     */
    protected PaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, AppCompatButton continueButton, CheckBox saveCardCheckBox, TextInputEditText cardHolderInput, EditCredit creditCardView, EditText expiryInput, TextInputEditText cvvInput, ConstraintLayout mainLayout, ConstraintLayout saveCardLayout, WebView termsWebView, TextInputLayout cardHolderLayout, TextInputLayout cardNumberLayout, TextInputLayout cvvLayout, TextInputLayout expiryLayout ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.continueButton = continueButton;
        this.saveCardCheckBox = saveCardCheckBox;
        this.cardHolderInput = cardHolderInput;
        this.creditCardView = creditCardView;
        this.expiryInput = expiryInput;
        this.cvvInput = cvvInput;
        this.mainLayout = mainLayout;
        this.saveCardLayout = saveCardLayout;
        this.termsWebView = termsWebView;
        this.cardHolderLayout = cardHolderLayout;
        this.cardNumberLayout = cardNumberLayout;
        this.cvvLayout = cvvLayout;
        this.expiryLayout = expiryLayout;
    }
}
