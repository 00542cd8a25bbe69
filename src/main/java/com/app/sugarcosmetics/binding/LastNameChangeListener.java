/*
 * Inverse-binding listener that writes a LoginBindingImpl's lastNameInput text into the OTP
 * LiveData of its OtpViewModel whenever the framework reports the text changed.
 */
package com.app.sugarcosmetics.binding;

class LastNameChangeListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.LoginBindingImpl binding;
        
        /**
         * Holds the binding rather than the view model, so a view model swapped in later is still
         * found.
         */
        LastNameChangeListener(com.app.sugarcosmetics.binding.LoginBindingImpl val) {
            binding = val;
        }
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.otpLiveData
            java.lang.String lastNameInputGetTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.lastNameInput);
            com.app.sugarcosmetics.login.OtpViewModel viewModel = binding.viewModel;
            // A null view model or LiveData drops the edit silently.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtpLiveData = viewModel.getOtpLiveData();
                if (viewModelOtpLiveData != null) {
                    viewModelOtpLiveData.setValue(lastNameInputGetTextValue);
                }
            }
        }
}
