/*
 * Copies the cvvInput text of the card form into the payment view model's loading-state holder
 * each time data binding reports that the field changed.
 */
package com.app.sugarcosmetics.binding;

/**
 * Holds only the binding, and the view model is read from it on every change instead of being
 * cached.
 */
class PaymentCardListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.PaymentCardBinding2 binding;

        PaymentCardListener(com.app.sugarcosmetics.binding.PaymentCardBinding2 binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getLoadingState()
            java.lang.String cvvInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.cvvInput);
            com.app.sugarcosmetics.paymentscreen.PaymentViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or the holder is null, the text is not written.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoadingState = viewModel.getLoadingState();

                boolean viewModelLoadingStateJavaLangObjectNull = (viewModelLoadingState) != (null);
                if (viewModelLoadingStateJavaLangObjectNull) {
                    viewModelLoadingState.setValue(cvvInputGetText);
                }
            }
        }
    }
