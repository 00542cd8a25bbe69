/*
 * Abstract data-binding class for the adapter_upi layout. It keeps public references to ten views
 * of that layout and a protected PaymentViewModel slot. The static inflate methods create an
 * instance by inflating R.layout.adapter_upi through ViewDataBinding.inflateInternal. A concrete
 * subclass must implement setViewModel and does the binding work, so callers inflate first and
 * then hand over the view model.
 */
package com.app.sugarcosmetics.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;
import com.google.android.material.textfield.TextInputLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class AdapterUpiBinding extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final EditText inputField;

  public final ExpandableLayout expandableLayout;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final TextInputLayout inputLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Protected, so only subclasses can store or read the view model given to setViewModel.
   */
  protected PaymentViewModel mViewModel;

  /**
   * The views arrive already resolved, and the constructor only stores them. _localFieldCount
   * tells ViewDataBinding how many observable registration slots to reserve.
   */
  protected AdapterUpiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, EditText inputField, ExpandableLayout expandableLayout,
      ImageView firstImage, ImageView secondImage, ConstraintLayout container,
      RecyclerView recyclerView, TextInputLayout inputLayout, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.expandableLayout = expandableLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.container = container;
    this.recyclerView = recyclerView;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the global default DataBindingComponent from DataBindingUtil, which is null
    // when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterUpiBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The layout is attached to root only when attachToRoot is true. The binding the framework
    // builds for it is returned as an AdapterUpiBinding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.adapter_upi, root, attachToRoot, component);
  }

  /**
   * Each concrete subclass decides how the view model reaches the views.
   */
  public abstract void setViewModel(PaymentViewModel viewModel);
}
