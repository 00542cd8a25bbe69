/*
 * Copies the card holder field's current text into the payment view model's LiveData each time the
 * two-way binding reports an edit.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBinding: each edit of cardHolderInput goes into
 * viewModel.getPaymentErrorMessage(), which executeBindings reads back into the field.
 */
class ActionDialog implements InverseBindingListener {
    final PaymentCardBinding binding;

    ActionDialog(PaymentCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.cardHolderInput);
        PaymentViewModel viewModel = binding.viewModel;
        // Before binding completes, the view model or its LiveData may be absent. In that case the
        // edit is dropped and is not stored anywhere but the field itself.
        MutableLiveData<String> value = viewModel != null ? viewModel.getPaymentErrorMessage() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
