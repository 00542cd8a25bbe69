/*
 * Copies the text of binding.firstNameInput into the view model's getFirstName() LiveData each
 * time the inverse-binding event fires. Nothing happens when the view model or that LiveData is
 * null.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.login.LoginEmailSource;

class LoginFieldListener implements androidx.databinding.InverseBindingListener {
    final CreateAccountBinding binding;

    LoginFieldListener(CreateAccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String loginfirstNameInputGetTextLoginFirstNameNameAndroidDataBindingInverseBindingEventValuetrue = TextViewBindingAdapter.getTextString(binding.firstNameInput);
        // Read fresh on each event, so the view model currently set on the binding is the one
        // updated.
        LoginEmailSource oldLoginEmailSource = this.binding.mViewModel;
        boolean loginEmailSourceJavaLangObjectnull = (oldLoginEmailSource) != (null);
        if (loginEmailSourceJavaLangObjectnull) {
            androidx.lifecycle.MutableLiveData<java.lang.String> loginEmailSourceemailLiveData = oldLoginEmailSource.getFirstName();
            boolean loginEmailSourceemailLiveDataJavaLangObjectnull = (loginEmailSourceemailLiveData) != (null);
            if (loginEmailSourceemailLiveDataJavaLangObjectnull) {
                // LiveData.setValue must run on the main thread, which holds because text-change
                // callbacks arrive there.
                loginEmailSourceemailLiveData.setValue(((java.lang.String) (loginfirstNameInputGetTextLoginFirstNameNameAndroidDataBindingInverseBindingEventValuetrue)));
            }
        }
    }
}
