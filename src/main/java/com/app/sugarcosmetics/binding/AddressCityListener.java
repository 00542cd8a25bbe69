/*
 * Copies the text of an address form's first input into the edit-address view model's name holder
 * whenever data binding reports a text change.
 */
package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for AddressFormBinding3.firstInput. It runs when that field's text changes and
 * holds only the binding.
 */
class AddressCityListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding3 binding;

        AddressCityListener(com.app.sugarcosmetics.binding.AddressFormBinding3 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getName()
            java.lang.String firstInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.firstInput);
            com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the binding has no view model yet, or its name holder is null, the edit is
            // dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModel.getName();

                boolean viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    // MutableLiveData.setValue must run on the main thread, and it notifies the
                    // holder's active observers right away.
                    viewModelName.setValue(firstInputGetText);
                }
            }
        }
    }
