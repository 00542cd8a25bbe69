/*
 * Callback for a click on a list row, given the row's position and view.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view);
}
