// Stand-in for OmegaCenterIconButton (com.github.Omega-R:OmegaCenterIconButton): not served by any registry here.
// The app only uses it as a button (with its icon and text as the layout gives them).
package com.omega_r.libs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Any icon stays at the button's edge here, as on a plain button, whereas the library centres it
 * beside the text.
 */
public class OmegaCenterIconButton extends AppCompatButton {

    public OmegaCenterIconButton(Context context) {
        super(context);
    }

    public OmegaCenterIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
