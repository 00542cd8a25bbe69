/*
 * Copies the password text from passwordInput into the LoginEmailSource that CreateAccountBinding
 * currently holds in mViewModel, reading both the text and the view model at the moment of each
 * change.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;

/**
 * Two-way binding listener held by CreateAccountBinding: each edit of passwordInput goes into
 * viewModel.getPassword(), which executeBindings reads back into the field.
 */
class PasswordListener implements InverseBindingListener {
    final CreateAccountBinding binding;

    PasswordListener(CreateAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.passwordInput);
        LoginEmailSource viewModel = binding.mViewModel;
        // If there is no view model or no getPassword() LiveData, the write is skipped; the field
        // keeps its text either way.
        MutableLiveData<String> value = viewModel != null ? viewModel.getPassword() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
