// Stand-in for NumberPicker (com.travijuu.numberpicker): not served by any registry here.
// A "-" button, the value and a "+" button; the buttons step the value by one within min..max and
// tell the listener the new value and which button changed it.
package com.travijuu.numberpicker.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public class NumberPicker extends LinearLayout {
    private final Button decrementButton;
    private final Button incrementButton;
    private final TextView display;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int value = 1;
    private ValueChangedListener valueChangedListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    /**
     * The library's XML attributes such as min, max and value are not read here, so the limits and
     * the value keep these field defaults until the setters run.
     */
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        decrementButton = new Button(context);
        decrementButton.setText("-");
        // This display is a TextView that cannot be typed in, so MANUAL is never reported; the
        // library's display is an editable field.
        display = new TextView(context);
        display.setGravity(Gravity.CENTER);
        incrementButton = new Button(context);
        incrementButton.setText("+");
        // The app finds the buttons by the library's own ids, which it declares in its resources.
        decrementButton.setId(getResources().getIdentifier("decrement", "id", context.getPackageName()));
        incrementButton.setId(getResources().getIdentifier("increment", "id", context.getPackageName()));
        addView(decrementButton);
        addView(display);
        addView(incrementButton);
        decrementButton.setOnClickListener(v -> step(-1, ActionEnum.DECREMENT));
        incrementButton.setOnClickListener(v -> step(1, ActionEnum.INCREMENT));
        display.setText(String.valueOf(value));
    }

    private void step(int delta, ActionEnum action) {
        int next = value + delta;
        if (next < min || next > max) {
            return;
        }
        setValue(next);
        if (valueChangedListener != null) {
            valueChangedListener.valueChanged(value, action);
        }
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        display.setText(String.valueOf(value));
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setActionEnabled(ActionEnum action, boolean enabled) {
        if (action == ActionEnum.INCREMENT) {
            incrementButton.setEnabled(enabled);
        } else if (action == ActionEnum.DECREMENT) {
            decrementButton.setEnabled(enabled);
        } else {
            display.setEnabled(enabled);
        }
    }
}
