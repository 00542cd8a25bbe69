/*
 * Static facade that routes app events to up to three analytics back ends: AppEventTracker,
 * AnalyticsEvents and BranchEvents, each reached through its static singleton field. No method
 * keeps state. Each one picks a fixed event name or an opt/non-opt branch, then calls the back
 * ends in a fixed order. Many methods wrap the calls in one try/catch, so a failure in an early
 * back end skips the later ones but never reaches the caller. Methods without a guard let the
 * exception propagate. Several methods are plain aliases that delegate to another method here.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Centralized analytics dispatcher for user and navigation events across
 * AppEventTracker, BranchEvents, and AnalyticsEvents.
 */
public final class EventTracker {
    /**
     * Every method is static, so callers use the class name; this field holds the single instance
     * that the private constructor allows.
     */
    public static final EventTracker instance = new EventTracker();

    /**
     * Private so that no other code can create further instances.
     */
    private EventTracker() { }

    /**
     * Only Boolean.TRUE selects the opt variant, so both null and false record
     * trackLoginInitiated. Only BranchEvents is told here, unlike trackOptInEvent, which informs
     * all three back ends.
     */
    public static void setPushOptIn(AppCompatActivity appCompatActivity, Boolean isOpt) {
        if (Boolean.TRUE.equals(isOpt)) {
            BranchEvents.INSTANCE.trackOptLoginInitiated(appCompatActivity);
        } else {
            BranchEvents.INSTANCE.trackLoginInitiated(appCompatActivity);
        }
    }

    /**
     * Same TRUE-only rule as setPushOptIn, but the type is sent to all three back ends. There is
     * no try/catch: if AppEventTracker throws, AnalyticsEvents and BranchEvents are never called
     * and the exception reaches the caller.
     */
    public static void trackOptInEvent(AppCompatActivity appCompatActivity, String type, Boolean isOpt) {
        if (Boolean.TRUE.equals(isOpt)) {
            AppEventTracker.INSTANCE.logOptLoginInitiated(appCompatActivity, type);
            AnalyticsEvents.instance.logOptLoginInitiated(appCompatActivity, type);
            BranchEvents.INSTANCE.trackOptLoginInitiatedWithType(appCompatActivity, type);
        } else {
            AppEventTracker.INSTANCE.logLoginInitiated(appCompatActivity, type);
            AnalyticsEvents.instance.logLoginInitiated(appCompatActivity, type);
            BranchEvents.INSTANCE.trackLoginInitiatedWithType(appCompatActivity, type);
        }
    }

    /**
     * The parameter is typed Context despite its name, so a Service or Application context is
     * accepted. Null and false both take the non-opt branch and log plain login success to all
     * three back ends.
     */
    public static void setTrackingOptIn(Context appCompatActivity, Boolean isOpt) {
        if (Boolean.TRUE.equals(isOpt)) {
            AppEventTracker.INSTANCE.logOptLoginSuccess(appCompatActivity);
            AnalyticsEvents.instance.logOptLoginSuccess(appCompatActivity);
            BranchEvents.INSTANCE.trackOptLoginSuccess(appCompatActivity);
        } else {
            AppEventTracker.INSTANCE.logLoginSuccess(appCompatActivity);
            AnalyticsEvents.instance.logLoginSuccess(appCompatActivity);
            BranchEvents.INSTANCE.trackLoginSuccess(appCompatActivity);
        }
    }

    /**
     * Uses logEventRaw, the same AppEventTracker entry point that trackMultipleUserLogin and
     * trackNewUserLogin use for their login names.
     */
    public static void trackLoginSupport(Context context) {
        AppEventTracker.INSTANCE.logEventRaw(context, "login_support");
    }

    /**
     * The caller's string reaches logNavCategories unchanged, and no back end other than
     * AppEventTracker receives it.
     */
    public static void trackCustomEvent(Context context, String eventName) {
        AppEventTracker.INSTANCE.logNavCategories(context, eventName);
    }

    /**
     * The caller's string is sent unchanged to logNavHome on AppEventTracker only.
     */
    public static void trackNamedEvent(Context context, String eventName) {
        AppEventTracker.INSTANCE.logNavHome(context, eventName);
    }

    /**
     * The source string becomes the only value given to logNavMore.
     */
    public static void trackSourcedEvent(Context context, String source) {
        AppEventTracker.INSTANCE.logNavMore(context, source);
    }

