// Stand-in for the video library's ads service (com.velsalin.fireworkadsservice): not served by any registry here.
package com.velsalin.fireworkadsservice;

import com.velsalin.fireworkadsservice.model.AdObject;

public interface AdLoadedListener {
    void onAdLoaded(AdObject ad);
}
