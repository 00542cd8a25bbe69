/*
 * Declares the Retrofit contract the app uses to reach its backend: each abstract method maps one
 * HTTP request to a path and returns an unstarted Call, and the caller runs it with execute or
 * enqueue. Relative paths resolve against the base URL of whichever Retrofit instance builds the
 * proxy, while parameters marked @Url replace that address outright. Request objects become the
 * body through that instance's converter, and the access token travels per call in the
 * Authorization header, so the interface itself holds no session state. Many endpoints are
 * declared several times with different body or response types, and callers pick the overload that
 * matches the kind of item they send.
 */
package com.app.sugarcosmetics.network;

import com.app.sugarcosmetics.entity.CartDetailResponse;
import com.app.sugarcosmetics.entity.CartQuantityResponse;
import com.app.sugarcosmetics.entity.Customer;
import com.app.sugarcosmetics.entity.CustomerCare;
import com.app.sugarcosmetics.entity.DraftOrder;
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2;
import com.app.sugarcosmetics.entity.HomeResponseMainBody;
import com.app.sugarcosmetics.entity.ProductAddToCartResponse;
import com.app.sugarcosmetics.entity.ProductScreenResponse;
import com.app.sugarcosmetics.entity.address.Address;
import com.app.sugarcosmetics.entity.address.CreateAddressReponse;
import com.app.sugarcosmetics.entity.address.DeleteAddress;
import com.app.sugarcosmetics.entity.address.GetAddresses;
import com.app.sugarcosmetics.entity.address.PincodeResponse;
import com.app.sugarcosmetics.entity.addtocart.CartQuantity;
import com.app.sugarcosmetics.entity.addtocart.Discount;
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts;
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard;
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit;
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches;
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct;
import com.app.sugarcosmetics.entity.addtocart.SingleBulkBuyProduct;
import com.app.sugarcosmetics.entity.addtocart.SingleProduct;
import com.app.sugarcosmetics.entity.category.CategoryResponse;
import com.app.sugarcosmetics.entity.category.CategoryV2Response;
import com.app.sugarcosmetics.entity.collection.CollectionInput;
import com.app.sugarcosmetics.entity.collection.CollectionResponse;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput;
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse;
import com.app.sugarcosmetics.entity.freshchat.FreshChatGetRestoreIdResponse;
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest;
import com.app.sugarcosmetics.entity.freshchat.FreshchatRespone;
import com.app.sugarcosmetics.entity.login.LoginRequest;
import com.app.sugarcosmetics.entity.login.LoginResponse;
import com.app.sugarcosmetics.entity.login.OtpUserRegister;
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2;
import com.app.sugarcosmetics.entity.login.RegistrationRequest;
import com.app.sugarcosmetics.entity.login.RegistrationResponse;
import com.app.sugarcosmetics.entity.logout.LogOutRequest;
import com.app.sugarcosmetics.entity.logout.LogOutResponse;
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody;
import com.app.sugarcosmetics.entity.new_offer.OfferRequest;
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO;
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct;
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse;
import com.app.sugarcosmetics.entity.offers.Offers;
import com.app.sugarcosmetics.entity.orders.CancelReasonsResponse;
import com.app.sugarcosmetics.entity.orders.CustRatingResponse;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingRequest;
import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse;
import com.app.sugarcosmetics.entity.orders.OrderCancelRequest;
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse;
import com.app.sugarcosmetics.entity.orders.OrderStatusRequest;
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse;
import com.app.sugarcosmetics.entity.orders.OrdersResponse;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody;
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2;
import com.app.sugarcosmetics.entity.otp.SendOtp;
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody;
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse;
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest;
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse;
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse;
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse;
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse;
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody;
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest;
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse;
import com.app.sugarcosmetics.entity.product.PincodeReq;
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse;
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest;
import com.app.sugarcosmetics.entity.product.SimilarProductResponse;
import com.app.sugarcosmetics.entity.promotion.PromotionRequestBody;
import com.app.sugarcosmetics.entity.promotion.PromotionResponse;
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse;
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails;
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel;
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest;
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse;
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest;
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse;
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest;
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse;
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest;
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse;
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest;
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS;
import com.app.sugarcosmetics.entity.review.ApprovedReviewResponse;
import com.app.sugarcosmetics.entity.review.DeleteReviewResponse;
import com.app.sugarcosmetics.entity.review.RatingResponse;
import com.app.sugarcosmetics.entity.review.ReviewRequest;
import com.app.sugarcosmetics.entity.review.ReviewResponse;
import com.app.sugarcosmetics.entity.review.UpdateReviewRequest;
import com.app.sugarcosmetics.entity.search.SearchResponse;
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest;
import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse;
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest;
import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse;
import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse;
import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO;
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse;
import com.app.sugarcosmetics.entity.wishlist.WishList;
import com.app.sugarcosmetics.entity.wishlist.WishListResponse;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches;
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct;
import com.app.sugarcosmetics.sugar_customs.SugarRequest;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each method returns a fresh Call that can run only once, so a retry must clone it or call the
 * method again; nothing is cached between calls.
 */
