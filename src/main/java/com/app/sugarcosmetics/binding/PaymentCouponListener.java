package com.app.sugarcosmetics.binding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

/**
 * Two-way binding listener held by PaymentCardBindingImpl. Each edit of binding.creditCardEdit is
 * copied into the view model.
 */
class PaymentCouponListener implements InverseBindingListener {
    PaymentCouponListener(PaymentCardBindingImpl binding) {
        this.binding = binding;
    }
    final PaymentCardBindingImpl binding;

    @Override
    public void onChange() {
        // writes the edited text back into viewModel.checkSumMessage
        java.lang.String callbackSetterValue = TextViewBindingAdapter.getTextString(binding.creditCardEdit);
        // localize variables for thread safety
        // viewModel
        PaymentViewModel viewModel = binding.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.checkSumMessage
        MutableLiveData<java.lang.String> viewModelCheckSumMessage = null;
        // Without a view model, or with a null LiveData, the edit is dropped without error.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModelCheckSumMessage = viewModel.getCheckSumMessage();

            // viewModel.checkSumMessage != null
            boolean viewModelCheckSumMessageJavaLangObjectNull = false;
            viewModelCheckSumMessageJavaLangObjectNull = (viewModelCheckSumMessage) != (null);
            if (viewModelCheckSumMessageJavaLangObjectNull) {

                // LiveData.setValue must run on the main thread; text-change callbacks arrive
                // there.
                viewModelCheckSumMessage.setValue(((java.lang.String) callbackSetterValue));
            }
        }
    }
}
