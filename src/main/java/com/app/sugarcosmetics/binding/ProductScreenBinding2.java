/*
 * Declares the views and view-model variable of a product-screen binding. It stores the five views
 * a concrete subclass passes in and leaves setViewModel to that subclass, and viewModel stays null
 * until the setter assigns it.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProductScreenBinding2 extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so the field always refers to the view of the layout
   * this binding was built from.
   */
  public final TextInputEditText emailEdit;

  public final TextInputEditText productCodeEdit;

  public final TextInputLayout productNameLayout;

  public final TextInputLayout productCodeLayout;

  public final TextView titleView;

  protected ProductScreenViewModel viewModel;

  protected ProductScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText emailEdit, TextInputEditText productCodeEdit,
      TextInputLayout productNameLayout, TextInputLayout productCodeLayout, TextView titleView) {
    // _localFieldCount tells the base class how many observer slots to keep for the subclass's
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEdit = emailEdit;
    this.productCodeEdit = productCodeEdit;
    this.productNameLayout = productNameLayout;
    this.productCodeLayout = productCodeLayout;
    this.titleView = titleView;
  }

  public abstract void setViewModel(ProductScreenViewModel viewModel);
}
