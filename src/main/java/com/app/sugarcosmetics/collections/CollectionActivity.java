package com.app.sugarcosmetics.collections;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.e0;
import androidx.lifecycle.s0;

import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;
import com.app.sugarcosmetics.wishlist.WishListViewModel;

/**
 * Abstract base for collection screens; the activity itself handles clicks, checked changes and
 * remote config updates. The handlers reach its view models through these getters.
 */
public abstract class CollectionActivity extends SugarActivity implements View.OnClickListener, e0, s0, com.ablanco.zoomy.e_2, com.ablanco.zoomy.c, com.ablanco.zoomy.b, RemoteConfigListener, CompoundButton.OnCheckedChangeListener {

    public final CollectionViewModel getCartRequest() {
        throw null;
    }

    public final ProductScreenViewModel getProductScreenViewModel() {
        throw null;
    }

    public final WishListViewModel getWishListManager() {
        throw null;
    }
}
