/*
 * Every group is a Kotlin object, so Java reads a plain val through a getter on its INSTANCE,
 * while each @JvmField copy is a static field. String keys hold their own names and are
 * case-sensitive, and equal values in different groups name one and the same extra.
 * whatsappUpdateEnabled and PaymentType.paymentType are the only mutable entries. As object state
 * they are shared by every screen, and they start from their initial values again in a new
 * process.
 */
package com.app.sugarcosmetics.constants

/**
 * Keys, codes and fixed values shared by the screens. Each nested object groups one kind of
 * value: bundle/intent keys, request codes, response and HTTP codes, tags, and so on.
 * Names that differ only in the case of their first letter stand for the same value.
 */
object Constants {

    // Bundle and intent keys used at the top level
    val source_Screen_Name = "source_Screen_Name"
    @JvmField val Source_Screen_Name = source_Screen_Name
    val collection_ID = "collection_ID"
    val collection_Name = "collection_Name"
    val variant_ID = "variant_ID"
    val PRODUCT_SHARE_URL = "PRODUCT_SHARE_URL"
    val search_Text = "search_Text"

    // Whether the user opted in to WhatsApp updates (1) or not (0), sent when mapping the phone number
    var whatsappUpdateEnabled: Int = 0

    // Fields of the cancel-order request body
    val cancel_reason = "cancel_reason"
    /**
     * The value is the field name as sent, so changing it changes the request body, not just the
     * Kotlin name.
     */
    val email = "email"
    val amount = "amount"
    val currency = "currency"
    val order_created_at = "order_created_at"
    val total_discount = "total_discount"
    val order_id = "order_id"
    val line_item = "line_item"
    val product_id = "product_id"
    val productVariantId = "productVariantId"
    val discount_code = "discount_code"
    val phone = "phone"

    object BUILD_TYPE {
        val RELEASE = "release"
        val DEBUG = "debug"
    }

    object OS {
        val android = 1
    }

    object HTTP_STATUS {
        /**
         * Standard HTTP codes: 200 is OK and 401 is Unauthorized.
         */
        val RESULT_OK = 200
        val RESULT_UNAUTHORIZED = 401
    }

    // statusId values in the server's envelope; LOADING is set locally while a call is running
    object ResponseStatus {
        val FAILED = 0
        val SUCCESS = 1
        val OUT_OF_RANGE = 2
        /**
         * LOADING, at 3, differs from every server value listed here, so a stored statusId alone
         * shows whether a call is still running.
         */
        val LOADING = 3
    }

    // Status of a response as the screens show it
    enum class Status {
        /**
         * Separate from ResponseStatus: here SUCCESS and FAILED are enum constants, not the Ints 1
         * and 0, so values of the two cannot be compared directly.
         */
        LOADING, SUCCESS, FAILED
    }

    enum class ImageType {
        NONE, URL, BITMAP
    }

    /**
     * bag_Quantity, sugarType and variant have the same values here and in Intent, and variant_ID
     * and email match top-level keys. Intent extras are themselves a Bundle, so either constant of
     * such a pair reads or overwrites the other's extra.
     */
    object Bundle {
        val AWB = "AWB"
        val cart = "cart"
        val customer_Id = "customer_Id"
        @JvmField val Customer_Id = customer_Id
        val discount_Price = "discount_Price"
        val GIFT_CARD_PRICE = "GIFT_CARD_PRICE"
        val GWP_Product = "GWP_Product"
        val handle = "handle"
        val INCLUDE_OUT_OF_STOCK = "INCLUDE_OUT_OF_STOCK"
        val INVOICE = "INVOICE"
        val order_Detail = "order_Detail"
        @JvmField val Order_Detail = order_Detail
        val order_PLace = "order_PLace"
        @JvmField val Order_PLace = order_PLace
        val PIN_CODE = "PIN_CODE"
        val PIN_CODE_RESPONSE = "PIN_CODE_RESPONSE"
        val product = "product"
        val referralCodeResponseBody = "referralCodeResponseBody"
        @JvmField val ReferralCodeResponseBody = referralCodeResponseBody
        val SHARE_NAV_URL = "SHARE_NAV_URL"
        val SKIP_BUTTON = "SKIP_BUTTON"
        val s_status = "s_status"
        @JvmField val S_status = s_status
        val terms_Conditions = "terms_Conditions"
        @JvmField val Terms_Conditions = terms_Conditions
        val track_Order_Number = "track_Order_Number"
        @JvmField val Track_Order_Number = track_Order_Number
        val variant_ID = "variant_ID"
        val addressList = "addressList"
        val allImageReview = "allImageReview"
        val availabilityList = "availabilityList"
        val bag_Quantity = "bag_Quantity"
        val bankList = "bankList"
        val collectionResponse = "collectionResponse"
        val customerEmails = "customerEmails"
        val email = "email"
        val featureList = "featureList"
        val finishList = "finishList"
        val firstName = "firstName"
        val formulationList = "formulationList"
        val help = "help"
        val imageSrc = "imageSrc"
        val lastName = "lastName"
        val otp = "otp"
        val payload = "payload"
        val phone_Number = "phone_Number"
        val placedOrder = "placedOrder"
        val proceed_To_Payment = "proceed_To_Payment"
        val productConcernList = "productConcernList"
        val productDataList = "productDataList"
        val productShadeList = "productShadeList"
        val productTypeList = "productTypeList"
        val product_Id = "product_Id"
        val quantity = "quantity"
        val review = "review"
        val selectAddress = "selectAddress"
        val selectedImageReview = "selectedImageReview"
        val selectedSort = "selectedSort"
        val selectedTextFacets = "selectedTextFacets"
        val sendOTP = "sendOTP"
        val signature = "signature"
        val sortList = "sortList"
        val sugarType = "sugarType"
        val textFacets = "textFacets"
        val title = "title"
        val transactionId = "transactionId"
        val user = "user"
        val variant = "variant"
        val variantList = "variantList"
    }

