/*
 * Writes the text of the owning RecipientFormBinding's emailEdit into the email LiveData of its
 * ProductScreenViewModel on each change of that field. This is the view-to-model half of a two-way
 * text binding.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;

class ProductTextListener implements androidx.databinding.InverseBindingListener {
    final RecipientFormBinding owner;

    ProductTextListener(RecipientFormBinding factory) {
        this.owner = factory;
    }

    @Override
    public void onChange() {
        //         inverse binding
        String emailInputgetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(owner.emailEdit);
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ProductScreenViewModel viewModel = owner.viewModel;
        // viewModel.getEmail() != null
        boolean viewModelGetEmailJavaLangObjectNull = false;
        // viewModel.getEmail()
        androidx.lifecycle.MutableLiveData<String> viewModelGetEmail = null;



        // viewModel is read at every change, so one listener keeps working across view-model
        // swaps. If the model or its email LiveData is null, the text is discarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelGetEmail = viewModel.getEmail();

            viewModelGetEmailJavaLangObjectNull = (viewModelGetEmail) != (null);
            if (viewModelGetEmailJavaLangObjectNull) {




                viewModelGetEmail.setValue(((String) emailInputgetText));
            }
        }
    }
}
