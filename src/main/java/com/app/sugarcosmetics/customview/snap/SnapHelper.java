/*
 * Keeps LinearSnapHelper's fling and scroll handling but hands the choice of snap target, and the
 * distance to it, to a SnapDelegate built from the gravity, last-item flag and callback.
 */
package com.app.sugarcosmetics.customview.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

public class SnapHelper extends LinearSnapHelper {
    private final SnapDelegate delegate;

    public SnapHelper(int gravity) {
        this(gravity, false, null);
    }

    public SnapHelper(int gravity, boolean snapLastItem, SnapCallback callback) {
        delegate = new SnapDelegate(gravity, snapLastItem, callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        // The delegate is attached before super because super's attach performs an initial snap
        // that calls findSnapView, which reads the delegate.
        delegate.attachToRecyclerView(recyclerView);
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return delegate.findSnapView(layoutManager);
    }
}
