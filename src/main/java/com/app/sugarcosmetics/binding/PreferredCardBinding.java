/*
 * Abstract binding for the adapter_preferred_card layout. It keeps public references to the check
 * box, apply button, card text inputs, expiry input, expandable details area, icons, containers,
 * field layouts and labels, plus a protected payment view model slot. Concrete subclasses map the
 * views and implement setViewModel. The static inflate methods build an instance from that layout.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public abstract class PreferredCardBinding extends androidx.databinding.ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatButton applyButton;
	public final android.widget.CheckBox preferredCheckBox;
	public final android.view.View divider;
	public final com.google.android.material.textfield.TextInputEditText cardNumberInput;
	public final mostafa.ma.saleh.gmail.com.editcredit.EditCredit creditInput;
	public final android.widget.EditText cvvInput;
	public final com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText expiryInput;
	public final net.cachapa.expandablelayout.ExpandableLayout detailsLayout;
	public final android.widget.ImageView firstIcon;
	public final android.widget.ImageView secondIcon;
	public final androidx.constraintlayout.widget.ConstraintLayout firstContainer;
	public final androidx.constraintlayout.widget.ConstraintLayout secondContainer;
	public final com.google.android.material.textfield.TextInputLayout firstFieldLayout;
	public final com.google.android.material.textfield.TextInputLayout secondFieldLayout;
	public final com.google.android.material.textfield.TextInputLayout thirdFieldLayout;
	public final com.google.android.material.textfield.TextInputLayout fourthFieldLayout;
	public final android.widget.TextView firstLabel;
	public final android.widget.TextView secondLabel;
	/**
	 * Protected so that subclasses and same-package listeners can read it when writing edits back.
	 * It stays null until setViewModel runs.
	 */
	protected com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel;
	
	/**
	 * Each view is assigned to the field of the same name, so a subclass must pass them in
	 * parameter order. _localFieldCount is the number of observable slots the subclass will
	 * register.
	 */
	protected PreferredCardBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton applyButton
      , android.widget.CheckBox preferredCheckBox
      , android.view.View divider
      , com.google.android.material.textfield.TextInputEditText cardNumberInput
      , mostafa.ma.saleh.gmail.com.editcredit.EditCredit creditInput
      , android.widget.EditText cvvInput
      , com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText expiryInput
      , net.cachapa.expandablelayout.ExpandableLayout detailsLayout
      , android.widget.ImageView firstIcon
      , android.widget.ImageView secondIcon
      , androidx.constraintlayout.widget.ConstraintLayout firstContainer
      , androidx.constraintlayout.widget.ConstraintLayout secondContainer
      , com.google.android.material.textfield.TextInputLayout firstFieldLayout
      , com.google.android.material.textfield.TextInputLayout secondFieldLayout
      , com.google.android.material.textfield.TextInputLayout thirdFieldLayout
      , com.google.android.material.textfield.TextInputLayout fourthFieldLayout
      , android.widget.TextView firstLabel
      , android.widget.TextView secondLabel
    ) {
			super(_bindingComponent, _root, _localFieldCount);
						this.applyButton = applyButton;
						this.preferredCheckBox = preferredCheckBox;
						this.divider = divider;
						this.cardNumberInput = cardNumberInput;
						this.creditInput = creditInput;
						this.cvvInput = cvvInput;
						this.expiryInput = expiryInput;
						this.detailsLayout = detailsLayout;
						this.firstIcon = firstIcon;
						this.secondIcon = secondIcon;
						this.firstContainer = firstContainer;
						this.secondContainer = secondContainer;
						this.firstFieldLayout = firstFieldLayout;
						this.secondFieldLayout = secondFieldLayout;
						this.thirdFieldLayout = thirdFieldLayout;
						this.fourthFieldLayout = fourthFieldLayout;
						this.firstLabel = firstLabel;
						this.secondLabel = secondLabel;
					}
	/**
	 * Each concrete subclass implements this, and callers set the model through it rather than by
	 * writing the field.
	 */
	public abstract void setViewModel (com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel);
  /**
   * attachToRoot works as in LayoutInflater: when it is false, root only supplies layout params.
   */
  public static PreferredCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, so callers need not pass one. Otherwise it
    // behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static PreferredCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast throws
    // ClassCastException if that binding is not a PreferredCardBinding.
    return (PreferredCardBinding) ViewDataBinding.inflateInternal(inflater, com.app.sugarcosmetics.R.layout.adapter_preferred_card, root, attachToRoot, component);
  }
}
