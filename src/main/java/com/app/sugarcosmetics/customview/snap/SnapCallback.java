/*
 * Called from SnapDelegate's scroll listener, once for each new rest position.
 */
package com.app.sugarcosmetics.customview.snap;

/**
 * Told the adapter position a list came to rest on after a snap.
 */
public interface SnapCallback {
    void onSnap(int position);
}
