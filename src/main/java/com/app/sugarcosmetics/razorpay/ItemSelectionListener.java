/*
 * Callback passing a chosen ChildrensForMethods entry along with the SavedCardsAdapter holding it.
 */
package com.app.sugarcosmetics.razorpay;

import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods;

public interface ItemSelectionListener {
    public void onItemSelected(SavedCardsAdapter savedCardsAdapter, ChildrensForMethods childrensForMethodsObject);
}
