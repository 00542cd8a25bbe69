package com.app.sugarcosmetics.customview.snap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.s0;

public class SnapHelper extends s0 {
    private final SnapDelegate delegate;

    public SnapHelper(int gravity) {
        // The one-argument form leaves snapLastItem false and passes no callback.
        this(gravity, false, null);
    }

    public SnapHelper(int gravity, boolean snapLastItem, SnapCallback callback) {
        delegate = new SnapDelegate(gravity, snapLastItem, callback);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        // The delegate receives the RecyclerView before the superclass call runs.
        delegate.attachToRecyclerView(recyclerView);
        super.b(recyclerView);
    }

    @Override
    public int[] c(RecyclerView.p layoutManager, View targetView) {
        // All snap calculations go to the delegate; this class holds no other state.
        return delegate.calculateDistanceToFinalSnap(layoutManager, targetView);
    }

    @Override
    public View h(RecyclerView.p layoutManager) {
        return delegate.findSnapView(layoutManager);
    }
}
