/*
 * Writes the text of OtpLoginBinding.editTextPhoneNumber into the model's getEmailLiveData()
 * LiveData each time the field's text watcher fires. That is the same LiveData that
 * OtpLoginBinding reads and observes in executeBindings.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.login.OtpViewModel;

class PhoneNumberWatcher implements InverseBindingListener {
    final OtpLoginBinding binding;
    PhoneNumberWatcher(OtpLoginBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // localize instance field
        OtpLoginBinding binding = this.binding;
        // viewModel != null
        boolean viewModelNotNull = false;
        // text of binding.editTextPhoneNumber
        String androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextPhoneNumber = null;
        // viewModel
        OtpViewModel ViewModel = binding.viewModel;
        // viewModel.emailLiveData
        MutableLiveData<String> ViewModelEmailLiveData = null;


        // The text is read before the null checks; with no model or no LiveData, the typed value
        // is simply not stored.
        androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextPhoneNumber = TextViewBindingAdapter.getTextString(binding.editTextPhoneNumber);
        // viewModel != null
        viewModelNotNull = (ViewModel) != (null);
        if (viewModelNotNull) {


            // read viewModel.emailLiveData
            ViewModelEmailLiveData = ViewModel.getEmailLiveData();
            // A successful setValue notifies OtpLoginBinding's slot 0 observer, which marks bit
            // 0x1 and schedules a rebind that reads this value back.
            if (ViewModelEmailLiveData != null) {

                // viewModel.emailLiveData.value = text of binding.editTextPhoneNumber
                ViewModelEmailLiveData.setValue(androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextPhoneNumber);
            }
        }
    }
}
