/*
 * Turns fling gestures on a view into swipe callbacks by feeding every touch event to a
 * GestureDetector backed by the inner GestureListener. The fling's larger axis decides the
 * direction, and the fling must exceed 100 pixels of travel and 100 pixels per second on that
 * axis. Only onSwipeUp can be overridden; the other three are final.
 */
package com.app.sugarcosmetics.sugar_customs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public class SugarOnSwipeTouchListener implements View.OnTouchListener {
    private final  GestureDetector gestureDetector;

    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public void onSwipeUp(float hitY) {
    }
    public final void onSwipeLeft() {
    }
    public final void onSwipeRight() {
    }
    public final void onSwipeDown() {
    }

    private final  class GestureListener extends GestureDetector.SimpleOnGestureListener {


        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Returning true claims the down event, so the detector keeps receiving the gesture
            // and can report a fling.
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");

            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // Example: diffX -150, diffY 40 and velocityX -800 pick the horizontal branch and
                // call onSwipeLeft; an upward swipe also passes the end Y.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        if (diffX > (float)0) {
                            SugarOnSwipeTouchListener.this.onSwipeRight();
                        } else {
                            SugarOnSwipeTouchListener.this.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    if (diffY > (float)0) {
                        SugarOnSwipeTouchListener.this.onSwipeDown();
                    } else {
                        SugarOnSwipeTouchListener.this.onSwipeUp(e2.getY());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns false, so onTouch reports the fling's closing event as not consumed.
            return false;
        }

    }

    public SugarOnSwipeTouchListener(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureListener());

    }

}
