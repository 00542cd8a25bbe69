/*
 * Sends Firebase Analytics events for the app's screens. Each static method gets the
 * FirebaseAnalytics instance for the given context, copies its arguments into a Bundle under fixed
 * parameter keys and logs one event. Calls share no state beyond three constants and need no
 * particular order. Many methods add an optional value only when it is non-null, so a missing
 * value drops the key instead of sending null. Methods wrapped in try/catch swallow any failure,
 * while the rest let exceptions from getInstance or logEvent reach the caller.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsEvents {

    /**
     * Labels the amounts in checkout, purchase and wishlist events with the ISO 4217 code for
     * Indian rupees.
     */
    private static final String currencyCode = "INR";
    /**
     * Value sent under platformKey. It keeps its leading space, so reports see " App-android"
     * exactly as written.
     */
    private static final String appPlatform = " App-android";
    private static final String platformKey = "platform";

    /**
     * All methods are static, so callers use the class name; the private constructor makes this
     * the only instance.
     */
    public static final AnalyticsEvents instance = new AnalyticsEvents();

    private AnalyticsEvents() {
    }

    /**
     * Logs view_cart. The whole body sits in a try block, so any exception, including one from
     * getInstance, is dropped and the caller never sees it. Quantity and value arrive as
     * already-formatted strings and are sent as text.
     */
    public static void logViewCart(Context context, String sourceScreenName, String loginStatus, String cartQuantity, String cartValue) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();
            if (sourceScreenName != null) {
                eventProperties.putString("source_screen_name", sourceScreenName);
            }

            if (loginStatus != null) {
                eventProperties.putString("login_status", loginStatus);
            }

            if (cartQuantity != null) {
                eventProperties.putString("cart_quantity", cartQuantity);
            }

            if (cartValue != null) {
                eventProperties.putString("cart_value", cartValue);
            }

            // appPlatform is a non-null constant, so the platform key is always present in this
            // event.
            if (appPlatform != null) {
                eventProperties.putString(platformKey, appPlatform);
            }

            firebaseAnalytics.logEvent("view_cart", eventProperties);
        } catch (Exception exception) {
            // Ignore analytics failures.
        }
    }

    /**
     * Logs an event with no parameters. eventName goes straight to Firebase, so the caller owns
     * its naming; logNamedEvent and logPlainEvent do the same thing.
     */
    public static void logEvent(Context context, String eventName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, null);
    }

    public static void logViewItem(Context context, String itemId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        // The id is put even when null; a Bundle accepts null values, so the key is present with
        // no value.
        eventProperties.putString("item_id", itemId);

        firebaseAnalytics.logEvent("view_item", eventProperties);
    }

    public static void logSearch(Context context, String searchTerm) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("search_term", searchTerm);
        firebaseAnalytics.logEvent("search", eventProperties);
    }

    /**
     * Tags the coupon with the rupee currency, and a null coupon is still put under its key.
     * logCheckoutQuantity logs the same begin_checkout event name, but with quantity and price
     * instead of a coupon.
     */
    public static void logBeginCheckout(Context context, String coupon) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("coupon", coupon);
        eventProperties.putString("currency", currencyCode);
        firebaseAnalytics.logEvent("begin_checkout", eventProperties);
    }

    /**
     * Tax and transaction id are passed through as given, with no null checks.
     */
    public static void logPurchase(Context context, String tax, String transaction_id) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("currency", currencyCode);
        eventProperties.putString("tax", tax);
        eventProperties.putString("transaction_id", transaction_id);
        firebaseAnalytics.logEvent("ecommerce_purchase", eventProperties);
    }

    /**
     * Logs eventName with a single source parameter. logSourcedEvent and logSourceEvent take the
     * same arguments in the same order and build the same event. logScreenEvent builds it too, but
     * takes source before eventName.
     */
    public static void logTrackedEvent(Context context, String eventName, String source) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("source", source);
        firebaseAnalytics.logEvent(eventName, eventProperties);
    }

    public static void logAddToCart(Context context,
                                   String productTitle,
                                   String variantTitle,
                                   Double price,
                                   String source,
                                   Long productId,
                                   String productCategory,
                                   String stockAvailability,
                                   Double slashedDownPrice) {
        // Guarded like logViewCart, so any exception is swallowed. Boxed price, productId and
        // slashedDownPrice let null mean absent. Values that are present go out as double and long
        // rather than strings, e.g. price 499.0 is sent as a double parameter.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();
            if (productTitle != null) {
                eventProperties.putString("product_title", productTitle);
            }
            if (variantTitle != null) {
                eventProperties.putString("variant_title", variantTitle);
            }
            if (price != null) {
                eventProperties.putDouble("price", price);
            }

            // source is put without a null check, unlike the fields around it, so a null source
            // still adds the key.
            eventProperties.putString("source", source);
            if (productId != null) {
                eventProperties.putLong("product_id", productId);
            }
            if (productCategory != null) {
                eventProperties.putString("product_category", productCategory);
            }
            if (stockAvailability != null) {
                eventProperties.putString("stock_availability", stockAvailability);
            }
            if (slashedDownPrice != null) {
                eventProperties.putDouble("slashed_down_price", slashedDownPrice);
            }
            if (appPlatform != null) {
                eventProperties.putString(platformKey, appPlatform);
            }
            firebaseAnalytics.logEvent("add_to_cart", eventProperties);
        } catch (Exception exception) {
            // Ignore analytics failures.
        }
    }

    /**
     * Builds a nested item bundle holding the name and an optional category, and wraps it in a
     * one-element array under item_list. Variant, id, price, quantity, currency and source go on
     * the outer bundle. There is no try/catch here, so failures propagate to the caller.
     */
    public static void logAddToWishlist(Context context, Integer itemIndex, Integer itemCategory, String itemName, String variantTitle, Long itemId, Double price, String source) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle itemProperties = new Bundle();
        itemProperties.putString("item_name", itemName);

        if (itemCategory != null) {
            itemProperties.putInt("item_category", itemCategory);
        }

        Bundle eventProperties = new Bundle();
        eventProperties.putParcelableArray("item_list", new Bundle[]{itemProperties});
        eventProperties.putString("item_variant", variantTitle);
        if (itemId != null) {
            eventProperties.putLong("item_iD", itemId);
        }
        if (price != null) {
            eventProperties.putDouble("price", price);
        }

        // Quantity is fixed at the text "1", so each call reports a single unit.
        eventProperties.putString("quantity", "1");

        eventProperties.putString("currency", currencyCode);
        eventProperties.putString("source", source);

        firebaseAnalytics.logEvent("add_to_wishlist", eventProperties);
    }

    /**
     * The argument order differs from logTrackedEvent: source comes second and eventName third.
     * Swapping them logs an event named after the source.
     */
    public static void logScreenEvent(Context context, String source, String eventName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("source", source);
        firebaseAnalytics.logEvent(eventName, eventProperties);
    }

    public static void logSourcedEvent(Context context, String eventName, String source) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("source", source);
        firebaseAnalytics.logEvent(eventName, eventProperties);
    }

    /**
     * Adds an action parameter to the source-only pattern; both values are put even when null.
     */
    public static void logActionEvent(Context context, String action, String source, String eventName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("source", source);
        eventProperties.putString("action", action);
        firebaseAnalytics.logEvent(eventName, eventProperties);
    }

    public static void logOrderCancellation(Context context,
                                           String eventName,
                                           String orderStatus,
                                           String shippingStatus,
                                           String cancellationReason,
                                           String paymentType,
                                           Boolean isContainGiftCard) {

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();

        if (orderStatus != null) {
            eventProperties.putString("order_status", orderStatus);
        }
        if (shippingStatus != null) {
            eventProperties.putString("shipping_status", shippingStatus);
        }
        if (cancellationReason != null) {
            eventProperties.putString("cancellation_reason", cancellationReason);
        }
        if (paymentType != null) {
            eventProperties.putString("payment_type", paymentType);
        }
        if (isContainGiftCard != null) {
            // The gift card flag is sent as a boolean only when it is known; null leaves the key
            // out.
            eventProperties.putBoolean("contains_gift_card", isContainGiftCard);
        }
        firebaseAnalytics.logEvent("confirm_order_cancellation", eventProperties);
    }

    public static void logHomeSectionView(Context context,
                                         String layoutType,
                                         String sectionId,
                                         String productTitle,
                                         String index,
                                         String sectionKind,
                                         String sectionSequence,
                                         String sectionName,
                                         String layoutView,
                                         String imageUrl,
                                         String productType,
                                         String stockAvailability) {

        // A null context skips the event entirely, so getInstance is never reached with null here.
        if (context != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();

            if (layoutType != null) eventProperties.putString("layout_type", layoutType);
            if (sectionId != null) eventProperties.putString("section_id", sectionId);
            if (sectionKind != null) eventProperties.putString("section_kind", sectionKind);
            if (layoutView != null) eventProperties.putString("layout_view", layoutView);
            if (productTitle != null) eventProperties.putString("product_title", productTitle);
            if (index != null) eventProperties.putString("index", index);
            if (sectionSequence != null) eventProperties.putString("section_sequence", sectionSequence);
            // The platform value is added without a check, while every other field here is
            // optional.
            eventProperties.putString(platformKey, appPlatform);
            if (sectionName != null) eventProperties.putString("section_name", sectionName);
            if (imageUrl != null) eventProperties.putString("image_url", imageUrl);
            if (productType != null) eventProperties.putString("product_type", productType);
            if (stockAvailability != null) eventProperties.putString("stock_availability", stockAvailability);

            // All section fields are strings, so callers format index and sequence themselves. The
            // event name is Homesection_name, with its capital H.
            firebaseAnalytics.logEvent("Homesection_name", eventProperties);
        }
    }

    public static void logCheckoutQuantity(Context context, Double quantity, String price) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle eventProperties = new Bundle();
        // String.valueOf turns the Double into text, e.g. 2.0 becomes "2.0". A null quantity
        // becomes the text "null", because valueOf(Object) prints null that way.
        eventProperties.putString("quantity", String.valueOf(quantity));
        eventProperties.putString("price", price);
        eventProperties.putString("currency", currencyCode);

        firebaseAnalytics.logEvent("begin_checkout", eventProperties);
    }

    // --------------------------------------------------------------------------------------
    // Login Flow
    // --------------------------------------------------------------------------------------
    public static void logLoginInitiated(Context context, String loginType) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        // login_type is optional; without it the event still logs, with an empty bundle.
        if (loginType != null) {
            eventProperties.putString("login_type", loginType);
        }

        firebaseAnalytics.logEvent("login_initiated", eventProperties);
    }

    /**
     * Logs login_success with no parameters; logOptLoginSuccess is the separate event for the opt
     * flow.
     */
    public static void logLoginSuccess(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("login_success", null);
    }

    public static void logCustomParamsEvent(Context context, String source, String productTitle, String variantTitle, String eventName) {
        // Does nothing for a null context. A null eventName also skips logging, after the bundle
        // has been built, so the caller gets neither an event nor an error.
        if (context != null) {

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();

            if (source != null) eventProperties.putString("source", source);
            if (productTitle != null) eventProperties.putString("product_title", productTitle);
            if (variantTitle != null) eventProperties.putString("variant_title", variantTitle);

            if (eventName != null) {
                firebaseAnalytics.logEvent(eventName, eventProperties);
            }
        }
    }

    // --------------------------------------------------------------------------------------
    // Opt Login Flow
    // --------------------------------------------------------------------------------------
    public static void logOptLoginInitiated(AppCompatActivity appCompatActivity, String loginType) {
        // Takes an activity rather than a plain Context; AppCompatActivity is a Context, so
        // getInstance accepts it directly.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appCompatActivity);
        Bundle eventProperties = new Bundle();
        if (loginType != null) {
            eventProperties.putString("login_type", loginType);
        }
        firebaseAnalytics.logEvent("opt_login_initiated", eventProperties);
    }

    public static void logOptLoginSuccess(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("opt_login_success", null);
    }

    public static void logOptSubmitEmail(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("opt_submit_email", null);
    }

    // --------------------------------------------------------------------------------------
    // ReferralViewed Events
    // --------------------------------------------------------------------------------------
    public static void logReferralViewed(Context context, String referralStatus, String codeStatus, String banner_image_url) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();

        // Referral and code status are put unconditionally; only the banner URL is optional.
        eventProperties.putString("referral_status", referralStatus);
        eventProperties.putString("code_status", codeStatus);
        if (banner_image_url != null) {
            eventProperties.putString("banner_image_url", banner_image_url);
        }
        firebaseAnalytics.logEvent("referral_viewed", eventProperties);
    }

    // --------------------------------------------------------------------------------------
    // ReferralShare Events
    // --------------------------------------------------------------------------------------
    public static void logReferralShare(Context context, String referral_screen, String watsapp_buttontap) {
        // Swallows any failure, like logViewCart. The key Watsapp_buttontap keeps its spelling and
        // capital letter, so reports match it only as written.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();
            if (referral_screen != null) {
                eventProperties.putString("referral_screen", referral_screen);
            }
            if (watsapp_buttontap != null) {
                eventProperties.putString("Watsapp_buttontap", watsapp_buttontap);
            }
            firebaseAnalytics.logEvent("referral_share", eventProperties);
        } catch (Exception exception) {
            // Ignore analytics failures.
        }
    }

    public static void logNamedEvent(Context context, String eventName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, null);
    }

    public static void logPlainEvent(Context context, String eventName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, null);
    }

    // --------------------------------------------------------------------------------------
    // Shared Events
    // --------------------------------------------------------------------------------------
    public static void logShare(String content_type, String productId, Context context) {
        // Unlike the other guarded methods, a failure here prints a stack trace before being
        // dropped. The event name Share is capitalised, and productId goes under the generic id
        // key.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle eventProperties = new Bundle();
            eventProperties.putString("content_type", content_type);
            eventProperties.putString("id", productId);
            firebaseAnalytics.logEvent("Share", eventProperties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // --------------------------------------------------------------------------------------
    // Sign-Up Events
    // --------------------------------------------------------------------------------------
    public static void logSignupSuccess(Context context, String loginType) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        // Mirrors the optional login_type of logLoginInitiated, but logs signup_success.
        if (loginType != null) {
            eventProperties.putString("login_type", loginType);
        }
        firebaseAnalytics.logEvent("signup_success", eventProperties);
    }

    public static void logHomeStory(Context context, String layoutType, String image_url, String product_title, Integer index,
                                   String section_sequence ) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
         // The layout key here is layout_type_, with a trailing underscore, unlike layout_type in
         // logHomeSectionView. The two events therefore report layout under different keys.
         if (layoutType != null){
             eventProperties.putString("layout_type_", layoutType);
         }
        if (product_title != null){
            eventProperties.putString("product_title",product_title);
        }
        if (image_url != null) {
            eventProperties.putString("image_url", image_url);
        }
        // The Integer index is sent as text, e.g. 2 becomes "2".
        if (index != null) {
            eventProperties.putString("index", index.toString());
        }
        if (section_sequence != null) {
            eventProperties.putString("section_sequence", section_sequence);
        }
        // Platform is always added, as in logHomeSectionView.
        eventProperties.putString(platformKey, appPlatform);
        firebaseAnalytics.logEvent("home_story", eventProperties);
    }

    /**
     * Parameterless submit_email; logOptSubmitEmail sends opt_submit_email for the opt flow.
     */
    public static void logSubmitEmail(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("submit_email", null);
    }

    /**
     * Same event shape as logTrackedEvent and logSourcedEvent: eventName with a source parameter
     * that may be null.
     */
    public static void logSourceEvent(Context context, String eventName, String source) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle eventProperties = new Bundle();
        eventProperties.putString("source", source);
        firebaseAnalytics.logEvent(eventName, eventProperties);
    }
}
