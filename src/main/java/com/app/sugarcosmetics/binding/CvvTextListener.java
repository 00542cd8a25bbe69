/*
 * A two-way binding callback. Each time the view reports an edit, it copies the current text of
 * the binding's firstName view into the view model's first-name LiveData.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.login.LoginEmailSource;

class CvvTextListener implements androidx.databinding.InverseBindingListener {
    final RegistrationContentBinding binding;

    CvvTextListener(RegistrationContentBinding binding){
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.firstName);
        // The view model is fetched on every change, so one set after this listener was built is
        // still used.
        LoginEmailSource loginEmailSource = this.binding.viewModel;

        boolean viewModelIsFormValid = loginEmailSource != null;
        // If there is no view model, or no LiveData from it, the edit is dropped instead of
        // throwing.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCvvText = viewModelIsFormValid ? loginEmailSource.getFirstNameLiveData() : null;

        if (viewModelCvvText != null) {
            viewModelCvvText.setValue(input);
        }
    }
}