    object Intent {
        val address = "address"
        val bag_Quantity = "bag_Quantity"
        val cart_Detail = "cart_Detail"
        val clicked_Variant = "clicked_Variant"
        val Is_Address_Added_Successfully = "Is_Address_Added_Successfully"
        val menu = "menu"
        val productID = "productID"
        val productName = "productName"
        val productPrice = "productPrice"
        val sugarOptions = "sugarOptions"
        val sugarOptionsIndex = "sugarOptionsIndex"
        val sugarType = "sugarType"
        val UPI = "UPI"
        val variant = "variant"
        val variantID = "variantID"
    }

    // Names of screens, passed as the "activityName" extra so a screen knows where it came from
    object Activity {
        /**
         * The key of the extra; the other values of this object are what it may hold.
         */
        val activityName = "activityName"
        val chooseProductActivity = "chooseProductActivity"
        val collectionActivity = "collectionActivity"
        val homeScreenActivity = "homeScreenActivity"
        val loyaltyRewardsActivity = "loyaltyRewardsActivity"
        val newOffers = "newOffers"
        val proceedToPreviousScreenAfterLogin = "proceedToPreviousScreenAfterLogin"
        val productScreenActivity = "productScreenActivity"
        val razorPayActivity = "razorPayActivity"
        val ReferralActivity = "ReferralActivity"
        val searchScreenActivity = "searchScreenActivity"
        val swatchesShadeActivity = "swatchesShadeActivity"
        val updateSearchScreenActivity = "updateSearchScreenActivity"
        val wishListActivity = "wishListActivity"
    }

    object Fragment {
        val cartFragment = "cartFragment"
    }

    object Controller {
        val controllerName = "controllerName"
        val addToCartMenu = "addToCartMenu"
    }

    object Viewpager {
        val currentItem = "currentItem"
    }

    /**
     * No two codes here or in RazorPay are equal, so a result handler can branch on the code
     * alone; a new code should take an unused number.
     */
    object RequestCode {
        /**
         * This code shares the name requestCode with RazorPay's, which is 2001, but the two values
         * differ.
         */
        val requestCode = 1001
        val collectionActivity = 1002
        val productScreenActivity = 1003
        val allReviewActivity = 1004
        val loyalty = 1005
        val review = 1006
        val refresh = 1007
        val filterRequestCode = 1008
        val updateSearchRequestCode = 1009
        val editButtonRequestCode = 1010
        val loginScreenRequestCode = 1011
        val wishListFragment = 1012
        val UPIRequestCode = 1013
    }

    object RazorPay {
        val requestCode = 2001
        val error = "error"
        val method = "method"
        val razorPayOfferError = 2002
    }

    object PaymentType {
        /**
         * Upper-case type names sit beside lower-case paytm, and string compares are
         * case-sensitive, so "cod" would not match COD.
         */
        val COD = "COD"
        val PREPAID = "PREPAID"
        val FREE = "FREE"
        val paytm = "paytm"
        // Paytm's RESPCODE for a successful transaction
        val responseSuccess = "01"
        /**
         * Same value as paytm, so a check against either constant gives the same answer.
         */
        val paymentGateWay = "paytm"
        // The payment type the user last chose; read when the order is placed
        var paymentType: String? = null
    }

    object PaymentGateWay {
        val razorpay = "razorpay"
    }

    object FinancialStatus {
        /**
         * Lower-case strings, while CurrentStatus below is upper-case, so each must be compared in
         * its own case.
         */
        val PAID = "paid"
        val PENDING = "pending"
    }

    object CurrentStatus {
        val CONFIRMED = "CONFIRMED"
    }

