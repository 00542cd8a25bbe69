// Stand-in for Zoomy (com.ablanco.zoomy:zoomy): not served by any registry here.
package com.ablanco.zoomy;

import android.view.View;

public interface TapListener {
    void onTap(View v);
}
