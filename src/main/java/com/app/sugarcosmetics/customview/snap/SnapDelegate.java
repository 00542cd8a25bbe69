/*
 * The owner calls attachToRecyclerView once to hear rest positions. findSnapView picks a child,
 * and calculateDistanceToFinalSnap measures how far to scroll it. Both use the same distance rule,
 * from the chosen edge of the child to the list's padded edge, so the child picked is the one that
 * needs the shortest scroll. lastSnappedPosition is the only state, and it keeps the callback from
 * hearing the same position twice in a row.
 */
package com.app.sugarcosmetics.customview.snap;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a linear list's items to one edge (Gravity.START, END, TOP or BOTTOM) instead of the
 * centre. Unless snapLastItem is set, a list scrolled to its end stays there. The callback hears
 * the position the list comes to rest on.
 */
class SnapDelegate {
    private final int gravity;
    private final boolean snapLastItem;
    private final SnapCallback callback;
    /**
     * NO_POSITION until the first report, so the first position the list rests on is always
     * reported.
     */
    private int lastSnappedPosition = RecyclerView.NO_POSITION;

    SnapDelegate(int gravity, boolean snapLastItem, SnapCallback callback) {
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
        this.callback = callback;
    }

    void attachToRecyclerView(RecyclerView recyclerView) {
        // Without a callback no listener is added, since no one would be told.
        if (recyclerView == null || callback == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only a list at rest is checked, so a fling reports once, where it stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                View snapView = findSnapView(view.getLayoutManager());
                int position = snapView == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(snapView);
                // Coming to rest on the same item again, for example after a small drag back,
                // reports nothing.
                if (position != RecyclerView.NO_POSITION && position != lastSnappedPosition) {
                    lastSnappedPosition = position;
                    callback.onSnap(position);
                }
            }
        });
    }

    int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The distance along an axis the manager cannot scroll stays 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(OrientationHelper.createHorizontalHelper(layoutManager), targetView);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(OrientationHelper.createVerticalHelper(layoutManager), targetView);
        }
        return out;
    }

    View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager means no snapping.
        if (!(layoutManager instanceof LinearLayoutManager)) return null;
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = manager.canScrollHorizontally()
                ? OrientationHelper.createHorizontalHelper(manager)
                : OrientationHelper.createVerticalHelper(manager);
        boolean toEnd = isEndGravity(manager);
        int lastPosition = manager.getItemCount() - 1;
        // With start gravity and the last item fully shown, for example item 9 of 10, the list
        // cannot scroll further to align a later item, so it stays at its end. End gravity never
        // takes this exit.
        if (!snapLastItem && !toEnd && manager.findLastCompletelyVisibleItemPosition() == lastPosition) {
            return null;
        }
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        // Only attached children are compared. Because the comparison is strict, the first of two
        // equally near children wins.
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            // abs makes a child that is past the edge by some amount count as near as one that is
            // short of it by the same amount.
            int d = Math.abs(distance(helper, child));
            if (d < closestDistance) {
                closestDistance = d;
                closest = child;
            }
        }
        return closest;
    }

    private boolean isEndGravity(RecyclerView.LayoutManager layoutManager) {
        // For horizontal lists only END counts as the end, and for vertical lists only BOTTOM.
        // START, TOP or any other value snaps to the start edge.
        return layoutManager.canScrollHorizontally() ? gravity == Gravity.END : gravity == Gravity.BOTTOM;
    }

    private int distance(OrientationHelper helper, View view) {
        if (isEndGravity(helper.getLayoutManager())) {
            // For example, with the padded end at 1000 and the child ending at 940, this gives
            // -60, so the list scrolls back 60 until the child's end meets the edge.
            return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
        }
        // For example, with start padding 16 and the child starting at 46, this gives 30, so the
        // list scrolls 30 forward to put the child on the edge.
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }
}
