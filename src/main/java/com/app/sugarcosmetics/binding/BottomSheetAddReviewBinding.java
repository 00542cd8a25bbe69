package com.app.sugarcosmetics.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of bottom_sheet_add_review (the add and the edit review sheets share it). It has no
 * binding variables: the sheets only reach its views, which are looked up by id.
 */
public class BottomSheetAddReviewBinding extends ViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatImageView productImage;
    @NonNull public final TextView textProductName;
    @NonNull public final TextView textShadesName;
    @NonNull public final TextView textProductPrice;
    @NonNull public final TextView textQuantity;
    @NonNull public final RatingBar ratingBar;
    @NonNull public final TextView ratingText;
    @NonNull public final TextInputEditText editTextReviewTitle;
    @NonNull public final TextInputEditText editTextReviewDescription;
    @NonNull public final RecyclerView productImageList;
    @NonNull public final Button buttonSubmitReview;

    public BottomSheetAddReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        toolbar = root.findViewById(R.id.toolbar);
        productImage = root.findViewById(R.id.product_image);
        textProductName = root.findViewById(R.id.text_product_name);
        textShadesName = root.findViewById(R.id.text_shades_name);
        textProductPrice = root.findViewById(R.id.text_product_price);
        textQuantity = root.findViewById(R.id.text_quantity);
        ratingBar = root.findViewById(R.id.rating_bar);
        ratingText = root.findViewById(R.id.rating_text);
        editTextReviewTitle = root.findViewById(R.id.edit_text_review_title);
        editTextReviewDescription = root.findViewById(R.id.edit_text_review_description);
        productImageList = root.findViewById(R.id.product_image_list);
        buttonSubmitReview = root.findViewById(R.id.button_submit_review);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
