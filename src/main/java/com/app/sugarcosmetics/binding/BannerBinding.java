/*
 * Exposes the logo image view of a banner layout. It also declares three bindable variables for a
 * concrete subclass to feed into the layout expressions: a click handler, the banner entity and
 * its position.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.handler.ClickHandler;

public abstract class BannerBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView logoView;
    @Bindable
    protected ClickHandler listener;
    @Bindable
    protected Banner banner;
    @Bindable
    protected Integer position;

    protected BannerBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView logoView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoView;
    }

    /**
     * The listener is the only one of the three variables with a setter declared at this level.
     * The banner and position have none here.
     */
    public abstract void setListener(@Nullable ClickHandler Listener);
}
