/*
 * Data binding calls this getter to obtain the fragment instance whose non-static binding adapters
 * the generated binding invokes.
 */
package com.app.sugarcosmetics.mycartscreen

import androidx.databinding.DataBindingComponent

/**
 * Hands the choose-address sheet to its layout's binding, whose address list is bound through the
 * fragment's own updateAddressList adapter.
 */
interface ChooseAddressBindingComponent : DataBindingComponent {
    fun getChooseAddressFragment(): ChooseAddressFragment
}
