// Stand-in for the video library's ads service (com.velsalin.fireworkadsservice): not served by any registry here.
package com.velsalin.fireworkadsservice;

import com.velsalin.fireworkadsservice.model.AdObject;

public interface AdRewardListener {
    void onAdLoaded(AdObject ad);

    void onAdDismissed();

    void onAdClosed();

    void onRewardEarned(int amount, String type);
}
