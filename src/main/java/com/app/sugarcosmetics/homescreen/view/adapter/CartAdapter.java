package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.ProductItemBinding2;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.homescreen.view.holder.BindingViewHolder;

import java.util.ArrayList;

import kotlin.y.d.t;

/**
 * Binds cart products through data binding. The binding field is reassigned every time a view
 * holder is created.
 */
public final class CartAdapter extends RecyclerView.h_2<BindingViewHolder> {

    private final androidx.appcompat.app.s activity;
    private final ArrayList<Product> products;

    public ProductItemBinding2 binding;

    public CartAdapter(androidx.appcompat.app.s activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Before onCreateViewHolder has run, binding is null and this reaches t.s("binding").
     */
    public final ProductItemBinding2 getBinding() {
        ProductItemBinding2 currentBinding = this.binding;
        if (currentBinding == null) {
            t.s("binding");
        }

        return currentBinding;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        t.f(holder, "holder");
        Product product = products == null ? null : products.get(position);

        this.getBinding().S(24, product);
        this.getBinding().v();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        t.f(parent, "parent");
        ViewDataBinding inflatedBinding = androidx.databinding.h_2.e(LayoutInflater.from(parent.getContext()), R.layout.adapter_cart, parent, false);
        t.e(inflatedBinding, "inflate(LayoutInflater.f\u2026pter_cart, parent, false)");
        // The binding is stored in the field before the holder is built, because getBinding reads
        // that field.
        setBinding((ProductItemBinding2)inflatedBinding);
        return new BindingViewHolder(getBinding());
    }

    public final void setBinding(ProductItemBinding2 value) {
        t.f(value, "<set-?>");
        binding = value;
    }

    @Override
    public int getItemCount() {
        // A null product list reports zero rows.
        return products != null ? products.size() : 0;
    }
}
