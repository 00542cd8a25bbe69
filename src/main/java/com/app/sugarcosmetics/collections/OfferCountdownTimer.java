/*
 * Counts down to an offer's end in one-second steps, writing the time left as HH:MM:SS into a text
 * view. When time runs out, it writes "Completed" and hides the timer's container.
 */
package com.app.sugarcosmetics.collections;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class OfferCountdownTimer extends CountDownTimer {
    final TextView textView;
    final View timerContainer;

    OfferCountdownTimer(long millisInFuture, TextView textView, View timerContainer) {
        // Ticks once every 1000 ms, so the seconds field changes on each tick.
        super(millisInFuture, 1000);
        this.textView = textView;
        this.timerContainer = timerContainer;
    }

    @Override
    public void onFinish() {
        this.textView.setText("Completed");
        // 8 is View.GONE, so the container also stops taking layout space once the offer is over.
        this.timerContainer.setVisibility(8);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole days count as hours: 90,061,000 ms (1 day, 1 h, 1 min, 1 s) shows "25:01:01".
        long hours = millisUntilFinished / ((long) 3600000);
        // Minutes and seconds wrap at 60 but hours do not. Since %02d only pads, 100 or more hours
        // print with three digits.
        long minutes = (millisUntilFinished / ((long) 60000)) % ((long) 60);
        long seconds = (millisUntilFinished / ((long) 1000)) % ((long) 60);
        TextView timerText = this.textView;
        String hoursText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours)}, 1));
        Intrinsics.checkNotNullExpressionValue(hoursText, "format(format, *args)");
        String minutesText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
        Intrinsics.checkNotNullExpressionValue(minutesText, "format(format, *args)");
        String secondsText = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
        Intrinsics.checkNotNullExpressionValue(secondsText, "format(format, *args)");
        timerText.setText(hoursText + ":" + minutesText + ":" + secondsText);
    }
}
