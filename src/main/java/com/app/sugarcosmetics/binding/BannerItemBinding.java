/*
 * Abstract base for one banner item's binding. It holds the single image view found in the layout,
 * plus the handler, position and banner values that a subclass stores and binds. Subclasses must
 * supply setHandler.
 */
package com.app.sugarcosmetics.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.handler.ClickHandler;

public abstract class BannerItemBinding extends ViewDataBinding {

    @Nullable
    protected ClickHandler handler;

    @Nullable
    protected Integer position;

    @Nullable
    protected Banner banner;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;

    protected BannerItemBinding(Object _bindingComponent, View _root, int localFieldCount,
                                androidx.appcompat.widget.AppCompatImageView imageView) {
        super(_bindingComponent, _root, localFieldCount);
        // Runs after ViewDataBinding has recorded the root view and the local field count.
        this.imageView = imageView;
    }

    public abstract void setHandler(@Nullable ClickHandler handler);

}