public interface SugarCosmeticsApi {

    /**
     * The token is sent exactly as passed, so callers must supply any scheme prefix; Retrofit
     * leaves the header out when the value is null, and the request then goes out unauthenticated.
     */
    @POST("homepage")
    Call<HomeResponseMainBody> getHomepage(@Header("Authorization") String Authorization, @Body() Customer customer);

    /**
     * Every map entry becomes one query parameter; a null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built, before anything is sent.
     */
    @POST("homepageV2")
    Call<HomeMainResponseBodyV2> getHomepageV2(@Header("Authorization") String Authorization, @Body() Customer customer, @QueryMap Map<String, String> device_id);

    /**
     * An absolute url bypasses the base URL entirely, while a relative one is resolved against it;
     * customer_id and device_id go as separate headers, and an empty list is still sent as a body.
     */
    @POST
    Call<SugarResponse> addBulkItemToCart(@Url String url, @Header("Authorization") String Authorization, @Header("customer_id") String customer_id, @Header("device_id") String device_id, @Body() ArrayList<SingleBulkBuyProduct> singleProductList);

    // Same call against the default bulk-add endpoint
    default Call<SugarResponse> addBulkItemToCart(String Authorization, String customer_id, String device_id, ArrayList<SingleBulkBuyProduct> singleProductList) {
        // The default overload fixes the target to one absolute address, so this call never
        // follows the configured base URL; changing the bulk-add host means editing this string.
        return addBulkItemToCart("https://bulk-api.example/qa/addBulkItemTocart2", Authorization, customer_id, device_id, singleProductList);
    }

    /**
     * No query or body, only the token; the V2 variant below differs only in path and response
     * type.
     */
    @GET("getcategories")
    Call<CategoryResponse> getCategories(@Header("Authorization") String Authorization);

    @GET("getcategoriesV2")
    Call<CategoryV2Response> getCategoriesV2(@Header("Authorization") String Authorization);

    /**
     * Simple products, swatch products, kits and gift cards all post to this same path; only the
     * body type differs, and each variant gets the same ProductAddToCartResponse back.
     */
    @POST("addItemToCartV2")
    Call<ProductAddToCartResponse> addCartItem(@Header("Authorization") String Authorization, @Body SingleProduct pro);

    @POST("addItemToCartV2")
    Call<ProductAddToCartResponse> addCartItemWithSwatches(@Header("Authorization") String Authorization, @Body ProductWithSwatches pro);


    /**
     * Update and remove calls return the whole CartDetailResponse, unlike add, so the caller can
     * redraw the cart straight from the result.
     */
    @POST("updateItemInCartV2")
    Call<CartDetailResponse> updateCartItem(@Header("Authorization") String Authorization, @Body SingleProduct pro);

    @POST("updateItemInCartV2")
    Call<CartDetailResponse> updateCartItemWithGiftCard(@Header("Authorization") String Authorization, @Body ProductWithGiftCard pro);

    @POST("removeItemFromCartV2")
    Call<CartDetailResponse> removeCartItem(@Header("Authorization") String Authorization, @Body SingleProduct pro);

