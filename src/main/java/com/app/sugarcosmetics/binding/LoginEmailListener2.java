/*
 * Two-way binding listener that copies the text of binding.email into the view model's email
 * LiveData. onChange reads the field's current text and sets it only when both the view model and
 * its email LiveData are non-null. If either is null, the edit is dropped without error.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.LoginEmailSource;

class LoginEmailListener2 implements InverseBindingListener {
    LoginEmailListener2(RegistrationContentBinding binding) {
        this.binding = binding;
    }
    final RegistrationContentBinding binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.email
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.email);
        // localize variables for thread safety
        // viewModel
        LoginEmailSource viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.email != null
        boolean viewModelEmailJavaLangObjectNull = false;
        // viewModel.email
        MutableLiveData<java.lang.String> viewModelEmail = null;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The LiveData is fetched on every change rather than cached, so a swapped view model
            // or LiveData is picked up.
            viewModelEmail = viewModel.getEmail();

            viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
            if (viewModelEmailJavaLangObjectNull) {

                // LiveData.setValue must run on the main thread, which holds for callbacks from
                // the text field.
                viewModelEmail.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
