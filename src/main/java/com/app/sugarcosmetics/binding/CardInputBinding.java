package com.app.sugarcosmetics.binding;

/**
 * View references only: this binding declares no view model and no setViewModel.
 */
public abstract class CardInputBinding extends androidx.databinding.ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatButton backButton;
	public final android.widget.ImageView logoImage;
	public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
	public final android.widget.EditText cardEditText;
	public final android.widget.ImageView cardIcon;
	public final com.google.android.material.textfield.TextInputLayout cardInputLayout;
	public final android.widget.TextView cardHintText;
	
	/**
	 * Views are stored in the order received with no checks. _localFieldCount goes to
	 * ViewDataBinding unchanged.
	 */
	protected CardInputBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton backButton
      , android.widget.ImageView logoImage
      , androidx.constraintlayout.widget.ConstraintLayout cardLayout
      , android.widget.EditText cardEditText
      , android.widget.ImageView cardIcon
      , com.google.android.material.textfield.TextInputLayout cardInputLayout
      , android.widget.TextView cardHintText
    ) {
			super(_bindingComponent, _root, _localFieldCount);
						this.backButton = backButton;
						this.logoImage = logoImage;
						this.cardLayout = cardLayout;
						this.cardEditText = cardEditText;
						this.cardIcon = cardIcon;
						this.cardInputLayout = cardInputLayout;
						this.cardHintText = cardHintText;
					}
}