    /**
     * Gift-with-purchase items use their own RemoveGWPProduct body on the shared remove path.
     */
    @POST("removeItemFromCartV2")
    Call<CartDetailResponse> removeGwpProductFromCart(@Header("Authorization") String Authorization, @Body RemoveGWPProduct product);

    @POST("removeItemFromCartV2")
    Call<CartDetailResponse> removeCartItemWithGiftCard(@Header("Authorization") String Authorization, @Body ProductWithGiftCard pro);

    @POST("logout")
    Call<LogOutResponse> logout(@Header("Authorization") String Authorization, @Body LogOutRequest request);

    /**
     * The Java name drops the v2 suffix that the path keeps.
     */
    @POST("getCollectionv2")
    Call<CollectionResponse> getCollection(@Header("Authorization") String Authorization, @Body CollectionInput input);

    @POST("forgotpassword")
    Call<ForgetPasswordResponse> forgotPassword(@Header("Authorization") String Authorization, @Body ForgetPasswordInput input);

    /**
     * If customer_id is null, Retrofit drops the parameter and the request goes to the bare path.
     */
    @GET("getcustomersaddress")
    Call<GetAddresses> getCustomerAddresses(@Header("Authorization") String Authorization, @Query("customer_id") String customer_id);


    @POST("createaddress")
    Call<CreateAddressReponse> createAddress(@Header("Authorization") String Authorization, @Body Address address);

    /**
     * Create and update share one Address body and one response type; only the verb and path
     * differ.
     */
    @PUT("updateaddress")
    Call<CreateAddressReponse> updateAddress(@Header("Authorization") String Authorization, @Body Address address);

    @HTTP(method = "DELETE", path = "deleteaddress", hasBody = true)
    Call<CreateAddressReponse> deleteAddress(@Header("Authorization") String Authorization, @Body DeleteAddress address);

    /**
     * The primitive long cannot be null, so the parameter is always present; a value of 110001 is
     * written with String.valueOf and goes out as pincode=110001.
     */
    @GET("pincode_check")
    Call<PincodeVerifyResponse> checkPincode(@Header("Authorization") String Authorization, @Query("pincode") long pincode);


    /**
     * Product listing options all ride in the query map, under the same null rules as the homepage
     * map.
     */
    @GET("getProductsv2")
    Call<ProductScreenResponse> getProductsV2(@Header("Authorization") String Authorization, @QueryMap Map<String, String> params);

    /**
     * Sent without an Authorization header; a null id drops the query parameter, so the server
     * sees no id at all.
     */
    @GET("getOrdersbyID")
    Call<OrderDetailResponse> getOrderById(@Query("id") Long id);

    @GET("getCustomerOrders")
    Call<OrdersResponse> getCustomerOrders(@Header("Authorization") String Authorization, @QueryMap Map<String, String> params);

    /**
     * Takes the pincode as a String, so the text passes through unchanged, unlike checkPincode
     * which formats a long.
     */
    @GET("getPincodeDetails")
    Call<PincodeResponse> getPincodeDetails(@Header("Authorization") String Authorization, @Query("pincode") String pincode);


    /**
     * The wishlist is read with POST so that the SugarRequest body can carry the identifying
     * fields.
     */
    @POST("getWishlist")
    Call<GetWishListResponse> getWishlist(@Header("Authorization") String Authorization, @Body SugarRequest request);


    /**
     * Of the five addWishlist overloads, only this one parses a WishListResponse; the typed
     * variants below parse the generic SugarResponse.
     */
    @POST("addWishlist")
    Call<WishListResponse> addWishList(@Header("Authorization") String Authorization, @Body WishList list);


    @POST("addWishlist")
    Call<SugarResponse> addWishListSingleProduct(@Header("Authorization") String Authorization, @Body WishListSingleProduct list);

    @POST("addWishlist")
    Call<SugarResponse> addWishListWithSwatches(@Header("Authorization") String Authorization, @Body WishListProductWithSwatches list);

    @POST("addWishlist")
    Call<SugarResponse> addWishListWithGiftCard(@Header("Authorization") String Authorization, @Body WishListGiftCard list);

