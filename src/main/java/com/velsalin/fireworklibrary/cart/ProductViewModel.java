/*
 * Holds the state of a product picker: the product list, the selected product and unit, the
 * current flow step, and an expanded flag driven by click and touch listeners. setProducts picks
 * the first step: a list when there are several products, or the options step with the first
 * product and unit preselected when there is one. selectProduct, selectVariant and
 * restoreSelection publish selections through LiveData. showOptionList precomputes which values of
 * one option still lead to an existing unit, and isVariantAvailable answers from that map. A unit
 * is found by joining the current option values in the product's option order and looking that key
 * up in the product's unitsMap.
 */
package com.velsalin.fireworklibrary.cart;

import android.annotation.SuppressLint;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.velsalin.fireworklibrary.model.Product2;
import com.velsalin.fireworklibrary.model.ProductUnit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ProductViewModel extends AndroidViewModel {
    /**
     * Each click flips the expanded flag.
     */
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    /**
     * This listener can only expand, and it consumes every touch event.
     */
    public final View.OnTouchListener getExpandTouchListener() {
        return this.expandTouchListener;
    }

    /**
     * This listener decides between expand and collapse from the vertical direction of a drag.
     */
    public final View.OnTouchListener getCollapseTouchListener() {
        return this.collapseTouchListener;
    }

    /**
     * A null or empty list is stored, but the step and the selection stay as they were.
     */
    public final void setProducts(List<Product2> products) {
        this.products = products;
        if (products != null) {
            if (products.size() > 1) {
                this.optionStep.setValue(ProductStep.PRODUCT_LIST);
            } else if (products.size() == 1) {
                // The indices are reset so that restoreSelection later republishes this same
                // product and its first unit.
                this.productIndex = 0;
                this.variantIndex = 0;
                Product2 item = this.getProductAt(0);
                if (item != null) {
                    this.selectedProduct.setValue(item);
                    item.getOptions();
                    // The product must have at least one unit, because get(0) throws on an empty
                    // unit list.
                    this.selectedVariant.setValue(item.getUnits().get(0));
                }

                this.optionStep.setValue(ProductStep.PRODUCT_OPTIONS);
            }
        }

    }

    public final androidx.lifecycle.MutableLiveData<Product2> getSelectedProductData() {
        return this.selectedProductData;
    }

    public final androidx.lifecycle.MutableLiveData<ProductUnit> getSelectedVariantData() {
        return this.selectedVariantData;
    }

    public final List<Product2> getProducts() {
        return this.products;
    }

    public final Product2 getSelectedProduct() {
        return this.selectedProduct.getValue();
    }

    public final int getProductIndex() {
        return this.productIndex;
    }

    public final ProductUnit getSelectedVariant() {
        return this.selectedVariant.getValue();
    }

    public final int getVariantIndex() {
        return this.variantIndex;
    }

    /**
     * Republishes the product and unit at the stored indices without range checks, so an index
     * past the current product list or unit list throws. variantIndex is only ever set to 0 in
     * this class, so this always restores the product's first unit, not one picked through
     * selectVariant.
     */
    public final void restoreSelection() {
        List<Product2> products = this.products;
        if (products != null) {
            Product2 item = products.get(this.getProductIndex());
            this.selectedProduct.setValue(item);
            item.getOptions();
            this.selectedVariant.setValue(item.getUnits().get(this.getVariantIndex()));
        }

    }

    /**
     * Answers from the map built by the most recent showOptionList. It returns false before any
     * such call and for any value the map lacks.
     */
    public final boolean isVariantAvailable(String variant) {
        HashMap<String, Boolean> availability = this.variantAvailability;
        if (availability == null) {
            return false;
        } else {
            Boolean available = availability.get(variant);
            return available != null ? available : false;
        }
    }

    /**
     * The view argument is ignored. The method only sets the options-visible flag to true, and
     * nothing in this class sets it back.
     */
    public final void showOptions(View view) {
        this.optionsVisibleData.setValue(true);
    }

    /**
     * Does nothing unless a product, a unit and an option list are all present; position must be a
     * valid index into the option names, or get throws.
     */
    public final void showOptionList(int position) {
        Product2 currentProduct = this.getSelectedProduct();
        ProductUnit productVariant = this.getSelectedVariant();
        List<String> optionNames = this.getOptionNames();
        if (currentProduct != null && productVariant != null && optionNames != null) {
            // The availability map is stored before the step changes, so it is already in place
            // when PRODUCT_OPTION_LIST is published.
            this.variantAvailability = this.buildVariantAvailability(currentProduct, productVariant, optionNames.get(position));
            this.optionPosition = position;
            this.optionStep.setValue(ProductStep.PRODUCT_OPTION_LIST);
        }

    }

    /**
     * position is stored even when it is out of range; getProductAt then returns null and nothing
     * else changes.
     */
    public final void selectProduct(int position) {
        this.productIndex = position;
        Product2 item = this.getProductAt(position);
        if (item != null) {
            this.selectedProduct.setValue(item);
            item.getOptions();
            this.variantIndex = 0;
            // A newly chosen product always starts on its first unit.
            this.selectedVariant.setValue(item.getUnits().get(0));
            this.optionStep.setValue(ProductStep.PRODUCT_OPTIONS);
        }

    }

    /**
     * Switches to the unit that matches the current one in every option except the given one. If
     * no unit exists for that combination, the current selection stays.
     */
    public final void selectVariant(String variant, String value) {
        Product2 currentProduct = this.getSelectedProduct();
        ProductUnit productVariant = this.getSelectedVariant();
        if (currentProduct != null && productVariant != null) {
            ProductUnit newVariant = this.findVariant(currentProduct, productVariant, variant, value);
            if (newVariant != null) {
                this.selectedVariant.setValue(newVariant);
            }
        }

    }

    // Builds the unit key from the current option values with one option replaced and looks the unit up.
    private final ProductUnit findVariant(Product2 product, ProductUnit variant, String optionName, String value) {
        // A null product, unit or option list gives null.
        if (variant != null && product != null && product.getOptions() != null) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> options = product.getOptions().iterator();

            // Example: with options [color, size], a current unit of color red and size S, and
            // size changed to M, the loop builds the key "redM".
            while (options.hasNext()) {
                String next = options.next();
                if (Intrinsics.areEqual(next, optionName)) {
                    sb.append(value);
                } else {
                    // If the unit's map has no value for an option, StringBuffer appends the text
                    // null, so the key will then usually find nothing.
                    sb.append((String) variant.getOptionsMap().get(next));
                }
            }

            Map itemMap = product.getUnitsMap();
            if (itemMap.containsKey(sb.toString())) {
                List<ProductUnit> units = product.getUnits();
                Integer index = (Integer) product.getUnitsMap().get(sb.toString());
                // The unit index is read again from the map, and a null index falls back to the
                // first unit.
                return units.get(index == null ? 0 : index);
            }

            return null;
        } else {
            return null;
        }
    }

    public final List<String> getOptionNames() {
        Product2 item = this.getSelectedProduct();
        return item != null ? item.getOptions() : null;
    }

    public final List<String> getOptionNamesAt(int position) {
        Product2 item = this.getProductAt(position);
        return item != null ? item.getOptions() : null;
    }

    public final int getOptionPosition() {
        return this.optionPosition;
    }

    // Maps each value of the given option to whether a unit exists for it with the other options unchanged.
    private final HashMap<String, Boolean> buildVariantAvailability(Product2 product, ProductUnit variant, String optionName) {
        HashMap<String, Boolean> available = new HashMap<>();
        // A null option name, an unknown option or missing product data gives an empty map, so
        // isVariantAvailable then reports false for every value.
        if (optionName != null) {
            HashSet<String> values = null;
            if (product != null) {
                HashMap<String, HashSet<String>> optionsMap = product.getOptionsMap();
                if (optionsMap != null) {
                    values = optionsMap.get(optionName);
                }
            }

            if (values != null && variant != null && product.getOptions() != null) {
                Iterator<String> valueIterator = values.iterator();

                while (valueIterator.hasNext()) {
                    String next = valueIterator.next();
                    // The key is built the same way as in findVariant: with options [color, size],
                    // a current size of S and blue as the candidate color, the key "blueS" is
                    // checked.
                    StringBuffer sb = new StringBuffer();
                    Iterator<String> options = product.getOptions().iterator();

                    while (options.hasNext()) {
                        String option = options.next();
                        if (Intrinsics.areEqual(option, optionName)) {
                            sb.append(next);
                        } else {
                            sb.append((String) variant.getOptionsMap().get(option));
                        }
                    }

                    Map unitsMap = product.getUnitsMap();
                    available.put(next, unitsMap.containsKey(sb.toString()));
                }
            }
        }

        return available;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getExpandedData() {
        return this.expandedData;
    }

    public final androidx.lifecycle.MutableLiveData<ProductStep> getOptionStepData() {
        return this.optionStepData;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getOptionsVisibleData() {
        return this.optionsVisibleData;
    }

    /**
     * A null value counts as not expanded, so the first click expands.
     */
    private static final void onToggleClick(ProductViewModel viewModel, View it) {
        androidx.lifecycle.MutableLiveData<Boolean> expanded = viewModel.expanded;
        expanded.setValue(!Intrinsics.areEqual(expanded.getValue(), Boolean.TRUE));
    }

    /**
     * Only expands, never collapses.
     */
    private static final boolean onExpandTouch(ProductViewModel viewModel, View v, MotionEvent event) {
        if (Intrinsics.areEqual(viewModel.expanded.getValue(), Boolean.FALSE)) {
            viewModel.expanded.setValue(true);
        }

        return true;
    }

    /**
     * touchStartY holds the Y of the first MOVE, with 0 meaning unset. On UP, a finger that ends
     * lower than it started collapses the view, and any other end keeps it expanded; the start is
     * reset either way. For example, start 100 and up at 180 collapses.
     */
    private static final boolean onCollapseTouch(ProductViewModel viewModel, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A real start at Y 0 is taken as unset, so the next move overwrites it.
                if (viewModel.touchStartY == 0.0F) {
                    viewModel.touchStartY = event.getY();
                }
                break;
            // An UP with no MOVE before it compares against 0, so any positive Y collapses.
            case MotionEvent.ACTION_UP:
                if (event.getY() > viewModel.touchStartY) {
                    viewModel.expanded.setValue(false);
                    viewModel.touchStartY = 0.0F;
                } else {
                    viewModel.expanded.setValue(true);
                    viewModel.touchStartY = 0.0F;
                }

                return true;
        }

        return true;
    }

    /**
     * Returns null when the list is null or the index is at or past its size. A negative index is
     * not checked and throws inside get.
     */
    public final Product2 getProductAt(int index) {
        List<Product2> products = this.products;
        Product2 item;
        if (products != null && products.size() > index) {
            item = products.get(index);
        } else {
            item = null;
        }

        return item;
    }

    /**
     * The three listeners are created once, so every view bound through the getters works on this
     * view model's shared expanded flag and touch start.
     */
    public ProductViewModel(Application application) {
        super(application);
        final ProductViewModel viewModel = this;
        this.clickListener = new View.OnClickListener() {
            public final void onClick(View it) {
                ProductViewModel.onToggleClick(viewModel, it);
            }
        };
        this.expandTouchListener = new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                return ProductViewModel.onExpandTouch(viewModel, v, event);
            }
        };
        this.collapseTouchListener = new View.OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                return ProductViewModel.onCollapseTouch(viewModel, v, event);
            }
        };
    }

    /**
     * Each field ending in Data is the same object as its private counterpart, so observers of the
     * public getters see every setValue made here.
     */
    private List<Product2> products;
    /**
     * The view starts collapsed.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> expanded = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    private final androidx.lifecycle.MutableLiveData<Boolean> expandedData = this.expanded;
    /**
     * This stays null until setProducts receives a list with at least one product or a selection
     * call sets it.
     */
    private final androidx.lifecycle.MutableLiveData<ProductStep> optionStep = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<ProductStep> optionStepData = this.optionStep;
    private final androidx.lifecycle.MutableLiveData<Boolean> optionsVisible = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> optionsVisibleData = this.optionsVisible;
    private final androidx.lifecycle.MutableLiveData<ProductUnit> selectedVariant = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<ProductUnit> selectedVariantData = this.selectedVariant;
    private final androidx.lifecycle.MutableLiveData<Product2> selectedProduct = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Product2> selectedProductData = this.selectedProduct;
    private final View.OnClickListener clickListener;
    @SuppressLint({"ClickableViewAccessibility"})
    private final View.OnTouchListener expandTouchListener;
    @SuppressLint({"ClickableViewAccessibility"})
    private final View.OnTouchListener collapseTouchListener;
    /**
     * These default to 0, which points at the first product and the first unit.
     */
    private int productIndex;
    private int variantIndex;
    private int optionPosition;
    /**
     * 0 means no drag has started yet.
     */
    private float touchStartY;
    /**
     * Null until the first showOptionList call.
     */
    private HashMap<String, Boolean> variantAvailability;
}
