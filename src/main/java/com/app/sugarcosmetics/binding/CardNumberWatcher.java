/*
 * Copies the card number text from creditCardView into the bound PaymentViewModel whenever the
 * field changes. It looks up the view model at each call, so a view model set later is picked up.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBinding: each edit of creditCardView goes into
 * viewModel.getCheckSumMessage(), which executeBindings reads back into the field.
 */
class CardNumberWatcher implements InverseBindingListener {
    final PaymentCardBinding binding;

    CardNumberWatcher(PaymentCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.creditCardView);
        PaymentViewModel viewModel = binding.viewModel;
        // A missing view model or a null getCheckSumMessage() drops the edit. setValue must run on
        // the main thread, which is where text watchers fire.
        MutableLiveData<String> value = viewModel != null ? viewModel.getCheckSumMessage() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
