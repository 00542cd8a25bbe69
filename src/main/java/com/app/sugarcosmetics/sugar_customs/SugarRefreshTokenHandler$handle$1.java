package com.app.sugarcosmetics.sugar_customs;

import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;

/**
 * Observer registered by handle. It forwards every refresh response, null included, to the
 * listener unchanged. The LOADING value the live data starts with is a plain SugarResponse, not a
 * refresh response, so it is not forwarded.
 */
public final class SugarRefreshTokenHandler$handle$1 implements Observer<SugarResponse> {
    final SugarRefreshTokenHandler.OnCompleteListener onCompleteListener;

    @Override
    public void onChanged(SugarResponse response) {
        if (response == null || response instanceof RefreshTokenMainRespone) {
            this.onCompleteListener.onComplete((RefreshTokenMainRespone) response);
        }
    }

    SugarRefreshTokenHandler$handle$1(SugarRefreshTokenHandler.OnCompleteListener $onCompleteListener) {
        super();
        this.onCompleteListener = $onCompleteListener;


    }


}
