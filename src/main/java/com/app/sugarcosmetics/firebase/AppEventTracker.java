/*
 * Sends analytics events to the Facebook App Events SDK, one static method per tracked user
 * action, each building its own AppEventsLogger from the caller's Context. Methods that carry data
 * pack it into a Bundle of string, int or boolean parameters under fixed keys, and some also pass
 * a numeric amount as the event's value-to-sum. Nothing is cached between calls: there is no
 * shared mutable state, so calls can be made in any order and from any screen that holds a
 * Context. A group of methods accept a null Context and then skip logging rather than building a
 * logger. Several methods emit the same event name, so they are indistinguishable downstream
 * unless their parameters differ.
 */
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
     * ISO 4217 code passed to Currency.getInstance in logPurchaseValue and written as the
     * fb_currency parameter by most monetary events; changing it changes the currency of every
     * reported amount.
     */
    private static final String CURRENCY_CODE = "INR";

    /**
     * The private constructor makes this the only instance, but every method is static, so callers
     * can reach the API through the class or through this field alike.
     */
    public static final AppEventTracker INSTANCE = new AppEventTracker();

    /**
     * Private so no other instance can be created outside the class.
     */
    private AppEventTracker() { }

    /**
     * Name-only event with no parameters and no amount; compare logAddToCartContent, which sends
     * the standard fb_mobile_add_to_cart event with content details and a value.
     */
    public static void logAddToCart(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("add_to_cart");
    }

    /**
     * Sends fb_mobile_add_to_wishlist with price as the value-to-sum; every parameter is written
     * as a string, even the numeric id and type.
     */
    public static void logAddToWishlist(@NonNull Context context,
                                 Integer fbContentType,
                                 String fbContent,
                                 Double price,
                                 @NonNull String source,
                                 Long productId) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_content", fbContent);
        // String.valueOf on a boxed Long picks the Object overload, so a null productId becomes
        // the text "null" rather than throwing; 42 becomes "42". The same applies to fbContentType
        // on the next line.
        params.putString("fb_content_id", String.valueOf(productId));
        params.putString("fb_content_type", String.valueOf(fbContentType));
        // Writes the same code as CURRENCY_CODE, but as a literal, so changing the constant does
        // not change this parameter.
        params.putString("fb_currency", "INR");
        params.putString("source", source);
        // The SDK call needs a primitive value, so a null price drops the whole event: the logger
        // and bundle are built but nothing is sent.
        if (price != null) {
            logger.logEvent("fb_mobile_add_to_wishlist", price, params);
        }
    }

    /**
     * Unlike most methods here, context may be null; then no logger is created and the call does
     * nothing. Each of the three parameters is added only when non-null, so the bundle may be
     * empty.
     */
    public static void logVariantEvent(@Nullable Context context,
                                String source,
                                String productTitle,
                                String variantTitle,
                                String eventName) {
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
        // The bundle is filled before this check, so with a null context that work is simply
        // discarded.
        if (logger != null) {
            logger.logEvent(eventName, bundle);
        }
    }

    /**
     * Sends remove_from_wishlist without a value-to-sum; the price travels only as a text
     * parameter.
     */
    public static void logRemoveFromWishlist(@NonNull Context context,
                                      String productTitle,
                                      String variantTitle,
                                      Double productPrice,
                                      @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("product_title", productTitle);
        params.putString("variant_title", variantTitle);
        // String.valueOf on a Double uses Double.toString, so 299 arrives as "299.0" and a null
        // price as the text "null".
        params.putString("price", String.valueOf(productPrice));
        params.putString("source", source);
        logger.logEvent("remove_from_wishlist", params);
    }

    /**
     * Standard add-to-cart event; amount is a primitive, so this event is always sent with a
     * value, 0.0 included.
     */
    public static void logAddToCartContent(@NonNull Context context,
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
     * Sends fb_mobile_content_view with amount as the value-to-sum and content type, data, id and
     * currency as string parameters.
     */
    public static void logContentView(@NonNull Context context,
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
     * Initiated-checkout event with the item count as an int parameter and totalPrice as the
     * value-to-sum.
     */
    public static void logCheckoutInitiated(@NonNull Context context, int itemCount, double totalPrice) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        // Stored with putInt, so the parameter keeps its integer type rather than becoming a
        // string.
        params.putInt("fb_num_items", itemCount);
        params.putString("fb_currency", CURRENCY_CODE);
        logger.logEvent("fb_mobile_initiated_checkout", totalPrice, params);
    }

    /**
     * Emits the same fb_mobile_initiated_checkout name as logCheckoutInitiated, but takes its
     * amount as text and adds payment availability; eventName is accepted but the logged name is
     * fixed.
     */
    public static void logCheckoutWithPayment(@NonNull Context context,
                                       @NonNull String eventName,
                                       Double totalItems,
                                       Integer isPaymentEnabled,
                                       String totalCartValue) {
        // The cart value is required because it becomes the event amount; with null, the method
        // returns before any logger is created.
        if (totalCartValue == null) {
            return;
        }
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (totalItems != null) {
            // intValue truncates toward zero, so 3.9 items are reported as 3 and -1.5 as -1.
            params.putInt("fb_num_items", totalItems.intValue());
        }
        if (isPaymentEnabled != null) {
            // Added only when supplied, so the key is absent, not zero, when the caller passes
            // null.
            params.putInt("fb_payment_info_available", isPaymentEnabled.intValue());
        }
        params.putString("fb_currency", CURRENCY_CODE);
        // A non-numeric string such as "" or "1,299" makes Double.parseDouble throw
        // NumberFormatException, which reaches the caller; "1299.50" is sent as 1299.5.
        logger.logEvent("fb_mobile_initiated_checkout", Double.parseDouble(totalCartValue), params);
    }

    /**
     * Uses the SDK's dedicated purchase call, which takes a BigDecimal amount and a Currency
     * instead of a double and a currency string.
     */
    public static void logPurchaseValue(@NonNull Context context, double orderValue) {
        // Going through String.valueOf keeps the decimal form the double prints as: 499.99 becomes
        // BigDecimal 499.99, not the long binary expansion new BigDecimal(499.99) would give. NaN
        // or Infinity print as non-numeric text, so the constructor throws NumberFormatException.
        BigDecimal amount = new BigDecimal(String.valueOf(orderValue));
        // Currency.getInstance accepts any valid ISO 4217 code; an unknown code would throw
        // IllegalArgumentException here, before anything is logged.
        Currency currency = Currency.getInstance(CURRENCY_CODE);
        AppEventsLogger.Companion.newLogger(context).logPurchase(amount, currency, new Bundle());
    }

    /**
     * The registration method is optional; with null, the event is sent with an empty bundle.
     */
    public static void logCompleteRegistration(@NonNull Context context, @Nullable String method) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (method != null) {
            params.putString("fb_registration_method", method);
        }
        logger.logEvent("fb_mobile_complete_registration", params);
    }

    /**
     * Sends the raw search text and an outcome flag; the SDK receives the flag as an int, not a
     * boolean.
     */
    public static void logSearch(@NonNull Context context, @NonNull String searchString, boolean isSuccess) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("fb_search_string", searchString);
        // Maps true to 1 and false to 0, the form the fb_success parameter takes here.
        params.putInt("fb_success", isSuccess ? 1 : 0);
        logger.logEvent("fb_mobile_search", params);
    }

    public static void logBeginCheckout(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("begin_checkout");
    }

    /**
     * payment_gateway is always present because the argument is non-null by contract.
     */
    public static void logBeginPayment(@NonNull Context context, @NonNull String paymentGateway) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("payment_gateway",paymentGateway);
        logger.logEvent("begin_payment", params);
    }

    public static void logPurchaseCompleted(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("purchase_completed");
    }

    /**
     * Same event name, key and null handling as logSignupInitiated, so the two calls produce
     * identical events.
     */
    public static void logSignupStarted(@NonNull Context context, @Nullable String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (loginType != null) {
            params.putString("login_type",loginType);
        }
        logger.logEvent("signup_initiated", params);
    }

    public static void logAddressScreen(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("add_address_initiate");
    }

    /**
     * Logs under the name sign_singup_ with the caller's text as address_selected;
     * logAddressSelectedDefault uses the same event name.
     */
    public static void logAddressSelected(@NonNull Context context, @NonNull String addedAddressSelected) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("address_selected",addedAddressSelected);
        logger.logEvent("sign_singup_", params);

    }

    /**
     * Null-context variant that always sends the literal "address_selected" as the parameter
     * value, so its events differ from logAddressSelected only by that value.
     */
    public static void logAddressSelectedDefault(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        Bundle params = new Bundle();
        params.putString("address_selected", "address_selected");
        if (logger != null) {
            logger.logEvent("sign_singup_", params);
        }
    }

    /**
     * login_type is put unconditionally, so a null loginType leaves the key present with a null
     * value, unlike logSignupInitiated, which omits it.
     */
    public static void logOptLoginInitiated(@NonNull Context context, String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_type",loginType);
        logger.logEvent("opt_login_initiated", params);
    }

    public static void logOptLoginSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("opt_login_success");
    }

    public static void logOptSubmitEmail(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("opt_submit_email");
    }

    public static void logSubmitEmail(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("submit_email");
    }

    // The bundle is built, but only the event name is logged.
    public static void logReferralState(@NonNull Context context,
                                 @NonNull String eventName,
                                 @NonNull String referralState) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("referral_state", referralState);
        // The event name comes from the caller, so one method serves many referral events.
        logger.logEvent( eventName);
    }

    /**
     * Emits the same home_cart_checkout name as logCheckoutFromHome.
     */
    public static void logHomeCartCheckout(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("home_cart_checkout");
    }

    public static void logCartLoginPrompt(@NonNull Context context) {
        // Event name is cart_login_promt exactly as written; renaming it would split historical
        // data.
        AppEventsLogger.Companion.newLogger(context).logEvent("cart_login_promt");
    }

    // The bundle is built, but only the event name is logged.
    public static void logCartRemoveProduct(@NonNull Context context, @NonNull String loginStatus) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_status",loginStatus);
        logger.logEvent("cart_remove_product");
    }

    public static void logHotPicksTapped(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_hotpicks");
    }

    public static void logSearchWishlisted(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_wishlisted");
    }

    public static void logLoginInitiated(@NonNull Context context, String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("login_type",loginType);
        logger.logEvent("login_initiated", params);
    }

    public static void logLoginSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("login_success");
    }

    public static void logLoginPageView(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("login_page_view");
    }

    /**
     * Null context makes this a no-op; the event name contains a space, "choose product".
     */
    public static void logChooseProduct(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent("choose product");
        }
    }

    public static void logImageSwiped(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("image_swiped");
    }

    /**
     * Null-context variant; nothing is sent when context is null.
     */
    public static void logReadMore(@Nullable Context context) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent("read_more");
        }
    }

    public static void logCart(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("cart");
    }

    /**
     * nav_home is also emitted, without parameters, by logHomeNavigation, and with an optional
     * login_state by logNavHomeWithState; filtering on source is the only way to tell them apart.
     */
    public static void logNavHome(@NonNull Context context, @Nullable String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source);
        }
        logger.logEvent("nav_home", params);
    }

    /**
     * Either value may be null and is then left out, so with both null the event matches a bare
     * nav_home.
     */
    public static void logNavHomeWithState(@NonNull Context context, @Nullable String source, @Nullable String loginState) {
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

    /**
     * source is added only when non-null, so the event can arrive without any parameters.
     */
    public static void logNavCategories(@NonNull Context context, @Nullable String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (source != null) {
            params.putString("source", source);
        }
        logger.logEvent("nav_categories", params);
    }

    /**
     * Parameterless nav_home, the same name used by logNavHome and logNavHomeWithState.
     */
    public static void logHomeNavigation(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("nav_home");
    }

    /**
     * The logged name is nav_user_profile.
     */
    public static void trackMyAccountScreen(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("nav_user_profile");
    }

    public static void logNavMoreOption(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("nav_more_option");
    }

    /**
     * The source parameter is always present because the argument is non-null by contract.
     */
    public static void logNavMore(@NonNull Context context, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent("nav_more", params);
    }

    public static void logWishlist(@NonNull Context context, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent("wishlist", params);
    }

    /**
     * index arrives as the caller's string, not an int, and the second key contains a space,
     * "image name".
     */
    public static void logBannerClick(@NonNull Context context, @NonNull String index, @NonNull String imageName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",index);
        params.putString("image name",imageName);
        logger.logEvent("banner", params);
    }

    /**
     * The category text is put into the bundle before the context check, so a null context
     * discards it; the event name select_item is fixed.
     */
    public static void logSelectCategory(@Nullable Context context, @NonNull String categoryText) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        Bundle params = new Bundle();
        params.putString("category_name",categoryText);
        if (logger != null) {
            logger.logEvent("select_item", params);
        }
    }

    public static void logGwpPopup(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("gwp_popup");
    }

    public static void logGwpSelected(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("gwp_selected");
    }

    /**
     * The caller chooses the event name; each status is added only when non-null, so an order
     * event may carry zero, one or both keys.
     */
    public static void logOrderStatusEvent(@NonNull Context context,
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
     * Adds payment_type and a typed boolean contains_gift_card to the order-status keys of
     * logOrderStatusEvent; a null Boolean leaves the key out rather than sending false.
     */
    public static void logOrderStatusGift(@NonNull Context context,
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
        if (containsGiftCard != null) {
            params.putBoolean("contains_gift_card", containsGiftCard.booleanValue());
        }
        logger.logEvent(eventName, params);
    }

    /**
     * Like logOrderStatusGift but also takes a cancellation reason; each nullable argument adds
     * its key only when present.
     */
    public static void logOrderEvent(@NonNull Context context,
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
     * Each of the seven product attributes maps to its own key and is skipped when null; the keys
     * mix styles (type, finish, productShade, productConcern), and downstream reports must use
     * them exactly as written.
     */
    public static void logProductDetailsEvent(@NonNull Context context,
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

    public static void logEditAddress(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("edit_address");
    }

    public static void logEditAddressSuccess(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("edit_address_success");
    }

    public static void logDeleteAddress(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("delete_address");
    }

    /**
     * All three coupon values are put unconditionally, so a null argument still creates its key
     * with a null value.
     */
    public static void logApplyCoupon(@NonNull Context context,
                               @Nullable String couponCode,
                               @Nullable String category,
                               @Nullable String attemptIndex) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        // Keys are case-sensitive and start with an upper-case C, unlike the lower-case keys
        // elsewhere.
        params.putString("Coupon_Code",couponCode);
        params.putString("Coupon_type",category);
        params.putString("Coupon_sequence",attemptIndex);
        logger.logEvent("apply_code", params);
    }

    /**
     * The event name contains a space, "remove code".
     */
    public static void logRemoveCode(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("remove code");
    }

    /**
     * logSourceEvent, logSourcedEvent and logSourceOnlyEvent send the same event shape: the
     * caller's name plus one source parameter.
     */
    public static void logSourceEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source", source);
        logger.logEvent(eventName, params);
    }

    public static void logSourcedEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent( eventName, params);
    }

    /**
     * Both action and source are always included; the caller supplies the event name last.
     */
    public static void logActionSource(@NonNull Context context,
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
     * product_title is put without a null check, so a null title leaves the key present with a
     * null value.
     */
    public static void logProductEvent(@NonNull Context context,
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
     * The item id is stored as a string under item_id; each of the three values is skipped when
     * null, and the event name is always share.
     */
    public static void logProductShare(@NonNull Context context,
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

    /**
     * The many one-line methods of this form all build a fresh logger and forward eventName
     * without parameters; they differ only in name.
     */
    public static void logTrackedEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logRegistrationScreen(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("signup_view");
    }

    public static void logCreateAccount(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("create_account");
    }

    /**
     * Null-safe form of the pass-through: a null context skips both logger creation and logging.
     * logEventOptional, logEventSafe, logEventSafeVariant, logEventOptional2, logEventMaybe,
     * logEventNullSafe and logNullableEvent have the same body.
     */
    public static void logEventNullable(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    /**
     * Forwards eventName unchanged with no parameters; a null context is not checked here.
     */
    public static void logEventOnly(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventSimple(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logSearchHistoryView(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("search_history");
    }

    public static void logEventOptional(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logEventSafe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logEventSafeVariant(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logEventOptional2(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logEventPlain(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logNamedEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventPassthrough(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventMaybe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logEventRaw(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventDispatch(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventStandard(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventForward(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventRouted(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventRelay(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventForwarder(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logTrackedEventDirect(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventDelegate(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    /**
     * Same shape as logSourceEvent: one source parameter under the caller's event name.
     */
    public static void logSourceOnlyEvent(@NonNull Context context, @NonNull String eventName, @NonNull String source) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source",source);
        logger.logEvent(eventName, params);
    }

    public static void logEventDelegateTwo(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    /**
     * Takes source before eventName, the opposite order to logSourceEvent; swapping the two string
     * arguments compiles but logs the source as the event name.
     */
    public static void logEventWithSource(@NonNull Context context, @NonNull String source, @NonNull String eventName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("source", source);
        logger.logEvent(eventName, params);
    }

    public static void logEventRelayThree(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    /**
     * Generic name-only entry point; logs exactly the given name with no parameters or value.
     */
    public static void logEvent(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventRelayTwo(@NonNull Context context, @NonNull String eventName) {
        AppEventsLogger.Companion.newLogger(context).logEvent(eventName);
    }

    public static void logEventNullSafe(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    public static void logNullableEvent(@Nullable Context context, @NonNull String eventName) {
        AppEventsLogger logger = context != null ? AppEventsLogger.Companion.newLogger(context) : null;
        if (logger != null) {
            logger.logEvent(eventName);
        }
    }

    /**
     * Emits home_cart_checkout, the same event as logHomeCartCheckout.
     */
    public static void logCheckoutFromHome(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("home_cart_checkout");
    }

    public static void logBackPressed(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("back_pressed");
    }

    /**
     * A null isForced leaves is_force_update out rather than sending false; the action text goes
     * under click_button.
     */
    public static void logForceUpdate(@NonNull Context context, @Nullable Boolean isForced, @Nullable String action) {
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

    public static void logPnOpened(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("pn_opened");
    }

    public static void logViewTrackOrder(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("view_track_order");
    }

    public static void logOrderDetailScreen(@NonNull Context context) {
        AppEventsLogger.Companion.newLogger(context).logEvent("view_order_detail");
    }

    /**
     * The same position string is written under both index and select_shade.
     */
    public static void logViewAllShades(@NonNull Context context, @NonNull String position) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",position);
        params.putString("select_shade", position);
        logger.logEvent("view_all_shades", params);
    }

    /**
     * Shares the view_all_shades name with logViewAllShades; only the second key, shade_changed
     * instead of select_shade, tells the two apart.
     */
    public static void logShadeChanged(@NonNull Context context, @NonNull String position, @NonNull String shadeName) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        params.putString("index",position);
        params.putString("shade_changed", position);
        logger.logEvent("view_all_shades", params);
    }

    /**
     * Identical in name, key and null handling to logSignupStarted.
     */
    public static void logSignupInitiated(@NonNull Context context, @Nullable String loginType) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (loginType != null) {
            params.putString("login_type", loginType);
        }
        logger.logEvent("signup_initiated", params);
    }

    /**
     * Stores the method under registrationMethod, a different key from the fb_registration_method
     * used by logCompleteRegistration.
     */
    public static void logSignupSuccess(@NonNull Context context, @Nullable String method) {
        AppEventsLogger logger = AppEventsLogger.Companion.newLogger(context);
        Bundle params = new Bundle();
        if (method != null) {
            params.putString("registrationMethod", method);
        }
        logger.logEvent("signup_success", params);
    }

    /**
     * The variant goes under the key varaint_title, spelled as written, which differs from the
     * variant_title key in logProductShare and logVariantEvent, so queries must match each key
     * separately.
     */
    public static void logViewItem(@NonNull Context context,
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
    public static void noOp() { }
}
