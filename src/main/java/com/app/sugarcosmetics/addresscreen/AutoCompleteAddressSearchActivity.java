/*
 * Shows a Places autocomplete search and prints the chosen place's display name and id, or the
 * error status, to standard output. onCreate binds the layout, makes the activity its click
 * listener, starts the Places SDK if it is not yet running, then sets up the fragment's fields and
 * selection listener. A LinkedHashMap caches views by id so that repeated lookups skip
 * findViewById.
 */
package com.app.sugarcosmetics.addresscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.AddressSearchBinding;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AutoCompleteAddressSearchActivity extends SugarActivity implements View.OnClickListener {

    private AddressSearchBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is inflated here and its binding kept, so layout clicks come to onClick.
        this.binding = (AddressSearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_autocomplete_address);
        AddressSearchBinding currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.setClickListener(this);
        }

        // The check keeps the SDK from being initialized again when the activity is recreated. The
        // API key comes from the string resources.
        if (!Places.isInitialized()) {
            Places.initializeWithNewPlacesApiEnabled(this, this.getString(R.string.google_maps_api_key));
        }

        // The fragment must be declared in the layout as autocomplete_fragment. If it were not,
        // this lookup would return null and the next call would throw.
        AutocompleteSupportFragment autocompleteFragment = (AutocompleteSupportFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.autocomplete_fragment);
        // Only ID and DISPLAY_NAME are requested, so other Place getters return null for the selected
        // place.
        autocompleteFragment.setPlaceFields(Arrays.asList(new Place.Field[]{Place.Field.ID, Place.Field.DISPLAY_NAME}));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                String message = place.getDisplayName() + ", " + place.getId();
                System.out.println(message);
            }

            @Override
            public void onError(Status status) {
                String message = "An error occurred: " + status;
                System.out.println(message);
            }
        });
    }

    /**
     * After clearing, every lookup goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * A cache miss falls back to findViewById. Only non-null results are stored, so a view that is
     * absent is searched for again on each call and null is returned.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.findViewById(id);
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return view;
    }
}
