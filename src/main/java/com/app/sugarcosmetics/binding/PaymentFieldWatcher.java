/*
 * Copies the current text of the bound CvvInputBinding's editTextCode into its PaymentViewModel's
 * lastPaymentMessage LiveData each time the text watcher on that field fires. This gives the
 * field's two-way binding its view-to-model half.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

class PaymentFieldWatcher implements InverseBindingListener {
    final CvvInputBinding binding;
    PaymentFieldWatcher(CvvInputBinding binding) {
        this.binding = binding;
    }
    @Override
    public void onChange() {
        // localize instance field
        CvvInputBinding binding = this.binding;
        // viewModel != null
        boolean viewModelNotNull = false;
        // text of binding.editTextCode
        String androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextCvv = null;
        // viewModel
        PaymentViewModel ViewModel = binding.viewModel;
        // viewModel.lastPaymentMessage
        MutableLiveData<String> ViewModelLastPaymentMessage = null;


        // The text is read first, so it is taken even when nothing is written. If the model or its
        // LiveData is null, the edit is dropped and the model keeps its old value.
        androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextCvv = TextViewBindingAdapter.getTextString(binding.editTextCode);
        // viewModel != null
        viewModelNotNull = (ViewModel) != (null);
        if (viewModelNotNull) {


            // read viewModel.lastPaymentMessage
            ViewModelLastPaymentMessage = ViewModel.getLastPaymentMessage();
            // setValue, not postValue, is used because text watchers run on the main thread, which
            // setValue requires.
            if (ViewModelLastPaymentMessage != null) {

                // viewModel.lastPaymentMessage.value = text of binding.editTextCode
                ViewModelLastPaymentMessage.setValue(androidDatabindingAdaptersTextViewBindingAdapterGetTextStringBindingEditTextCvv);
            }
        }
    }
}
