/*
 * Holds the AddressFormBinding3 that created it and, on each text change, reads both the field's
 * text and the binding's current viewModel, so a view model set after construction is still
 * reached. The write happens only when both the view model and its LiveData are non-null.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel;

/**
 * Inverse binding attached to eighthInput, the first-name field. Each text change is copied
 * into the getMobile() value of the edit-address view model.
 */
class FirstNameTextListener implements androidx.databinding.InverseBindingListener {
    final AddressFormBinding3 owner;

    FirstNameTextListener(AddressFormBinding3 factory) {
        this.owner = factory;
    }

    @Override
    public void onChange() {
        //         inverse binding
        String firstNameInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.eighthInput);
        // editAddressViewModel != null
        boolean editAddressViewModelJavaLangObjectNull = false;
        // editAddressViewModel
        EditAddressViewModel editAddressViewModel = owner.viewModel;
        // editAddressViewModel.getMobile() != null
        boolean editAddressViewModelGetMobileJavaLangObjectNull = false;
        // editAddressViewModel.getMobile()
        androidx.lifecycle.MutableLiveData<String> editAddressViewModelGetMobile = null;



        // The two boolean locals start false and are set only here, one for each null check in
        // order; the text itself is not trimmed or validated before it is stored.
        editAddressViewModelJavaLangObjectNull = (editAddressViewModel) != (null);
        // Nothing is written when no view model is bound or getMobile() returns null.
        if (editAddressViewModelJavaLangObjectNull) {




            editAddressViewModelGetMobile = editAddressViewModel.getMobile();

            editAddressViewModelGetMobileJavaLangObjectNull = (editAddressViewModelGetMobile) != (null);
            if (editAddressViewModelGetMobileJavaLangObjectNull) {




                // setValue notifies active observers synchronously, so code that observes this
                // LiveData sees the raw text of eighthInput immediately.
                editAddressViewModelGetMobile.setValue(firstNameInputgetText);
            }
        }
    }
}
