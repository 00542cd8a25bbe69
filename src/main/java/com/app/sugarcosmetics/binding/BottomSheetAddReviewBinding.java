/*
 * Binds the review sheet's twelve views by looking them up once through mapBindings and exposing
 * them as final fields. The layout binds no variables, so the dirty-flag cycle only marks the
 * binding pending at construction and clears it on the first executeBindings. setVariable rejects
 * every variable, so callers fill and read the views directly.
 */
package com.app.sugarcosmetics.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;

/**
 * The review sheet (bottom_sheet_add_review): the views the add and edit review sheets fill in and
 * read; the layout binds no variables.
 */
public class BottomSheetAddReviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * ids start at 1, and the array size passed to mapBindings is 13 (12 views plus the root).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.text_product_name, 3);
        sViewsWithIds.put(R.id.text_shades_name, 4);
        sViewsWithIds.put(R.id.text_product_price, 5);
        sViewsWithIds.put(R.id.text_quantity, 6);
        sViewsWithIds.put(R.id.rating_bar, 7);
        sViewsWithIds.put(R.id.rating_text, 8);
        sViewsWithIds.put(R.id.edit_text_review_title, 9);
        sViewsWithIds.put(R.id.edit_text_review_description, 10);
        sViewsWithIds.put(R.id.product_image_list, 11);
        sViewsWithIds.put(R.id.button_submit_review, 12);
    }
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView productImage;
    @NonNull
    public final android.widget.TextView textProductName;
    @NonNull
    public final android.widget.TextView textShadesName;
    @NonNull
    public final android.widget.TextView textProductPrice;
    @NonNull
    public final android.widget.TextView textQuantity;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView ratingText;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextReviewTitle;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextReviewDescription;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView productImageList;
    @NonNull
    public final android.widget.Button buttonSubmitReview;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 1;
     * any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetAddReviewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and returns 13 slots indexed by the sViewsWithIds
        // values; a view absent from the layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BottomSheetAddReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.productImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.textProductName = (android.widget.TextView) bindings[3];
        this.textShadesName = (android.widget.TextView) bindings[4];
        this.textProductPrice = (android.widget.TextView) bindings[5];
        this.textQuantity = (android.widget.TextView) bindings[6];
        this.ratingBar = (android.widget.RatingBar) bindings[7];
        this.ratingText = (android.widget.TextView) bindings[8];
        this.editTextReviewTitle = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.editTextReviewDescription = (com.google.android.material.textfield.TextInputEditText) bindings[10];
        this.productImageList = (androidx.recyclerview.widget.RecyclerView) bindings[11];
        this.buttonSubmitReview = (android.widget.Button) bindings[12];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind; with no expressions, that pass
        // only resets mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets exactly bit 0x1, the single flag this binding uses, under the same lock that
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting any variable through the generic API reports it
        // as unknown.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields (its local field count is 0), so no change
        // can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flags is the whole bind pass
            // and makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
