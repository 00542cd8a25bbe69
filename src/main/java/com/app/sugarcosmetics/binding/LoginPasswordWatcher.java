/*
 * On each edit of editTextPassword, reads the field's text and sets it on the password LiveData of
 * the AccountViewModel that LoginBinding2 currently holds, so the view model holds the latest
 * typed password.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.AccountViewModel;

/**
 * Two-way binding listener held by LoginBinding2: each edit of editTextPassword goes into
 * viewModel.getPassword(). With no view model or no LiveData the text stays only in the view.
 */
class LoginPasswordWatcher implements InverseBindingListener {
    final LoginBinding2 binding;

    LoginPasswordWatcher(LoginBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.editTextPassword);
        AccountViewModel viewModel = binding.viewModel;
        // getPassword() is called only when a view model is set; the string from getTextString is
        // stored as typed, with no trimming.
        MutableLiveData<String> value = viewModel != null ? viewModel.getPassword() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