    @POST("addWishlist")
    Call<SugarResponse> addWishListWithKit(@Header("Authorization") String Authorization, @Body WishListProductWithKit list);


    /**
     * Removal reuses the same WishList body as the first add overload.
     */
    @POST("removeWishlist")
    Call<RemoveWishListResponse> removeWishList(@Header("Authorization") String Authorization, @Body WishList list);


    /**
     * Recent searches are updated here, while searchV2 runs the catalogue search and postSearch
     * records one.
     */
    @POST("search")
    Call<UpdateSearchResponse> updateSearch(@Header("Authorization") String Authorization, @Body SugarRequest list);


    @POST("deleteUserSearch")
    Call<DeleteSearchResponse> deleteUserSearch(@Header("Authorization") String Authorization, @Body SugarRequest request);

    /**
     * The OTP and login calls up to verifyTruecallerUser carry no Authorization header, since they
     * run before a token exists.
     */
    @POST("sendOtp")
    Call<SendOtpResponseBody> sendOtp(@Body SendOtp sendOtp);

    /**
     * Resending uses the same SendOtp body and response type as the first send.
     */
    @POST("resendOtp")
    Call<SendOtpResponseBody> resendOtp(@Body SendOtp sendOtp);

    @POST("mapUserWithPhoneNo")
    Call<MapUserWithPhoneNoResponseBody> mapUserWithPhoneNo(@Body MapUserWithPhoneNo mapUserWithPhoneNo);

    /**
     * Both registration variants and both phone-mapping variants share
     * MapUserWithPhoneNoResponseBody, so one handler can read their results.
     */
    @POST("otpUserRegister")
    Call<MapUserWithPhoneNoResponseBody> registerOtpUser(@Body OtpUserRegister otpUserRegister);

    @POST("otpUserRegisterV2")
    Call<MapUserWithPhoneNoResponseBody> registerOtpUserV2(@Body OtpUserRegisterV2 otpUserRegisterV2);

    @POST("mapUserWithPhoneNoV2")
    Call<MapUserWithPhoneNoResponseBody> mapUserWithPhoneNoV2(@Body MapUserWithPhoneNoV2 mapUserWithPhoneNo);

    @POST("login")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    @POST("registration")
    Call<RegistrationResponse> registration(@Body RegistrationRequest registrationRequest);

    /**
     * The OTP and Truecaller checks return the same VerifyOTPResponse, so either path can end
     * sign-in the same way.
     */
    @POST("verifyOtp")
    Call<VerifyOTPResponse> verifyOtp(@Body VerifyOtpRequest verifyOtpRequest);

    @POST("verifyTruecaller")
    Call<VerifyOTPResponse> verifyTruecallerUser(@Body VerifyTruecallerUserRequest verifyTruecallerUserRequest);

    @POST("getPromotionOffers")
    Call<PromotionResponse> getPromotionOffers(@Header("Authorization") String Authorization, @Body PromotionRequestBody promotionRequestBody);

    /**
     * These three methods post the same DraftOrder to the same path and differ only in the type
     * the reply is parsed into; the caller picks the one that matches the payment flow it is about
     * to run.
     */
    @POST("draftOrderV2")
    Call<PlacedOrderDetailResponse> createPlacedOrderDraft(@Header("Authorization") String Authorization, @Body DraftOrder draftOrder);

    @POST("draftOrderV2")
    Call<CheckSumResponse> createDraftOrder(@Header("Authorization") String Authorization, @Body DraftOrder draftOrder);

    @POST("draftOrderV2")
    Call<RazorpayDraftOrderResponse> createRazorpayDraftOrder(@Header("Authorization") String Authorization, @Body DraftOrder draftOrder);

    /**
     * After the gateway returns, its result is posted back here to be checked, and the reply is
     * parsed as the same PlacedOrderDetailResponse as the plain draft.
     */
    @POST("verifyChecksumPaytmv2")
    Call<PlacedOrderDetailResponse> verifyPaytmChecksum(@Header("Authorization") String Authorization, @Body PaytmResponse paytmResponse);

