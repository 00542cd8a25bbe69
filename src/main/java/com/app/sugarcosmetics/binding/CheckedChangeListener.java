/*
 * Mirrors the checked state of the owning AddressFormBinding3's termsCheckBox2 into the default
 * flag LiveData of its EditAddressViewModel each time the box is toggled. This is the
 * view-to-model half of a two-way checkbox binding.
 */
package com.app.sugarcosmetics.binding;

import com.app.sugarcosmetics.addresscreen.viewmodel.EditAddressViewModel;

class CheckedChangeListener implements androidx.databinding.InverseBindingListener {
    final AddressFormBinding3 owner;

    CheckedChangeListener(AddressFormBinding3 factory) {
        this.owner = factory;
    }

    @Override
    public void onChange() {
        //         inverse binding
        boolean termsCheckBoxjava_lang_Booleanallowed = owner.termsCheckBox2.isChecked();
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        EditAddressViewModel viewModel = owner.viewModel;
        // viewModel.getDefaultFlag() != null
        boolean viewModelGetDefaultFlagJavaLangObjectNull = false;
        // viewModel.getDefaultFlag()
        androidx.lifecycle.MutableLiveData<Boolean> viewModelGetDefaultFlag = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelGetDefaultFlag = viewModel.getDefaultFlag();

            viewModelGetDefaultFlagJavaLangObjectNull = (viewModelGetDefaultFlag) != (null);
            if (viewModelGetDefaultFlagJavaLangObjectNull) {




                // The primitive is boxed to Boolean, so this path only ever stores true or false,
                // never null. A missing view model or LiveData leaves the flag untouched.
                viewModelGetDefaultFlag.setValue(((boolean) termsCheckBoxjava_lang_Booleanallowed));
            }
        }
    }
}
