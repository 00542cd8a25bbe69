package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Centralized Facebook App Event logging helper.
 */
public final class AppEventTracker {

    /**
     * This currency code is attached to every monetary event. logPurchaseValue also resolves it
     * through Currency.getInstance, so it must remain a valid ISO 4217 code.
     */
    private static final String CURRENCY_CODE = "INR";

    /**
     * This is the single shared instance. The class keeps no mutable state, so every caller can
     * use this one object.
     */
    public static final AppEventTracker INSTANCE = new AppEventTracker();

    /**
     * The constructor is private so that INSTANCE stays the only instance.
     */
    private AppEventTracker() { }

    /**
     * Like every method here, this builds a new AppEventsLogger from the context on each call; no
     * logger is kept between calls. The event name differs from logAddToCartContent, which sends
     * fb_mobile_add_to_cart with a value.
     */
    public void logAddToCart(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("add_to_cart");
    }

    public void logAddToWishlist(@NonNull Context context,
                                 Integer fbContentType,
                                 String fbContent,
                                 Double price,
                                 @NonNull String source,
                                 Long productId) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_content", fbContent);
        // String.valueOf takes the Object overload for a Long or Integer, so a null id or type is
        // sent as the text "null"; these keys are always present.
        params.putString("fb_content_id", String.valueOf(productId));
        params.putString("fb_content_type", String.valueOf(fbContentType));
        // This is a literal, so it does not follow CURRENCY_CODE if that constant is changed.
        params.putString("fb_currency", "INR");
        params.putString("source", source);
        // With a null price nothing is logged at all, even though the bundle is already filled.
        if (price != null) {
            // The price becomes the event's value argument, not a bundle key.
            logger.logEvent("fb_mobile_add_to_wishlist", price, params);
        }
    }

    public void logVariantEvent(@Nullable Context context,
                                String source,
                                String productTitle,
                                String variantTitle,
                                String eventName) {
        // A null context means no logger is made, and the event is silently skipped; the bundle is
        // built and then dropped. Each of the three keys is added only when its value is non-null.
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        Bundle bundle = new Bundle();
        if (source != null) {
            bundle.putString("source", source);
        }
        if (productTitle != null) {
            bundle.putString("product_title", productTitle);
        }
        if (variantTitle != null) {
            bundle.putString("variant_title",variantTitle);
        }
        if (logger != null) {
            logger.logEvent(eventName, bundle);
        }
    }

    public void logRemoveFromWishlist(@NonNull Context context,
                                      String productTitle,
                                      String variantTitle,
                                      Double productPrice,
                                      @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        // These puts have no null checks. A null title or variant is stored as a key with a null
        // value rather than being left out.
        params.putString("product_title", productTitle);
        params.putString("variant_title", variantTitle);
        // A null price becomes the text "null", because String.valueOf takes the Object overload
        // for a Double.
        params.putString("price", String.valueOf(productPrice));
        params.putString("source", source);
        logger.logEvent("remove_from_wishlist", params);
    }

    /**
     * Sends the amount as the event value and the content fields with INR currency. Every argument
     * is required, so all four keys are always set.
     */
    public void logAddToCartContent(@NonNull Context context,
                                    @NonNull String contentData,
                                    @NonNull String contentId,
                                    double amount,
                                    @NonNull String contentType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_content", contentData);
        params.putString("fb_content_id", contentId);
        params.putString("fb_content_type", contentType);
        params.putString("fb_currency", CURRENCY_CODE);
        logger.logEvent("fb_mobile_add_to_cart", amount, params);
    }

    /**
     * The amount is the event value and the currency is always CURRENCY_CODE. The four content
     * keys are set from required arguments.
     */
    public void logContentView(@NonNull Context context,
                               @NonNull String contentData,
                               @NonNull String contentId,
                               double amount,
                               @NonNull String contentType,
                               @NonNull String varaintTitle) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_content_type", contentType);
        params.putString("fb_content", contentData);
        params.putString("fb_content_id", contentId);
        params.putString("fb_currency", CURRENCY_CODE);
        logger.logEvent("fb_mobile_content_view", amount, params);
    }

    /**
     * itemCount is stored as an int key, while totalPrice is passed as the event value.
     */
    public void logCheckoutInitiated(@NonNull Context context, int itemCount, double totalPrice) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putInt("fb_num_items", itemCount);
        params.putString("fb_currency", CURRENCY_CODE);
        logger.logEvent("fb_mobile_initiated_checkout", totalPrice, params);
    }

    /**
     * Logs the same event name as logCheckoutInitiated, so reports count both together. Each
     * optional count is added only when it is non-null.
     */
    public void logCheckoutWithPayment(@NonNull Context context,
                                       @NonNull String eventName,
                                       Double totalItems,
                                       Integer isPaymentEnabled,
                                       String totalCartValue) {
        // A null cart value returns before any logger or bundle is built, so nothing is logged for
        // it.
        if (totalCartValue == null) {
            return;
        }
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (totalItems != null) {
            // intValue truncates toward zero, so 2.9 items is reported as 2 and -1.5 as -1.
            params.putInt("fb_num_items", totalItems.intValue());
        }
        if (isPaymentEnabled != null) {
            params.putInt("fb_payment_info_available", isPaymentEnabled.intValue());
        }
        params.putString("fb_currency", CURRENCY_CODE);
        // The cart value arrives as text and is parsed only here. Non-numeric text throws
        // NumberFormatException and no event is sent. Surrounding whitespace is trimmed by
        // parseDouble, so " 499.00 " logs 499.0.
        logger.logEvent("fb_mobile_initiated_checkout", Double.parseDouble(totalCartValue), params);
    }

    public void logPurchaseValue(@NonNull Context context, double orderValue) {
        // The amount goes through the decimal string, not new BigDecimal(double), so it keeps its
        // printed form. For example, 0.1 stays 0.1 instead of
        // 0.1000000000000000055511151231257827... A NaN or infinite orderValue gives text that
        // BigDecimal cannot parse, and the NumberFormatException propagates out of this method.
        BigDecimal amount = new BigDecimal(String.valueOf(orderValue));
        // "INR" is an ISO 4217 code, so getInstance returns the rupee Currency. A code the JDK
        // does not know would throw IllegalArgumentException here, before anything is logged.
        Currency currency = Currency.getInstance(CURRENCY_CODE);
        AppEventsLogger.Companion.newLogger(context).logPurchase(amount, currency, new Bundle());
    }

    /**
     * The method key is added only for a non-null method. Otherwise the event carries an empty
     * bundle.
     */
    public void logCompleteRegistration(@NonNull Context context, @Nullable String method) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (method != null) {
            params.putString("fb_registration_method", method);
        }
        logger.logEvent("fb_mobile_complete_registration", params);
    }

    /**
     * searchString is required and is sent unchanged.
     */
    public void logSearch(@NonNull Context context, @NonNull String searchString, boolean isSuccess) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_search_string", searchString);
        // The success flag is sent as the integer 1 or 0, not as a boolean.
        params.putInt("fb_success", isSuccess ? 1 : 0);
        logger.logEvent("fb_mobile_search", params);
    }

    public void logBeginCheckout(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("begin_checkout");
    }

    public void logBeginPayment(@NonNull Context context, @NonNull String paymentGateway) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("payment_gateway",paymentGateway);
        logger.logEvent("begin_payment", params);
    }

    public void logPurchaseCompleted(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("purchase_completed");
    }

    /**
     * This uses the same event name and key as logSignupInitiated, so both methods produce
     * identical events.
     */
    public void logSignupStarted(@NonNull Context context, @Nullable String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (loginType != null) {
            params.putString("login_type",loginType);
        }
        logger.logEvent("signup_initiated", params);
    }

    public void logAddAddressInitiate(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("add_address_initiate");
    }

    public void logAddressSelected(@NonNull Context context, @NonNull String addedAddressSelected) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("address_selected",addedAddressSelected);
        logger.logEvent("sign_singup_", params);

    }

    /**
     * The stored value is fixed text, not taken from the caller. A null context skips the event.
     */
    public void logAddressSelectedDefault(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        Bundle params = new Bundle();
        params.putString("address_selected", "address_selected");
        if (logger != null) {
            logger.logEvent("sign_singup_", params);
        }
    }

    public void logOptLoginInitiated(@NonNull Context context, String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_type",loginType);
        logger.logEvent("opt_login_initiated", params);
    }

    public void logOptLoginSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("opt_login_success");
    }

    public void logOptSubmitEmail(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("opt_submit_email");
    }

    public void logSubmitEmail(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("submit_email");
    }

    // The bundle is built, but only the event name is logged.
    public void logReferralState(@NonNull Context context,
                                 @NonNull String eventName,
                                 @NonNull String referralState) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("referral_state", referralState);
        logger.logEvent( eventName);
    }

    /**
     * This is the same event name as logCheckoutFromHome; renaming one splits the counts.
     */
    public void logHomeCartCheckout(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("home_cart_checkout");
    }

    public void logCartLoginPrompt(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("cart_login_promt");
    }

    // The bundle is built, but only the event name is logged.
    public void logCartRemoveProduct(@NonNull Context context, @NonNull String loginStatus) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_status",loginStatus);
        logger.logEvent("cart_remove_product");
    }

    public void logSearchHotpicks(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_hotpicks");
    }

    public void logSearchWishlisted(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_wishlisted");
    }

    public void logLoginInitiated(@NonNull Context context, String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_type",loginType);
        logger.logEvent("login_initiated", params);
    }

    public void logLoginSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("login_success");
    }

    public void logLoginPageView(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("login_page_view");
    }

    public void logChooseProduct(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent("choose product");
        }
    }

    public void logImageSwiped(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("image_swiped");
    }

    public void logReadMore(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent("read_more");
        }
    }

    public void logCart(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("cart");
    }

    /**
     * The source key appears only when source is non-null.
     */
    public void logNavHome(@NonNull Context context, @Nullable String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source);
        }
        logger.logEvent("nav_home", params);
    }

    /**
     * Shares the nav_home event with logNavHome and only adds login_state. Both keys are optional.
     */
    public void logNavHomeWithState(@NonNull Context context, @Nullable String source, @Nullable String loginState) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source);
        }
        if (loginState != null) {
            params.putString("login_state", loginState);
        }
        logger.logEvent("nav_home", params);
    }

    public void logNavCategories(@NonNull Context context, @Nullable String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source);
        }
        logger.logEvent("nav_categories", params);
    }

    public void logNavUserProfile(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("nav_user_profile");
    }

    public void logNavMoreOption(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("nav_more_option");
    }

    public void logNavMore(@NonNull Context context, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent("nav_more", params);
    }

    public void logWishlist(@NonNull Context context, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent("wishlist", params);
    }

    public void logBannerClick(@NonNull Context context, @NonNull String index, @NonNull String imageName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",index);
        params.putString("image name",imageName);
        logger.logEvent("banner", params);
    }

    /**
     * A null context skips the event, although the category key is set first.
     */
    public void logSelectCategory(@Nullable Context context, @NonNull String categoryText) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        Bundle params = new Bundle();
        params.putString("category_name",categoryText);
        if (logger != null) {
            logger.logEvent("select_item", params);
        }
    }

    public void logGwpPopup(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("gwp_popup");
    }

    public void logGwpSelected(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("gwp_selected");
    }

    public void logOrderStatusEvent(@NonNull Context context,
                                    @NonNull String eventName,
                                    @Nullable String status,
                                    @Nullable String shipmentStatus) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (status != null) {
            params.putString("order_status", status);
        }
        if (shipmentStatus != null) {
            params.putString("shipping_status", shipmentStatus);
        }
        logger.logEvent(eventName, params);
    }

    /**
     * Only non-null arguments become keys, so the event can carry any subset of the four. The
     * caller chooses the event name.
     */
    public void logOrderStatusGift(@NonNull Context context,
                                   @NonNull String eventName,
                                   @Nullable String status,
                                   @Nullable String shipmentStatus,
                                   @Nullable String paymentType,
                                   @Nullable Boolean containsGiftCard) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (status != null) {
            params.putString("order_status", status);
        }
        if (shipmentStatus != null) {
            params.putString("shipping_status", shipmentStatus);
        }
        if (paymentType != null) {
            params.putString("payment_type", paymentType);
        }
        // The flag is sent as a boolean, and only when the Boolean itself is non-null.
        if (containsGiftCard != null) {
            params.putBoolean("contains_gift_card", containsGiftCard.booleanValue());
        }
        logger.logEvent(eventName, params);
    }

    /**
     * This covers the same fields as logOrderStatusGift plus a cancellation reason. paymentMode is
     * stored under the payment_type key. Every key is optional.
     */
    public void logOrderEvent(@NonNull Context context,
                              @NonNull String eventName,
                              @Nullable String status,
                              @Nullable String shipmentStatus,
                              @Nullable String cancellationReason,
                              @Nullable String paymentMode,
                              @Nullable Boolean containsGiftCard) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (status != null) {
            params.putString("order_status", status);
        }
        if (shipmentStatus != null) {
            params.putString("shipping_status", shipmentStatus);
        }
        if (cancellationReason != null) {
            params.putString("cancellation_reason", cancellationReason);
        }
        if (paymentMode != null) {
            params.putString("payment_type", paymentMode);
        }
        if (containsGiftCard != null) {
            params.putBoolean("contains_gift_card ", containsGiftCard.booleanValue());
        }
        logger.logEvent(eventName, params);
    }

    /**
     * Each product attribute is added only when non-null. The event name comes from the caller, so
     * one method serves several detail events.
     */
    public void logProductDetailsEvent(@NonNull Context context,
                                       @NonNull String eventName,
                                       @Nullable String productType,
                                       @Nullable String productFeature,
                                       @Nullable String productFinish,
                                       @Nullable String productAvailability,
                                       @Nullable String productFormulation,
                                       @Nullable String productShade,
                                       @Nullable String productConcern) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (productType != null) {
            params.putString("type", productType);
        }
        if (productFeature != null) {
            params.putString("feature", productFeature);
        }
        if (productFinish != null) {
            params.putString("finish", productFinish);
        }
        if (productAvailability != null) {
            params.putString("availability", productAvailability);
        }
        if (productFormulation != null) {
            params.putString("formulation", productFormulation);
        }
        if (productShade != null) {
            params.putString("productShade", productShade);
        }
        if (productConcern != null) {
            params.putString("productConcern", productConcern);
        }
        logger.logEvent(eventName, params);
    }

    public void logEditAddress(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("edit_address");
    }

    public void logEditAddressSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("edit_address_success");
    }

    public void logDeleteAddress(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("delete_address");
    }

    /**
     * All three keys are put even when their values are null. They are not filtered the way the
     * order and product methods filter theirs.
     */
    public void logApplyCoupon(@NonNull Context context,
                               @Nullable String couponCode,
                               @Nullable String category,
                               @Nullable String attemptIndex) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("Coupon_Code",couponCode);
        params.putString("Coupon_type",category);
        params.putString("Coupon_sequence",attemptIndex);
        logger.logEvent("apply_code", params);
    }

    public void logRemoveCode(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("remove code");
    }

    public void logSourceEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source", source);
        logger.logEvent(eventName, params);
    }

    public void logSourcedEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent( eventName, params);
    }

    /**
     * The parameter order is action, source, then eventName. The name is last, unlike most methods
     * here.
     */
    public void logActionEvent(@NonNull Context context,
                               @NonNull String action,
                               @NonNull String source,
                               @NonNull String eventName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("source", source);
        logger.logEvent(eventName, params);
    }

    /**
     * productTitle has no null check and is stored as given, next to the required source and
     * action.
     */
    public void logProductActionEvent(@NonNull Context context,
                                      @NonNull String action,
                                      @NonNull String source,
                                      @NonNull String eventName,
                                      String productTitle) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("product_title", productTitle);
        params.putString("source", source);
        params.putString("action", action);
        logger.logEvent(eventName, params);
    }

    /**
     * Each key is present only when its value is non-null. An all-null call still logs share with
     * an empty bundle.
     */
    public void logShare(@NonNull Context context,
                         @Nullable String productId,
                         @Nullable String productTitle,
                         @Nullable String variantTitle) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (productId != null) {
            params.putString("item_id", productId);
        }
        if (productTitle != null) {
            params.putString("product_title", productTitle);
        }
        if (variantTitle != null) {
            params.putString("variant_title", variantTitle);
        }
        logger.logEvent("share", params);
    }

    public void logTrackedEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logSignupView(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("signup_view");
    }

    public void logCreateAccount(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("create_account");
    }

    public void logEventNullable(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventOnly(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventSimple(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logSearchHistoryView(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_history");
    }

    public void logEventOptional(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventSafe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventIfContext(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventWithOptionalContext(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventDirect(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logNamedEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventPassthrough(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventMaybe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventRaw(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventDispatch(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventStandard(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventForward(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventRouted(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventRelay(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventForwarder(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logTrackedEventDirect(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventDelegate(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logSourceOnlyEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent(eventName, params);
    }

    public void logEventDelegateTwo(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    /**
     * The arguments are source then eventName, the reverse of logSourceEvent and logSourcedEvent.
     * Swapping them sends the source text as the event name.
     */
    public void logEventWithSource(@NonNull Context context, @NonNull String source, @NonNull String eventName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source", source);
        logger.logEvent(eventName, params);
    }

    public void logAddEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventRelayOnly(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public void logEventNullSafe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logEventNullable2(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public void logCheckoutFromHome(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("home_cart_checkout");
    }

    public void logBackPressed(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("back_pressed");
    }

    /**
     * Both keys are optional. A call with neither still logs force_update with an empty bundle.
     */
    public void logForceUpdate(@NonNull Context context, @Nullable Boolean isForced, @Nullable String action) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (isForced != null) {
            params.putBoolean( "is_force_update", isForced.booleanValue());
        }
        if (action != null) {
            params.putString("click_button", action);
        }
        logger.logEvent("force_update", params);
    }

    public void logPnOpened(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("pn_opened");
    }

    public void logViewTrackOrder(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("view_track_order");
    }

    public void logViewOrderDetail(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("view_order_detail");
    }

    /**
     * The single position value is stored under both index and select_shade.
     */
    public void logViewAllShades(@NonNull Context context, @NonNull String position) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",position);
        params.putString("select_shade", position);
        logger.logEvent("view_all_shades", params);
    }

    /**
     * This logs under the same event name as logViewAllShades. Only the shade_changed key tells
     * the two apart.
     */
    public void logShadeChanged(@NonNull Context context, @NonNull String position, @NonNull String shadeName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",position);
        params.putString("shade_changed", position);
        logger.logEvent("view_all_shades", params);
    }

    public void logSignupInitiated(@NonNull Context context, @Nullable String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (loginType != null) {
            params.putString("login_type", loginType);
        }
        logger.logEvent("signup_initiated", params);
    }

    /**
     * The key is registrationMethod here, not the fb_registration_method key used by
     * logCompleteRegistration. Queries on one will not see the other.
     */
    public void logSignupSuccess(@NonNull Context context, @Nullable String method) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (method != null) {
            params.putString("registrationMethod", method);
        }
        logger.logEvent("signup_success", params);
    }

    /**
     * All three keys are set unconditionally from required arguments.
     */
    public void logViewItem(@NonNull Context context,
                            @NonNull String itemId,
                            @NonNull String productTitle,
                            @NonNull String varaintTitle) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("item_id",itemId);
        params.putString("product_title",productTitle);
        params.putString("varaint_title",varaintTitle);
        logger.logEvent("view_item", params);
    }

    // Intentionally does nothing.
    public void noOp() { }
}
