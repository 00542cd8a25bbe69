/*
 * Inverse-binding listener that copies the current text of the owner binding's ninthInput into the
 * EditAddressViewModel's getPincode() LiveData.
 */
package com.app.sugarcosmetics.binding;

class AddressTextWatcher implements androidx.databinding.InverseBindingListener {
    final AddressFormBinding3 owner;
    AddressTextWatcher(AddressFormBinding3 owner_) {owner = owner_;}

    @Override
    public void onChange() {
        java.lang.String fieldString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.ninthInput);


        com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel = owner.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The write is skipped when no view model is set or getPincode() returns null, so such
        // edits are dropped. setValue runs on the main thread, where text changes are reported.
        if (viewModelJavaLangObjectNull) {

            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPincode = viewModel.getPincode();


            boolean viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull = false;
            viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull = (viewModelPincode) != (null);
            if (viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull) {
                viewModelPincode.setValue(fieldString);
            }
        }


    }
}
