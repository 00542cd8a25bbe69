package com.app.sugarcosmetics.homescreen.view.adapter;

import android.util.Log;

import com.velsalin.fireworklibrary.FwSDK;
import com.velsalin.fireworklibrary.views.w2;
import com.velsalin.fireworklibrary.views.x2;

/**
 * Hooks the event listener into the SDK for each video position it is given.
 */
public final class FireworkVideoCallback implements x2 {

    FireworkVideoCallback() {}

    @Override
    public void j(int index) {
        w2.a(this, index);
    }

    @Override
    public boolean p(int first, int second) {
        return w2.c(this, first, second);
    }

    /**
     * Every call registers a new FireworkVideoEventListener bound to this position.
     */
    @Override
    public void s(int position, String title, String id, long videoDuration) {

        Log.d("index", String.valueOf(position));
        FwSDK.INSTANCE.addVideoEventListener(new FireworkVideoEventListener(position));
    }
}
