/*
 * Copies the creditInput text of the card form into the payment view model's order-message holder
 * whenever data binding signals an edit.
 */
package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for PaymentCardBinding2.creditInput. It runs when that field's text
 * changes and keeps no state besides the binding.
 */
class PaymentHolderListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.PaymentCardBinding2 binding;

        PaymentHolderListener(com.app.sugarcosmetics.binding.PaymentCardBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getOrderMessage()
            java.lang.String creditInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.creditInput);
            com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // The view model and its holder are each checked for null, and if either is missing
            // the edit is silently dropped.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetOrderMessage = viewModel.getOrderMessage();

                boolean viewModelGetOrderMessageJavaLangObjectNull = (viewModelGetOrderMessage) != (null);
                if (viewModelGetOrderMessageJavaLangObjectNull) {
                    viewModelGetOrderMessage.setValue(creditInputGetText);
                }
            }
        }
    }
