/*
 * Turns user actions across the app into WebEngage analytics events, one static method per event
 * name. Most methods follow one recipe: get the SDK's Analytics object, start a fresh HashMap, add
 * the session's customer id through addUserId, and add a time_stamp string from one of two helpers
 * chosen by API level. They then copy each non-null argument under a fixed key from the constants
 * below, add platform and app_version, and call track with a fixed event name. No state is kept
 * between calls; the only shared pieces are the key constants and the session lookup. Most bodies
 * run inside a try block that drops the event on any exception, a few let exceptions reach the
 * caller, and several small methods only adapt their input and hand off to another tracker method.
 */
package com.app.sugarcosmetics.firebase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.app.sugarcosmetics.controller.SessionController;
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist;
import com.app.sugarcosmetics.entity.WebEngage.remove_product;
import com.app.sugarcosmetics.entity.home.Image;
import com.app.sugarcosmetics.entity.orders.OrderItem;
import com.app.sugarcosmetics.entity.orders.OrderItems;
import com.app.sugarcosmetics.entity.orders.OrderWebEngageTrackOrder;
import com.app.sugarcosmetics.entity.orders.OrderX;
import com.app.sugarcosmetics.entity.product.Product;
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody;
import com.app.sugarcosmetics.entity.wishlist_v2.Variants;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Holds only static methods and constants. The class is final and its constructor is private, so
 * the INSTANCE field below is the only object ever created, and it carries no per-instance data.
 */
public final class WebEngageTracker {

    /**
     * Lets callers that expect an object reference reach the tracker. Every method is static, so a
     * call made through INSTANCE behaves the same as one made through the class name.
     */
    @NotNull
    public static final WebEngageTracker INSTANCE = new WebEngageTracker();

    /**
     * Key for the event time text. Its value comes from addFormattedTimeStamp on newer devices or
     * from addTimeStamp on older ones, so readers of this key must accept two text shapes.
     */
    private static final String TIME_STAMP = "time_stamp";
    private static final String APP_VERSION = "app_version";
    /**
     * A value, not a key: it is sent under PLATFORM. Because it is a non-null constant, each `!=
     * null` test on it below passes, so the platform entry is present wherever such a test guards
     * it.
     */
    private static final String APP_ANDROID = "App-android";
    private static final String PLATFORM = "platform";
    /**
     * Key for the session's customer id. addUserId fills it, and trackCheckoutPayment and
     * trackSugarFamRewards also copy the same session lookup inline.
     */
    private static final String CUSTOMER_ID = "customer_id";

    private static final String SOURCE_SCREEN_NAME = "source_screen_name";
    private static final String PRODUCT_NAME = "product_name";
    private static final String PRODUCT_CATEGORY = "product_category";
    private static final String PRODUCT_ID = "product_id";
    /**
     * Has the same text as PRODUCT_VARIANT_NAME_2. Events built with either constant therefore end
     * up with one identical key, and either constant can be used.
     */
    private static final String PRODUCT_VARIANT_NAME = "product_variant_name";
    private static final String PRODUCT_FINAL_PRICE = "product_finalprice";
    private static final String PRODUCT_UNDISCOUNTED_PRICE = "product_undiscountedprice";
    private static final String DISCOUNT = "discount";
    private static final String STOCK_AVAILABILITY = "stock_availability";
    private static final String PRODUCT_TYPE = "product_type";
    private static final String PRODUCT_OPTIONS = "product_options";
    private static final String COLLECTION_NAME = "collection_name";
    private static final String COLLECTION_URL = "collection_url";
    private static final String PRODUCT_URL = "product_url";
    private static final String IMAGE_URL = "image_url";
    private static final String IMAGES = "images";
    /**
     * trackProductView puts the rounded rating under this key, while trackAddToCart uses
     * AVG_RATING. The two events therefore carry the average rating under different key text.
     */
    private static final String RATING_AVG = "rating_avg";
    /**
     * Contains a space and a capital letter. Keys are sent exactly as written here, so a report or
     * segment that filters on this attribute must match this spelling.
     */
    private static final String AVG_RATING = "avg Rating";
    private static final String RATINGS_COUNT = "no_of_ratings";
    private static final String TAGS = "tags";
    /**
     * Used by most product events for the variant name. Its text is the same as
     * PRODUCT_VARIANT_NAME, so switching between the two constants does not change the payload.
     */
    private static final String PRODUCT_VARIANT_NAME_2 = "product_variant_name";
    private static final String IMAGE = "image";
    private static final String PRODUCT = "product";
    private static final String QUANTITY = "quantity";
    private static final String CART_VALUE = "cart_value";
    private static final String CART_QUANTITY = "cart_quantity";
    private static final String CART_DISCOUNT = "cart_discount";
    private static final String CART_STATUS = "cart_status";
    private static final String SOURCE_ACTION = "source_action";
    private static final String LOYALTY_DISCOUNT = "loyalty_discount";
    private static final String LOGIN_STATUS = "login_status";
    private static final String PAYMENT_METHOD = "payment_method";
    private static final String PAYMENT_TYPE = "payment_type";
    private static final String PAYMENT_MODE = "payment_mode";
    private static final String REASON = "reason";
    private static final String CODE_NAME = "code_name";
    private static final String ORDER_ID = "order_id";
    private static final String ORDER_STATUS = "order_status";
    private static final String SHIPPING_STATUS = "shipping_status";
    private static final String CANCELLATION_REASON = "cancellation_reason";
    private static final String COLLECTION_TYPE = "collection_type";
    private static final String SORT_PREFERENCE = "sort_preference";

    private static final String PRODUCT_CONCERN = "productConcern";
    private static final String PRODUCT_SHADE = "productShade";
    private static final String FORMULATION = "formulation";
    private static final String AVAILABILITY = "availability";
    private static final String FINISH = "finish";
    private static final String FEATURE = "feature";
    private static final String TYPE = "type";
    private static final String SOURCE = "source";

    private static final String LAYOUT_TYPE = "layout_type";
    /**
     * Used as a whole key by trackHomeStory, so the story event's layout key ends in an
     * underscore. It differs from the layout_type key used by the home-section and streaming
     * events.
     */
    private static final String LAYOUT_TYPE_PREFIX = "layout_type_";
    private static final String LAYOUT_VIEW = "layout_view";
    /**
     * Like TAB_NAME, SEARCH_SECTION and OFFER_CODE, this key has a space or capitals in its text,
     * and the key is sent verbatim.
     */
    private static final String IMAGE_NAME = "image name";
    private static final String INDEX = "index";
    private static final String SECTION_SEQUENCE = "section_sequence";
    private static final String SECTION_TITLE = "section_title";
    private static final String PRODUCT_TITLE = "product_title";
    private static final String IMAGE_TITLE = "image_title";
    private static final String IMAGE_ADDED = "image_added";
    private static final String RATING_GIVEN = "rating_given";
    private static final String OFFER_NAME = "offer_name";
    private static final String OFFER_CODE = "Offer_code";
    private static final String TOTAL_PERSONAL_OFFERS = "total_personaloffers";
    private static final String TOTAL_GENERAL_OFFERS = "total_generaloffers";
    private static final String VARIANT_TITLE = "variant_title";
    private static final String SIGN_UP_TYPE = "sign_up_type";
    private static final String PRODUCTS_SHOWN_COUNT = "no_of_products_shown";
    private static final String TAB_NAME = "Tab name";
    private static final String SIMILAR_PRODUCT_TITLE = "similar_product_title";
    private static final String SIMILAR_VARIANT_TITLE = "similar_variant_title";
    private static final String RECENT_PRODUCT_TITLE = "recent_product_title";
    private static final String RECENT_VARIANT_TITLE = "recent_variant_title";
    private static final String ADDRESS_1 = "address_1";
    private static final String ADDRESS_2 = "address_2";
    private static final String CITY = "city";
    private static final String STATE = "state";
    private static final String COUNTRY = "country";
    private static final String ADDRESS_TYPE = "address_type";
    private static final String ADDRESS_COUNT = "address_count";
    private static final String PINCODE_STATUS = "pincode_status";
    private static final String REDIRECTION_URL = "redirection_url";
    private static final String SEARCH_TERM = "search_term";
    private static final String VERIFY_OTP_RESPONSE = "verifyotp_api_response";
    private static final String WHATSAPP_NOTIF_STATUS = "WhatsApp_NotifStatus";
    private static final String LAST_PAYMENT = "last_payment";
    private static final String KEYWORD = "keyword";
    /**
     * Key whose value logSearchDone sets to FULL or to the literal text blank, depending on
     * whether the result count is positive. The parentheses and slash are part of the key text
     * itself.
     */
    private static final String RESULT_TYPE = "result_type(blank/full)";
    private static final String FULL = "full";
    private static final String RESULTS = "results";
    private static final String SEARCH_SECTION = "search section";
    private static final String REFERRAL_SHARE_OPTION = "referral_share_option";
    private static final String REFERRAL_CODE = "referral_code";
    private static final String USER_REFERRAL_STATUS = "user_referral_status";
    private static final String CURRENT_STATUS = "current_status";
    private static final String AMOUNT_LEFT = "amount_left";
    private static final String NEXT_LEVEL = "next_level";
    private static final String VIDEO_EVENTS = "video_events";
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_TITLE = "video_title";
    private static final String HAS_CTA = "has_cta";

