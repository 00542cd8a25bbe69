/*
 * Shows the order tracking layout and nothing more: it sets the content view once on creation and
 * holds no state.
 */
package com.app.sugarcosmetics.orderscreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.sugarcosmetics.R;

public final class TrackOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_track);
    }
}
