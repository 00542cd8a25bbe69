/*
 * Declares the typed view references of an address entry form: name, address, city, state and zip
 * inputs with their TextInputLayouts, two check boxes, a submit button, header texts, a scroll
 * container and a progress bar. A concrete subclass supplies every view through the constructor
 * and implements setViewModel, which fills the protected viewModel field that the form's bindings
 * read. All view fields are final, so each reference is fixed once the binding is built.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel;
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from a subclass; this class neither inflates a layout nor evaluates any
 * binding itself.
 */
public abstract class AddressBinding extends ViewDataBinding {

    // Declare the views
    public final AppBarLayout appBar;
    public final SugarCordinatorBehaviorButton submitButton;
    public final CheckBox defaultCheckBox;
    public final CheckBox billingCheckBox;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;
    public final TextInputEditText addressInput;
    public final TextInputEditText cityInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipInput;
    public final TextView titleText;
    public final TextView subtitleText;
    public final NestedScrollView scrollView;
    public final TextInputLayout firstNameLayout;
    public final ProgressBar progressBar;
    public final TextInputLayout lastNameLayout;
    public final TextInputLayout addressLayout;
    public final TextInputLayout cityLayout;
    public final TextInputLayout stateLayout;
    public final TextInputLayout zipLayout;
    public final TextInputLayout phoneLayout;

    // Bound view model
    protected AddAddressViewModel viewModel;

    /**
     * Views arrive in a fixed positional order and are assigned one to one; the caller must keep
     * exactly this order, because swapping two views of the same type, such as two
     * TextInputLayouts or two CheckBoxes, still compiles but wires the wrong field.
     */
    protected AddressBinding(Object callingBinding, View view, int bindingId,
                             AppBarLayout appBar, SugarCordinatorBehaviorButton submitButton,
                             CheckBox defaultCheckBox, CheckBox billingCheckBox,
                             TextInputEditText firstNameInput, TextInputEditText lastNameInput,
                             TextInputEditText addressInput, TextInputEditText cityInput,
                             TextInputEditText stateInput, TextInputEditText zipInput,
                             TextView titleText, TextView subtitleText,
                             NestedScrollView scrollView, TextInputLayout firstNameLayout,
                             ProgressBar progressBar, TextInputLayout lastNameLayout,
                             TextInputLayout addressLayout, TextInputLayout cityLayout,
                             TextInputLayout stateLayout, TextInputLayout zipLayout,
                             TextInputLayout phoneLayout) {
        // These three values go unchanged to ViewDataBinding, whose third constructor argument is
        // the number of observable local fields the runtime allocates listeners for.
        super(callingBinding, view, bindingId);
        this.appBar = appBar;
        this.submitButton = submitButton;
        this.defaultCheckBox = defaultCheckBox;
        this.billingCheckBox = billingCheckBox;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.scrollView = scrollView;
        this.firstNameLayout = firstNameLayout;
        this.progressBar = progressBar;
        this.lastNameLayout = lastNameLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.stateLayout = stateLayout;
        this.zipLayout = zipLayout;
        this.phoneLayout = phoneLayout;
    }

    /**
     * The subclass decides how storing the model in viewModel refreshes the views; this class only
     * declares the field and the setter.
     */
    public abstract void setViewModel(AddAddressViewModel viewModel);
}
