/*
 * Two-way binding listener that copies the text of binding.password into the view model's password
 * LiveData. On each change it reads the field's text, then sets it only if the view model and its
 * password LiveData both exist. Otherwise the edit is ignored without error.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;

class LoginPasswordListener implements InverseBindingListener {
    LoginPasswordListener(RegistrationContentBinding binding) {
        this.binding = binding;
    }
    final RegistrationContentBinding binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.password
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.password);
        // localize variables for thread safety
        // viewModel
        LoginEmailSource viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.password != null
        boolean viewModelPasswordJavaLangObjectNull = false;
        // viewModel.password
        MutableLiveData<java.lang.String> viewModelPassword = null;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // Looked up on each change, so a replaced view model or LiveData takes effect at once.
            viewModelPassword = viewModel.getPassword();

            viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
            if (viewModelPasswordJavaLangObjectNull) {

                // setValue notifies observers synchronously and requires the main thread, where
                // text change callbacks run.
                viewModelPassword.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
