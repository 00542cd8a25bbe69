/*
 * Measures how long a lifecycle owner stays started and reports it as a timed analytics event.
 * onStart stamps the wall-clock time, and onStop stamps the end, converts the difference to whole
 * seconds and sends it with eventName through BranchEvents, so each start and stop pair yields one
 * event.
 */
package com.app.sugarcosmetics.sugar_customs;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.sugarcosmetics.firebase.BranchEvents;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class SugarInteractionTimerObserver implements LifecycleObserver {

    private long startTime;
    private final String eventName;
    private final Context context;


    private long endTime;

    public final Context getContext() {
        return this.context;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        this.startTime = Calendar.getInstance().getTimeInMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.endTime = Calendar.getInstance().getTimeInMillis();
        long timeSpent = endTime - startTime;
        // Truncates toward zero: 2,750 ms between start and stop gives 2, sent as the text
        // "2\tseconds" with a tab before the unit.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeSpent);
        BranchEvents.INSTANCE.trackTimedEvent(this.eventName, seconds + "\tseconds", this.context);
    }

    public final void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    /**
     * Setters let callers override the stamps; the next onStop still replaces endTime and uses
     * whatever startTime holds.
     */
    public final void setStartTime(final long startTime) {
        this.startTime = startTime;
    }

    public SugarInteractionTimerObserver(String eventName, Context context) {
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(context, "context");
        this.eventName = eventName;
        this.context = context;
    }

}
