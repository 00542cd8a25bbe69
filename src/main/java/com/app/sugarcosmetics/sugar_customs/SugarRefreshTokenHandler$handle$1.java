package com.app.sugarcosmetics.sugar_customs;

import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;

/**
 * Observer registered by handle. It forwards every emitted refresh response, null included, to the
 * listener unchanged.
 */
public final class SugarRefreshTokenHandler$handle$1 implements Observer<RefreshTokenMainRespone> {
    final SugarRefreshTokenHandler.OnCompleteListener onCompleteListener;

    @Override
    public void onChanged(RefreshTokenMainRespone response) {
        this.onCompleteListener.onComplete(response);
    }

    SugarRefreshTokenHandler$handle$1(SugarRefreshTokenHandler.OnCompleteListener $onCompleteListener) {
        super();
        this.onCompleteListener = $onCompleteListener;


    }


}
