/*
 * Inverse-binding listener that copies the current text of the owner binding's productCodeEdit
 * into the ProductScreenViewModel's getName() LiveData.
 */
package com.app.sugarcosmetics.binding;

class ProductTextWatcher implements androidx.databinding.InverseBindingListener {
    final RecipientFormBinding owner;

    ProductTextWatcher(RecipientFormBinding owner_) {
        owner = owner_;
    }

    @Override
    public void onChange() {
        java.lang.String fieldString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.productCodeEdit);


        com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel viewModel = owner.viewModel;


        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Nothing is written when the owner has no view model or getName() returns null, so such
        // edits are lost. setValue runs on the main thread, where the view reports the change.
        if (viewModelJavaLangObjectNull) {

            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPincode = viewModel.getName();


            boolean viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull = false;
            viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull = (viewModelPincode) != (null);
            if (viewModelJavaLangObjectNullviewModelPincodeJavaLangObjectNull) {
                viewModelPincode.setValue(fieldString);
            }
        }


    }
}
