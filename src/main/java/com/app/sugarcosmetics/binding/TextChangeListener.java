/*
 * Two-way binding listener that copies the text of a PaymentCardBinding's expiryInput into its
 * payment model's razorpayMessage LiveData.
 */
package com.app.sugarcosmetics.binding;

import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

class TextChangeListener implements androidx.databinding.InverseBindingListener {
    final PaymentCardBinding bindingRef;

    TextChangeListener(PaymentCardBinding binding) {
        bindingRef = binding;
    }

    /**
     * Runs when expiryInput's text changes and copies it into the model's razorpayMessage.
     */
    @Override
    public void onChange() {
        String newText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bindingRef.expiryInput);
        PaymentViewModel viewModel = bindingRef.viewModel;
        boolean isViewModelSet = viewModel != null;
        // Nothing is written when the model or its LiveData is null; setValue, not postValue,
        // updates the LiveData at once on the calling thread.
        if (isViewModelSet) {
            MutableLiveData<String> razorpayMessage = viewModel.getRazorpayMessage();
            boolean isRazorpayMessageSet = razorpayMessage != null;
            if (isRazorpayMessageSet) {
                razorpayMessage.setValue(newText);
            }
        }
    }
}
