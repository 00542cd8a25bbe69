/*
 * Concrete binding for a banner list item. It loads a Banner's image into an AppCompatImageView
 * and reports clicks on the root ConstraintLayout to a ClickHandler, along with the banner and its
 * position. The setters store a value, set its dirty bit and request a rebind. executeBindings
 * later consumes those bits to reload the image and, only on a full invalidation, to attach the
 * click listener. The click callback reads banner, handler and position at click time, so they may
 * be set in any order after inflation.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.adapters.ImageBindingAdapter;
import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.handler.ClickHandler;

public class BannerBinding2 extends BannerItemBinding implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback3;

    public BannerBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array. Slot 0 is the root ConstraintLayout and slot 1 is
        // the image view; with no id map and no includes, both are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        // invalidate target so the listeners can be set if needed
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, because it has no included child bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. 0x8 alone is enough because both masks in executeBindings
            // (0x9 and 0x8) contain it, and it also discards the all-ones starting value.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable is ever registered and no field change triggers
        // a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable is not in this layout. A value
        // of the wrong type throws ClassCastException.
        if (com.app.sugarcosmetics.BR.banner == variableId) {
            setBanner((Banner) variable);
        }
        else if (com.app.sugarcosmetics.BR.handler == variableId) {
            setHandler((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(ClickHandler Handler) {
        // Bit 0x2 is not tested by any mask in executeBindings. A new handler takes effect only
        // because the click callback reads this field at click time.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.handler);
        super.requestRebind();
    }
    public void setBanner(Banner Banner) {
        // 0x1 falls inside mask 0x9, so the next executeBindings reloads the image.
        this.banner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.banner);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // banner
        Banner banner1 = this.banner;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ClickHandler handler = this.handler;
        // position
        Integer position = this.position;

        // A null handler turns the click into a no-op instead of a NullPointerException. sourceId
        // is ignored because mCallback3, created with id 1, is the only callback.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onItemClick(callbackArg_0, banner1, position);
        }
    }
    public void setPosition(Integer Position) {
        // Like handler, bit 0x4 is never tested in executeBindings; position is only read by the
        // click callback.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter running during binding leaves its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerImage = null;
        Banner banner = this.banner;

        // Mask 0x9 means banner changed or full invalidation. With a null banner the image URL
        // stays null, and loadImage receives null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (banner != null) {
                // read banner.image
                bannerImage = banner.getImage();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.loadImage(this.imageView, bannerImage);
        }
        // Only a full invalidation (0x8) installs the listener, so it is set once after
        // construction rather than on every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): handler
        flag 2 (0x4L): position
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