    /**
     * Blocks construction from outside the class. The class initializer builds INSTANCE once, and
     * nothing else can create another.
     */
    private WebEngageTracker() {
        //singleton
    }

    /**
     * Reports a tap on a home-page section with its layout, image, position and titles. Each
     * nullable argument is added only when present: a banner with no index yields an event with no
     * index key, not one holding a null. Any exception is caught here, and only its message is
     * printed.
     */
    public static void trackHomeSection(@NotNull Context context, @Nullable Integer layoutType, @Nullable String image_name, @Nullable String image_url, @Nullable Integer index, @Nullable Integer section_sequence,@Nullable String section_title,@Nullable String layout_view,@Nullable String product_title){

       try {
           // Looked up on every call, not cached. If the SDK lookup throws, the catch below
           // absorbs it and this event is not sent.
           Analytics analytics = WebEngage.get().analytics();
           // Each event gets a new map, so keys from one event never carry into the next one.
           HashMap<String, Object> params = new HashMap<>();
           addUserId(params);
           // API 24 (N) and later get the compact pattern from addFormattedTimeStamp, and older
           // releases fall back to Date.toString(). Both write the same time_stamp key, so the
           // same event can hold two formats depending on the device.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               addFormattedTimeStamp(params);
           } else {
               addTimeStamp(params);
           }

           if (layoutType != null) {
               // layoutType is an Integer here. trackSugarStreaming puts a String under the same
               // layout_type key, so the value type of this key depends on the event.
               params.put(LAYOUT_TYPE, layoutType);
           }

           if (layout_view != null) {
               params.put(LAYOUT_VIEW, layout_view);
           }

           if (image_name != null) {
               params.put(IMAGE_NAME, image_name);
           }

           if (index != null) {
               params.put(INDEX, index);
           }

           if (section_sequence != null) {
               params.put(SECTION_SEQUENCE,section_sequence);
           }


           if (APP_ANDROID != null) {
               params.put(PLATFORM, APP_ANDROID);
           }

           if (section_title != null) {
               params.put(SECTION_TITLE, section_title);
           }

           if (image_url != null) {
               params.put(IMAGE_URL, image_url);
           }

           if (product_title != null) {
               params.put(PRODUCT_TITLE, product_title);
           }
           // A literal repeated in nearly every method of this class. Changing the reported
           // version means editing each copy, because no shared constant holds it.
           params.put(APP_VERSION, "77");


           // Event names are plain text matched exactly by the analytics side. This one starts
           // with a capital letter, unlike most event names here.
           analytics.track("Home_section", params);

       }catch (Exception e){
            // Only the exception message is printed. The event is lost and the method returns
            // normally to the caller.
            System.out.println("Message : " + e.getMessage());
       }
    }

    /**
     * Records a navigation tap to home together with the screen it came from. The nav_* methods
     * build the same payload and differ only in the event name they send.
     */
    public static void trackNavHome(@NotNull Context context,@Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            // A null screen name leaves the key out. An empty string is not treated as missing and
            // is sent as given.
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }
            if (APP_ANDROID!=null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("nav_home", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends nav_category. Its map holds at most five keys: customer_id, time_stamp,
     * source_screen_name, platform and app_version.
     */
    public static void trackNavCategory(@NotNull Context context,@Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }
            if (APP_ANDROID!=null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");

            analytics.track("nav_category", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Cart-tab counterpart of trackNavHome, sent as nav_cart. Exceptions are swallowed without
     * printing anything.
     */
    public static void trackNavCart(@NotNull Context context,@Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }
            if (APP_ANDROID!=null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("nav_cart", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sent as my_orders when the orders entry is opened, with the same source-screen payload as
     * the nav events.
     */
    public static void trackOrdersClick(@NotNull Context context,@Nullable String sourceScreenName){
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }
            if (APP_ANDROID!=null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");

            analytics.track("my_orders", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Logout event with no data from the caller. Its customer_id is whatever the session holds at
     * call time, so if the session id is already null, the event goes out with no customer_id key.
     */
    public static void trackLogout(@NotNull Context context){
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");

            analytics.track("logout", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Copies the session customer id into the map and puts nothing when it is null, so no null id
     * value is stored. The id is read twice, once for the test and once for the value put into the
     * map.
     */
    public static void addUserId(@NotNull HashMap<String, Object> params) {
        if (SessionController.Companion.getCustomerId() != null) {
            params.put(CUSTOMER_ID, SessionController.Companion.getCustomerId());
        }
    }

    /**
     * Date.toString() gives a fixed English-style long form with weekday, month, day, time, zone
     * and year in the default time zone. This is the branch taken on devices below API 24.
     */
    public static void addTimeStamp(@NotNull HashMap<String, Object> params) {
        params.put(TIME_STAMP, Calendar.getInstance().getTime().toString());
    }

    /**
     * A new SimpleDateFormat is created on each call, so no formatter instance is shared between
     * threads. The pattern gives an unpadded day, a short month name in the device's default
     * locale, a comma, a two-digit year field from the letters YY, and a 24-hour time with
     * seconds. No zone is written, so the value is device-local time with no offset.
     */
    @SuppressLint({"SimpleDateFormat", "NewApi"})
    public static void addFormattedTimeStamp(@NotNull HashMap<String, Object> params) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("d MMM,YY HH:mm:ss");
        Date date = Calendar.getInstance().getTime();
        String strDate = formatter.format(date);
        params.put(TIME_STAMP, strDate);
    }

    /**
     * Reports an attempt to apply a code and its outcome. Its keys are the upper-case literals
     * CODE_TYPE, RESPONSE_STATUS and CODE_NAME rather than the lower-case code_name constant used
     * by the cart and checkout events, so the two groups of events name the code differently.
     * responseStatus is kept as a Boolean.
     */
    public static void trackApplyCode(@NotNull Context context, @Nullable String codeType, @Nullable Boolean responseStatus, @Nullable String codeName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (codeType != null) {
                params.put("CODE_TYPE", codeType);
            }
            if (responseStatus != null) {
                params.put("RESPONSE_STATUS", responseStatus);
            }
            if (codeName != null) {
                params.put("CODE_NAME", codeName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("apply_code", params);
        } catch (
                Exception e) {
            // Prints only an empty line. The exception itself is discarded, and the event is not
            // sent.
            System.out.println();
        }
    }


    /**
     * Takes no Context at all, so it can be called from code that has none. Both the category and
     * its list position are optional.
     */
    public static void trackProductCategoryViewed(String category, Integer index) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (category != null) {
                params.put(PRODUCT_CATEGORY, category);
            }

            if (index != null) {
                params.put(INDEX, index);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("product_category_viewed", params);

        } catch (Exception e) {
            System.out.println();
        }
    }
    /**
     * Reports a tap on a home story tile. The layout argument is a String here, unlike the Integer
     * layoutType in trackHomeSection, and it goes under the layout_type_ key.
     */
    public static void trackHomeStory(@NotNull Context context, @Nullable String layout_type_, @Nullable String product_title, @Nullable String image_url, @Nullable Integer index, @Nullable Integer section_sequence){


        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (layout_type_ != null) {
                params.put(LAYOUT_TYPE_PREFIX, layout_type_);
            }

            if (product_title != null) {
                params.put(PRODUCT_TITLE, product_title);
            }

            if (image_url != null) {
                params.put(IMAGE_URL, image_url);
            }

            if (index != null) {
                params.put(INDEX, index);
            }

            if (section_sequence != null) {
                params.put(SECTION_SEQUENCE, section_sequence);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("home_story", params);

        } catch(Exception e){
            System.out.println();
        }
    }

    /**
     * One of two methods that send add_to_cart. This one takes the product id as a Long, stores
     * the average rating rounded up under the avg Rating key, and attaches the image list and
     * tags. trackAddedToCart sends stock, option count and a String id instead, so reports see two
     * shapes under one event name.
     */
    public static void trackAddToCart(@Nullable String source_screen_name, @Nullable String product_name, @Nullable String product_variant_name, @Nullable Long product_id, @Nullable String product_category, @Nullable Double product_finalprice, @Nullable String product_type, @Nullable Double product_undiscountedprice,@Nullable List<String> image , @Nullable Double rating_avg, @Nullable Integer no_of_ratings,@Nullable String tags){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (product_name != null) {
                params.put(PRODUCT_NAME, product_name);
            }

            if (source_screen_name != null) {
                params.put(SOURCE_SCREEN_NAME, source_screen_name);
            }
            if (product_id != null) {
                params.put(PRODUCT_ID, product_id);
            }

            if (product_category != null) {
                params.put(PRODUCT_CATEGORY, product_category);
            }

            if (product_type != null) {
                params.put(PRODUCT_TYPE, product_type);
            }

            if (product_variant_name != null) {
                // Uses the _2 constant; its text matches PRODUCT_VARIANT_NAME, so the key agrees
                // with trackAddedToCart.
                params.put(PRODUCT_VARIANT_NAME_2, product_variant_name);
            }

            if (product_finalprice != null) {
                params.put(PRODUCT_FINAL_PRICE, product_finalprice);
            }

            if (product_undiscountedprice != null) {
                params.put(PRODUCT_UNDISCOUNTED_PRICE, product_undiscountedprice);
            }

            if (APP_ANDROID != null) {
               params.put(PLATFORM, APP_ANDROID);
            }

            // The null check must come first because roundUpToTwoDecimals takes a primitive
            // double, and unboxing a null Double would throw. Example: a rating of 4.231 becomes
            // 4.24, and 4.2 stays 4.2.
            if (rating_avg != null) {
                params.put(AVG_RATING, roundUpToTwoDecimals(rating_avg));
            }

            if (no_of_ratings != null) {
                params.put(RATINGS_COUNT, no_of_ratings);
            }

            // The list object itself goes into the map under image. It is not joined into a string
            // here, so its rendering is left to the SDK.
            if(image!=null){
                params.put(IMAGE, image);
            }

            if(tags!=null){
                params.put(TAGS, tags);
            }

            params.put(APP_VERSION, "77");


            analytics.track("add_to_cart", params);

        }catch (Exception e){

        }
    }


    /**
     * Reports a submitted review with the rating value as a Float, whether an image was attached,
     * and the product's name and type.
     */
    public static void trackReviewedRatedProduct(@NotNull Context context, @Nullable  String product_name, @Nullable  Float rating_given, @Nullable Boolean image_added, @Nullable String product_type){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if(product_name!=null){
                params.put(PRODUCT_NAME, product_name);
            }

            if(image_added!=null){
                params.put(IMAGE_ADDED,image_added);
            }

            if(rating_given!=null){
                params.put(RATING_GIVEN,rating_given);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }

            if(product_type!=null){
                params.put(PRODUCT_TYPE,product_type);
            }
            params.put(APP_VERSION, "77");

            analytics.track("reviewed_rated_a_product", params);
        }catch (Exception e){

        }
    }


    /**
     * Reports a tap on an offer banner with the offer name, code, image URL and position. The code
     * goes under Offer_code, which starts with a capital O.
     */
    public static void trackOfferBannerClick(@Nullable  String offer_name, @Nullable  String offer_code, @Nullable String image_url,@Nullable  Integer index){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (offer_name != null) {
                params.put(OFFER_NAME, offer_name);
            }

            if (offer_code != null) {
                params.put(OFFER_CODE, offer_code);
            }

            if (image_url != null) {
                params.put(IMAGE_URL, image_url);
            }

            if (index != null) {
                params.put(INDEX, index);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("offer_banner_click", params);
        }catch (Exception e){
            System.out.println();
        }
    }

    /**
     * The event sent is offer_click, carrying only the screen the user came from. The method name
     * does not appear anywhere in the payload.
     */
    public static void logNewOffersScreen(@NotNull Context context, @Nullable String sourceScreenName ){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("offer_click", params);
        }catch (Exception e){
            System.out.println();
        }
    }

    /**
     * Sent as offercode_copied. It uses the same two offer keys as the banner event but has no
     * image or index.
     */
    public static void trackOfferCodeCopied(@Nullable String offer_name, @Nullable String offer_code){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (offer_name != null) {
                params.put(OFFER_NAME, offer_name);
            }

            if (offer_code != null) {
                params.put(OFFER_CODE, offer_code);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("offercode_copied", params);
        }catch (Exception e){
            System.out.println();
        }
    }

    /**
     * Reports how many personal and general offers the page holds. Either count may be absent, and
     * a count of zero is still sent as 0 rather than dropped.
     */
    public static void trackOfferPageOpen(@Nullable Integer total_personaloffers, @Nullable Integer total_generaloffers){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (total_personaloffers != null) {
                params.put(TOTAL_PERSONAL_OFFERS, total_personaloffers);
            }

            if (total_generaloffers != null) {
                params.put(TOTAL_GENERAL_OFFERS, total_generaloffers);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("offerpage_open", params);
        }catch (Exception e){
            System.out.println();
        }
    }
    /**
     * Sends oos_notification with its source, product title and variant title. The Context
     * parameter is nullable here, unlike most methods.
     */
    public static void trackOosNotification(@Nullable Context context, @Nullable  String source, @Nullable  String product_title, @Nullable  String variant_title){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (source != null) {
                params.put(SOURCE, source);
            }

            if (product_title != null) {
                params.put(PRODUCT_TITLE, product_title);
            }

            if (variant_title!= null) {
                params.put(VARIANT_TITLE, variant_title);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("oos_notification", params);
        }catch (Exception e) {
            // The stack trace goes to standard error, and the method still returns normally.
            e.printStackTrace();
        }

    }
    /**
     * Named like a setter, but it stores nothing. It only fires a registration event carrying the
     * sign-up type.
     */
    public static void setSignUpSource(@NotNull Context context, @Nullable  String sign_up_type){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sign_up_type != null) {
                params.put(SIGN_UP_TYPE, sign_up_type);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("registration", params);
        }catch (Exception ignored) {

        }
    }
    /**
     * Reports how many recent products were shown. A count of 0 is sent as 0, because only null is
     * skipped.
     */
    public static void trackRecentProducts(@NotNull Context context, @Nullable Integer no_of_products_shown){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (no_of_products_shown != null) {
                params.put(PRODUCTS_SHOWN_COUNT, no_of_products_shown);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("recent_products", params);
        }catch (Exception e){
            System.out.println();
        }
    }
    /**
     * Same payload as trackRecentProducts, sent under the similar_products event name.
     */
    public static void trackSimilarProducts(@NotNull Context context, @Nullable Integer no_of_products_shown){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (no_of_products_shown != null) {
                params.put(PRODUCTS_SHOWN_COUNT, no_of_products_shown);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");

            analytics.track("similar_products", params);
        }catch (Exception e){
            System.out.println();
        }
    }

    /**
     * Sends product_section_expanded, not an offers event. The tab name goes under the spaced key
     * Tab name, next to the product name and type. The SuppressLint annotation on tab_name only
     * affects lint and changes nothing at runtime.
     */
    public static void trackOffersView(Context context, @SuppressLint("RestrictedApi") @Nullable String tab_name, @Nullable  String product_name, @Nullable  String product_type){
    try{
        Analytics analytics = WebEngage.get().analytics();
        HashMap<String, Object> params = new HashMap<>();
        addUserId(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            addFormattedTimeStamp(params);
        } else {
            addTimeStamp(params);
        }

        if (product_name != null) {
            params.put(PRODUCT_NAME, product_name);
        }
        
        if (product_type != null) {
            params.put(PRODUCT_TYPE, product_type);
        }
        
        if (tab_name != null) {
            params.put(TAB_NAME, tab_name);
        }
        if(APP_ANDROID!=null){
            params.put(PLATFORM,APP_ANDROID);
        }
        params.put(APP_VERSION, "77");


        analytics.track("product_section_expanded", params);
    }catch (Exception e){
        System.out.println();
    }
    }
    /**
     * Pairs the product being viewed (product_title, variant_title) with the similar item that was
     * tapped and its position. Every one of the five values is optional.
     */
    public static void trackSimilarProductClick(@NotNull Context context, @Nullable  String product_title, @Nullable  String variant_title, @Nullable  Integer index, @Nullable  String similar_product_title, @Nullable String similar_variant_title){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if(variant_title!=null){
                params.put(VARIANT_TITLE, variant_title);
            }

            if(index!=null){
                params.put(INDEX, index);
            }

            if(product_title!=null){
                params.put(PRODUCT_TITLE, product_title);
            }

            if(similar_product_title!=null){
                params.put(SIMILAR_PRODUCT_TITLE, similar_product_title);
            }

            if(similar_variant_title!=null){
                params.put(SIMILAR_VARIANT_TITLE, similar_variant_title);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("similar_product_click", params);
        }catch (Exception e){
            System.out.println();
        }
    }
    /**
     * The widest event here. The from argument becomes source_screen_name, the name argument
     * becomes collection_name, and the handle is turned into a product_url. The average rating is
     * rounded up to two decimals under rating_avg, and the images list is stored as given. Every
     * field is optional, so a view with only a product name still sends.
     */
    public static void trackProductView(@NotNull Context context, @Nullable  String from, @Nullable  String product_name, @Nullable  String product_variant_name, @Nullable  Long product_id, @Nullable  String product_category,
    @Nullable  Double product_undiscountedprice, @Nullable  Double product_finalprice, @Nullable  Double discount, @Nullable  String stock_availability, @Nullable  String product_type, @Nullable Integer product_options,@Nullable String name,@Nullable String image_url,@Nullable String handle,
                                              @Nullable Double rating_avg, @Nullable  Integer no_of_ratings, @Nullable ArrayList<Image> images, @Nullable String tags){

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (from != null) {
                params.put(SOURCE_SCREEN_NAME, from);
            }

            if(product_name!=null){
                params.put(PRODUCT_NAME, product_name);
            }

            if(product_undiscountedprice!=null){
                params.put(PRODUCT_UNDISCOUNTED_PRICE, product_undiscountedprice);
            }

            if(product_variant_name!=null){
                params.put(PRODUCT_VARIANT_NAME, product_variant_name);
            }

            if(product_id!=null){
                params.put(PRODUCT_ID, product_id);
            }

            if(product_category!=null){
                params.put(PRODUCT_CATEGORY, product_category);
            }

            if(discount!=null){
                // The discount is put here and again further down under the same key. Both puts
                // write the same value, so one entry remains.
                params.put(DISCOUNT, discount);
            }

            if(product_finalprice!=null){
                params.put(PRODUCT_FINAL_PRICE, product_finalprice);
            }

            if(stock_availability!=null){
                params.put(STOCK_AVAILABILITY, stock_availability);
            }

            if(product_type!=null){
                params.put(PRODUCT_TYPE, product_type);
            }

            if(product_options!=null){
                params.put(PRODUCT_OPTIONS, product_options);
            }

            if(name!=null){
                params.put(COLLECTION_NAME, name);
            }

            if(handle!=null){
                // Only the handle comes from the caller, and the host and path prefix are fixed in
                // this line. A null handle leaves product_url out entirely.
                params.put(PRODUCT_URL, "https://store.example/products/"+handle);
            }

            if(image_url!=null){
                params.put(IMAGE_URL, image_url);
            }

            if(rating_avg!=null){
                // Example: 3.333 is formatted by the ceiling mode as 3.34, then parsed back to a
                // Double before it is stored.
                params.put(RATING_AVG, roundUpToTwoDecimals(rating_avg));
            }

            if(no_of_ratings!=null){
                params.put(RATINGS_COUNT, no_of_ratings);
            }

            if(images!=null){
                // The ArrayList of Image objects is stored as one value, not flattened into
                // separate keys.
                params.put(IMAGES, images);
            }

            if(tags!=null){
                params.put(TAGS, tags);
            }

            if(discount!=null){
                params.put(DISCOUNT, discount);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("product_view", params);
        }catch (Exception ignored){

        }
    }

   /**
    * Reports a newly added address with both lines, city, state and country. All five are declared
    * non-null and are put without checks, so a caller must pass every part.
    */
   public static void trackAddNewAddress(@NotNull Context context, @NotNull String address_1, @NotNull String address_2, @NotNull String city, @NotNull String state, @NotNull String country) {
       try {
           Analytics analytics = WebEngage.get().analytics();
           HashMap<String, Object> params = new HashMap<>();
           addUserId(params);
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               addFormattedTimeStamp(params);
           } else {
               addTimeStamp(params);
           }
           // A HashMap accepts null values, so if a caller breaks the non-null contract, a null
           // would be stored here rather than rejected.
           params.put(ADDRESS_1, address_1);
           params.put(ADDRESS_2, address_2);
           params.put(CITY, city);
           params.put(STATE, state);
           params.put(COUNTRY, country);
           if (APP_ANDROID != null) {
               params.put(PLATFORM, APP_ANDROID);
           }
           params.put(APP_VERSION, "77");


           analytics.track("add_new_address", params);
       } catch (Exception e) {
           System.out.println();
       }
   }
    /**
     * Reports a collection screen with the collection name, the collection URL and the screen it
     * was opened from. Failures print a stack trace.
     */
    public static void trackCollectionScreenViewed(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String collectionName, @Nullable String collectionUrl) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }


            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }

            if (collectionUrl != null) {
                params.put(COLLECTION_URL, collectionUrl);
            }

            if (collectionName != null) {
                params.put(COLLECTION_NAME, collectionName);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("collection_view", params);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
   /**
    * Reports one cart item removal with quantity, stock state, price and discount. There is no try
    * block, so an exception from the SDK lookup or the session propagates to the caller. The
    * product id arrives as a String, and trackRemoveProducts sends a whole list under the same
    * event name.
    */
   public static void trackRemoveProduct(@NotNull Context context, @Nullable String product_name, @Nullable String product_variant_name, @Nullable String product_id,
                                        @Nullable Double product_finalprice, @Nullable Integer quantity,@Nullable String stock_availability,@Nullable Double discount, @Nullable String image) {
       Analytics analytics = WebEngage.get().analytics();
       HashMap<String, Object> params = new HashMap<>();
       addUserId(params);
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
           addFormattedTimeStamp(params);
       } else {
           addTimeStamp(params);
       }

       if (quantity != null) {
           params.put(QUANTITY, quantity);
       }
       if (stock_availability != null) {
           params.put(STOCK_AVAILABILITY, stock_availability);
       }

       if (product_name != null) {
           params.put(PRODUCT_NAME, product_name);
       }

       if (product_variant_name != null) {
           params.put(PRODUCT_VARIANT_NAME_2, product_variant_name);
       }

       if (product_id != null) {
           params.put(PRODUCT_ID, product_id);
       }

       if (image != null) {
           // A single image String, unlike the image list sent by trackAddToCart under the same
           // key.
           params.put(IMAGE, image);
       }

       if (APP_ANDROID != null) {
           params.put(PLATFORM, APP_ANDROID);
       }

       if (discount != null) {
           params.put(DISCOUNT, discount);
       }

       if (product_finalprice != null) {
           params.put(PRODUCT_FINAL_PRICE, product_finalprice);
       }

       params.put(APP_VERSION, "77");

       analytics.track("remove_product", params);
   }
    /**
     * Captures the cart when it is viewed: quantity and value as Doubles, loyalty discount,
     * applied code, cart status and the product list. The cart discount is written under the
     * discount key, whereas trackCartQtyUpdate and trackCheckoutInitiated use cart_discount. The
     * product parameter has no nullability annotation but is still null-checked.
     */
    public static void trackCartViewed(@NotNull Context context,@Nullable  String source_screen_name,@Nullable  String login_status,@Nullable  Double cart_quantity,@Nullable  Double cart_value, ArrayList<Product> product,
                                      @Nullable  Double loyalty_discount, @Nullable  Double cart_discount,
                                      @Nullable  String source_action,
                                      @Nullable  String cart_status, @Nullable  String code_name){
        try{
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (source_action != null) {
                params.put(SOURCE_ACTION, source_action);
            }

            if (cart_status != null) {
                params.put(CART_STATUS, cart_status);
            }

            if (code_name != null) {
               params.put(CODE_NAME, code_name);
            }

            if (source_screen_name != null) {
                params.put(SOURCE_SCREEN_NAME, source_screen_name);
            }

            if(login_status!=null){
                params.put(LOGIN_STATUS, login_status);
            }

            if(cart_quantity!=null){
                // Quantity is a Double, so a cart of 3 items is sent as 3.0.
                params.put(CART_QUANTITY, cart_quantity);
            }

            if(cart_value!=null){
                params.put(CART_VALUE, cart_value);
            }

            if(loyalty_discount!=null){
                params.put(LOYALTY_DISCOUNT,loyalty_discount);
            }

            if(APP_ANDROID!=null){
                params.put(PLATFORM,APP_ANDROID);
            }

            if(product!=null){
               // The whole Product list travels inside this single attribute, so one event holds
               // every cart line.
               params.put(PRODUCT,product);
            }

            if(cart_discount!=null){
                // Written under discount, not cart_discount; a report that joins cart events must
                // read both keys.
                params.put(DISCOUNT,cart_discount);
            }

            params.put(APP_VERSION, "77");


            analytics.track("cart_viewed", params);
        }catch (Exception e){

        }
    }

    /**
     * Reports a pincode check for a product variant. The result arrives as an Integer status and
     * is sent unchanged.
     */
    public static void trackPincodeCheck(@NotNull Context context, @Nullable String product_name, @Nullable String product_variant_name, @Nullable Integer pincode_status) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (product_name != null) {
                params.put(PRODUCT_NAME, product_name);
            }

            if (product_variant_name != null) {
                params.put(PRODUCT_VARIANT_NAME_2, product_variant_name);
            }

            if (pincode_status != null) {
                params.put(PINCODE_STATUS, pincode_status);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("pincode_check", params);

        } catch (Exception ignored) {

        }
    }

    /**
     * Sends video_played for a product, with only the product name and type.
     */
    public static void trackVideoPlayed(@NotNull Context context, @Nullable String product_name, @Nullable String product_type) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (product_name != null) {
                params.put(PRODUCT_NAME, product_name);
            }

            if (product_type != null) {
                params.put(PRODUCT_TYPE, product_type);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("video_played", params);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Sends add_to_wishlist with the whole list of add_to_wishlist entries under product. There is
     * no try block and no addUserId call, so exceptions reach the caller and the event carries no
     * customer_id. trackProductAddedToWishlist sends the same event name with flat product fields
     * instead.
     */
    public static void trackAddToWishlist(@NotNull Context requireContext, @NotNull ArrayList<add_to_wishlist> addToWishlist) {

        Analytics analytics = WebEngage.get().analytics();
        HashMap<String, Object> params = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            addFormattedTimeStamp(params);
        } else {
            addTimeStamp(params);
        }

        // Put without a check because the parameter is declared non-null. An empty list is still
        // sent as an empty value.
        params.put(PRODUCT, addToWishlist);

        if (APP_ANDROID != null) {
            params.put(PLATFORM, APP_ANDROID);
        }
        params.put(APP_VERSION, "77");


        analytics.track("add_to_wishlist", params);

    }

    /**
     * Takes the wishlist already reduced to one variant list per product; trackWishlistViewed
     * builds that shape from the API response. The product key is always put, so an empty wishlist
     * sends an empty list rather than leaving the key out.
     */
    public static void trackWishlistView(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String loginStatus, @NotNull List<? extends ArrayList<Variants>> product) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }

            if (loginStatus != null) {
                params.put(LOGIN_STATUS,loginStatus);
            }

            params.put(PRODUCT,product);

            if (APP_ANDROID != null) {
               params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("wishlist_view", params);
        } catch (Exception ignored) {

        }

    }

    /**
     * Records that chat was opened from the given screen. trackChatSupport forwards to this method
     * unchanged.
     */
    public static void trackChatInitiated(@NotNull Context context, String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME,sourceScreenName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("chat_initiated", params);
        } catch (Exception ignored) {

        }


    }


    /**
     * Sends search_wishlisted with the product title, the redirection URL and the source screen,
     * each optional.
     */
    public static void trackSearchWishlisted(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String productTitle, @Nullable String redirectionUrl) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }

            if (productTitle != null) {
                params.put(PRODUCT_TITLE, productTitle);
            }

            if (redirectionUrl != null) {
                params.put(REDIRECTION_URL, redirectionUrl);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("search_wishlisted", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports opening the list of all shades of a product, identified only by the product's name.
     */
    public static void trackViewAllProductShades(@NotNull Context context, @Nullable String productName) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (productName != null) {
                params.put(PRODUCT_NAME, productName);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("view_all_product_shades", params);

        } catch (Exception e) {
            System.out.println();
        }

    }

    /**
     * Navigation event for the more-options entry, with the usual source-screen payload.
     */
    public static void trackNavMoreOption(@NotNull Context context, @Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("nav_more_option", params);


        } catch (Exception ignored) {

        }
    }

    /**
     * Navigation event for the account entry. Neither parameter carries a nullability annotation,
     * but a null screen name is skipped as elsewhere.
     */
    public static void trackNavMyAccount(Context context, String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("nav_my_account", params);


        } catch (Exception ignored) {

        }
    }

    /**
     * Sent on a successful login or sign-up, with the sign-up type when one is known. Because
     * customer_id is read at call time, it is present only if the session already holds the id.
     */
    public static void trackLoginSignupSuccess(Context context, String signUpType) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (signUpType != null) {
                params.put(SIGN_UP_TYPE, signUpType);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("login_signup_success", params);


        } catch (Exception ignored) {

        }
    }

    /**
     * Reports an OTP submission with the verify response text. That text is put without a null
     * check, so a null response is stored as a null value under verifyotp_api_response.
     */
    public static void trackLoginSubmitOtp(Context context, String verifyOtp_api_response) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            params.put(VERIFY_OTP_RESPONSE, verifyOtp_api_response);
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("login_submit_otp", params);


        } catch (Exception ignored) {

        }
    }

    /**
     * Reports an OTP request. whatsappNotifStatus is a primitive boolean, so WhatsApp_NotifStatus
     * is present on every event as true or false.
     */
    public static void trackLoginRequestOtp(@NotNull Context context, boolean whatsappNotifStatus) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(WHATSAPP_NOTIF_STATUS, whatsappNotifStatus);
            params.put(APP_VERSION, "77");


            analytics.track("login_request_otp", params);

        } catch (Exception ignored) {

        }
    }

    /**
     * Sends login_page_view with the screen that led to the login page.
     */
    public static void trackLoginPageView(Context context, String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("login_page_view", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Fires after a cart quantity change with the new totals, the applied code, the product list
     * and the cart discount. Quantity and value come as Doubles, so 2 items worth 499 are sent as
     * 2.0 and 499.0.
     */
    public static void trackCartQtyUpdate(Double cartQuantity, Double cartValue, @Nullable String code_name, ArrayList<Product> products, Double cartDiscount) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (cartQuantity != null) {
                params.put(CART_QUANTITY, cartQuantity);
            }

            if (cartValue != null) {
                params.put(CART_VALUE, cartValue);
            }

            if (code_name != null) {
                params.put(CODE_NAME, code_name);
            }

            if (products != null) {
                params.put(PRODUCT, products);
            }

            if (cartDiscount != null) {
                params.put(CART_DISCOUNT, cartDiscount);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("cart_qty_update", params);

        } catch (Exception ignored) {
        }


    }

    /**
     * Start of checkout. The item count goes under quantity (not cart_quantity as in the cart
     * events) and the discount goes under cart_discount. lastPayment is a primitive flag, so
     * last_payment is set on every event.
     */
    public static void trackCheckoutInitiated(@NotNull Context context, @Nullable String loginStatus, @Nullable Double quantity, @Nullable Double cartValue, @Nullable String code_name, @Nullable Double cartDiscount, @Nullable ArrayList<Product> products, boolean lastPayment) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (loginStatus != null) {
                params.put(LOGIN_STATUS, loginStatus);
            }

            if (quantity != null) {
                params.put(QUANTITY, quantity);
            }


            if (cartValue != null) {
                params.put(CART_VALUE, cartValue);
            }

            if (code_name != null) {
                params.put(CODE_NAME, code_name);
            }

            if (cartDiscount != null) {
                params.put(CART_DISCOUNT, cartDiscount);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }

            if (products != null) {
                params.put(PRODUCT, products);
            }
            params.put(LAST_PAYMENT, lastPayment);
            params.put(APP_VERSION, "77");


            analytics.track("checkout_initiated", params);

        } catch (Exception e) {

        }
    }

    /**
     * Sent at the checkout step with the address type and the address count, each optional.
     */
    public static void trackCheckoutProceed(@NotNull Context context, @Nullable String addressType, @Nullable Integer addressCount) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (addressType != null) {
                params.put(ADDRESS_TYPE, addressType);
            }
            if (addressCount != null) {
                params.put(ADDRESS_COUNT, addressCount);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("checkout_proceed", params);


        } catch (Exception ignored) {

        }

    }

    /**
     * Reports a sort choice with the collection type, the collection name and the chosen sort
     * preference.
     */
    public static void trackSort(@NotNull Context context, @Nullable String collectionType, @Nullable String collectionName, @Nullable String sortPreference) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }


            addUserId(params);
            if (collectionType != null) {
                params.put(COLLECTION_TYPE, collectionType);
            }
            if (collectionName != null) {
                params.put(COLLECTION_NAME, collectionName);
            }
            if (sortPreference != null) {
                params.put(SORT_PREFERENCE, sortPreference);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("sort", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Payment-step event with payment method, payment type, cart value and code.
     */
    public static void trackCheckoutPayment(@NotNull Context context, @Nullable String paymentMethod, @Nullable String paymentType, @Nullable Double cartValue, @Nullable String codeName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (cartValue != null) {
                params.put(CART_VALUE, cartValue);
            }
            if (paymentMethod != null) {
                params.put(PAYMENT_METHOD, paymentMethod);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            if (paymentType != null) {
                params.put(PAYMENT_TYPE, paymentType);
            }
            if (codeName != null) {
                params.put(CODE_NAME, codeName);
            }

            if (SessionController.Companion.getCustomerId() != null) {
                params.put(CUSTOMER_ID, SessionController.Companion.getCustomerId());
            }

            params.put(APP_VERSION, "77");


            analytics.track("checkout_payment", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sent as cancel_success with the order's status, shipping status, cancellation reason and
     * payment method. orderId is a Long here but a String in trackCancelOrderClick and
     * trackOrderDetailViewed, so order_id values differ in type between events.
     */
    public static void trackCancelSuccess(@NotNull Context context, @Nullable Long orderId, @Nullable String orderStatus, @Nullable String shippingStatus, @Nullable String cancellationReason, @Nullable String paymentMethod) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if(ORDER_ID != null) {
                params.put(ORDER_ID, orderId);
            }
            if(orderStatus != null) {
                params.put(ORDER_STATUS, orderStatus);
            }
            if(shippingStatus != null) {
                params.put(SHIPPING_STATUS, shippingStatus);
            }
            if(cancellationReason != null) {
                params.put(CANCELLATION_REASON, cancellationReason);
            }
            if(paymentMethod != null) {
                params.put(PAYMENT_METHOD, paymentMethod);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("cancel_success", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sent as cancel_initiate with the order id, its status and the payment method. No reason is
     * included.
     */
    public static void trackCancelOrderClick(@NotNull Context context, @Nullable String orderId, @Nullable String orderStatus, @Nullable String paymentMethod) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if(ORDER_ID != null) {
                params.put(ORDER_ID, orderId);
            }
            if(orderStatus != null) {
                params.put(ORDER_STATUS, orderStatus);
            }
            if(paymentMethod != null) {
                params.put(PAYMENT_METHOD, paymentMethod);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("cancel_initiate", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Records which kind of support the user chose. The support_type key is a string literal, not
     * one of the constants above.
     */
    public static void trackSupportIntent(@NotNull Context context, @Nullable String supportType) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            addUserId(params);
            if(supportType != null) {
                params.put("support_type", supportType);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("support_intent", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports a failed payment with cart value, reason and payment mode, each skipped when null.
     */
    public static void trackPaymentFailure(@NotNull Context context, @Nullable Double cartValue, @Nullable String reason, @Nullable String paymentMode) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (cartValue != null) {
                params.put(CART_VALUE, cartValue);
            }
            if (reason != null) {
                params.put(REASON, reason);
            }
            if (paymentMode != null) {
                params.put(PAYMENT_MODE, paymentMode);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("payment_failure", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends order_tracking for one order, with shipping_status as a plain status string.
     * trackOrderTrackingList sends the same event name but puts JSON text under that key, so
     * consumers must handle both.
     */
    public static void trackOrderDetailViewed(@NotNull Context context, @Nullable String orderId, @Nullable String shippingStatus) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (orderId != null) {
                params.put(ORDER_ID, orderId);
            }
            if (shippingStatus != null) {
                params.put(SHIPPING_STATUS, shippingStatus);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }

            params.put(APP_VERSION, "77");


            analytics.track("order_tracking", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends the same "order_tracking" event name as trackOrderDetailViewed. Here, though,
     * shipping_status carries a JSON text of every order's items and status rather than one status
     * string. The order list is built before the try block, so an exception thrown by the order
     * getters reaches the caller.
     */
    public static void trackOrderTrackingList(@NotNull Context context, @Nullable List<OrderX> orders, @Nullable String orderId, @Nullable String source) {

        // Each OrderX becomes one entry holding its status and a reduced item list. A null orders
        // argument leaves this list empty, and the event then carries [] as its shipping_status.
        ArrayList<OrderWebEngageTrackOrder> trackOrderList = new ArrayList<>();

        if (orders != null) {
            for (OrderX order : orders) {
                ArrayList<OrderItems> orderItemList = new ArrayList<>();
                String order_status = order.getOrder_status();

                // An order with no item list still produces an entry, with an empty item list and
                // its status.
                ArrayList<OrderItem> order_items = order.getOrder_items();
                if (order_items != null) {
                    for (OrderItem orderItem : order_items) {
                        String handle = orderItem.getHandle();
                        String quantity = orderItem.getQuantity();
                        Long product_id = orderItem.getProduct_id();
                        Long variant_id = orderItem.getVariant_id();

                        // Only the handle, product id, variant id and quantity are kept. The
                        // quantity stays a String, as the getter returns it.
                        orderItemList.add(new OrderItems(handle, product_id, variant_id, quantity));
                    }
                }
                // Entries are added in the order the orders are iterated, so the JSON array keeps
                // the caller's order.
                trackOrderList.add(new OrderWebEngageTrackOrder(orderItemList, order_status));
            }
        }
        try {

            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            JSONArray jsonArray = new JSONArray(trackOrderList);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson walks the entry objects by their fields and yields a JSON array. Example: two
            // orders, the first with three items, give an array of two objects, the first holding
            // three item objects.
            JsonArray jsonElement = gsonBuilder.create().toJsonTree(trackOrderList).getAsJsonArray();
            // Writes the same JSON text to logcat at debug level under the shipping_status tag.
            Log.d("shipping_status", jsonElement.toString());
            params.put(SHIPPING_STATUS, jsonElement.toString());

            if (orderId != null) {
                params.put(ORDER_ID, orderId);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            // Null and the empty string both fall back to the fixed source From Tracking Url. Any
            // other text, including whitespace, is sent as given.
            if (source == null || source.equals("")) {
                params.put("source", "From Tracking Url");
            } else {
                params.put("source", source);
            }
            params.put(APP_VERSION, "77");


            analytics.track("order_tracking", params);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Sends share_product_page with the product name and type. logProductShared sends the same
     * event name with the name and source screen instead.
     */
    public static void trackShareProduct(@NotNull Context context, @Nullable String productName, @Nullable String productType) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (productName != null) {
                params.put(PRODUCT_NAME, productName);
            }
            if (productType != null) {
                params.put(PRODUCT_TYPE, productType);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("share_product_page", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flat-field form of add_to_wishlist for a single product, with prices, discount, stock and
     * the screen it was added from. It has no try block, so any exception goes to the caller.
     */
    public static void trackProductAddedToWishlist(@NotNull Context context, @Nullable String product_category, @Nullable String product_name, @Nullable String product_variant_name,
                                                  @Nullable String stock_availability, @Nullable String product_type, @Nullable String sourcescreen_name,
                                                  @Nullable String image,@Nullable Double product_undiscounted, @Nullable Double discount, @Nullable  Double finalPrice) {

        Analytics analytics = WebEngage.get().analytics();
        HashMap<String, Object> params = new HashMap<>();
        addUserId(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            addFormattedTimeStamp(params);
        } else {
            addTimeStamp(params);
        }

        if (product_undiscounted != null) {
           params.put(PRODUCT_UNDISCOUNTED_PRICE, product_undiscounted);
        }

        if (discount != null) {
            params.put(DISCOUNT, discount);
        }

        if(finalPrice!=null){
            params.put(PRODUCT_FINAL_PRICE,finalPrice);
        }

        if (sourcescreen_name != null) {
            params.put(SOURCE_SCREEN_NAME, sourcescreen_name);
        }

        if (product_category != null) {
            params.put(PRODUCT_CATEGORY, product_category);
        }

        if (product_name != null) {
            params.put(PRODUCT_NAME, product_name);
        }

        if (product_variant_name != null) {
            params.put(PRODUCT_VARIANT_NAME_2, product_variant_name);
        }

        if (stock_availability != null) {
            params.put(STOCK_AVAILABILITY, stock_availability);
        }

        if (product_type != null) {
            params.put(PRODUCT_TYPE, product_type);
        }

        if (APP_ANDROID != null) {
            params.put(PLATFORM, APP_ANDROID);
        }

        if (image != null) {
            params.put(IMAGE, image);
        }
        params.put(APP_VERSION, "77");


        analytics.track("add_to_wishlist", params);
    }

    /**
     * Sends remove_product for a batch, with the whole list of remove_product entries under
     * product; trackRemoveProduct sends one item's fields under the same event name. The timestamp
     * is added before the customer id, which makes no difference because a HashMap keeps no order.
     */
    public static void trackRemoveProducts(@NotNull Context context, @NotNull ArrayList<remove_product> product) {

        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            addUserId(params);
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");

            params.put(PRODUCT, product);

            analytics.track("remove_product", params);

        } catch (Exception e) {
            // Prints the exception's toString without a newline, and the event is dropped.
            System.out.print(e);
        }
    }

    /**
     * Reports the filter set applied to a collection. Each facet is a separate optional key, while
     * source is required and always put.
     */
    public static void trackFilter(@NotNull Context context, @Nullable String collectionName, @Nullable String type, @Nullable String feature, @Nullable String finish, @Nullable String availability, @Nullable String formulation,
                                  @Nullable String productShade, @Nullable String productConcern, @NotNull String source) {


        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (collectionName != null) {
                params.put(COLLECTION_NAME, collectionName);
            }

            if (type != null) {
                params.put(TYPE, type);
            }

            if (feature != null) {
                params.put(FEATURE, feature);
            }

            if (finish != null) {
                params.put(FINISH, finish);
            }

            if (availability != null) {
                params.put(AVAILABILITY, availability);
            }

            if (formulation != null) {
                params.put(FORMULATION, formulation);
            }

            if (productShade != null) {
                params.put(PRODUCT_SHADE, productShade);
            }

            if (productConcern != null) {
                params.put(PRODUCT_CONCERN, productConcern);
            }

            // Put without a check because the parameter is declared non-null. The source key is
            // shared with the oos, wishlist-removal, notify and refer events.
            params.put(SOURCE, source);

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("filter", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as removed_from_wishlist with prices, discount, the source and an image. Here the
     * product id is a String.
     */
    public static void trackRemovedFromWishlist(@NotNull Context context, @Nullable String product_name, @Nullable String product_category, @Nullable String product_id,
                                               @Nullable Double product_undiscounted, @Nullable Double product_finalprice, @Nullable Double discount,
                                               @Nullable String source, @Nullable String image) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (product_name != null) {
                params.put(PRODUCT_NAME, product_name);
            }
            if (product_category != null) {
                params.put(PRODUCT_CATEGORY, product_category);
            }
            if (product_finalprice != null) {
                params.put(PRODUCT_FINAL_PRICE, product_finalprice);
            }
            if (product_id != null) {
                params.put(PRODUCT_ID, product_id);
            }
            if (discount != null) {
                params.put(DISCOUNT, discount);
            }

            if (product_undiscounted != null) {
                params.put(PRODUCT_UNDISCOUNTED_PRICE, product_undiscounted);
            }

            if (source != null) {
                params.put(SOURCE, source);
            }

            if (image != null) {
                params.put(IMAGE, image);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("removed_from_wishlist", params);
        } catch (Exception e){
           // The stack trace goes to standard error, and the caller sees a normal return.
           e.printStackTrace();
        }
    }
    /**
     * Rounds toward positive infinity at two decimals by formatting to text and parsing back. For
     * example 4.231 gives 4.24, 5.0 formats as "5" and returns 5.0, and -1.239 gives -1.23 because
     * CEILING moves negatives toward zero. US symbols force a dot as the decimal separator, so
     * Double.parseDouble can read the text on devices whose locale uses a comma. The pattern has
     * no grouping, so 1234.567 becomes 1234.57.
     */
    public static Double roundUpToTwoDecimals(double number) {
        @SuppressLint("DefaultLocale") DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.CEILING);
        String formatted = df.format(number);
        return Double.parseDouble(formatted);
    }
    /**
     * Sends frequently_searched, not an event named after the method. It carries the tapped search
     * term, the screen it came from and where the tap led.
     */
    public static void trackActionDetails(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String searchTerm, @Nullable String redirectionUrl) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }

            if (searchTerm != null) {
               params.put(SEARCH_TERM, searchTerm);
            }

            if (redirectionUrl != null) {
                params.put(REDIRECTION_URL, redirectionUrl);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("frequently_searched", params);
        } catch (Exception e) {

        }
    }

    /**
     * Sends search_hotpicks with the tapped image's title, its redirection URL and the source
     * screen.
     */
    public static void trackSearchHotpicks(@NotNull Context context, @Nullable  String sourceScreenName, @Nullable String imageTitle, @Nullable String redirectionUrl) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }

            if (imageTitle != null) {
                params.put(IMAGE_TITLE, imageTitle);
            }

            if (redirectionUrl != null) {
                params.put(REDIRECTION_URL, redirectionUrl);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("search_hotpicks", params);
        } catch (Exception e) {

        }

    }
    /**
     * Sends search_done with the keyword, search section and login status.
     */
    public static void logSearchDone(@NotNull Context context, @Nullable String keyword, @Nullable  Integer results, @Nullable  String searchSection, @Nullable  String loginStatus) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (keyword != null) {
                params.put(KEYWORD, keyword);
            }
            // A positive count marks the search full and includes the count. Null, zero or a
            // negative count mark it blank and send no count. Example: 12 gives full and
            // results=12, while 0 gives only blank.
            if (results != null && results > 0) {
                params.put(RESULT_TYPE, FULL);
                params.put(RESULTS, results);
            } else {
                params.put(RESULT_TYPE, "blank");
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            if (searchSection != null) {
                params.put(SEARCH_SECTION, searchSection);
            }
            if (loginStatus != null) {
                params.put(LOGIN_STATUS, loginStatus);
            }


            analytics.track("search_done", params);
        } catch (Exception ignored) {

        }
    }
    /**
     * Sends search_initiate with the login status and source screen.
     */
    public static void logSearchScreen(@NotNull Context context, @Nullable String loginStatus, @Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (loginStatus != null) {
                params.put(LOGIN_STATUS, loginStatus);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
                // The track call sits inside the platform check. Because APP_ANDROID is a non-null
                // constant, the event is sent each time the map is built without an exception.
                analytics.track("search_initiate", params);
            }
         } catch (Exception e) {
            System.out.println();
        }

    }

    /**
     * Reports a notify-me request with only the screen, product and variant names (search screen).
     */
    public static void trackNotifyMe(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String productName, @Nullable String productVariantName) {
        // Passes null for the id, category, image and price, so the fuller overload leaves those
        // four keys out.
        trackNotifyMe(context, sourceScreenName, productName, productVariantName, null, null, null, null);
    }

    /**
     * Sends notify_me with whatever product details the caller has. Every detail is optional and
     * skipped when null.
     */
    public static void trackNotifyMe(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String productName, @Nullable String productVariantName, @Nullable Long productId, @Nullable String productCategory, @Nullable String image, @Nullable Double productFinalPrice) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (productName != null) {
                params.put(PRODUCT_NAME, productName);
            }
            if (productVariantName != null) {
                params.put(PRODUCT_VARIANT_NAME_2, productVariantName);
            }
            if (productId != null) {
                params.put(PRODUCT_ID, productId);
            }
            if (productCategory != null) {
                params.put(PRODUCT_CATEGORY, productCategory);
            }
            if (image != null) {
                params.put(IMAGE, image);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            if (productFinalPrice != null) {
                params.put(PRODUCT_FINAL_PRICE, productFinalPrice);
            }
            params.put(APP_VERSION, "77");


            analytics.track("notify_me", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Counterpart of trackSimilarProductClick for the recent products list. It uses
     * recent_product_title and recent_variant_title in place of the similar_* keys.
     */
    public static void trackRecentProductClick(@NotNull Context context, @Nullable String product_title, @Nullable String variant_title, @Nullable Integer index, @Nullable String recent_product_title, @Nullable String recent_variant_title) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }

            if (variant_title != null) {
                params.put(VARIANT_TITLE, variant_title);
            }

            if (index != null) {
                params.put(INDEX, index);
            }

            if (product_title != null) {
                params.put(PRODUCT_TITLE, product_title);
            }

            if (recent_product_title != null) {
                params.put(RECENT_PRODUCT_TITLE, recent_product_title);
            }

            if (recent_variant_title != null) {
                params.put(RECENT_VARIANT_TITLE, recent_variant_title);
            }

            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("recent_product_click", params);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Reports a referral share with the chosen share option and the referral code.
     * trackReferralShared forwards to this method.
     */
    public static void trackReferShare(@NotNull Context context, @Nullable String referralShareOption, @Nullable String referralCode) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (referralShareOption != null) {
                params.put(REFERRAL_SHARE_OPTION, referralShareOption);
            }
            if (referralCode != null) {
                params.put(REFERRAL_CODE, referralCode);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("refer_share", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports a view of the referral screen with the user's referral status and where it was
     * opened from.
     */
    public static void trackReferView(@NotNull Context context, @Nullable String userReferralStatus, @Nullable String source) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (userReferralStatus != null) {
                params.put(USER_REFERRAL_STATUS, userReferralStatus);
            }
            if (source != null) {
                params.put(SOURCE, source);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("refer_view", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports removal of an applied code together with the cart value left after removal, each
     * optional.
     */
    public static void trackRemoveCode(@NotNull Context context, @Nullable String codeName, @Nullable Double cartValue) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (codeName != null) {
                params.put(CODE_NAME, codeName);
            }
            if (cartValue != null) {
                params.put(CART_VALUE, cartValue);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("remove_code", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports the rewards view with the current status, the amount left and the next level. The
     * customer id is copied inline instead of through addUserId, with the same rule of skipping it
     * when null.
     */
    public static void trackSugarFamRewards(@NotNull Context context, @Nullable String currentStatus, @Nullable Double amountLeft, @Nullable String nextLevel) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (SessionController.Companion.getCustomerId() != null) {
                params.put(CUSTOMER_ID, SessionController.Companion.getCustomerId());
            }
            if (currentStatus != null) {
                params.put(CURRENT_STATUS, currentStatus);
            }
            if (amountLeft != null) {
                params.put(AMOUNT_LEFT, amountLeft);
            }
            if (nextLevel != null) {
                params.put(NEXT_LEVEL, nextLevel);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("Sugar_fam_rewards", params);
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Carries only the common keys. No data from the caller is added to this event.
     */
    public static void trackMoreBlog(@Nullable Context context) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            params.put(APP_VERSION, "77");


            analytics.track("more_blog", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports a video event in a streaming layout with the video id, title, position and whether
     * it has a call to action. layoutType is a String here, under the same layout_type key that
     * trackHomeSection fills with an Integer.
     */
    public static void trackSugarStreaming(@Nullable String layoutType, @Nullable String videoEvents, @Nullable String videoId, @Nullable String videoTitle, @Nullable Boolean hasCta, @Nullable Integer index) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (APP_ANDROID != null) {
                params.put(PLATFORM, APP_ANDROID);
            }
            if (videoEvents != null) {
                params.put(VIDEO_EVENTS, videoEvents);
            }
            if (videoId != null) {
                params.put(VIDEO_ID, videoId);
            }
            if (videoTitle != null) {
                params.put(VIDEO_TITLE, videoTitle);
            }
            if (layoutType != null) {
                params.put(LAYOUT_TYPE, layoutType);
            }
            if (index != null) {
                params.put(INDEX, index);
            }
            if (hasCta != null) {
                params.put(HAS_CTA, hasCta);
            }
            params.put(APP_VERSION, "77");


            analytics.track("sugar_streaming", params);
        } catch (Exception ignored) {

        }
    }

    public static void trackTrackOrder(@NotNull Context context, @Nullable List<OrderX> orders, @Nullable String orderId, @Nullable String source) {
        // Forwards unchanged, so this call gets the same JSON payload and the same exception
        // behaviour as trackOrderTrackingList.
        trackOrderTrackingList(context, orders, orderId, source);
    }

    public static void trackChatSupport(@NotNull Context context, String sourceScreenName) {
        // Alias that forwards to trackChatInitiated, so it sends chat_initiated.
        trackChatInitiated(context, sourceScreenName);
    }

    public static void trackReferralShared(@NotNull Context context, @Nullable String referralShareOption, @Nullable String referralCode) {
        // Alias that forwards to trackReferShare, so it sends refer_share.
        trackReferShare(context, referralShareOption, referralCode);
    }

    /**
     * Reports the wishlist screen with the variant list of every wishlisted product.
     */
    public static void trackWishlistViewed(@NotNull Context context, @Nullable GetWishListResponse wishList, @Nullable String sourceScreenName, @Nullable String loginStatus) {
        ArrayList<ArrayList<Variants>> product = new ArrayList<>();
        // A null response or a null body yields an empty list. Products whose variant list is null
        // are skipped, so the outer list can be shorter than the wishlist.
        if (wishList != null && wishList.getResbody() != null) {
            for (GetWishListResponseBody item : wishList.getResbody()) {
                if (item.getVariants() != null) {
                    product.add(item.getVariants());
                }
            }
        }
        // The empty-list case still reaches trackWishlistView, so a wishlist_view event is sent
        // even for an empty wishlist.
        trackWishlistView(context, sourceScreenName, loginStatus, product);
    }

    /**
     * Reports sharing a product with the product name and the screen it was shared from.
     */
    public static void logProductShared(@NotNull Context context, @Nullable String productName, @Nullable String sourceScreenName) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (productName != null) {
                params.put(PRODUCT_NAME, productName);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            // Written without the null test used elsewhere. The result is the same, because the
            // constant is never null.
            params.put(PLATFORM, APP_ANDROID);
            params.put(APP_VERSION, "77");

            analytics.track("share_product_page", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a product moved to the cart from a list, with its stock state, product type
     * (single, kit, ...) and how many variants it offers. Null values are left out.
     */
    public static void trackAddedToCart(@NotNull Context context, @Nullable String sourceScreenName, @Nullable String productName,
                                        @Nullable String productVariantName, @Nullable String productId, @Nullable String productCategory,
                                        @Nullable Double finalPrice, @Nullable String stockAvailability, @Nullable String productType,
                                        @Nullable Integer productOptions, @Nullable Double undiscountedPrice) {
        try {
            Analytics analytics = WebEngage.get().analytics();
            HashMap<String, Object> params = new HashMap<>();
            addUserId(params);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFormattedTimeStamp(params);
            } else {
                addTimeStamp(params);
            }
            if (sourceScreenName != null) {
                params.put(SOURCE_SCREEN_NAME, sourceScreenName);
            }
            if (productName != null) {
                params.put(PRODUCT_NAME, productName);
            }
            if (productVariantName != null) {
                // PRODUCT_VARIANT_NAME has the same text as the _2 constant used in
                // trackAddToCart, so the variant key matches across both add_to_cart senders.
                params.put(PRODUCT_VARIANT_NAME, productVariantName);
            }
            if (productId != null) {
                // productId is a String here, while trackAddToCart sends a Long, so product_id
                // values differ in type within the add_to_cart event.
                params.put(PRODUCT_ID, productId);
            }
            if (productCategory != null) {
                params.put(PRODUCT_CATEGORY, productCategory);
            }
            if (finalPrice != null) {
                params.put(PRODUCT_FINAL_PRICE, finalPrice);
            }
            if (stockAvailability != null) {
                params.put(STOCK_AVAILABILITY, stockAvailability);
            }
            if (productType != null) {
                params.put(PRODUCT_TYPE, productType);
            }
            if (productOptions != null) {
                // The option count is an Integer and is skipped when null. A product with one
                // option is sent as 1.
                params.put(PRODUCT_OPTIONS, productOptions);
            }
            if (undiscountedPrice != null) {
                params.put(PRODUCT_UNDISCOUNTED_PRICE, undiscountedPrice);
            }
            params.put(PLATFORM, APP_ANDROID);
            params.put(APP_VERSION, "77");

            analytics.track("add_to_cart", params);
        } catch (Exception e) {
            // Prints the stack trace, and the add_to_cart event is not sent.
            e.printStackTrace();
        }
    }
}
