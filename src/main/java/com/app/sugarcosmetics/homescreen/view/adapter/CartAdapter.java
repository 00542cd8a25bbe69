/*
 * Shows a list of products in a RecyclerView, using data binding with the adapter_cart layout.
 * onCreateViewHolder inflates a binding, stores it in the binding field and wraps it in a
 * BindingViewHolder. onBindViewHolder then looks up the binding from the holder's item view and
 * sets its product variable. The binding field keeps only the most recently inflated row, so it
 * does not tell which row a given holder shows.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.ProductItemBinding2;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.homescreen.view.holder.BindingViewHolder;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;

public final class CartAdapter extends RecyclerView.Adapter<BindingViewHolder> {

    private final AppCompatActivity activity;
    private final ArrayList<Product> products;

    /**
     * This public field is overwritten by setBinding on every onCreateViewHolder call.
     */
    public ProductItemBinding2 binding;

    public CartAdapter(AppCompatActivity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Before onCreateViewHolder has run, binding is null and this reaches throwUninitializedPropertyAccessException("binding").
     */
    public final ProductItemBinding2 getBinding() {
        ProductItemBinding2 currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return currentBinding;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Product product = products == null ? null : products.get(position);

        // Reads the binding that DataBindingUtil attached to this item view when it was inflated,
        // so each holder binds its own row and not the shared field.
        ViewDataBinding holderBinding = DataBindingUtil.getBinding(holder.itemView);
        holderBinding.setVariable(BR.product, product);
        // Runs the pending binding at once, so the row shows the product before it is laid out.
        holderBinding.executePendingBindings();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_cart, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(LayoutInflater.f\u2026pter_cart, parent, false)");
        // The cast assumes that adapter_cart generates a ProductItemBinding2.
        setBinding((ProductItemBinding2)inflatedBinding);
        return new BindingViewHolder(getBinding());
    }

    public final void setBinding(ProductItemBinding2 value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        binding = value;
    }

    @Override
    public int getItemCount() {
        // A null product list counts as empty.
        return products != null ? products.size() : 0;
    }
}
