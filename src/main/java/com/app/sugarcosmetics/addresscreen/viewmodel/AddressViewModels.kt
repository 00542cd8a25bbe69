package com.app.sugarcosmetics.addresscreen.viewmodel

/** The add-address form's view model, named AddressViewModel by the address screen. */
typealias AddressViewModel = AddAddressViewModel

/** The saved-address list's view model (list, delete), named AddedAddressViewModel by its screens. */
typealias AddedAddressViewModel = AddressManagementViewModel
