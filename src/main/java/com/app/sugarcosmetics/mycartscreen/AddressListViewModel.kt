/*
 * Holds a list of addresses and the chosen address for observers, keeping selected entries at the
 * front of the list. Both setters mark the first default address as selected, reorder the list in
 * place, store it, and publish the list and the default address. selectAddress then publishes a
 * copy of the stored list with the selection flag moved to the chosen address.
 */
package com.app.sugarcosmetics.mycartscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.address.Address

class AddressListViewModel : ViewModel() {
    private val addressesLiveData = MutableLiveData<ArrayList<Address>>()
    private val selectedAddressLiveData = MutableLiveData<Address>()
    private var addresses: ArrayList<Address>? = arrayListOf()
    /**
     * Rebuilds the list in place from copies, putting selected entries first and then the rest,
     * each group in its original order. For example, [A, B(selected), C] becomes [B, A, C]. A null
     * list is left alone.
     */
    private fun sortSelectedFirst(list: ArrayList<Address>?) {
        val tempList = list?.map { it.copy() }
        val selectedList = tempList?.filter { it.selected == true }
        val nonSelectedList = tempList?.filter { it.selected != true }
        list?.clear()
        if (selectedList != null) {
            list?.addAll(selectedList)
        }
        if (nonSelectedList != null) {
            list?.addAll(nonSelectedList)
        }
    }

    fun getAddressesLiveData(): LiveData<ArrayList<Address>> {
        return addressesLiveData
    }

    fun getSelectedAddressLiveData(): LiveData<Address> {
        return selectedAddressLiveData
    }

    fun setAddresses(
        addresses: ArrayList<Address>?
    ) {
        addresses?.firstOrNull { it.default == true }?.selected = true
        sortSelectedFirst(addresses)
        this.addresses = addresses
        addressesLiveData.value = addresses
        // The default is looked up again after sorting, so the published address is the copy that
        // is now in the list. The value is null when no entry is the default.
        selectedAddressLiveData.value = addresses?.firstOrNull { it.default == true }
    }

    fun selectAddress(
        address: Address?
    ) {
        // Works on copies, so the stored addresses keep their flags and their last sorted order.
        // Each entry whose id matches the chosen address is selected, and all other entries are
        // cleared.
        val list = addresses?.map { it.copy() } as ArrayList<Address>?
        list?.forEach { it.selected = it.id == address?.id }
        addressesLiveData.value = list
        selectedAddressLiveData.value = address
    }

    fun setAddressList(addressArrayList: ArrayList<Address>) {
        addressArrayList?.firstOrNull { it.default == true }?.selected = true
        sortSelectedFirst(addressArrayList)
        addresses = addressArrayList
        addressesLiveData.value = addressArrayList
        selectedAddressLiveData.value = addressArrayList?.firstOrNull { it.default == true }
    }




}
