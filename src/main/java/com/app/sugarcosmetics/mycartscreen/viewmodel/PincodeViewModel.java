/*
 * Serves cart-screen pincode checks through one PincodeRepository, created lazily on the first
 * call and reused after that.
 */
package com.app.sugarcosmetics.mycartscreen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.mycartscreen.pincode.PincodeRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PincodeViewModel extends ViewModel {

    private final Lazy repository$delegate = LazyKt.lazy(PincodeRepositoryFactory.INSTANCE);

    /**
     * pincode must be non-null, because it is unboxed to long for verifyPincode. Each call returns
     * a new LiveData.
     */
    public final LiveData<PincodeVerifyResponse> fetchPincode(Long pincode){
        return getRepository().verifyPincode(pincode);
    }

    private final PincodeRepository getRepository() {
        return (PincodeRepository)repository$delegate.getValue();
    }

}