    /**
     * The Razorpay check ends in the same PlacedOrderDetailResponse as the Paytm one, so both
     * payment flows share one order-result type.
     */
    @POST("verifyRazorpaySignature")
    Call<PlacedOrderDetailResponse> verifyRazorpaySignature(@Header("Authorization") String Authorization, @Body RazorpayVerifySignatureResbody razorpayPaymentResponse);

    /**
     * Applying and removing a code both take a Discount and return the updated cart.
     */
    @POST("applyPromotionCodeV2")
    Call<CartDetailResponse> applyPromotionCode(@Header("Authorization") String Authorization, @Body Discount discount);

    @POST("removedPromotionCodeV2")
    Call<CartDetailResponse> removePromotionCode(@Header("Authorization") String Authorization, @Body Discount discount);

    /**
     * The same offer page is fetched with a token here or, in the overload below, without one.
     */
    @POST("promotionOfferPage")
    Call<ResponseDTO> getPromotionOfferPage(@Body OfferRequest request);

    @POST("promotionOfferPage")
    Call<ResponseDTO> getPromotionOfferPageForUser(@Header("Authorization") String Authorization, @Body OfferRequest request);

    /**
     * One endpoint is parsed into two response shapes; the same query map can feed either method.
     */
    @GET("getApproveRating")
    Call<ApprovedReviewResponse> getApprovedReviews(@QueryMap Map<String, String> params);

    @GET("getApproveRating")
    Call<RatingResponse> getRatingApproval(@QueryMap Map<String, String> params);

    /**
     * The two recently-viewed lookups hit one path, keyed either by customer_id or by device_id.
     */
    @GET("getRecentlyViewedProducts")
    Call<RecentlyViewedProductResponse> getRecentlyViewedByCustomer(@Header("Authorization") String Authorization, @Query("customer_id") String customerId);

    @GET("getRecentlyViewedProducts")
    Call<RecentlyViewedProductResponse> getRecentlyViewedByDevice(@Header("Authorization") String Authorization, @Query("device_id") String deviceId);

    @GET("getRecommendedProducts")
    Call<SimilarProductResponse> getRecommendedProductsByProduct(@Header("Authorization") String Authorization, @Query("product_id") String productId);

    /**
     * The argument is named productId but is sent under the handle key, so callers pass a product
     * handle here.
     */
    @GET("getRecommendedProducts")
    Call<SimilarProductResponse> getRecommendedProductsByHandle(@Header("Authorization") String Authorization, @Query("handle") String productId);

    @POST("notifyProduct")
    Call<NotifyProductResponse> notifyProduct(@Header("Authorization") String Authorization, @Body NotifyProduct product);

    /**
     * Needs no token or parameters; the cancel reasons are the same for every caller.
     */
    @GET("getOrderCancelReasons")
    Call<CancelReasonsResponse> getOrderCancelReasons();

    /**
     * Cancelling returns only the generic SugarResponse, so the caller must fetch orders again to
     * see the new status.
     */
    @POST("cancelOrder")
    Call<SugarResponse> cancelOrder(@Header("Authorization") String Authorization, @Body OrderCancelRequest request);


    /**
     * The status check posts an OrderStatusRequest here, while the URL-based variant below puts
     * the order id into the address.
     */
    @POST("checkOrderStatus")
    Call<OrderStatusResponse> checkOrderStatus(@Header("Authorization") String Authorization, @Body OrderStatusRequest orderStatusRequest);

    /** The order-status check by URL (ApiUrlConstants.checkIfOrderCanBeCancelled + order id). */
    @GET
    Call<OrderStatusResponse> checkOrderStatusByUrl(@Header("Authorization") String Authorization, @Url String url);

    /** Product details by URL (ApiUrlConstants.getProductDetail + "?productIds=" + id), sent without the Authorization header. */
    @GET
    Call<com.app.sugarcosmetics.entity.product.ProductDetailsResponse> getProductDetailsByUrl(@Url String url);

    /** Cancels an order by URL (ApiUrlConstants.cancelOrder + order id) with the details as JSON. */
    @POST
    Call<OrderStatusResponse> cancelOrderByUrl(@Header("Authorization") String Authorization, @Url String url, @Body okhttp3.RequestBody body);

