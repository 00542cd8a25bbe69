/*
 * Unlike SugarNetworkLiveData, holds no loading value until one is set.
 */
package com.app.sugarcosmetics.sugar_customs;

import androidx.lifecycle.MutableLiveData;

public final class SugarPagingNetworkLiveData<T extends SugarResponse> extends MutableLiveData<T> {



}
