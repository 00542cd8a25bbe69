/*
 * Starts the checksum request for a draft order and attaches an observer that gets the cart
 * fragment, the address and the host activity for handling the response.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PaytmDraftOrderHandler(
    private val cartFragment: CartFragment,
    private val draftOrder: DraftOrder,
    private val address: Address
) : SugarHttpHandler() {

    override fun execute() {
        // If fetchCheckSum returns null, no observer is attached and nothing further happens.
        cartFragment.orderViewModel().fetchCheckSum(draftOrder)?.let {
            it.observe(cartFragment, PaytmDraftOrderObserver(
                this, cartFragment, address, cartFragment.activity as AppCompatActivity
            ))
        }
    }
}
