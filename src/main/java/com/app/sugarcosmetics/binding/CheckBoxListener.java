/*
 * Two-way binding listener that copies the default-address check box state of an
 * AddressFormBinding2 into its view model's defaultAddress LiveData whenever the box changes.
 */
package com.app.sugarcosmetics.binding;

import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel;

class CheckBoxListener implements androidx.databinding.InverseBindingListener {
    final AddressFormBinding2 bindingRef;

    CheckBoxListener(AddressFormBinding2 binding) {
        this.bindingRef = binding;
    }

    @Override
    public void onChange() {
        boolean isChecked = this.bindingRef.defaultCheckBox.isChecked();
        AddAddressViewModel viewModel = this.bindingRef.viewModel;
        boolean viewModelNotNull = viewModel != null;

        // If either the model or its LiveData is null the checked state is dropped; nothing is
        // kept for a later write.
        if (viewModelNotNull) {
            MutableLiveData<Boolean> defaultAddress = viewModel.getDefaultAddress();
            boolean defaultAddressNotNull = defaultAddress != null;
            if (defaultAddressNotNull) {
                defaultAddress.setValue(isChecked);
            }
        }
    }
}