    /**
     * Two-string overload; it sends eventName and screen, in that order, to logNavHomeWithState.
     * The five-value overload below takes a different route.
     */
    public static void trackTwoPartEvent(Context context, String eventName, String screen) {
        AppEventTracker.INSTANCE.logNavHomeWithState(context, eventName, screen);
    }

    /**
     * The five-value form (source, product title, variant title, event name) is the custom event
     * of trackCheckoutEvent.
     */
    public static void trackTwoPartEvent(Context context, String source, String productTitle, String variantTitle, String eventName) {
        // Arguments are passed by position. The value named source fills trackCheckoutEvent's
        // eventName slot, productTitle fills coupon, variantTitle fills option1, and the value
        // named eventName ends up as option2.
        trackCheckoutEvent(context, source, productTitle, variantTitle, eventName);
    }

    public static void logOffersScreen(Context context) {
        AppEventTracker.INSTANCE.logEventSimple(context, "Offers");
    }

    /**
     * The order is AppEventTracker, then BranchEvents, then AnalyticsEvents inside one try block.
     * If the first throws, the other two are skipped, and the trace is printed rather than
     * rethrown.
     */
    public static void trackCheckoutEvent(Context context, String eventName, String coupon, String option1, String option2) {
        try {
            AppEventTracker.INSTANCE.logVariantEvent(context, eventName, coupon, option1, option2);
            BranchEvents.INSTANCE.trackCustomEvent(context, eventName, coupon, option1, option2);
            AnalyticsEvents.instance.logCustomParamsEvent(context, eventName, coupon, option1, option2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the OTP submission is logged, and only through AppEventTracker. A failure is printed
     * and does not interrupt the OTP flow.
     */
    public static void trackSubmitOtp(Context context) {
        try {
            AppEventTracker.INSTANCE.logEventForward(context, "Submit_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * logTrackedEvent is the same AppEventTracker method that trackOtpRequest uses for
     * "Request_OTP".
     */
    public static void trackResendOtp(Context context) {
        try {
            AppEventTracker.INSTANCE.logTrackedEvent(context, "Resend_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes no event name. Only BranchEvents' refer-and-earn call runs, and any exception is
     * swallowed without a trace.
     */
    public static void trackLocalEvent(Context context) {
        try {
            BranchEvents.INSTANCE.trackReferAndEarn(context);
        } catch (Exception ignored) { }
    }

    public static void trackReferralToggle(Context context, Boolean isOn) {
        try {
            // Only a non-null TRUE gives "on". Both null and false give "off", so the unboxing of
            // a null flag never happens.
            String status = isOn != null && isOn ? "on" : "off";
            // Both back ends get the same key "refer_a_friend" with the computed status,
            // AppEventTracker first.
            AppEventTracker.INSTANCE.logReferralState(context, "refer_a_friend", status);
            BranchEvents.INSTANCE.trackReferralState(context, "refer_a_friend", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No guard here: an exception from AnalyticsEvents stops the BranchEvents call and propagates
     * to the caller. trackShareChannel reaches this method as well.
     */
    public static void trackReferralDetails(Context context, String refId, String code) {
        AnalyticsEvents.instance.logReferralShare(context, refId, code);
        BranchEvents.INSTANCE.trackReferralShare(context, refId, code);
    }

    /**
     * This method and the referral methods after it each log one fixed name through a different
     * AppEventTracker method. Each has its own try/catch, so a failure is only printed.
     */
    public static void trackReferralHelpTapped(Context context) {
        try {
            AppEventTracker.INSTANCE.logEventDelegate(context, "referral_help_button_tapped");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackReferralShared(Context context) {
        try {
            // trackShareClicked delegates here, so both entry points produce the same
            // "referral_share" event.
            AppEventTracker.INSTANCE.logEventDelegateTwo(context, "referral_share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackReferralWhatsappShared(Context context) {
        try {
            // trackWhatsappShareClicked delegates here.
            AppEventTracker.INSTANCE.logEventForwarder(context, "referral_share_whatsapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackTermsClicked(Context context) {
        try {
            AppEventTracker.INSTANCE.logEventRelay(context, "referral_tnc_viewed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackReferralVpaAdded(Context context) {
        try {
            AppEventTracker.INSTANCE.logEventRelayTwo(context, "referral_vpa_added");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackReferralViewed(Context context) {
        try {
            AppEventTracker.INSTANCE.logEventRelayThree(context, "referral_viewed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three status strings go in the same order to AnalyticsEvents and then BranchEvents. With no
     * guard, a failure in the first skips the second.
     */
    public static void trackReferralStatus(Context context, String referralStatus, String codeStatus, String sourceZid) {
        AnalyticsEvents.instance.logReferralViewed(context, referralStatus, codeStatus, sourceZid);
        BranchEvents.INSTANCE.trackReferralViewed(context, referralStatus, codeStatus, sourceZid);
    }

    public static void trackOrderValue(Context context, String orderId, String eventName, Double totalValue, String source) {
        // The order id, event name, total and source are forwarded to logRemoveFromWishlist on
        // AppEventTracker alone. trackPurchaseWish is an alias for this method.
        AppEventTracker.INSTANCE.logRemoveFromWishlist(context, orderId, eventName, totalValue, source);
    }

    public static void trackRequestOTP(Context context) {
        // Lowercase "request_otp" goes to AppEventTracker and AnalyticsEvents but not
        // BranchEvents, and there is no try/catch.
        AppEventTracker.INSTANCE.logNamedEvent(context, "request_otp");
        AnalyticsEvents.instance.logNamedEvent(context, "request_otp");
    }

    public static void trackReturnPolicy(Context context) {
        // The "more_*" screen events here and below each use a different AppEventTracker method
        // with a fixed name and reach no other back end.
        AppEventTracker.INSTANCE.logNullableEvent(context, "more_return_policy");
    }

    /**
     * "Request_OTP" here and "request_otp" in trackRequestOTP differ only in case, but they are
     * separate event names. Keep each string as it is so the two event streams stay apart.
     */
    public static void trackOtpRequest(Context context) {
        try {
            // The same mixed-case name goes to all three back ends in this order. A failure in an
            // earlier one skips the later ones.
            AppEventTracker.INSTANCE.logTrackedEvent(context, "Request_OTP");
            BranchEvents.INSTANCE.trackEventOnly(context, "Request_OTP");
            AnalyticsEvents.instance.logPlainEvent(context, "Request_OTP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAboutUs(Context context) {
        AppEventTracker.INSTANCE.logEventOptional2(context, "more_about_us");
    }

    public static void trackSignInState(AppCompatActivity appCompatActivity, String type, Boolean isOpt) {
        // Only AppEventTracker is told. TRUE logs signup started, while null or false log signup
        // initiated.
        if (Boolean.TRUE.equals(isOpt)) {
            AppEventTracker.INSTANCE.logSignupStarted(appCompatActivity, type);
        } else {
            AppEventTracker.INSTANCE.logSignupInitiated(appCompatActivity, type);
        }
    }

    public static void trackPurchase(Context context, String eventName, String contentId, Double totalValue, String source, Long quantity, String contentType, String contents, Double itemValue) {
        try {
            // All nine values go in the same positional order to AnalyticsEvents and then
            // BranchEvents. Failures are swallowed silently, so a bad quantity or value never
            // disturbs the caller.
            AnalyticsEvents.instance.logAddToCart(context, eventName, contentId, totalValue, source, quantity, contentType, contents, itemValue);
            BranchEvents.INSTANCE.trackAddToCartDetailed(context, eventName, contentId, totalValue, source, quantity, contentType, contents, itemValue);
        } catch (Exception ignored) { }
    }

    public static void trackCartAction(AppCompatActivity appCompatActivity, String type, Boolean isOpt) {
        // The type is sent to all three back ends with no guard, so a failure stops the remaining
        // calls and propagates.
        AppEventTracker.INSTANCE.logSignupSuccess(appCompatActivity, type);
        AnalyticsEvents.instance.logSignupSuccess(appCompatActivity, type);
        BranchEvents.INSTANCE.trackSignupSuccess(appCompatActivity, type);
    }

    public static void trackAddToCartValue(Context context, Integer itemId, Integer listId, String eventName, String channel, Long quantity, Double totalValue, String source, Long timestamp) {
        // Each back end receives a different subset of the values. AnalyticsEvents gets channel
        // and quantity, while AppEventTracker and BranchEvents get the timestamp instead. There is
        // no try/catch.
        AnalyticsEvents.instance.logAddToWishlist(context, 1, listId, eventName, channel, quantity, totalValue, source);
        AppEventTracker.INSTANCE.logAddToWishlist(context, listId, eventName, totalValue, source, timestamp);
        BranchEvents.INSTANCE.trackAddToWishlist(context, listId, eventName, totalValue, source, timestamp);
    }

    public static void trackEventByName(Context context, String eventName) {
        try {
            // The order is AnalyticsEvents, AppEventTracker, BranchEvents. trackEventAndReport
            // makes the identical three calls in the same order.
            AnalyticsEvents.instance.logEvent(context, eventName);
            AppEventTracker.INSTANCE.logEventPassthrough(context, eventName);
            BranchEvents.INSTANCE.trackEventNamed(context, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackAddressSelected(Context context) {
        // Fixed name sent only to AppEventTracker, with no guard.
        AppEventTracker.INSTANCE.logEventPlain(context, "address_selected");
    }

    public static void trackStoreLocator(Context context) {
        AppEventTracker.INSTANCE.logEventOptional(context, "more_store_locator");
    }

    public static void trackAddToCart(Context context, String source) {
        try {
            // AppEventTracker and AnalyticsEvents record "add_to_cart" with the source.
            // BranchEvents' add-to-cart call happens in trackProductAdded, not here.
            AppEventTracker.INSTANCE.logSourcedEvent(context, "add_to_cart", source);
            AnalyticsEvents.instance.logTrackedEvent(context, "add_to_cart", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackProductView(Context context, String sku, String name, String imageUrl, Integer price, String deeplink) {
        // The price is an Integer here but a String in trackDetailedEvent, so callers must convert
        // to match each method.
        AnalyticsEvents.instance.logHomeStory(context, sku, name, imageUrl, price, deeplink);
    }

    public static void trackFlagEvent(Context context, Boolean isActive, String spot) {
        // The Boolean is passed as is, so a null flag reaches logForceUpdate unchanged.
        AppEventTracker.INSTANCE.logForceUpdate(context, isActive, spot);
    }

    public static void trackCheckoutToggle(AppCompatActivity appCompatActivity, Boolean isOpt) {
        // Only TRUE selects the opt email events. BranchEvents is not informed in either branch.
        if (Boolean.TRUE.equals(isOpt)) {
            AppEventTracker.INSTANCE.logOptSubmitEmail(appCompatActivity);
            AnalyticsEvents.instance.logOptSubmitEmail(appCompatActivity);
        } else {
            AppEventTracker.INSTANCE.logSubmitEmail(appCompatActivity);
            AnalyticsEvents.instance.logSubmitEmail(appCompatActivity);
        }
    }

    public static void trackAvailableOffers(Context context) {
        // Fixed name through logEventRouted on AppEventTracker only.
        AppEventTracker.INSTANCE.logEventRouted(context, "available_offers");
    }

    public static void trackLoyaltyRewardsClick(Context context) {
        try {
            // Only BranchEvents is told, and any failure is swallowed without a trace.
            BranchEvents.INSTANCE.trackFamRewards(context);
        } catch (Exception ignored) { }
    }

    public static void trackBlog(Context context) {
        AppEventTracker.INSTANCE.logEventMaybe(context, "more_blog");
    }

    public static void trackSupport(Context context) {
        AppEventTracker.INSTANCE.logEventSafeVariant(context, "support");
    }

    public static void trackContactSupport(Context context, String orderId, String reason, String value, Boolean paymentFlag) {
        // Shares logOrderStatusGift with trackCancelOrderTapped. Only the fixed event name
        // differs, and the order id, reason, value and payment flag pass through in the same
        // order.
        AppEventTracker.INSTANCE.logOrderStatusGift(context, "cancel_order_chat_initiated", orderId, reason, value, paymentFlag);
    }

    public static void trackTermsView(Context context) {
        AppEventTracker.INSTANCE.logEventNullSafe(context, "more_tnc");
    }

    public static void trackCancelOrderTapped(Context context, String orderId, String reason, String value, Boolean paymentFlag) {
        AppEventTracker.INSTANCE.logOrderStatusGift(context, "cancel_order_tapped", orderId, reason, value, paymentFlag);
    }

    public static void trackOrderTracking(Context context, String source) {
        try {
            // The event name comes before the source in each call. The order is AppEventTracker,
            // BranchEvents, AnalyticsEvents. trackTrackOrderClick is an alias.
            AppEventTracker.INSTANCE.logSourceEvent(context, "track_order", source);
            BranchEvents.INSTANCE.trackSourcedEvent(context, "track_order", source);
            AnalyticsEvents.instance.logSourceEvent(context, "track_order", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCartLogin(Context context) {
        // Fixed name sent to AppEventTracker only, with no guard.
        AppEventTracker.INSTANCE.logEventStandard(context, "cart_login_initiated");
    }

    public static void trackVpaInput(Context context) {
        try {
            AppEventTracker.INSTANCE.logTrackedEventDirect(context, "vpa_input_tapped");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackSourceAndEvent(Context context, String source, String eventName) {
        try {
            // Here the source comes first and the event name second, the reverse of
            // trackOrderTracking, so swapping the two arguments at a call site goes unnoticed by
            // the compiler.
            AppEventTracker.INSTANCE.logEventWithSource(context, source, eventName);
            BranchEvents.INSTANCE.trackEventFromSource(context, source, eventName);
            AnalyticsEvents.instance.logScreenEvent(context, source, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackDetailedEvent(Context context, String sku, String name, String price, String imageUrl) {
        try {
            // All four product fields are Strings, including price. Failures are swallowed without
            // a trace.
            AnalyticsEvents.instance.logViewCart(context, sku, name, price, imageUrl);
            BranchEvents.INSTANCE.trackViewCart(context, sku, name, price, imageUrl);
        } catch (Exception ignored) { }
    }

    public static void trackLoginStatus(Context context, String login_status) {
        // The login status string is forwarded as the only value to logCartRemoveProduct.
        AppEventTracker.INSTANCE.logCartRemoveProduct(context, login_status);
    }

    public static void trackWishListClick(Context context, String source) {
        AppEventTracker.INSTANCE.logWishlist(context, source);
    }

    public static void trackEddCheck(Context context, String source) {
        try {
            // The mixed-case "check_EDD" is kept identical across all three back ends.
            // trackPincodeCheckEvent delegates here.
            AppEventTracker.INSTANCE.logSourceOnlyEvent(context, "check_EDD", source);
            BranchEvents.INSTANCE.trackEventWithSource(context, "check_EDD", source);
            AnalyticsEvents.instance.logSourcedEvent(context, "check_EDD", source);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackProductAdded(
            String title,
            String product_id,
            String price,
            String product_type,
            Context context
            ){
        try {
                // Context is the last parameter of this method but becomes the first argument for
                // BranchEvents, and the four strings keep their order.
                BranchEvents.INSTANCE.trackAddToCart(context,title,product_id,price,product_type);
        }catch (Exception ignored){
        }
    }

    public static void trackActionEvent(Context context, String action, String source, String eventName) {
        try {
            // Action, source and event name are sent in the same order to all three back ends.
            AppEventTracker.INSTANCE.logActionSource(context, action, source, eventName);
            BranchEvents.INSTANCE.trackActionEvent(context, action, source, eventName);
            AnalyticsEvents.instance.logActionEvent(context, action, source, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackEventAndReport(Context context, String eventName) {
        try {
            AnalyticsEvents.instance.logEvent(context, eventName);
            AppEventTracker.INSTANCE.logEventPassthrough(context, eventName);
            BranchEvents.INSTANCE.trackEventNamed(context, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackActionDetails(Context context, String action, String source, String eventName, String name) {
        try {
            // Only AppEventTracker receives the four strings. A failure is printed and not
            // rethrown.
            AppEventTracker.INSTANCE.logProductEvent(context, action, source, eventName, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackSignupView(Context context) {
        AppEventTracker.INSTANCE.logEventDispatch(context, "signup_view");
    }

    public static void trackFilterApplied(Context context, String type, String feature, String finish, String availability, String formulation, String shade, String concern) {
        // All seven filter values are Strings in fixed positions. The compiler cannot catch a
        // swap, so the order must match logProductDetailsEvent.
        AppEventTracker.INSTANCE.logProductDetailsEvent(context, "collection_filter_applied", type, feature, finish, availability, formulation, shade, concern);
    }

    public static void trackFilterCleared(Context context) {
        AppEventTracker.INSTANCE.logEventOnly(context, "collection_filter_cleared");

    }

    public static void trackSortChanged(Context context, String selected_facet) {
        // Only the fixed name "collection_sort" is logged.
        AppEventTracker.INSTANCE.logEventSafe(context, "collection_sort");

    }

    public static void trackQueryEvent(Context context, String actionName) {
        try {
            // The same actionName goes to AppEventTracker and then BranchEvents. If the first
            // throws, the second is skipped.
            AppEventTracker.INSTANCE.logCompleteRegistration(context, actionName);
            BranchEvents.INSTANCE.trackRegistrationComplete(context, actionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackOrderCancelConfirm(Context context, String eventName, String orderId, String reason, String deeplink, Boolean eligibility) {
        // The fixed name precedes the caller's values. With no guard, a failure in AppEventTracker
        // prevents the AnalyticsEvents call.
        AppEventTracker.INSTANCE.logOrderEvent(context, "confirm_order_cancellation", eventName, orderId, reason, deeplink, eligibility);
        AnalyticsEvents.instance.logOrderCancellation(context, "confirm_order_cancellation", eventName, orderId, reason, deeplink, eligibility);
    }

    public static void trackAccountCreation(Context context, Boolean isOpt) {
        try {
            // Three outcomes: TRUE logs "opt_create_account", FALSE logs "create_account", and
            // null logs nothing at all. Context comes second in these BranchEvents calls.
            if (Boolean.TRUE.equals(isOpt)) {
                BranchEvents.INSTANCE.trackEventByName("opt_create_account", context);
            } else if (Boolean.FALSE.equals(isOpt)) {
                BranchEvents.INSTANCE.trackEventWithContext("create_account", context);
            }
        } catch (Exception ignored) { }
    }

    public static void trackOrderStatus(Context context, String eventName, String eventName1) {
        // The two caller strings follow the fixed "dont_cancel_order_tapped" name in the same
        // order.
        AppEventTracker.INSTANCE.logOrderStatusEvent(context, "dont_cancel_order_tapped", eventName, eventName1);
    }

    public static void trackFaqView(Context context) {
        AppEventTracker.INSTANCE.logEventNullable(context, "more_faq");
    }

    public static void trackLongEvent(
            Context context,
            String title,
            String section_name,
            String subtitle,
            String list_id,
            String position,
            String item_position,
            String product_id,
            String variant_id1,
            String product_name,
            String price,
            String event_name12) {
        try {
            // All twelve values are Strings passed by position, including position and
            // item_position, so the argument order must match logHomeSectionView.
            AnalyticsEvents.instance.logHomeSectionView(context, title ,section_name,subtitle,list_id,position,item_position
                    ,product_id,variant_id1,product_name,price,event_name12);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCheckoutInitiated(Context context, Double amount, Integer items, String source) {
        // The item count goes only to AppEventTracker, while AnalyticsEvents gets just the amount
        // and source. Neither call is guarded.
        AppEventTracker.INSTANCE.logCheckoutWithPayment(context, "Initiated Checkout",amount,items,source);
        AnalyticsEvents.instance.logCheckoutQuantity(context, amount,  source);
    }

    public static void trackAddToWishlist(Context context, Integer itemId, Integer listId, String eventName, String channel, Long quantity, Double totalValue, String source, Long timestamp) {
        // Alias with identical arguments, so both entry points record exactly the same three
        // back-end calls.
        trackAddToCartValue(context, itemId, listId, eventName, channel, quantity, totalValue, source, timestamp);
    }

    public static void trackPurchaseWish(Context context, String orderId, String eventName, Double totalValue, String source) {
        trackOrderValue(context, orderId, eventName, totalValue, source);
    }

    public static void trackPincodeCheckEvent(Context context, String source) {
        trackEddCheck(context, source);
    }

    public static void trackTrackOrderClick(Context context, String source) {
        trackOrderTracking(context, source);
    }

    public static void trackShareClicked(Context context) {
        trackReferralShared(context);
    }

    public static void trackWhatsappShareClicked(Context context) {
        trackReferralWhatsappShared(context);
    }

    public static void trackShareChannel(Context context, String refId, String code) {
        trackReferralDetails(context, refId, code);
    }

    /**
     * OTP verified for a number that has several accounts; the user picks one next.
     */
    public static void trackMultipleUserLogin(AppCompatActivity appCompatActivity, Boolean isOpt) {
        // Only TRUE adds the "opt_" prefix. For example, a null flag logs "multiple_user_login".
        AppEventTracker.INSTANCE.logEventRaw(appCompatActivity, Boolean.TRUE.equals(isOpt) ? "opt_multiple_user_login" : "multiple_user_login");
    }

    /**
     * OTP verified for a number with no account; registration opens next.
     */
    public static void trackNewUserLogin(AppCompatActivity appCompatActivity, Boolean isOpt) {
        // Same TRUE-only rule: false or null logs "new_user_login" through logEventRaw.
        AppEventTracker.INSTANCE.logEventRaw(appCompatActivity, Boolean.TRUE.equals(isOpt) ? "opt_new_user_login" : "new_user_login");
    }
}
