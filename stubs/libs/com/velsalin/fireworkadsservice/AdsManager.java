// Stand-in for the video library's ads service (com.velsalin.fireworkadsservice): not served by any registry here.
// Ads are not rebuilt: no interstitial is ever available, so loading and showing report nothing,
// and there is no advertising id.
package com.velsalin.fireworkadsservice;

import android.content.Context;

import com.velsalin.fireworkadsservice.model.AdObject;

public final class AdsManager {

    public interface AdTypeListener {
        void onAd(AdObject adType);
    }

    private static AdTypeListener loadListener;
    private static AdTypeListener showListener;
    private static AdRewardListener adRewardListener;
    private static AdLoadedListener adLoadedListener;

    private AdsManager() {
    }

    public static void setLoadListener(AdTypeListener listener) {
        loadListener = listener;
    }

    public static void setShowListener(AdTypeListener listener) {
        showListener = listener;
    }

    public static void setAdRewardListener(AdRewardListener listener) {
        adRewardListener = listener;
    }

    public static void setAdLoadedListener(AdLoadedListener listener) {
        adLoadedListener = listener;
    }

    /** No ad network here: nothing is loaded. */
    public static void loadInterstitial(Context context, String adUnit) {
    }

    /** Nothing was loaded, so nothing is shown. */
    public static void showInterstitial(Context context, String adUnit) {
    }

    public static String getAdvertisingId(Context context) {
        return null;
    }
}
