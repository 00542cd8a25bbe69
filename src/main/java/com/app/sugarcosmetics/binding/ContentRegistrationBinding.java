/*
 * Abstract binding for a registration form. It exposes the create-account, Google and Facebook
 * buttons, a scroll container, four text input layouts and a divider text as public final views,
 * plus a protected LoginEmailSource view model slot. It holds no binding logic itself; a subclass
 * supplies that.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.login.LoginEmailSource;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ContentRegistrationBinding extends ViewDataBinding {
  public final AppCompatButton createAccountButton;

  public final AppCompatButton googleButton;

  public final AppCompatButton facebookButton;

  public final NestedScrollView scrollView;

  public final TextInputLayout firstNameLayout;

  public final TextInputLayout lastNameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout passwordLayout;

  public final TextView orConnectText;

  protected LoginEmailSource mViewModel;

  /**
   * Only stores views already resolved by the caller. _localFieldCount passes unchanged to
   * ViewDataBinding and sets how many observable slots a subclass may register.
   */
  protected ContentRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton createAccountButton, AppCompatButton googleButton,
      AppCompatButton facebookButton, NestedScrollView scrollView, TextInputLayout firstNameLayout,
      TextInputLayout lastNameLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout,
      TextView orConnectText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccountButton = createAccountButton;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
    this.scrollView = scrollView;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.orConnectText = orConnectText;
  }
}
