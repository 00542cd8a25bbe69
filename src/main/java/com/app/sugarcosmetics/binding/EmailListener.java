/*
 * Copies the email text from emailInput into the LoginEmailSource held by the binding on each
 * edit, looking the view model up at call time rather than caching it.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;

/**
 * Two-way binding listener held by CreateAccountBinding: each edit of emailInput goes into
 * viewModel.getEmail(), which executeBindings reads back into the field.
 */
class EmailListener implements InverseBindingListener {
    final CreateAccountBinding binding;

    EmailListener(CreateAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.emailInput);
        LoginEmailSource viewModel = binding.mViewModel;
        // A null view model or a null getEmail() LiveData means the edit is ignored; otherwise
        // setValue notifies the active observers of getEmail() synchronously.
        MutableLiveData<String> value = viewModel != null ? viewModel.getEmail() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
