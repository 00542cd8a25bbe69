/*
 * A two-way binding callback. Each time the view reports an edit, it copies the current text of
 * the binding's lastName view into the view model's last-name LiveData.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.login.LoginEmailSource;

class CardTextListener implements androidx.databinding.InverseBindingListener {
    final RegistrationContentBinding binding;

    CardTextListener(RegistrationContentBinding binding){
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String input = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(this.binding.lastName);
        // The view model is read on every call rather than cached, so one attached after
        // construction is still used.
        LoginEmailSource loginEmailSource = this.binding.viewModel;

        boolean viewModelIsFormValid = loginEmailSource != null;
        // If there is no view model, or it returns no LiveData, the edit is dropped instead of
        // throwing.
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCardNameText = viewModelIsFormValid ? loginEmailSource.getLastNameLiveData() : null;

        if (viewModelCardNameText != null) {
            viewModelCardNameText.setValue(input);
        }
    }
}
