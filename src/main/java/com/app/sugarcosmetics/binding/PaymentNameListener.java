/*
 * Copies the cardNumberInput text of the card form into the payment view model's
 * payment-status-message holder each time data binding reports a change.
 */
package com.app.sugarcosmetics.binding;

/**
 * Inverse listener for PaymentCardBinding2.cardNumberInput. It runs when that field's text
 * changes and holds nothing but the binding.
 */
class PaymentNameListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.PaymentCardBinding2 binding;

        PaymentNameListener(com.app.sugarcosmetics.binding.PaymentCardBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getPaymentStatusMessage()
            java.lang.String cardNumberInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.cardNumberInput);
            // Read fresh from the binding on each call, so a view model set after this listener
            // was built is still used.
            com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // Nothing is stored unless both the view model and its holder are non-null.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetPaymentStatusMessage = viewModel.getPaymentStatusMessage();

                boolean viewModelGetPaymentStatusMessageJavaLangObjectNull = (viewModelGetPaymentStatusMessage) != (null);
                if (viewModelGetPaymentStatusMessageJavaLangObjectNull) {
                    // setValue requires the main thread, which is where text-change callbacks are
                    // delivered.
                    viewModelGetPaymentStatusMessage.setValue(cardNumberInputGetText);
                }
            }
        }
    }
