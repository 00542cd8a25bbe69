/*
 * Shows the option kits of the Product passed in the arguments, one data-bound row per kit in a
 * vertical RecyclerView, inside a dialog whose toolbar has a close menu. onActivityCreated drives
 * setup: it applies the window animation, inflates the close menu, registers this fragment as the
 * menu listener and then builds the list. Views are found through a per-instance id cache that is
 * emptied in onDestroyView. getInstance and the Companion both hand out one shared fragment
 * created when the class loads.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.AdapterProductWithSelectionBinding;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.homescreen.view.decoration.ItemSpacingDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ProductSelectionBottomSheet extends DialogFragment implements Toolbar.OnMenuItemClickListener {
    /**
     * Created once when the class loads; every getInstance call returns this same object, so all
     * callers share its state, including its arguments.
     */
    private static final ProductSelectionBottomSheet instance = new ProductSelectionBottomSheet();

    /**
     * Holds the data binding of a row so onBindViewHolder can set the kit without looking views up
     * again.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final AdapterProductWithSelectionBinding binding;

        public ProductViewHolder(AdapterProductWithSelectionBinding adapterProductWithSelectionBinding) {
            super(adapterProductWithSelectionBinding.getRoot());
            this.binding = adapterProductWithSelectionBinding;
        }

        public final AdapterProductWithSelectionBinding getBinding() {
            return binding;
        }
    }

    public final class ProductSelectionAdapter extends RecyclerView.Adapter<ProductViewHolder> {
        private final ArrayList<ProductOptionsKit> kits;

        public ProductSelectionAdapter(ArrayList<ProductOptionsKit> arrayList) {
            this.kits = arrayList;
        }

        @Override
        public void onBindViewHolder(ProductViewHolder holder, int position) {
            ArrayList<ProductOptionsKit> arrayList = kits;
            // position must be within kits; a null list never gets here because getItemCount
            // reports zero for it.
            ProductOptionsKit productOptionsKit = arrayList == null ? null : arrayList.get(position);
            holder.getBinding().setProductOptionsKit(productOptionsKit);
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.adapter_product_with_selection,
                    parent,
                    false);
            AdapterProductWithSelectionBinding k = (AdapterProductWithSelectionBinding) binding;
            return new ProductViewHolder(k);
        }

        @Override
        public int getItemCount() {
            ArrayList<ProductOptionsKit> arrayList = kits;
            // A null list counts as zero rows.
            Integer valueOf = arrayList == null ? null : arrayList.size();
            return valueOf == null ? 0 : valueOf.intValue();
        }
    }

    public static final ProductSelectionBottomSheet getInstance() {
        return instance;
    }

    /**
     * Called after inflateMenu in onActivityCreated; registering this fragment routes the close
     * item to onMenuItemClick.
     */
    private final void setupToolbar() {
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setOnMenuItemClickListener(this);
    }

    /**
     * A null product, or one whose option kit list is null, yields an adapter with a null list and
     * therefore no rows.
     */
    private final void setupRecyclerView(Product product) {
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view_product_wtih_selection))
                .setLayoutManager(new LinearLayoutManager(
                        getContext(),
                        LinearLayoutManager.VERTICAL,
                        false
                ));
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view_product_wtih_selection))
                .addItemDecoration(new ItemSpacingDecoration());
        ((RecyclerView) _$_findCachedViewById(R.id.recycler_view_product_wtih_selection))
                .setAdapter(new ProductSelectionAdapter(
                        product == null ? null : product.getProduct_options_kit()
                ));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window;
        // The animation is applied only when the dialog and its window both exist.
        WindowManager.LayoutParams layoutParams = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getAttributes();
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).inflateMenu(R.menu.menu_close_white);

        setupToolbar();

        Bundle arguments = getArguments();
        // A missing bundle or key passes null and shows an empty list; a stored parcelable that is
        // not a Product makes the cast throw ClassCastException.
        setupRecyclerView(arguments == null ? null : (Product) arguments.getParcelable(Constants.Bundle.INSTANCE.getProduct()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, hence its place in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_dialog_fragment_product_with_selection, container, false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A null item gives a null id and is ignored.
        Integer itemId = item == null ? null : item.getItemId();
        if (itemId != null && itemId.intValue() == R.id.navigation_close) {
            dismiss();
        }

        // Reports every click as handled, including items other than close.
        return true;
    }

    /**
     * Accessor mirroring getInstance; its private constructor leaves the public Companion field as
     * its only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final ProductSelectionBottomSheet getInstance() {
            return ProductSelectionBottomSheet.getInstance();
        }
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public static final Companion Companion = new Companion();

    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Returns the cached view, or searches the current root view and caches a non-null match;
     * returns null when there is no root view yet, which makes the casting callers above throw
     * NullPointerException.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = cachedViews;
        View view = (View) map.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) return null;
            view = view2.findViewById(i);
            if (view == null) return null;
            map.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy so a recreated view is
        // searched afresh.
        _$_clearFindViewByIdCache();
    }
}
