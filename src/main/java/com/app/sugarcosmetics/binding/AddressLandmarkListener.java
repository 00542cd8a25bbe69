/*
 * Copies the text of the edit-address form's fourthInput into the view model's state holder
 * whenever data binding reports that the field changed.
 */
package com.app.sugarcosmetics.binding;

/**
 * Holds only the binding and reads the view model from it on every change, so a model set later is
 * still picked up.
 */
class AddressLandmarkListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding3 binding;

        AddressLandmarkListener(com.app.sugarcosmetics.binding.AddressFormBinding3 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getState()
            java.lang.String fourthInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.fourthInput);
            com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its state holder is null, the typed text is not stored.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelState = viewModel.getState();

                boolean viewModelStateJavaLangObjectNull = (viewModelState) != (null);
                if (viewModelStateJavaLangObjectNull) {
                    viewModelState.setValue(fourthInputGetText);
                }
            }
        }
    }
