/*
 * Hosts one ProductFragment for a product screen. Launch data comes from the intent's extras and
 * from a deep-link URI. showProductFragment copies the chosen values into a fresh argument bundle,
 * attaches it and loads the fragment into R.id.fragmentholder. It runs again whenever a new
 * fragment must replace the old one. Results from other screens are passed into the current
 * fragment's variant live data and cart badge, and any call to finish() reports RESULT_OK to the
 * caller.
 */
package com.app.sugarcosmetics.productscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.controller.FragmentNavigator;
import com.app.sugarcosmetics.firebase.AppEventTracker;
import com.app.sugarcosmetics.productscreen.fragments.ProductFragment;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProductScreenActivity extends SugarActivity {
    /**
     * The fragment now shown; onActivityResult forwards results to it and skips them while this is
     * null.
     */
    private ProductFragment productFragment;
    /**
     * Cache for _$_findCachedViewById, keyed by view id; only views that were found are stored.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void finish() {
        // The result is set before super.finish() so the caller sees RESULT_OK, including when the
        // user leaves with the back button.
        this.setResult(Activity.RESULT_OK);
        super.finish();
    }

    public final void showProductFragment(ProductFragment productFragment) {
        Bundle bundle = this.getIntent().getExtras();
        // Each extra is read only when the intent has extras; without them all three values stay
        // null.
        String str = bundle == null ? null : bundle.getString(Constants.INSTANCE.getSource_Screen_Name());
        String str2 = bundle == null ? null : bundle.getString(Constants.INSTANCE.getCollection_Name());
        // Bundle.getLong returns 0 for an absent key, so whenever extras exist l is non-null and a
        // collection id of 0 is forwarded.
        Long l = bundle == null ? null : bundle.getLong(Constants.INSTANCE.getCollection_ID());

        this.productFragment = productFragment;
        Intent intent = this.getIntent();
        String str3 = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                // For a data URI whose path ends in /products/abc, the handle becomes abc.
                str3 = data.getLastPathSegment();
            }
        }
        String str4 = this.getIntent().getStringExtra(Constants.INSTANCE.getPRODUCT_SHARE_URL());
        // Defaults to 0 when absent, and it is always forwarded below.
        long longExtra = this.getIntent().getLongExtra(Constants.INSTANCE.getVariant_ID(), 0);
        String stringExtra = this.getIntent().getStringExtra("id");
        String stringExtra2 = this.getIntent().getStringExtra(Constants.Bundle.INSTANCE.getHandle());
        // Apart from the variant id, only non-null values are copied, so the fragment can treat a
        // missing key as not supplied.
        Bundle bundle2 = new Bundle();
        if (l != null) {
            bundle2.putLong(Constants.INSTANCE.getCollection_ID(), l);
        }
        if (stringExtra != null) {
            bundle2.putString("id", stringExtra);
        }
        if (str4 != null) {
            bundle2.putString(Constants.INSTANCE.getPRODUCT_SHARE_URL(), str4);
        }
        // A deep link's last path segment takes precedence over the handle extra
        if (str3 != null) {
            bundle2.putString(Constants.Bundle.INSTANCE.getHandle(), str3);
        } else if (stringExtra2 != null) {
            bundle2.putString(Constants.Bundle.INSTANCE.getHandle(), stringExtra2);
        }
        bundle2.putLong(Constants.Bundle.INSTANCE.getVariant_ID(), longExtra);
        if (str != null) {
            bundle2.putString(Constants.INSTANCE.getSource_Screen_Name(), str);
        }
        if (str2 != null) {
            bundle2.putString(Constants.INSTANCE.getCollection_Name(), str2);
        }

        Fragment fragment = this.productFragment;
        if (fragment != null) {
            // Arguments are attached before the fragment is handed to the navigator so they are in
            // place when it is created.
            fragment.setArguments(bundle2);
        }
        // Loads the fragment held in the field, so later result callbacks reach this same
        // instance.
        FragmentNavigator.INSTANCE.loadFragment(this, R.id.fragmentholder, this.productFragment, "");
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        ProductFragment productFragment;
        MutableLiveData variantsLiveData;
        super.onActivityResult(i, i2, intent);
        if (i2 == Activity.RESULT_OK) {
            if (i == Constants.RequestCode.INSTANCE.getRequestCode()) {
                if (intent != null) {
                    String stringExtra = intent.getStringExtra(Constants.Activity.INSTANCE.getActivityName());
                    // areEqual is null-safe, so a result with no activity name matches neither
                    // branch and is ignored.
                    if (Intrinsics.areEqual(stringExtra, Constants.Activity.INSTANCE.getSwatchesShadeActivity())) {
                        ProductFragment productFragment2 = this.productFragment;
                        if (productFragment2 != null) {
                            variantsLiveData = productFragment2.getVariantsLiveData();
                        } else {
                            variantsLiveData = null;
                        }
                        if (variantsLiveData != null) {
                            // Pushing the clicked variant into the fragment's live data lets its
                            // observers refresh; the bag quantity below defaults to 0.0 when the
                            // extra is absent.
                            variantsLiveData.setValue(intent.getParcelableExtra(Constants.Intent.INSTANCE.getClicked_Variant()));
                        }
                        double doubleExtra = intent.getDoubleExtra(Constants.Intent.INSTANCE.getBag_Quantity(), 0.0);
                        productFragment = this.productFragment;
                        if (productFragment != null) {
                            productFragment.updateCartBadge(doubleExtra);
                        }
                    } else if (Intrinsics.areEqual(stringExtra, Constants.Activity.INSTANCE.getChooseProductActivity())) {
                        double doubleExtra2 = intent.getDoubleExtra(Constants.Intent.INSTANCE.getBag_Quantity(), 0.0);
                        ProductFragment productFragment3 = this.productFragment;
                        if (productFragment3 != null) {
                            productFragment3.updateCartBadge(doubleExtra2);
                        }
                    }
                }
            } else if (i == Constants.RequestCode.INSTANCE.getProductScreenActivity()) {
                // A brand-new fragment replaces the current one, built from the same launch
                // intent, so the product loads again from scratch.
                productFragment = new ProductFragment();
                showProductFragment(productFragment);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs first, then finishes without calling super.onBackPressed(), so the caller still
        // gets RESULT_OK.
        AppEventTracker.INSTANCE.logBackPressed(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set first so that R.id.fragmentholder exists when the fragment is
        // loaded.
        setContentView(R.layout.activity_product_screen);
        showProductFragment(new ProductFragment());
    }

    public void _$_clearFindViewByIdCache() {
        // Empties the cache so later lookups go back to findViewById.
        this._$_findViewCache.clear();
    }

    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = (View) map.get(i);
        // A lookup that finds nothing is not cached, so a missing id is searched again on every
        // call.
        if (view == null) {
            view = this.findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }
}
