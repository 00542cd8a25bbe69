/*
 * Copies the last name from lastNameInput into the binding's current LoginEmailSource each time
 * the text changes. It resolves mViewModel at call time, so a view model swapped in later receives
 * the edits.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;

/**
 * Two-way binding listener held by CreateAccountBinding: each edit of lastNameInput goes into
 * viewModel.getLastName(), which executeBindings reads back into the field.
 */
class LastNameListener implements InverseBindingListener {
    final CreateAccountBinding binding;

    LastNameListener(CreateAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.lastNameInput);
        LoginEmailSource viewModel = binding.mViewModel;
        // With no view model, or when getLastName() returns null, the text is kept only in the
        // view.
        MutableLiveData<String> value = viewModel != null ? viewModel.getLastName() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
