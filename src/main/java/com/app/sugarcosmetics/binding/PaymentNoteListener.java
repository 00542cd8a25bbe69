package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBindingImpl. Each edit of binding.cardNameEdit is
 * copied into the view model.
 */
class PaymentNoteListener implements InverseBindingListener {
    PaymentNoteListener(PaymentCardBindingImpl binding) {
        this.binding = binding;
    }
    final PaymentCardBindingImpl binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.paymentErrorMessage
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.cardNameEdit);
        // localize variables for thread safety
        // viewModel
        PaymentViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.paymentErrorMessage
        MutableLiveData<java.lang.String> viewModelPaymentErrorMessage = null;
        // When no view model is bound, or its LiveData is null, the edit is dropped without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelPaymentErrorMessage = viewModel.getPaymentErrorMessage();

            // viewModel.paymentErrorMessage != null
            boolean viewModelPaymentErrorMessageJavaLangObjectNull = false;
            viewModelPaymentErrorMessageJavaLangObjectNull = (viewModelPaymentErrorMessage) != (null);
            if (viewModelPaymentErrorMessageJavaLangObjectNull) {

                // LiveData.setValue must run on the main thread; text-change callbacks arrive
                // there.
                viewModelPaymentErrorMessage.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
