/*
 * Copies the text of the owning AddressFormBinding2's zipInput into the pincode LiveData of its
 * AddAddressViewModel each time that field changes. This is the view-to-model half of a two-way
 * text binding. The owner is fixed at construction, but its viewModel is read fresh on every
 * change, so a view model swapped in later is picked up without a new listener.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel;

class AddressTextListener implements androidx.databinding.InverseBindingListener {
    final AddressFormBinding2 owner;

    AddressTextListener(AddressFormBinding2 factory) {
        this.owner = factory;
    }

    @Override
    public void onChange() {
        //         inverse binding
        String pincodeInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.zipInput);
        // addAddressViewModel != null
        boolean addAddressViewModelJavaLangObjectNull = false;
        // addAddressViewModel
        AddAddressViewModel addAddressViewModel = owner.viewModel;
        // addAddressViewModel.getPincode() != null
        boolean addAddressViewModelGetPincodeJavaLangObjectNull = false;
        // addAddressViewModel.getPincode()
        androidx.lifecycle.MutableLiveData<String> addAddressViewModelGetPincode = null;



        // If there is no view model or no pincode LiveData, the typed text is dropped silently and
        // nothing is thrown.
        addAddressViewModelJavaLangObjectNull = (addAddressViewModel) != (null);
        if (addAddressViewModelJavaLangObjectNull) {




            addAddressViewModelGetPincode = addAddressViewModel.getPincode();

            addAddressViewModelGetPincodeJavaLangObjectNull = (addAddressViewModelGetPincode) != (null);
            if (addAddressViewModelGetPincodeJavaLangObjectNull) {




                addAddressViewModelGetPincode.setValue(((String) pincodeInputgetText));
            }
        }
    }
}
