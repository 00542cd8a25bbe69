/*
 * Holds a screen's toolbar, container and the included LoginBaseBinding form, and declares the
 * LoginEmailSource variable a subclass binds.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.login.LoginEmailSource;

public abstract class LoginScreenBinding extends ViewDataBinding {
  public final LoginBaseBinding contentRegistration;

  public final ConstraintLayout container;

  public final Toolbar toolbar;

  protected LoginEmailSource mViewModel;

  protected LoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginBaseBinding contentRegistration, ConstraintLayout container, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRegistration = contentRegistration;
    // Marking the included form as contained routes its rebind requests through this binding, so
    // it is handled as part of this layout.
    setContainedBinding(this.contentRegistration);
    this.container = container;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(LoginEmailSource viewModel);
}
