/*
 * Copies the text of binding.inputField into the view model's getVerifyMessage() LiveData whenever
 * the inverse-binding event fires. Nothing happens if the binding has no view model or that
 * LiveData is null.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

class PaymentFieldListener implements androidx.databinding.InverseBindingListener {
    final AdapterUpiBinding2 binding;

    PaymentFieldListener(AdapterUpiBinding2 binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String inputUpi = TextViewBindingAdapter.getTextString(binding.inputField);
        // Read on each event, so the view model currently set on the binding receives the value.
        PaymentViewModel oldPaymentViewModel = this.binding.mViewModel;
        boolean paymentViewModelJavaLangObjectnull = (oldPaymentViewModel) != (null);
        if (paymentViewModelJavaLangObjectnull) {
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelverifyMessage = oldPaymentViewModel.getVerifyMessage();
            boolean viewModelverifyMessageJavaLangObjectnull = (viewModelverifyMessage) != (null);
            if (viewModelverifyMessageJavaLangObjectnull) {
                // setValue requires the main thread, where text-change callbacks are delivered.
                viewModelverifyMessage.setValue(((java.lang.String) (inputUpi)));
            }
        }
    }
}
