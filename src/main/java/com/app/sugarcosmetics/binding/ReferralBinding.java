/*
 * Abstract binding for a form with a VPA input, holding its save button, VPA input, input layout
 * and toolbar. It also has a protected referral view model slot that UpiBinding writes and
 * ReferralVpaListener reads.
 */
package com.app.sugarcosmetics.binding;

public abstract class ReferralBinding extends androidx.databinding.ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatButton saveButton;
	public final com.google.android.material.textfield.TextInputEditText vpaInput;
	public final com.google.android.material.textfield.TextInputLayout vpaLayout;
	public final androidx.appcompat.widget.Toolbar toolbar;
	protected com.app.sugarcosmetics.referral.ReferralViewModel viewModel;
	
	/**
	 * The four views land in the fields of the same name, and _localFieldCount is how many
	 * observable slots the subclass registers.
	 */
	protected ReferralBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton saveButton
      , com.google.android.material.textfield.TextInputEditText vpaInput
      , com.google.android.material.textfield.TextInputLayout vpaLayout
      , androidx.appcompat.widget.Toolbar toolbar
    ) {
			super(_bindingComponent, _root, _localFieldCount);
						this.saveButton = saveButton;
						this.vpaInput = vpaInput;
						this.vpaLayout = vpaLayout;
						this.toolbar = toolbar;
					}
}
