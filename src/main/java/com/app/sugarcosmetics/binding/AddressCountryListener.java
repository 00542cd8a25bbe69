/*
 * Copies the text of the add-address form's stateInput view into the view model's state holder
 * each time data binding signals that the field changed.
 */
package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for AddressFormBinding2.countryInput. It runs when that field's text changes and
 * keeps only the binding.
 */
class AddressCountryListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding2 binding;

        AddressCountryListener(com.app.sugarcosmetics.binding.AddressFormBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getState()
            java.lang.String countryInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.stateInput);
            com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel = binding.viewModel;
            // Both the view model and its state holder are checked for null, and if either is
            // missing the change is not stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = viewModel.getState();

                boolean viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {
                    // setValue must be called on the main thread, which is where text-change
                    // callbacks arrive.
                    viewModelState.setValue(countryInputGetText);
                }
            }
        }
    }