    object OrderStatus {
        /**
         * PENDING here has the same value as FinancialStatus.PENDING, so the two are
         * interchangeable in a string compare.
         */
        val PROCESSING = "processing"
        val NOT_FOUND = "not_found"
        val CANCEL = "cancel"
        val COMPLETED = "completed"
        val PENDING = "pending"
    }

    object ShippingOrderStatus {
        val GIFT_CARD = "gift_card"
    }

    object FirebaseRemoteConfig {
        val TAG = "FirebaseRemoteConfig"
        val KEY_OUT_OF_STOCK = "out_of_stock_quantity"
        val COD_MSG = "cod_message"
        // The update rule: a FirebaseRemoteConfigObject as JSON
        val KEY_FORCE_UPDATE = "force_update"
    }

    // The type of each help row; shown as its text
    object Help {
        /**
         * Since the type is its displayed text, rewording a label also changes the value every
         * type check compares against.
         */
        val CALL_US = "Call us"
        val WRITE_TO_US = "Write to us"
        val CHAT_WITH_US = "Chat with us"
    }

    object ScreenName {
        /**
         * Lower-case with spaces, as in "my orders", so code comparing a screen name must match
         * exactly.
         */
        val more = "more"
        val myOrders = "my orders"
        val orderDetails = "order details"
        val rewards = "rewards"
    }

    // How the user signed in
    object LoginType {
        val NORMAL = "normal"
        val GOOGLE = "google"
        val FACEBOOK = "facebook"

        /**
         * Case-sensitive: "google" gives "Google", but "Google", null or any unknown type gives an
         * empty string.
         */
        fun getLoginInString(loginType: String?): String = when (loginType) {
            NORMAL -> "Normal"
            GOOGLE -> "Google"
            FACEBOOK -> "Facebook"
            else -> ""
        }
    }

    // The type of the response to an OTP or Truecaller verification
    object UserLogin {
        val preverified = "preverified"
        val multipleUser = "multipleUser"
        val newUser = "newUser"
    }

    object ReferralStatus {
        /**
         * Only 1 means referred; null, 0 or any other value gives "not referred".
         */
        fun getReferralInStringValue(status: Int?): String = when (status) {
            1 -> "referred"
            else -> "not referred"
        }

        /**
         * A code of only spaces is neither null nor empty, so it counts as generated.
         */
        fun codeStatus(code: String?): String =
            if (code.isNullOrEmpty()) "code not generated" else "code generated"
    }

    object SUGAR_TYPE {
        /**
         * Hands sugarType to SugarTypeMapper and returns its answer as is, null included.
         */
        fun getSugarTypeName(sugarType: Int?): String? =
            com.app.sugarcosmetics.controller.SugarTypeMapper.getSugarTypeName(sugarType)
    }

    // Substrings of a product's tags that tell its type
    object Tags {
        /**
         * Matched as substrings, so any tag that contains "gwp" anywhere counts as a GWP tag.
         */
        val SINGLE_PRODUCT = "single_product"
        val PRODUCT_WITH_SWATCHES = "product_with_swatches"
        val GIFT_CARD = "gift_card"
        val PRODUCT_WITH_SELECTION = "product_with_selection"
        val GWP = "gwp"
        val NOTIFY_ME = "notify_me"
    }

    // Product tags shown as labels; matched after lowercasing and trimming
    object TagsForUi {
        /**
         * Several values contain spaces, like "viewers choice"; trimming removes only the outer
         * spaces, so the inner ones must match exactly.
         */
        val NEW = "new"
        val TRENDING = "trending"
        val VIEWERS_CHOICE = "viewers choice"
        val OFFER = "offer"
        val BESTSELLER = "bestseller"
        val ONLY_FEW_LEFT = "only few left"
        val SELLING_LIKE_HOT_CAKES = "selling like hot cakes"
        val FEATURED = "featured"
        val SOLD_OUT = "sold out"
        val MADE_IN_INDIA = "made in india"
        val MADE_IN_GERMANY = "made in germany"
        val MADE_IN_ITALY = "made in italy"
        val MADE_IN_KOREA = "made in korea"
    }

    // CSS selectors of the site's header, top bar and footer, removed from pages shown in the app
    object WebViewConstant {
        /**
         * A dotted selector matches only elements carrying every listed class, so if the site
         * drops one of these classes, the element is no longer found.
         */
        val HEADER_BANNER_COLOR_SCHEME_LIGHT = ".header-banner.color-scheme-light"
        val MAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK =
            ".main-header.header-has-no-bg.header-base.icons-design-line.color-scheme-dark.color-sticky-dark"
        val TOPBAR_WRAPP_COLOR_SCHEME_DARK = ".topbar-wrapp.color-scheme-dark"
        val FOOTER_CONTAINER_COLOR_SCHEME_LIGHT = ".footer-container.color-scheme-light"
    }
}
