/*
 * Listens for text changes on the payment card form's expiry date field and writes each new string
 * into a LiveData of the bound PaymentViewModel, so observers of that LiveData see the field's
 * current value.
 */
package com.app.sugarcosmetics.binding;

/**
 * Holds the PaymentCardBindingImpl it serves and reads its expiryDateEdit and viewModel afresh on
 * every change.
 */
class ExpiryDateChangeListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.PaymentCardBindingImpl binding;
        
        ExpiryDateChangeListener(com.app.sugarcosmetics.binding.PaymentCardBindingImpl val) {
            binding = val;
        }
        @Override
        public void onChange() {
            // Pushes the edited text back into viewModel.razorpayMessage
            java.lang.String expiryDateText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.expiryDateEdit);
            com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = binding.viewModel;
            // A null view model or a null message LiveData drops the edit. The text from
            // getTextString is stored unchanged.
            if (viewModel != null) {
                // Fetched on each change rather than cached, so if the view model replaces this
                // LiveData instance, the edit goes to the current one.
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRazorpayMessage = viewModel.getRazorpayMessage();
                if (viewModelRazorpayMessage != null) {
                    viewModelRazorpayMessage.setValue(expiryDateText);
                }
            }
        }
}
