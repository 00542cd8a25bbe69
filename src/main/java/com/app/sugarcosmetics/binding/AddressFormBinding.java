/*
 * Abstract binding for an address-editing form. It keeps public references to the form's app bar,
 * inputs, input layouts, labels, checkbox and save button, plus a protected slot for the
 * edit-address view model. A concrete subclass maps the inflated views, passes them to the
 * constructor in a fixed order, and implements setViewModel. getViewModel returns whatever was
 * last stored.
 */
package com.app.sugarcosmetics.binding;

/**
 * The view fields are public final, so screen code can reach each view straight after inflation
 * without lookups but cannot reassign them.
 */
public abstract class AddressFormBinding extends androidx.databinding.ViewDataBinding {

	public final com.google.android.material.appbar.AppBarLayout appBar;
	public final com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton saveButton;
	public final android.widget.CheckBox termsCheckBox;
	public final com.google.android.material.textfield.TextInputEditText firstInput;
	public final com.google.android.material.textfield.TextInputEditText secondInput;
	public final com.google.android.material.textfield.TextInputEditText thirdInput;
	public final com.google.android.material.textfield.TextInputEditText fourthInput;
	public final android.widget.TextView titleText;
	public final android.widget.TextView subtitleText;
	public final androidx.core.widget.NestedScrollView scrollView;
	public final com.google.android.material.textfield.TextInputLayout firstLayout;
	public final com.google.android.material.textfield.TextInputLayout secondLayout;
	public final com.google.android.material.textfield.TextInputLayout thirdLayout;
	public final com.google.android.material.textfield.TextInputLayout fourthLayout;
	public final com.google.android.material.textfield.TextInputLayout fifthLayout;
	public final com.google.android.material.textfield.TextInputLayout sixthLayout;
	public final com.google.android.material.textfield.TextInputLayout seventhLayout;
	public final com.google.android.material.textfield.TextInputEditText eighthInput;
	public final com.google.android.material.textfield.TextInputEditText ninthInput;
	/**
	 * Protected so that subclasses and same-package listener classes can read it when writing
	 * edits back. It stays null until setViewModel runs.
	 */
	protected com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel;
	
	/**
	 * _localFieldCount is the number of observable slots the subclass will register. The view
	 * arguments must arrive in parameter order, since each one is assigned to the field of the
	 * same name.
	 */
	protected AddressFormBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , com.google.android.material.appbar.AppBarLayout appBar
      , com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton saveButton
      , android.widget.CheckBox termsCheckBox
      , com.google.android.material.textfield.TextInputEditText firstInput
      , com.google.android.material.textfield.TextInputEditText secondInput
      , com.google.android.material.textfield.TextInputEditText thirdInput
      , com.google.android.material.textfield.TextInputEditText fourthInput
      , android.widget.TextView titleText
      , android.widget.TextView subtitleText
      , androidx.core.widget.NestedScrollView scrollView
      , com.google.android.material.textfield.TextInputLayout firstLayout
      , com.google.android.material.textfield.TextInputLayout secondLayout
      , com.google.android.material.textfield.TextInputLayout thirdLayout
      , com.google.android.material.textfield.TextInputLayout fourthLayout
      , com.google.android.material.textfield.TextInputLayout fifthLayout
      , com.google.android.material.textfield.TextInputLayout sixthLayout
      , com.google.android.material.textfield.TextInputLayout seventhLayout
      , com.google.android.material.textfield.TextInputEditText eighthInput
      , com.google.android.material.textfield.TextInputEditText ninthInput
    ) {
			// Java requires super to come first, so the view fields are assigned only after the
			// base binding is set up.
			super(_bindingComponent, _root, _localFieldCount);
						this.appBar = appBar;
						this.saveButton = saveButton;
						this.termsCheckBox = termsCheckBox;
						this.firstInput = firstInput;
						this.secondInput = secondInput;
						this.thirdInput = thirdInput;
						this.fourthInput = fourthInput;
						this.titleText = titleText;
						this.subtitleText = subtitleText;
						this.scrollView = scrollView;
						this.firstLayout = firstLayout;
						this.secondLayout = secondLayout;
						this.thirdLayout = thirdLayout;
						this.fourthLayout = fourthLayout;
						this.fifthLayout = fifthLayout;
						this.sixthLayout = sixthLayout;
						this.seventhLayout = seventhLayout;
						this.eighthInput = eighthInput;
						this.ninthInput = ninthInput;
					}
	/**
	 * Each concrete subclass implements this, and callers set the model through it rather than by
	 * writing the field.
	 */
	public abstract void setViewModel (com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel);
	/**
	 * Returns null if no view model has been set yet, so callers must check before using it.
	 */
	public com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel getViewModel() {
		return viewModel;
	}
}
