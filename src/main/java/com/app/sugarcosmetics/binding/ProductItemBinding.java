/*
 * Binds one product tile: it shows the Product's image source, title and variant list, and
 * forwards taps on layoutEnd to a ClickHandler with the product and its position. Setters set
 * dirty bits. executeBindings refreshes the three views only when the product changed or a full
 * refresh is pending, and attaches the click callback only on a full refresh. The click path reads
 * listener, product and position when the tap happens, so changing the listener or position needs
 * no rebind.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.adapters.ImageBindingAdapter;
import com.app.sugarcosmetics.adapters.ProductBindingAdapters;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.home.Product;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.handler.ClickHandler;

import java.util.ArrayList;

public class ProductItemBinding extends PromotionBinding implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: tagged views 0 to 4 (root layoutStart, image, title, variants row,
        // layoutEnd), then the guidelines, brand logo and title view found by id at 5 to 10.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidelinetop, 5);
        sViewsWithIds.put(R.id.guidelineleft, 6);
        sViewsWithIds.put(R.id.guidelineright, 7);
        sViewsWithIds.put(R.id.guidelinebottom, 8);
        sViewsWithIds.put(R.id.image_view_brand_logo, 9);
        sViewsWithIds.put(R.id.title, 10);
    }
    // views
    private final ConstraintLayout layoutStart;
    private final ConstraintLayout layoutEnd;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }
    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: nothing observable is bound, so onFieldChange has no slot to report
        // and always returns false.
        super(bindingComponent, root, 0
                , (Guideline) bindings[8]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (Guideline) bindings[5]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[9]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
        );
        this.imageProduct.setTag(null);
        this.layoutVariants.setTag(null);
        this.layoutStart = (ConstraintLayout) bindings[0];
        this.layoutStart.setTag(null);
        this.layoutEnd = (ConstraintLayout) bindings[4];
        this.layoutEnd.setTag(null);
        this.textProductTitle.setTag(null);
        setRootTag(root);
        // Callback id 1 is the sourceId that _internalCallbackOnClick receives. The final field
        // must be set here, before invalidateAll, so it exists whenever the first pass runs.
        this.mCallback1 = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 listener, 0x2 product, 0x4 position, 0x8 full refresh.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.listener == variableId) {
            setListener((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (com.app.sugarcosmetics.BR.position == variableId) {
            // The cast throws ClassCastException for any non-Integer value; a null position is
            // accepted.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
            // The listener bit is recorded but no mask in executeBindings tests it, because the
            // click callback reads the field at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.listener);
        super.requestRebind();
    }
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.product);
        super.requestRebind();
    }
    @Override
    public void setPosition(Integer Position) {
        this.position = Position;
        synchronized (this) {
            // The same holds for position (0x4): it only matters when a tap is handled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.position);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product Product = this.product;

        String productImage = null;
        Image image = null;
        String productTitle = null;
        ArrayList<Variants> variants = null;

        // Mask 0xa is product changed or full refresh. Example: setPosition alone leaves the flags
        // at 0x4; 0x4 & 0xa is 0, so no view is touched.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null product, image, title and variants stay null and null is handed to each
            // adapter; the same happens to the image source when the product has no image.
            if (Product != null) {
                // read product.image
                image = Product.getImage();
                // read product.title
                productTitle = Product.getTitle();
                // read product.variants
                variants = Product.getVariants();
            }


            if (image != null) {
                // read product.image.src
                productImage = image.getSrc();
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageBindingAdapter.loadImage(this.imageProduct, productImage);
            ProductBindingAdapters.bindVariants(this.layoutVariants, variants);
            TextViewBindingAdapter.setText(this.textProductTitle, productTitle);
        }
        // Only a full refresh attaches the click listener; the same callback object then serves
        // every later product.
        if ((dirtyFlags & 0x8L) != 0) {
            this.layoutEnd.setOnClickListener(this.mCallback1);
        }
    }
    // callback impls
    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // product
        Product Product = this.product;
        // listener != null
        boolean androidDatabindingAdaptersBooleanNullableJavaLangBooleanCallbackArg0 = false;
        // listener
        ClickHandler Listener = this.listener;
        // position
        Integer Position = this.position;


        // listener != null
        androidDatabindingAdaptersBooleanNullableJavaLangBooleanCallbackArg0 = (Listener) != (null);
        // sourceId is ignored because only callback 1 is created here. A tap with no listener does
        // nothing; otherwise the tapped view and the current product and position, either of which
        // may be null, go to onItemClick.
        if (androidDatabindingAdaptersBooleanNullableJavaLangBooleanCallbackArg0) {


            Listener.onItemClick(callbackArg_0, Product, Position);
        }
    }
}
