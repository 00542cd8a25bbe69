/*
 * Binds the product detail screen. Setters store the product, variant, quantity, price, click
 * handler and screen view model, then mark a dirty bit and request a rebind. executeBindings later
 * reads product and variant fields into text views through the product binding adapters. An
 * included recipient layout is held as headerBinding, which gets forwarded invalidation, pending
 * checks, lifecycle owner, each bind pass and the screen view model. A click on bannerText goes
 * through a generated callback that hands the current product and price to the click handler.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.addresscreen.viewmodel.AddAddressViewModel;
import com.app.sugarcosmetics.entity.home.Variants;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.handler.ClickHandler;
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ProductDetailBinding extends ProductScreenBinding implements com.app.sugarcosmetics.generated.callback.OnClickListener.Listener {

    /**
     * 73 slots in the bindings array. The include below maps the content_gift_card_recipient
     * layout, found inside the view at slot 1, into slot 8 as its own binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(73);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1
                , new String[] {"content_gift_card_recipient"}
                , new int[] {8}
                , new int[] {com.app.sugarcosmetics.R.layout.content_gift_card_recipient});
        // Slots 9 to 72 come from these ids; slots 0 to 7 are tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.guidelineleft, 9);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.guidelineRight, 10);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.product_detail, 11);
        sViewsWithIds.put(R.id.layout_video, 12);
        sViewsWithIds.put(R.id.layout_bundle_offers, 13);
        sViewsWithIds.put(R.id.view_product_title, 14);
        sViewsWithIds.put(R.id.imageview_deliciousness, 15);
        sViewsWithIds.put(R.id.comboImageRecyclerView, 16);
        sViewsWithIds.put(R.id.textViewQuantity, 17);
        sViewsWithIds.put(R.id.recyclerVariant, 18);
        sViewsWithIds.put(R.id.spinnerQuantity, 19);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.layout_delivery_new, 20);
        sViewsWithIds.put(R.id.text_view_delivery_detail, 21);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.layout_delivery, 22);
        sViewsWithIds.put(R.id.layout_description, 23);
        sViewsWithIds.put(R.id.button_send_notification, 24);
        sViewsWithIds.put(R.id.button_submit, 25);
        sViewsWithIds.put(2131363705, 26);
        sViewsWithIds.put(2131363201, 27);
        sViewsWithIds.put(com.app.sugarcosmetics.R.id.layout_rating_count, 28);
        sViewsWithIds.put(R.id.textview_review_label, 29);
        sViewsWithIds.put(R.id.textview_rating_out_of, 30);
        sViewsWithIds.put(R.id.textview_write_review, 31);
        sViewsWithIds.put(2131363587, 32);
        sViewsWithIds.put(2131363173, 33);
        sViewsWithIds.put(2131363749, 34);
        sViewsWithIds.put(2131363130, 35);
        sViewsWithIds.put(2131363722, 36);
        sViewsWithIds.put(2131363129, 37);
        sViewsWithIds.put(2131363721, 38);
        sViewsWithIds.put(2131363128, 39);
        sViewsWithIds.put(2131363720, 40);
        sViewsWithIds.put(2131363127, 41);
        sViewsWithIds.put(2131363719, 42);
        sViewsWithIds.put(2131363126, 43);
        sViewsWithIds.put(2131363718, 44);
        sViewsWithIds.put(R.id.layout_customer_photos, 45);
        sViewsWithIds.put(R.id.hsv, 46);
        sViewsWithIds.put(R.id.review_image_view_1, 47);
        sViewsWithIds.put(R.id.image_view_2, 48);
        sViewsWithIds.put(R.id.image_view_3, 49);
        sViewsWithIds.put(R.id.image_view_4, 50);
        sViewsWithIds.put(R.id.image_overlay, 51);
        sViewsWithIds.put(R.id.textview_image_more_count, 52);
        sViewsWithIds.put(2131362839, 53);
        sViewsWithIds.put(R.id.textview_product_rating_title, 54);
        sViewsWithIds.put(R.id.button_rate, 55);
        sViewsWithIds.put(2131362840, 56);
        sViewsWithIds.put(R.id.text_view_movies_and_photos, 57);
        sViewsWithIds.put(R.id.recycler_view_review_images_and_photos, 58);
        sViewsWithIds.put(R.id.textview_customer_reviews_label, 59);
        sViewsWithIds.put(R.id.layout_other_customer_review, 60);
        sViewsWithIds.put(2131363806, 61);
        sViewsWithIds.put(2131362857, 62);
        sViewsWithIds.put(R.id.textview_also_watch, 63);
        sViewsWithIds.put(2131363872, 64);
        sViewsWithIds.put(R.id.layout_similar_products, 65);
        sViewsWithIds.put(R.id.textview_similar_products, 66);
        sViewsWithIds.put(2131363257, 67);
        sViewsWithIds.put(R.id.layout_recently_viewed_products, 68);
        sViewsWithIds.put(R.id.textview_recently_viewed_products, 69);
        sViewsWithIds.put(2131363255, 70);
        sViewsWithIds.put(R.id.imageview_brand, 71);
        sViewsWithIds.put(R.id.textview_message, 72);
    }

    /**
     * Created once in the constructor with callback id 1 and attached to bannerText under bit
     * 0x100; its clicks reach _internalCallbackOnClick.
     */
    private final View.OnClickListener mClickListener;

    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches the included header binding and is reported through
        // onFieldChange case 0.
        super(bindingComponent, root, 1
                , (AppCompatImageView) bindings[55]
                , (TextView) bindings[25]
                , (ProductScreenBinding2) bindings[8]
                , (TextInputEditText) bindings[24]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (HorizontalScrollView) bindings[46]
                , (View) bindings[51]
                , (AppCompatImageView) bindings[48]
                , (AppCompatImageView) bindings[49]
                , (AppCompatImageView) bindings[50]
                , (LinearLayout) bindings[71]
                , (LinearLayout) bindings[45]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[20]
                , (ConstraintLayout) bindings[16]
                , (RecyclerView) bindings[60]
                , (LinearLayout) bindings[12]
                , (RelativeLayout) bindings[28]
                , (ConstraintLayout) bindings[68]
                , (ConstraintLayout) bindings[53]
                , (ConstraintLayout) bindings[56]
                , (ConstraintLayout) bindings[65]
                , (ConstraintLayout) bindings[13]
                , (ConstraintLayout) bindings[62]
                , (NestedScrollView) bindings[0]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[1]
                , (ProgressBar) bindings[43]
                , (ProgressBar) bindings[41]
                , (ProgressBar) bindings[39]
                , (ProgressBar) bindings[37]
                , (ProgressBar) bindings[35]
                , (RatingBar) bindings[33]
                , (RecyclerView) bindings[27]
                , (RecyclerView) bindings[18]
                , (RecyclerView) bindings[58]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[70]
                , (RecyclerView) bindings[67]
                , (RecyclerView) bindings[14]
                , (AppCompatImageView) bindings[47]
                , (TextView) bindings[21]
                , (TextView) bindings[57]
                , (TextInputLayout) bindings[23]
                , (TextView) bindings[7]
                , (TextView) bindings[63]
                , (TextView) bindings[32]
                , (TextView) bindings[4]
                , (TextView) bindings[59]
                , (TextView) bindings[6]
                , (TextView) bindings[52]
                , (TextView) bindings[72]
                , (WebView) bindings[26]
                , (TextView) bindings[5]
                , (TextView) bindings[54]
                , (TextView) bindings[44]
                , (TextView) bindings[42]
                , (TextView) bindings[40]
                , (TextView) bindings[38]
                , (TextView) bindings[36]
                , (TextView) bindings[30]
                , (TextView) bindings[69]
                , (TextView) bindings[29]
                , (TextView) bindings[66]
                , (TextView) bindings[2]
                , (TextView) bindings[34]
                , (TextView) bindings[3]
                , (TextView) bindings[31]
                , (TextView) bindings[17]
                , (TextView) bindings[19]
                , (TextView) bindings[61]
                , (YouTubePlayerView) bindings[64]
        );
        this.scrollContainer.setTag(null);
        this.buyNowContainer.setTag(null);
        this.bannerText.setTag(null);
        this.stockWarningText.setTag(null);
        this.discountText.setTag(null);
        this.featureText.setTag(null);
        this.reviewCountText.setTag(null);
        this.pincodeText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first bind pass has a listener to attach.
        mClickListener = new com.app.sugarcosmetics.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending header bindings count as well, so a caller flushing pending bindings also
        // flushes the included layout.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit. It is in every mask in executeBindings, so the
                // next pass rewrites every bound view and reattaches the click listener.
                mDirtyFlags = 0x100L;
        }
        // The header keeps its own flags, so it must be invalidated separately.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecipientBinding((ProductScreenBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipientBinding(ProductScreenBinding2 RecipientBinding, int fieldId) {
        // Sets 0x1 and returns true so that a rebind is scheduled. No mask in executeBindings
        // tests 0x1; the header catches up through executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed inside the header follows this screen's lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for each of the seven listed ids and false for any other. Each value is
        // cast to its setter's type, so a wrong type throws ClassCastException, while null passes
        // the cast.
        boolean variableSet = true;
        if (com.app.sugarcosmetics.BR.productViewModel == variableId) {
            setProductViewModel((ProductScreenViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (com.app.sugarcosmetics.BR.price == variableId) {
            setPrice((Double) variable);
        }
        else if (com.app.sugarcosmetics.BR.imageAdapter == variableId) {
            setImageAdapter((ClickHandler) variable);
        }
        else if (com.app.sugarcosmetics.BR.addressViewModel == variableId) {
            setAddressViewModel((AddAddressViewModel) variable);
        }
        else if (com.app.sugarcosmetics.BR.variants == variableId) {
            setVariants((Variants) variable);
        }
        else if (com.app.sugarcosmetics.BR.quantity == variableId) {
            setQuantity((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductViewModel(ProductScreenViewModel ProductViewModel) {
        this.productViewModel = ProductViewModel;
        synchronized(this) {
            // 0x2 appears only in mask 0x102, so a new screen view model only reaches
            // headerBinding.setViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.productViewModel);
        super.requestRebind();
    }
    @Override
    public void setProduct(Product Product) {
        this.product = Product;
        synchronized(this) {
            // 0x4 appears only in 0x104, so only the product title for reviewCountText is re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.product);
        super.requestRebind();
    }
    @Override
    public void setPrice(Double Price) {
        this.price = Price;
        synchronized(this) {
            // Bit 0x8 is in no mask. Price is read only when bannerText is clicked, so this rebind
            // leaves the views unchanged.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.price);
        super.requestRebind();
    }
    @Override
    public void setImageAdapter(ClickHandler ImageAdapter) {
        this.imageAdapter = ImageAdapter;
        synchronized(this) {
            // Likewise, 0x10 is in no mask; the click handler is read at click time, not during
            // binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.imageAdapter);
        super.requestRebind();
    }
    public void setAddressViewModel(AddAddressViewModel AddressViewModel) {
    }
    @Override
    public void setVariants(Variants Variants) {
        this.variants = Variants;
        synchronized(this) {
            // 0x40 lies in both 0x1c0 and 0x140, so a new variant refreshes the variant text and
            // all three price views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.variants);
        super.requestRebind();
    }
    @Override
    public void setQuantity(Integer Quantity) {
        this.quantity = Quantity;
        synchronized(this) {
            // 0x80 lies in 0x1c0 but not in 0x140. Example: setQuantity(2) alone gives dirtyFlags
            // 0x80. 0x80 & 0x1c0 is nonzero, so bindVariant gets the variant title and 2. 0x80 &
            // 0x140 is zero, so the price views stay as they are.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(com.app.sugarcosmetics.BR.quantity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; setters that run during the pass set fresh bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductScreenViewModel ProductViewModel = productViewModel;
        Product Product = product;
        java.lang.String ProductGetGetTitle = null;
        Variants Variants = variants;
        Integer Quantity = quantity;
        java.lang.String StringCompareAtPrice = null;
        java.lang.String VariantsGetTitle = null;
        java.lang.Double VariantsGetPrice = null;

        // A null product leaves the title null, which is what reviewCountText then receives.
        if ((dirtyFlags & 0x104) != 0) {
                if (Product != null) {
                    // read product.getTitle()
                    ProductGetGetTitle = Product.getTitle();
                }
        }
        if ((dirtyFlags & 0x1c0) != 0) {
                if (Variants != null) {
                    // read variants.getTitle()
                    VariantsGetTitle = Variants.getTitle();
                }

                // Price fields are read only when the variant itself changed or on a full refresh,
                // not when only the quantity changed.
                if ((dirtyFlags & 0x140) != 0) {
                    if (Variants != null) {
                        // read variants.getCompare_at_price()
                        StringCompareAtPrice = Variants.getCompare_at_price();
                        // read variants.getPrice()
                        VariantsGetPrice = Variants.getPrice();
                    }
                }
        }
        if ((dirtyFlags & 0x102) != 0) {
            // A null view model is passed through too, so clearing it here clears it in the
            // header.
            this.headerBinding.setViewModel(ProductViewModel);
        }
        if ((dirtyFlags & 0x100) != 0) {
            this.bannerText.setOnClickListener(mClickListener);
        }
        // All three adapters get the same price and compare-at price read above; both are null
        // when variants is null.
        if ((dirtyFlags & 0x140) != 0) {
            com.app.sugarcosmetics.adapters.ProductBindingAdapters.bindPrices(this.stockWarningText, VariantsGetPrice, StringCompareAtPrice);
            com.app.sugarcosmetics.adapters.ProductBindingAdapters.bindCompareAtPrice(this.discountText, VariantsGetPrice, StringCompareAtPrice);
            com.app.sugarcosmetics.adapters.ProductBindingAdapters.bindPrice(this.featureText, VariantsGetPrice);
        }
        if ((dirtyFlags & 0x104) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, ProductGetGetTitle);
        }
        if ((dirtyFlags & 0x1c0) != 0) {
            com.app.sugarcosmetics.adapters.ProductBindingAdapters.bindVariant(this.pincodeText, VariantsGetTitle, Quantity);
        }
        // Runs the header's pending bindings in this same pass, after this layout's views.
        executeBindingsOn(headerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        // Fields are read at click time, so the latest product, price and handler are used even if
        // no bind pass has run since they were set.
        Product product = ProductDetailBinding.this.product;
        ClickHandler imageAdapter = ProductDetailBinding.this.imageAdapter;
        java.lang.Double price = ProductDetailBinding.this.price;
        // imageAdapter != null
        boolean imageAdapterJavaLangObjectNull = false;

        imageAdapterJavaLangObjectNull = (imageAdapter) != (null);
        // With no click handler set, the click is ignored.
        if (imageAdapterJavaLangObjectNull) {
            imageAdapter.onItemClick(callbackArg_0, product, price);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerBinding
        flag 1 (0x2L): productViewModel
        flag 2 (0x4L): product
        flag 3 (0x8L): price
        flag 4 (0x10L): imageAdapter
        flag 6 (0x40L): variants
        flag 7 (0x80L): quantity
        flag 8 (0x100L): null
    flag mapping end*/
}
