/*
 * Copies the VPA input's text into the referral view model's vpa holder. UpiBinding installs it as
 * the input's text-watcher callback during its initial bind.
 */
package com.app.sugarcosmetics.binding;

class ReferralVpaListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.UpiBinding binding;

        ReferralVpaListener(com.app.sugarcosmetics.binding.UpiBinding binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getVpa()
            java.lang.String vpaInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.vpaInput);
            com.app.sugarcosmetics.referral.ReferralViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If no view model is set, or its vpa holder is null, the edit is dropped.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVpa = viewModel.getVpa();

                boolean viewModelVpaJavaLangObjectNull = (viewModelVpa) != (null);
                if (viewModelVpaJavaLangObjectNull) {
                    // This write fires UpiBinding's vpa observer, which sets bit 0x1 and schedules
                    // a rebind of the field's text.
                    viewModelVpa.setValue(vpaInputGetText);
                }
            }
        }
    }
