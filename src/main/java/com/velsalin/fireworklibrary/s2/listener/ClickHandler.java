/*
 * Callback told which view was clicked and the position bound to it.
 */
package com.velsalin.fireworklibrary.s2.listener;

import android.view.View;

public interface ClickHandler {
    void onViewClicked(int position, View view);
}
