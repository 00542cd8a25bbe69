/*
 * Pushes edits from binding.firstNameInput back into the address form's view model. On each text
 * change it reads the field's current text and stores it in the view model's mobile LiveData. It
 * does nothing when either the view model or that LiveData is null.
 */
package com.app.sugarcosmetics.binding;

class FormFieldCallback implements androidx.databinding.InverseBindingListener {
    /**
     * The address form binding that is the source of both the input view read here and the
     * viewModel that receives the value.
     */
    final AddressFormBinding2 binding;

    FormFieldCallback(AddressFormBinding2 AddressFormBinding) {
        this.binding = AddressFormBinding;
    }

    @Override
    public void onChange() {
        // Writes the phone input's text back to viewModel.mobile
        java.lang.String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.firstNameInput);
        com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<String> viewModelMobile = null;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelMobile = viewModel.getMobile();

            if (viewModelMobile != null) {
                viewModelMobile.setValue(((java.lang.String) newValue));
            }
        }
    }
}
