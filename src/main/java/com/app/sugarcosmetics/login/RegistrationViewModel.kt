package com.app.sugarcosmetics.login

import androidx.lifecycle.ViewModel

/**
 * The e-mail login screen's sign-up state. Accounts are created through the phone login
 * (RegistrationActivity hands over to it), so it holds nothing yet.
 */
class RegistrationViewModel : ViewModel()