    @GET("customercare")
    Call<CustomerCare> getCustomerCare(@Header("Authorization") String Authorization);

    /**
     * Takes the same CartQuantity body that getCartV2 uses, but returns only the count.
     */
    @POST("cartCount")
    Call<CartQuantityResponse> getCartCount(@Header("Authorization") String Authorization, @Body CartQuantity request);

    @POST("postSearch")
    Call<PostSearchResponse> postSearch(@Header("Authorization") String Authorization, @Body PostSearchRequest request);

    /**
     * Only the generic SugarResponse comes back.
     */
    @POST("postRecentlyViewedProduct")
    Call<SugarResponse> postRecentlyViewedProduct(@Header("Authorization") String Authorization, @Body RecentlyViewedRequest request);

    @POST("getReferralCode")
    Call<ReferralCodeResponse> getReferralCode(@Header("Authorization") String Authorization, @Body ReferralCodeRequest request);

    @POST("postRating")
    Call<ReviewResponse> postRating(@Header("Authorization") String Authorization, @Body ReviewRequest request);

    /**
     * A review is deleted with PUT, and the body type is the same one used to read a customer's
     * rating.
     */
    @PUT("deleteReviewByCust")
    Call<DeleteReviewResponse> deleteCustomerReview(@Header("Authorization") String Authorization, @Body CustomerOrderRatingRequest request);

    @PUT("updateCustRating")
    Call<CustomerOrderRatingResponse> updateCustomerRating(@Header("Authorization") String Authorization, @Body UpdateReviewRequest request);

    /**
     * Runs without an Authorization header.
     */
    @POST("referralMapping")
    Call<ReferralMappingResponse> mapReferral(@Body ReferralMappingRequest request);

    @POST("getCustRating")
    Call<CustRatingResponse> getCustomerRating(@Header("Authorization") String Authorization, @Body CustomerOrderRatingRequest request);

    /**
     * Applying a gift-with-purchase offer returns the updated cart, like the other cart-changing
     * calls.
     */
    @POST("applygwpoffer")
    Call<CartDetailResponse> applyGwpOffer(@Header("Authorization") String Authorization, @Body GiftWithProducts giftWithProducts);


    @GET("getoffers")
    Call<Offers> getOffers(@Header("Authorization") String Authorization, @Query("customer_id") String customerId);

    /**
     * Sent without a token, so delivery dates can be looked up before login.
     */
    @POST("pincodeDateOfDelivery")
    Call<SugarResponse> getPincodeDateOfDelivery(@Body PincodeReq pincodeReq);

    @POST("getDeliveryCheck")
    Call<DeliveryCheckResponse> getDeliveryCheck(@Header("Authorization") String Authorization, @Body DeliveryCheckRequest request);

    /**
     * Loyalty details are requested without an Authorization header, so SugarRequest has to name
     * the customer.
     */
    @POST("getLoyaltyDetails")
    Call<RewardResponseBody> getLoyaltyDetails(@Body SugarRequest request);

    /**
     * The search entity is written fully qualified because the simple name Query already refers to
     * the imported retrofit2.http.Query annotation; the path v2 resolves relative to the base URL.
     */
    @POST("v2")
    Call<SearchResponse> searchV2(@Header("Authorization") String Authorization, @Body com.app.sugarcosmetics.entity.search.Query request);

    /**
     * The current token goes in the header and the refresh details in the body; the caller must
     * keep the returned token for later calls.
     */
    @POST("generateRefreshToken")
    Call<RefreshTokenMainRespone> generateRefreshToken(@Header("Authorization") String Authorization, @Body RefreshTokenMainRequest refreshTokenRequest);

    /**
     * A chat restore id is stored here and fetched back with getRestoreId, keyed by the Customer
     * body.
     */
    @POST("registerRestoreId")
    Call<FreshchatRespone> registerRestoreId(@Header("Authorization") String Authorization, @Body FreshChatRequest freshChatRequest);

    @POST("getRestoreId")
    Call<FreshChatGetRestoreIdResponse> getRestoreId(@Header("Authorization") String Authorization, @Body Customer customer);

