/*
 * Lets screens add a product with a kit to the cart by handing each call to the one repository
 * this view model owns.
 */
package com.app.sugarcosmetics.productscreen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.product.api.AddKitToCartRepository;

public final class ProductAddToCartViewModel extends ViewModel {
    private final AddKitToCartRepository repository = new AddKitToCartRepository();

    public final LiveData<ProductAddToCartResponse> addToCart(ProductWithKit productWithKit) {
        // The live data comes straight from the repository; the view model keeps no copy of it.
        return this.repository.fetch(productWithKit);
    }
}
