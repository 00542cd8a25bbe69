/*
 * Binds one banner row. executeBindings loads the banner's image into logoView and, on a full
 * rebind, attaches click listeners to the left and right layouts. Each setter stores its value,
 * sets its own dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, and touches only the views whose bits call for it. Both layouts' clicks go
 * through _internalCallbackOnClick, which hands the current banner and position to the listener
 * when one is set.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.adapters.ImageBindingAdapter;
import com.app.sugarcosmetics.entity.home.Banner;
import com.app.sugarcosmetics.handler.ClickHandler;

/**
 * Binds one banner. Its image is loaded into bannerImageView, and clicks on the left and right
 * layouts are reported to an ClickHandler.
 */
public class BannerItemBindingImpl extends BannerBinding  implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings fills its slots only from views
     * tagged for binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout layoutLeft;
    @NonNull
    private final ConstraintLayout layoutRight;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * Source ids 1 and 2 given to these callbacks select the case in _internalCallbackOnClick: 1
     * is wired to layoutLeft and 2 to layoutRight.
     */
    private final View.OnClickListener mCallback1;

    public BannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: index 0 is layoutLeft, 1 is the image view passed to super, and
        // 2 is layoutRight.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings read to place each view in its slot.
        this.logoView.setTag(null);
        this.layoutLeft = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutLeft.setTag(null);
        this.layoutRight = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.layoutRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        // Starts with the everything bit set, so the first executeBindings attaches both listeners
        // and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x8 already forces every branch in
                // executeBindings to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or by invalidateAll has not yet been taken by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. For example, BR.banner goes to setBanner and returns true.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.banner == variableId) {
            setBanner((com.app.sugarcosmetics.entity.home.Banner) variable);
        }
        else if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable ClickHandler Listener) {
        this.listener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2. The listener is read straight from the field
            // when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        // The field is stored before the bit is set, so the rebind that follows sees the new
        // value.
        super.requestRebind();
    }
    public void setBanner(@Nullable com.app.sugarcosmetics.entity.home.Banner Banner) {
        this.banner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.banner);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Position is likewise read only at click time. Its bit 0x4 triggers no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.position);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a setter called during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Banner banner = this.banner;
        java.lang.String bannerBannerImageJavaLangStringNull = null;

        // Mask 0x9 is the banner bit 0x1 plus the everything bit 0x8. After setBanner, 0x1 & 0x9
        // is nonzero and the URL is read. After only setPosition, 0x4 & 0x9 is 0 and this is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {


                // With a null banner the URL stays null, and that null is still passed to
                // loadImage below.
                if (banner != null) {
                    bannerBannerImageJavaLangStringNull = banner.getImage();
                }
        }
        // The callbacks are fixed objects created in the constructor, so attaching them once per
        // full rebind is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.layoutLeft.setOnClickListener(mCallback1);
            this.layoutRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.loadImage(this.logoView, bannerBannerImageJavaLangStringNull);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        ClickHandler listener = this.listener;
        // banner
        Banner banner = this.banner;
        // position
        java.lang.Integer position = this.position;

        // Both cases call onItemClick with the same banner and position. Only the clicked view
        // argument tells the left and right sides apart.
        switch(sourceId) {
            case 2: {
                // listener != null
                boolean listenerJavaLangObjectNull2 = false;
                // listener.onItemClick(view, banner, position);

                listenerJavaLangObjectNull2 = (listener) != (null);
                if (listenerJavaLangObjectNull2) {


                    // Each conditional yields the field itself either way, so null banner or
                    // position values reach the handler unchanged.
                    listener.onItemClick(callbackArg_0, ((banner!= null) ? banner : null), ((position!= null) ? position : null));
                }
                break;
            }
            case 1: {
                // listener != null
                boolean listenerJavaLangObjectNull1 = false;
                // listener.onItemClick(view, banner, position);

                listenerJavaLangObjectNull1 = (listener) != (null);
                if (listenerJavaLangObjectNull1) {


                    listener.onItemClick(callbackArg_0, ((banner!= null) ? banner : null), ((position!= null) ? position : null));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): listener
        flag 2 (0x4L): position
        flag 3 (0x8L): everything (set by invalidateAll)
    flag mapping end*/
}
