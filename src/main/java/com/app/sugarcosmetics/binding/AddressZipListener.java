package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for AddressFormBinding3.secondInput. It runs on each change of that field's text
 * and holds only the binding.
 */
class AddressZipListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding3 binding;

        AddressZipListener(com.app.sugarcosmetics.binding.AddressFormBinding3 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getCity()
            java.lang.String secondInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.secondInput);
            // The view model is read per call, so a swapped view model receives later edits.
            com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCity = viewModel.getCity();

                boolean viewModelCityJavaLangObjectNull = (viewModelCity) != (null);
                // With no view model or no holder, nothing is written and the edit is lost.
                if (viewModelCityJavaLangObjectNull) {
                    viewModelCity.setValue(secondInputGetText);
                }
            }
        }
    }
