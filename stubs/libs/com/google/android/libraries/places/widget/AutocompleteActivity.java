// Stand-in for the Places SDK's AutocompleteActivity: places 6.0.2, the version served here, no longer has it.
// The search screen Autocomplete.IntentBuilder opens: it hosts the autocomplete field and finishes with the
// place chosen (RESULT_OK) or with the error status (RESULT_ERROR), which Autocomplete reads back.
package com.google.android.libraries.places.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

public class AutocompleteActivity extends AppCompatActivity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        AutocompleteSupportFragment fragment = new AutocompleteSupportFragment();
        fragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
                finish();
            }

            @Override
            public void onError(Status status) {
                setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, status));
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }
}
