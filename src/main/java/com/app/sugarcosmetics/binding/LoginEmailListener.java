/*
 * Copies the email input's text into the forgot-password view model's email holder. LoginBinding
 * installs it as the input's text-watcher callback during its initial bind.
 */
package com.app.sugarcosmetics.binding;

class LoginEmailListener implements androidx.databinding.InverseBindingListener {
        final com.app.sugarcosmetics.binding.LoginBinding binding;

        LoginEmailListener(com.app.sugarcosmetics.binding.LoginBinding binding) {
            this.binding = binding;
        }
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getEmail()
            java.lang.String emailInputGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(binding.emailInput);
            com.app.sugarcosmetics.login.ForgotPasswordViewModel viewModel = binding.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model or its email holder is missing, the edit is not stored.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.getEmail();

                boolean viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    // The new value triggers LoginBinding's email observer, which sets bit 0x1 and
                    // schedules a rebind that writes the text back into the field.
                    viewModelEmail.setValue(emailInputGetText);
                }
            }
        }
    }
