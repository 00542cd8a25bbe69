package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBindingImpl. Each edit of binding.cvvEdit is
 * copied into the view model.
 */
class PaymentTotalListener implements InverseBindingListener {
    PaymentTotalListener(PaymentCardBindingImpl binding) {
        this.binding = binding;
    }
    final PaymentCardBindingImpl binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.draftMessage
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.cvvEdit);
        // localize variables for thread safety
        // viewModel
        PaymentViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.draftMessage
        MutableLiveData<java.lang.String> viewModelDraftMessage = null;
        // Without a view model, or with a null LiveData, the edit is dropped without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelDraftMessage = viewModel.getDraftMessage();

            // viewModel.draftMessage != null
            boolean viewModelDraftMessageJavaLangObjectNull = false;
            viewModelDraftMessageJavaLangObjectNull = (viewModelDraftMessage) != (null);
            if (viewModelDraftMessageJavaLangObjectNull) {

                // LiveData.setValue must run on the main thread; text-change callbacks arrive
                // there.
                viewModelDraftMessage.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
