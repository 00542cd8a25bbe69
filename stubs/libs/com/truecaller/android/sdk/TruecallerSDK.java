// Stand-in for the Truecaller SDK (com.truecaller.android.sdk): not served by any registry here.
// No Truecaller app or account is on this device: the SDK is never usable, and a profile request
// fails with "profile not found" (error type 3).
package com.truecaller.android.sdk;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class TruecallerSDK {
    static final int ERROR_TYPE_PROFILE_NOT_FOUND = 3;

    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TruecallerSDK.init must be called first");
        }
        return instance;
    }

    public boolean isUsable() {
        return false;
    }

    /**
     * Answers at once, on the calling thread, before this method returns; the SDK instead opens
     * Truecaller's screen and reports later through onActivityResultObtained.
     */
    public void getUserProfile(Fragment fragment) {
        scope.callback.onFailureProfileShared(new TrueError(ERROR_TYPE_PROFILE_NOT_FOUND));
    }

    /** No Truecaller screen was started, so no result is its. */
    public boolean onActivityResultObtained(FragmentActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