    /**
     * Several products are removed in one request, and the reply is the updated cart.
     */
    @POST("removeMultipleProductsFromCart")
    Call<CartDetailResponse> removeMultipleProductsFromCart(@Header("Authorization") String Authorization, @Body RemoveOOS removeOOS);

    /**
     * Fetching and deleting saved payment tokens take the same FetchCardRequest body.
     */
    @POST("fetchCustomerPaymentTokens")
    Call<FetchCardMainResponse> fetchPaymentTokens(@Header("Authorization") String Authorization, @Body FetchCardRequest fetchCardRequest);

    @POST("deleteCustomerPaymentTokens")
    Call<DeleteCardResponse> deletePaymentTokens(@Header("Authorization") String Authorization, @Body FetchCardRequest fetchCardRequest);

    /**
     * Both last-payment calls skip the Authorization header and share LastPaymentModel; the read
     * is keyed only by customer_id.
     */
    @POST("addLastPaymentGatewayData")
    Call<LastPaymentModel> addLastPaymentGatewayData(@Body LastPaymentDetails lastPaymentDetails);

    @GET("getLastPaymentDataForCustomer")
    Call<LastPaymentModel> getLastPaymentForCustomer(@Query("customer_id") String customer_id);


    /**
     * The entity Url is fully qualified because the simple name clashes with the imported
     * retrofit2.http.Url annotation.
     */
    @POST("getUrlDetails")
    Call<RedirectDTO> getUrlDetails(@Header("Authorization") String Authorization, @Body com.app.sugarcosmetics.entity.urlredirect.Url request);


    /**
     * Takes the same RemoveOOS body as removeMultipleProductsFromCart and is parsed as a
     * CartDetailResponse.
     */
    @POST("addMultipleItemsToWishlist")
    Call<CartDetailResponse> addMultipleItemsToWishlist(@Header("Authorization") String Authorization, @Body RemoveOOS removeOOS);

    //referral Program
    @POST("fetchReferrals")
    Call<FetchReferralResponse> fetchReferrals(@Header("Authorization") String Authorization, @Body FetchReferralRequest fetchReferralRequest);

    /**
     * UPI details for referral payouts are sent with the customer's token.
     */
    @POST("updateUPI")
    Call<UpdateUpiResponse> updateUpi(@Header("Authorization") String Authorization, @Body UpdateUpiRequest updateUpiRequest);

    /**
     * Kits follow the same add, update and remove paths as single products; only the body type
     * changes.
     */
    @POST("updateItemInCartV2")
    Call<CartDetailResponse> updateCartItemWithKit(@Header("Authorization") String Authorization, @Body ProductWithKit productWithKit);

    @POST("addItemToCartV2")
    Call<ProductAddToCartResponse> addCartItemWithKit(@Header("Authorization") String Authorization, @Body ProductWithKit productWithKit);

    @POST("removeItemFromCartV2")
    Call<CartDetailResponse> removeCartItemWithKit(@Header("Authorization") String Authorization, @Body ProductWithKit productWithKit);


    /**
     * Swatch updates use the shared update path with a ProductWithSwatches body.
     */
    @POST("updateItemInCartV2")
    Call<CartDetailResponse> updateCartItemWithSwatches(@Header("Authorization") String Authorization, @Body ProductWithSwatches productWithSwatches);

    /**
     * The gift-card add posts a ProductWithGiftCard body to the shared add path, even though the
     * parameter is named productWithKit.
     */
    @POST("addItemToCartV2")
    Call<ProductAddToCartResponse> addCartItemWithGiftCard(@Header("Authorization") String Authorization, @Body ProductWithGiftCard productWithKit);

    /**
     * The parameter name says kit, but the body is a ProductWithSwatches.
     */
    @POST("removeItemFromCartV2")
    Call<CartDetailResponse> removeCartItemWithSwatches(@Header("Authorization") String Authorization, @Body ProductWithSwatches productWithKit);

    /**
     * The full cart is read with POST using the CartQuantity body also sent to cartCount, so both
     * calls can be built from one request object.
     */
    @POST("getCartV2")
    Call<CartDetailResponse> getCartV2(@Header("Authorization") String Authorization, @Body CartQuantity productWithKit);


}
