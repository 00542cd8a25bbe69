/*
 * Routes coupon actions to two different repositories that both return the updated
 * CartDetailResponse as live data: applyCoupon goes through CartRepository and removeCouponCode
 * through ApplyDiscountRepository.
 */
package com.app.sugarcosmetics.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.repository.ApplyDiscountRepository;
import com.app.sugarcosmetics.repository.CartRepository;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * applyCoupon and removeCouponCode take the same Discount: one applies the code, the other removes it. Each
 * repository is built lazily on first use.
 */
public final class DiscountViewModel extends ViewModel {

    private final Lazy applyDiscountRepo =
            LazyKt.lazy(ApplyDiscountRepositoryInitializer.INSTANCE);

    /**
     * Despite its name, this field holds a CartRepository, and applyCoupon is its only user.
     */
    private final Lazy couponRepo =
            LazyKt.lazy(CartRepositoryInitializer.INSTANCE);

    private CartRepository getCouponRepo() {
        return (CartRepository) couponRepo.getValue();
    }

    private ApplyDiscountRepository getApplyDiscountRepo() {
        return (ApplyDiscountRepository) applyDiscountRepo.getValue();
    }

    public LiveData<CartDetailResponse> applyCoupon(Discount discount) {
        return getCouponRepo().applyDiscount(discount);
    }

    public LiveData<CartDetailResponse> removeCouponCode(Discount discount) {
        // ApplyDiscountRepository.applyDiscount sends removePromotionCode with the user id, and
        // CartDetailCallback2 fills the result.
        return getApplyDiscountRepo().applyDiscount(discount);
    }
}
