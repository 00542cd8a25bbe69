/*
 * Requests a new access and refresh token pair through the activity's RefreshTokenViewModel and
 * reports the result to an OnCompleteListener. handle reads both stored tokens, sends them as one
 * request and observes the returned live data for the activity's lifetime; missing tokens
 * short-circuit to a null result. The view model is created lazily on first use and, being scoped
 * to the activity, is shared with other code that asks for it there.
 */
package com.app.sugarcosmetics.sugar_customs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest;
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;
import com.app.sugarcosmetics.local_storage.SessionHelper;
import com.app.sugarcosmetics.viewmodel.RefreshTokenViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * If a request fails and its time to try again. Just use this class to get new access and refresh tokens from server
 * With appCompat Activity since its using lifecycle observers
 */
public final class SugarRefreshTokenHandler {

    /**
     * Lazy because field initializers run before the constructor body; resolving it eagerly would
     * read appCompatActivity while it is still null.
     */
    private final Lazy<RefreshTokenViewModel> refreshTokenViewModelLazy =
      LazyKt.lazy(
        (Function0<RefreshTokenViewModel>) (new Function0<RefreshTokenViewModel>() {
            public final RefreshTokenViewModel invoke() {
                ViewModel viewModel = ViewModelProviders.of(SugarRefreshTokenHandler.this.appCompatActivity)
                  .get(RefreshTokenViewModel.class);
                Intrinsics.checkNotNullExpressionValue(
                  viewModel, "of(appCompatActivity).ge\u2026kenViewModel::class.java)");
                return (RefreshTokenViewModel) viewModel;
            }
        })
      );
    private final AppCompatActivity appCompatActivity;

    private final RefreshTokenViewModel getRefreshTokenViewModel() {
        return (RefreshTokenViewModel) refreshTokenViewModelLazy.getValue();
    }

    public final void handle(OnCompleteListener onCompleteListener) {
        Intrinsics.checkNotNullParameter(onCompleteListener, "onCompleteListener");
        String authToken = SessionHelper.sessionManager.getAccessToken(this.appCompatActivity);
        String refreashToken =
          SessionHelper.sessionManager.getRefreshToken(this.appCompatActivity);
        // Both tokens are required; if either is null the listener gets null at once and no
        // request is made.
        if (authToken != null && refreashToken != null) {
            LiveData<RefreshTokenMainRespone> data = getRefreshTokenViewModel().refreshToken(new RefreshTokenMainRequest(
              authToken.toString(), refreashToken.toString()));
            if (data != null) {
                // Each call adds another observer tied to the activity's lifecycle; if data is
                // null the listener is never called.
                data.observe(this.appCompatActivity, new SugarRefreshTokenHandler$handle$1(onCompleteListener));
            }
        } else {
            onCompleteListener.onComplete(null);
        }
    }

    public SugarRefreshTokenHandler(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        this.appCompatActivity = appCompatActivity;

    }

    public abstract static class OnCompleteListener {
        public abstract void onComplete(RefreshTokenMainRespone refreshTokenMainRespone);
    }
}
