/*
 * Binds an ad card from four inputs: a FeedItem, an ad type number, a fragment handler and a view
 * model. executeBindings() takes the pending bits and updates only the affected views. The item
 * sets the caption and two visibilities, adType picks the label text, and the handler's share
 * observable sets the close button's visibility. The included detail-info binding receives the
 * item and the view model. Click listeners built once in the constructor all route through
 * onViewClicked(), which forwards each click by id to a handler method. The share observable and
 * the detailInfo binding are watched as local fields 0 and 1 through onFieldChange().
 */
package com.velsalin.fireworklibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.velsalin.fireworklibrary.BR;
import com.velsalin.fireworklibrary.R;
import com.velsalin.fireworklibrary.s2.listener.ClickHandler;
import com.velsalin.fireworklibrary.s2.listener.PositionClickListener;
import com.velsalin.fireworklibrary.model.FeedItem;
import com.velsalin.fireworklibrary.views.AdViewModel;
import com.velsalin.fireworklibrary.views.BaseVideoViewFragment;
import com.velsalin.fireworklibrary.views.FullBleedVideoFragment;

/**
 * Binding for the ad card; variables set from outside mark bits in mDirtyFlags, and executeBindings() applies
 * only the parts whose bits are set.
 */
public class AdCardBindingImpl extends AdCardBinding implements ClickHandler {

    /**
     * Describes one included layout, fw_fragment_detailinfo. It sits inside the view at slot 0 and
     * its binding is stored in slot 12 of the 25-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(
            0, new String[] {"fw_fragment_detailinfo"}, new int[] {12}, new int[] {R.layout.fw_fragment_detailinfo});
        // Maps views that have an id but no binding expression to fixed slots 11 and 13 to 24. The
        // private constructor casts those slots back to typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_card, 11);
        sViewsWithIds.put(R.id.player_view, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.profile_back_container, 15);
        sViewsWithIds.put(R.id.reveal_icon, 16);
        sViewsWithIds.put(R.id.video_type, 17);
        sViewsWithIds.put(R.id.overlay, 18);
        sViewsWithIds.put(R.id.ad_parent_layout, 19);
        sViewsWithIds.put(R.id.description_container, 20);
        sViewsWithIds.put(R.id.animated_container, 21);
        sViewsWithIds.put(R.id.cta_container, 22);
        sViewsWithIds.put(R.id.light, 23);
        sViewsWithIds.put(R.id.colorful, 24);
    }

    /**
     * Slot 1 of the bindings array. Its tag is cleared in the constructor, and no other code here
     * reads it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set; invalidateAll() in the constructor replaces it with 0x80, the full-rebind
     * bit.
     */
    private long mDirtyFlags = -1;

