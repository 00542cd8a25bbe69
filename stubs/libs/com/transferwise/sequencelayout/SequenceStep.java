// Stand-in for SequenceLayout (com.transferwise.sequencelayout): not served by any registry here.
// One step: a dot (filled when the step is active) and the step's title.
package com.transferwise.sequencelayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only a dot and a title; the library's step also lays out anchor text and a subtitle.
 */
public class SequenceStep extends LinearLayout {
    private final View dot;
    private final TextView title;
    private boolean active;

    public SequenceStep(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = Math.round(12 * context.getResources().getDisplayMetrics().density);
        dot = new View(context);
        LayoutParams dotParams = new LayoutParams(size, size);
        dotParams.setMarginEnd(size);
        addView(dot, dotParams);
        title = new TextView(context);
        addView(title);
        setActive(false);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(active ? Color.DKGRAY : Color.TRANSPARENT);
        shape.setStroke(2, Color.DKGRAY);
        dot.setBackground(shape);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleTextAppearance(int resId) {
        title.setTextAppearance(resId);
    }
}
