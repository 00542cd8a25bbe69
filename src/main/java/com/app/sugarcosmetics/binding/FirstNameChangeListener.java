/*
 * Inverse-binding listener that copies the current text of a LoginBindingImpl's firstNameInput
 * into a String LiveData of its OtpViewModel each time the framework reports a text change.
 */
package com.app.sugarcosmetics.binding;

class FirstNameChangeListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.LoginBindingImpl binding;
        
        /**
         * binding.viewModel is read on every call, so whichever view model is current at that
         * moment receives the text.
         */
        FirstNameChangeListener(com.app.sugarcosmetics.binding.LoginBindingImpl val) {
            binding = val;
        }
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.phoneLiveData, which holds the first name
            java.lang.String firstNameInputGetTextValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.firstNameInput);
            com.app.sugarcosmetics.login.OtpViewModel viewModel = binding.viewModel;
            // With no view model or no LiveData, the edit is discarded without error.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFirstName = viewModel.getPhoneLiveData();
                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(firstNameInputGetTextValue);
                }
            }
        }
}
