package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.OtpViewModel;

/**
 * Two-way binding listener held by LoginBindingImpl. The text of binding.emailInput (the field it watches) goes into
 * viewModel.nameLiveData.
 */
class SignUpFieldListener implements InverseBindingListener {
    SignUpFieldListener(LoginBindingImpl binding) {
        this.binding = binding;
    }
    final LoginBindingImpl binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.nameLiveData
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.emailInput);
        // localize variables for thread safety
        // viewModel.nameLiveData != null
        boolean viewModelNameLiveDataJavaLangObjectNull = false;
        // viewModel
        OtpViewModel viewModel = binding.viewModel;
        // viewModel.nameLiveData
        MutableLiveData<java.lang.String> viewModelNameLiveData = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model, or a null nameLiveData, the edit is dropped without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModelNameLiveData = viewModel.getNameLiveData();

            viewModelNameLiveDataJavaLangObjectNull = (viewModelNameLiveData) != (null);
            if (viewModelNameLiveDataJavaLangObjectNull) {


                // LiveData.setValue must run on the main thread; text-change callbacks arrive
                // there.
                viewModelNameLiveData.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
