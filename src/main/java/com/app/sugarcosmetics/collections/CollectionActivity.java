/*
 * Base activity for the collection screen. It registers itself as the click, checked-change,
 * observer and remote-config listener, and as the zoom tap, long-press and double-tap listener.
 * The handler classes in this package call its getters for the cart request, product screen and
 * wish-list view models.
 */
package com.app.sugarcosmetics.collections;

import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.firebase.RemoteConfigListener;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.app.sugarcosmetics.sugar_customs.SugarActivity;
import com.app.sugarcosmetics.wishlist.WishListViewModel;

public abstract class CollectionActivity extends SugarActivity implements View.OnClickListener, LifecycleOwner, Observer<Object>, com.ablanco.zoomy.TapListener, com.ablanco.zoomy.LongPressListener, com.ablanco.zoomy.DoubleTapListener, RemoteConfigListener, CompoundButton.OnCheckedChangeListener {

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
