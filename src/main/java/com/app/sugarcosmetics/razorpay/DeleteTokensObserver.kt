/*
 * Rebuilds the saved-cards list from a card-deletion reply. It maps each returned item's token,
 * last four digits and network into a ChildrensForMethods row.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class DeleteTokensObserver(private val activity: RazorPayActivityNew,
                          httpHandler: DeleteTokensHandler,private val adapter: SavedCardsAdapter?) : SugarBlockingUiNetworkObserver<DeleteCardResponse, RefreshTokenMainRespone>
(activity,httpHandler ) {
    public override fun responseIsOkWithSuccessFromSugarServer(deleteCardResponse: DeleteCardResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(deleteCardResponse)

        val addCardsWithServiceData = deleteCardResponse?.resbody?.items?.map { ChildrensForMethods(null, null,
            null, it.token, it?.card?.last4, null, null, null, it?.card?.network)}

        // If items are missing or the mapped list is not an ArrayList, list is null and the
        // adapter is left empty after the clear.
        val list = addCardsWithServiceData as? ArrayList<ChildrensForMethods>

        adapter?.getCards()?.clear()
        if (list != null) {
            adapter?.getCards()?.addAll(list)
        }
        // The full redraw runs after the clear and refill, even when nothing was added.
        adapter?.notifyDataSetChanged()

        if (list != null)
            list.size

    }
}
