package com.velsalin.fireworklibrary.cart;

import com.velsalin.fireworklibrary.model.Product2;
import com.velsalin.fireworklibrary.model.ProductUnit;

/**
 * isSelectedUpdate is a boxed Boolean, so it may be null.
 */
public interface OptionSelectionListener {
    /**
     * Callback for when an option is picked
     */
    void onOptionSelected(String name, Product2 product, ProductUnit unit, Boolean isSelectedUpdate);
}
