/*
 * Base binding for a layout with an email field and a submit button. It holds the view references
 * a subclass passes in, plus the view model slot that the subclass and same-package listeners
 * read.
 */
package com.app.sugarcosmetics.binding;

public abstract class AbstractLoginBinding extends androidx.databinding.ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatButton submitButton;
	public final androidx.core.widget.NestedScrollView scrollView;
	public final com.google.android.material.textfield.TextInputLayout emailLayout;
	/**
	 * Null until a subclass's setViewModel stores one, so the code that reads it checks for null
	 * first.
	 */
	protected com.app.sugarcosmetics.login.ForgotPasswordViewModel viewModel;
	
	protected AbstractLoginBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton submitButton
      , androidx.core.widget.NestedScrollView scrollView
      , com.google.android.material.textfield.TextInputLayout emailLayout
    ) {
			super(_bindingComponent, _root, _localFieldCount);
						this.submitButton = submitButton;
						this.scrollView = scrollView;
						this.emailLayout = emailLayout;
					}
	public abstract void setViewModel (com.app.sugarcosmetics.login.ForgotPasswordViewModel viewModel);
	public abstract void setCallback (com.app.sugarcosmetics.handler.ClickHandler callback);
}
