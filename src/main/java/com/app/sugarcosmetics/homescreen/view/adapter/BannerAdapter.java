/*
 * Feeds a looping banner pager: each page is inflated from the top-banner layout with data binding
 * and bound to the Banner at that position, its position index and a new ClickHandler. The binding
 * of the most recently built page is kept in the public binding field and read back through
 * getBinding, so every binding call inside getItemView acts on the page just inflated. A null
 * banner list behaves as an empty one.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.BR;
import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.binding.BannerItemBinding;
import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.github.demono.adapter.InfinitePagerAdapter;

import java.util.ArrayList;

public final class BannerAdapter extends InfinitePagerAdapter {
    private final Context context;
    private final ArrayList<Banner> banners;

    public BannerAdapter(Context context, ArrayList<Banner> arrayList) {
        this.context = context;
        this.banners = arrayList;
    }

    public BannerItemBinding binding;



    @Override
    public int getItemCount() {
        ArrayList<Banner> arrayList = banners;
        // A null list yields zero, so the pager builds no pages instead of failing.
        Integer valueOf = arrayList == null ? null : arrayList.size();
        return valueOf == null ? 0 : valueOf.intValue();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_top_banner, container, false);
        // Stored first because the following calls reach the page through getBinding, which throws
        // while the field is still null.
        setBinding((BannerItemBinding) binding);
        ArrayList<Banner> arrayList = banners;
        Banner banner = arrayList==null?null:arrayList.get(position);
        getBinding().setVariable(BR.position, (position));
        getBinding()
                .setVariable(BR.banner, banner);
        getBinding().setHandler(new ClickHandler());
        getBinding().executePendingBindings();
        View a2 = binding.getRoot();
        return a2;
    }

    public final void setBinding(BannerItemBinding bannerItemBinding) {
        this.binding = bannerItemBinding;
    }

    public final BannerItemBinding getBinding() {
        BannerItemBinding bannerItemBinding = binding;
        if (bannerItemBinding != null) {
            return bannerItemBinding;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }


}
