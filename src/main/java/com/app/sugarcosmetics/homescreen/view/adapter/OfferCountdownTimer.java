/*
 * Shows the remaining time on a TextView as HH:MM:SS, updated once a second, with hours allowed to
 * exceed 24. At zero it writes "Completed" and hides the second view.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

public final class OfferCountdownTimer extends android.os.CountDownTimer {
    final TextView titleView;
    final View hideView;

    public OfferCountdownTimer(
            long millisInFuture,
            TextView titleView,
            View hideView) {
        // 1000 ms interval; counting begins only once start() is called on the timer.
        super(millisInFuture, 1000);
        this.titleView = titleView;
        this.hideView = hideView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Hours do not wrap: 90,061,000 ms (25 h 1 m 1 s) reads 25:01:01.
        long hours = millisUntilFinished / (1000 * 60 * 60);
        long minutes = (millisUntilFinished / (1000 * 60)) % 60;
        long seconds = (millisUntilFinished / 1000) % 60;

        titleView.setText(
                String.format("%02d", hours) +
                ":" +
                String.format("%02d", minutes) +
                ":" +
                String.format("%02d", seconds)
        );
    }

    @Override
    public void onFinish() {
        // onFinish runs once at the end, replacing the last tick's text.
        titleView.setText("Completed");
        hideView.setVisibility(View.GONE);
    }
}
