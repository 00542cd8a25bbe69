/*
 * Process-wide holder for the cart's hooks and shared LiveData: the purchase launcher and product
 * callback registered by the host, an item count starting at 0, an enabled flag starting true, a
 * result status, and a mediator of one-shot API call values. Every field is static, so all callers
 * reach the same state through INSTANCE.
 */
package com.velsalin.fireworklibrary.cart;

import com.velsalin.fireworklibrary.model.OneShot;

public final class PurchaseStore {
    private PurchaseStore() {
    }

    public final PurchaseLauncher getPurchaseListener() {
        return purchaseListener;
    }

    public final androidx.lifecycle.MutableLiveData<Integer> getCount() {
        return count;
    }

    public final ProductCallback getProductCallback() {
        return productCallback;
    }

    public final androidx.lifecycle.MutableLiveData<ResultState> getStatus() {
        return status;
    }

    public final androidx.lifecycle.MediatorLiveData<OneShot<String>> getApiCall() {
        return apiCall;
    }

    public final void setPurchaseListener(PurchaseLauncher listener) {
        purchaseListener = listener;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public final void setProductCallback(ProductCallback callback) {
        productCallback = callback;
    }

    /**
     * Despite the name, this uses setValue, which LiveData only allows on the main thread.
     */
    public final void postStatus(ResultState status) {
        statusSource.setValue(status);
    }

    /**
     * Also uses setValue, so the main-thread rule applies here too.
     */
    public final void postEnabled(boolean enabled) {
        enabledSource.setValue(enabled);
    }

    /**
     * Both stay null until the host sets them, and the getters return null before that.
     */
    private static PurchaseLauncher purchaseListener;
    private static ProductCallback productCallback;
    /**
     * The only instance; the private constructor prevents any other.
     */
    public static final PurchaseStore INSTANCE = new PurchaseStore();
    private static final androidx.lifecycle.MutableLiveData<Integer> countSource = new androidx.lifecycle.MutableLiveData<>(Integer.valueOf(0));
    private static androidx.lifecycle.MutableLiveData<Integer> count = countSource;
    private static final androidx.lifecycle.MutableLiveData<Boolean> enabledSource = new androidx.lifecycle.MutableLiveData<>(Boolean.TRUE);
    private static final androidx.lifecycle.MutableLiveData<Boolean> enabled = enabledSource;
    private static final androidx.lifecycle.MutableLiveData<ResultState> statusSource = new androidx.lifecycle.MutableLiveData<>();
    private static final androidx.lifecycle.MutableLiveData<ResultState> status = statusSource;
    /**
     * No sources are added to the mediator here; callers attach them through getApiCall.
     */
    private static final androidx.lifecycle.MediatorLiveData<OneShot<String>> apiCallSource = new androidx.lifecycle.MediatorLiveData<>();
    private static final androidx.lifecycle.MediatorLiveData<OneShot<String>> apiCall = apiCallSource;
}
