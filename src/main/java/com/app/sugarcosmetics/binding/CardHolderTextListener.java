/*
 * Pushes the text of the owning PaymentCardBinding2's expiryInput into the paytm message LiveData
 * of its PaymentViewModel whenever that field changes. PaymentCardBinding2 attaches it as
 * expiryInput's text watcher and shows that same LiveData in the field, so together they form a
 * two-way binding.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.paymentscreen.PaymentViewModel;

class CardHolderTextListener implements androidx.databinding.InverseBindingListener {
    final PaymentCardBinding2 owner;

    CardHolderTextListener(PaymentCardBinding2 factory) {
        this.owner = factory;
    }

    @Override
    public void onChange() {
        //         inverse binding
        String expiryInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.expiryInput);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PaymentViewModel viewModel = owner.viewModel;
        // viewModel.getPaytmMessage() != null
        boolean viewModelGetPaytmMessageJavaLangObjectNull = false;
        // viewModel.getPaytmMessage()
        androidx.lifecycle.MutableLiveData<String> viewModelGetPaytmMessage = null;



        // A null view model or null LiveData skips the write, so edits made before setViewModel
        // are lost.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelGetPaytmMessage = viewModel.getPaytmMessage();

            viewModelGetPaytmMessageJavaLangObjectNull = (viewModelGetPaytmMessage) != (null);
            if (viewModelGetPaytmMessageJavaLangObjectNull) {




                viewModelGetPaytmMessage.setValue(((String) expiryInputgetText));
            }
        }
    }
}
