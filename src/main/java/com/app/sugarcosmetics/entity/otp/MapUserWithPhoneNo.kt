/*
 * Request linking a phone number and transaction to a customer; WhatsApp opt-in defaults to
 * Constants.whatsappUpdateEnabled.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class MapUserWithPhoneNo(
    val phone_no: String?,
    val transactionId : String?,
    var customerId: String?,
    val whatsappOpt: Int? = Constants.whatsappUpdateEnabled,

) : SugarRequest() {
    init {
        // toLong throws NumberFormatException for non-numeric ids, while a null id stays null.
        this.customer_id = customerId?.toLong()
        customerId = null
    }
}
