package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for AddressFormBinding2.streetInput. It runs when that field's text changes and
 * keeps no state beyond the binding it was built with.
 */
class AddressStreetListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding2 binding;

        AddressStreetListener(com.app.sugarcosmetics.binding.AddressFormBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getName()
            java.lang.String streetInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.lastNameInput);
            // binding.viewModel is read on each call, so a later view model swap takes effect
            // without a new listener.
            com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStreet = viewModel.getName();

                boolean viewModelStreetJavaLangObjectNull = (viewModelStreet) != (null);
                // With no view model or no holder, the typed text is dropped and not retried.
                if (viewModelStreetJavaLangObjectNull) {
                    viewModelStreet.setValue(streetInputGetText);
                }
            }
        }
    }
