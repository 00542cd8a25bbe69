// Stand-in for SequenceLayout (com.transferwise.sequencelayout): not served by any registry here.
// Shows one SequenceStep per adapter item, top to bottom.
package com.transferwise.sequencelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * No line joins the steps' dots here, unlike the library, which draws a progress track between
 * them.
 */
public class SequenceLayout extends LinearLayout {

    public SequenceLayout(Context context) {
        this(context, null);
    }

    public SequenceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public <T> void setAdapter(SequenceAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SequenceStep step = new SequenceStep(getContext());
            adapter.bindView(step, adapter.getItem(i));
            addView(step);
        }
    }
}
