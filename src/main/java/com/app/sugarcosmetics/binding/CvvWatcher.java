/*
 * Copies the CVV text from cvvInput into the bound PaymentViewModel on each change. It reads
 * binding.viewModel afresh each time, so it follows whichever view model is currently set.
 */
package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBinding: each edit of cvvInput goes into
 * viewModel.getDraftMessage(), which executeBindings reads back into the field.
 */
class CvvWatcher implements InverseBindingListener {
    final PaymentCardBinding binding;

    CvvWatcher(PaymentCardBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String text = TextViewBindingAdapter.getTextString(binding.cvvInput);
        PaymentViewModel viewModel = binding.viewModel;
        // If no view model is set or getDraftMessage() returns null, the edit is dropped;
        // otherwise the text is stored exactly as getTextString returns it.
        MutableLiveData<String> value = viewModel != null ? viewModel.getDraftMessage() : null;
        if (value != null) {
            value.setValue(text);
        }
    }
}