    public AdCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 25-slot array with the bound views, the views
        // listed in sViewsWithIds and the included binding. The private constructor then casts
        // each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AdCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two cases handled in onFieldChange(): 0 for the share observable, 1
        // for detailInfo.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[19], (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[3], (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20], (com.velsalin.fireworklibrary.databinding.DetailInfoBinding) bindings[12]
            , (android.view.View) bindings[23], (android.widget.ImageView) bindings[2], (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[18], (android.widget.ImageView) bindings[8], (com.velsalin.fireworklibrary.views.VideoView) bindings[13]
            , (android.view.View) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.SeekBar) bindings[14], (android.widget.LinearLayout) bindings[7], (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[4]);
        // Clears the tags that mapBindings used to locate these views. setRootTag then marks root,
        // so the binding can be looked up from it.
        this.adImage.setTag(null);
        this.adLabel.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.productImage.setTag(null);
        this.bottomBar.setTag(null);
        this.shareButton.setTag(null);
        this.sponsoredContainer.setTag(null);
        this.closeButton.setTag(null);
        this.sponsoredLabel.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 4);
        // Each listener receives this binding as its ClickHandler and an id that selects a case in
        // onViewClicked. The pairing decides which handler method a view's click reaches:
        // mCallback5 is 1, mCallback9 is 2, mCallback6 is 3, mCallback7 is 4, mCallback2 is 5 and
        // mCallback8 is 6.
        mCallback6 = new PositionClickListener(this, 3);
        mCallback8 = new PositionClickListener(this, 6);
        mCallback9 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 5);
        mCallback5 = new PositionClickListener(this, 1);
        // Runs after the listeners exist, because the full-rebind bit it sets is what makes
        // executeBindings() attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask tested in executeBindings(), so this one bit forces every
            // branch to run.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        detailInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, since executeBindings() ends by
        // running it.
        if (detailInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        detailInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is registered by updateRegistration(0, ...) in executeBindings(), and
        // field 1 is the contained detailInfo binding. Returning true makes the base class request
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onExpandedChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onDetailInfoChanged((com.velsalin.fireworklibrary.databinding.DetailInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onExpandedChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only notifications whose field id equals BR.all set share bit 0x1. Any other id returns
        // false and causes no rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailInfoChanged(DetailInfoBinding DetailInfo, int fieldId) {
        // Bit 0x2 falls in none of executeBindings()'s masks. It keeps hasPendingBindings() true
        // until the next pass, where executeBindingsOn(detailInfo) does the work.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not know. A value of the wrong type fails its
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.adType == variableId) {
            setAdType((Integer) variable);
        }
        else if (BR.item == variableId) {
            setItem((FeedItem) variable);
        }
        else if (BR.position == variableId) {
            // Accepted so setVariable reports true, but setPosition discards the value.
            setPosition((Integer) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((FullBleedVideoFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdType(Integer adType) {
        // Every setter follows the same order: store the value, set its bit under the lock, notify
        // property observers, then request a rebind. Bits from several calls accumulate, so one
        // executeBindings() pass handles them together.
        this.adType = adType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.adType);
        super.requestRebind();
    }
    @Override
    public void setItem(FeedItem item) {
        // Bit 0x8 drives the caption, both sponsored visibilities and the included binding's item.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setHandler(FullBleedVideoFragment handler) {
        // Bit 0x20 re-runs the share-observable branch, since a new handler may expose a different
        // observable.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AdViewModel viewModel) {
        // Bit 0x40 only resets the included binding's listener.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // the position is not bound to any view
    @Override
    public void setPosition(Integer position) {
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock. A setter that runs during this pass sets its
        // bit in the fresh mDirtyFlags, and the next pass handles it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so all branches of this pass see the same values.
        Integer adType = this.adType;
        FeedItem item = this.item;
        BaseVideoViewFragment handler = this.handler;
        AdViewModel viewModel = this.viewModel;
        int closeButtonVisibility = 0;
        String sponsoredLabelText;
        // Mask 0x84 is the adType bit 0x4 or the full rebind. safeUnbox turns null into 0, so
        // adType 1 gives the fw_sponsored string. null, 0, 2 or any other value gives fw_ad.
        if ((dirtyFlags & 0x84L) != 0) {
            boolean isSponsored = ViewDataBinding.safeUnbox(adType) == 1;
            if ((dirtyFlags & 0x84L) != 0) {
                if (isSponsored) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            sponsoredLabelText = this.sponsoredLabel.getResources().getString(isSponsored ? R.string.fw_sponsored : R.string.fw_ad);
        }
        else {
            // The null is never applied, because the label text is only set under the same mask.
            sponsoredLabelText = null;
        }
        int sponsoredLabelVisibility;
        int sponsoredContainerVisibility;
        String itemCaption;
        // Mask 0x88 is the item bit 0x8 or the full rebind. A null item gives a null style,
        // caption and type, so the caption is cleared and both visibilities become 8 (GONE).
        if ((dirtyFlags & 0x88L) != 0) {
            String itemStyle;
            String itemType;
            if (item != null) {
                itemStyle = item.getLayoutType();
                itemCaption = item.getCaption();
                itemType = item.getVideoType();
            }
            else {
                itemType = null;
                itemStyle = null;
                itemCaption = null;
            }
            // The match ignores case, so a layout type of Frameless or FRAMELESS also gives 0
            // (VISIBLE) for the sponsored container. Any other value, or null, gives 8 (GONE).
            boolean isFrameless = (itemStyle != null) ? itemStyle.equalsIgnoreCase("frameless") : false;
            if ((dirtyFlags & 0x88L) != 0) {
                if (isFrameless) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The video type follows the same rule: only ad, in any case, shows the sponsored
            // label.
            boolean isAd = (itemType != null) ? itemType.equalsIgnoreCase("ad") : false;
            if ((dirtyFlags & 0x88L) != 0) {
                if (isAd) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            sponsoredContainerVisibility = isFrameless ? 0 : 8;
            sponsoredLabelVisibility = isAd ? 0 : 8;
        }
        else {
            // These defaults are never applied, because the two views are only updated under the
            // same 0x88 mask.
            sponsoredContainerVisibility = 0;
            itemCaption = null;
            sponsoredLabelVisibility = 0;
        }
        // Mask 0xa1 is the share observable bit 0x1, the handler bit 0x20 or the full rebind.
        if ((dirtyFlags & 0xa1L) != 0) {
            ObservableBoolean handlerShareEnabled = null;
            if (handler != null) {
                handlerShareEnabled = handler.getShareEnabled();
            }
            // Id 0 is the local field that onFieldChange() sends to onExpandedChanged.
            updateRegistration(0, handlerShareEnabled);
            // With no handler or no observable, shareEnabled stays false and the close button gets
            // 4 (INVISIBLE). It keeps 0 (VISIBLE) only while the observable holds true.
            boolean shareEnabled = false;
            if (handlerShareEnabled != null) {
                shareEnabled = handlerShareEnabled.get();
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (shareEnabled) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if (!shareEnabled) {
                closeButtonVisibility = 4;
            }
        }
        // Listeners are attached only on a full rebind. They read this.handler and this.item at
        // click time, so later setter calls need no reattach.
        if ((dirtyFlags & 0x80L) != 0) {
            this.adImage.setOnClickListener(mCallback6);
            this.descriptionText.setOnClickListener(mCallback8);
            this.productImage.setOnClickListener(mCallback5);
            this.shareButton.setOnClickListener(mCallback7);
            this.closeButton.setOnClickListener(mCallback2);
            this.actionButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.adLabel, itemCaption);
            // The included binding gets the same item, which may be null. Its own bindings run at
            // the end of this method.
            this.detailInfo.setDetailInfo(item);
            this.sponsoredContainer.setVisibility(sponsoredContainerVisibility);
            this.sponsoredLabel.setVisibility(sponsoredLabelVisibility);
        }
        // Mask 0xc0 is the viewModel bit 0x40 or the full rebind. The view model becomes the
        // included layout's listener.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.detailInfo.setListener(viewModel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Applied under the same 0xa1 mask as the branch above. That branch is what set
            // closeButtonVisibility away from its default of 0.
            this.closeButton.setVisibility(closeButtonVisibility);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.sponsoredLabel, sponsoredLabelText);
        }
        // Runs the included binding's pending work now, so it shows the item and listener set
        // above in this same pass. It runs even when none of this binding's masks matched.
        ViewDataBinding.executeBindingsOn(detailInfo);
    }
    // callback impls
    @Override
    public final void onViewClicked(int viewId, android.view.View callbackArg_0) {
        // viewId is the id given to each listener in the constructor. Every case reads the current
        // this.handler at click time and does nothing when it is null, so a click before
        // setHandler() is dropped. Ids outside 1 to 6 match no case and are ignored.
        switch(viewId) {
            case 1: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from productImage through mCallback5.
                    handler.onPlayerReady(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from actionButton through mCallback9.
                    handler.onMuteClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from adImage through mCallback6.
                    handler.onCloseClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from shareButton through mCallback7.
                    handler.toggleVideoPlayback(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // The item is also read at click time, may be null, and is passed on without a
                // check.
                com.velsalin.fireworklibrary.model.FeedItem item = this.item;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from closeButton through mCallback2.
                    handler.shareVideo(callbackArg_0, item);
                }
                break;
            }
            case 6: {
                com.velsalin.fireworklibrary.views.BaseVideoViewFragment handler = this.handler;
                // handler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = false;
                // handler != null
                androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull = (handler) != (null);


                if (androidxDatabindingViewDataBindingSafeUnboxHandlerJavaLangObjectNull) {
                    // Reached from descriptionText through mCallback8.
                    handler.onCtaClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Created once in the constructor and final, so each view keeps the same listener instance
     * across rebinds.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback2;
}
