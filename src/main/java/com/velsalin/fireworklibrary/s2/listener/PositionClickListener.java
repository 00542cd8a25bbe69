/*
 * Adapts a ClickHandler to View.OnClickListener by forwarding each click with the position fixed
 * when the listener was constructed.
 */
package com.velsalin.fireworklibrary.s2.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final ClickHandler handler;
    final int position;

    public PositionClickListener(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        handler.onViewClicked(position, view);
    }
}
