/*
 * Copies the text of the add-address form's addressInput into the view model's landmark holder
 * each time data binding signals a change in that field.
 */
package com.app.sugarcosmetics.binding;

/**
 * Keeps only the binding and reads binding.viewModel on each call, so replacing the model later
 * needs no new listener.
 */
class AddressPhoneListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.AddressFormBinding2 binding;

        AddressPhoneListener(com.app.sugarcosmetics.binding.AddressFormBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getLandmark()
            java.lang.String phoneInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.addressInput);
            com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model or a null landmark holder skips the write.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetLandmark = viewModel.getLandmark();

                boolean viewModelGetLandmarkJavaLangObjectNull = (viewModelGetLandmark) != (null);
                if (viewModelGetLandmarkJavaLangObjectNull) {
                    viewModelGetLandmark.setValue(phoneInputGetText);
                }
            }
        }
    }
