/*
 * Centralises screen navigation: each method builds an explicit Intent for one screen, copies an
 * optional Bundle of caller extras into it, and starts it from an AppCompatActivity or from a
 * Fragment's host activity. Methods that take a request code start for a result, so the caller
 * gets onActivityResult. Several openers log an analytics event first, and the login-completion
 * methods save the session through SessionController before leaving the login flow. The one-line
 * members near the top forward other names to the openers below, so both names start the same
 * screen. Flags on the home-screen intents decide whether activities above home, or the whole
 * task, are cleared.
 */
package com.app.sugarcosmetics.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.StoreLocatorActivity
import com.app.sugarcosmetics.SugarWebViewActivity
import com.app.sugarcosmetics.addresscreen.AddedAddreessActivity
import com.app.sugarcosmetics.addresscreen.AddressActivity
import com.app.sugarcosmetics.addresscreen.CurrentLocationActivity
import com.app.sugarcosmetics.addresscreen.UpdateAddrssActivity
import com.app.sugarcosmetics.collections.FiltersActivity
import com.app.sugarcosmetics.common.CommonWebViewActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.controller.SessionController
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.DeepLinkRouter
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.login.LoginActivity
import com.app.sugarcosmetics.login.RegistrationActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity
import com.app.sugarcosmetics.new_offers.new_offers
import com.app.sugarcosmetics.offers.OffersActivity
import com.app.sugarcosmetics.orderscreen.OrderDetailActivity
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.promotion.PromotionActivity
import com.app.sugarcosmetics.razorpay.NetBankingActivity
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity
import com.app.sugarcosmetics.razorpay.SavedPaymentModeActivity
import com.app.sugarcosmetics.referral.ReferralActivity
import com.app.sugarcosmetics.referral.RewardsActivity
import com.app.sugarcosmetics.referral.UPIReferralActivity
import com.app.sugarcosmetics.review.activity.AllPhotosActivity
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import com.app.sugarcosmetics.wishlist.WishListActivity

/**
 * Holds no mutable state, so its methods can be called in any order and from any screen; every
 * call only builds and fires an Intent.
 */
object Navigator {

    // Callers reach this object as Navigator.instance (Kotlin and Java) as well as Navigator.INSTANCE.
    @JvmField val instance = this

    // Names callers use for openers declared below under other names.
    fun openLogin(context: AppCompatActivity?, requestCode: Int?, bundle: Bundle?) = openOtpForResult(context, requestCode, bundle)
    /**
     * Both the alias and openOtpActivity use the slide-up transition, because the call lands in
     * the same method.
     */
    fun startOtpActivity(context: AppCompatActivity, bundle: Bundle?) = openOtpActivity(context, bundle)
    fun openSignUpWithBundle(activity: AppCompatActivity, bundle: Bundle?) = openRegistration(activity, bundle)
    /**
     * openCart and goBack both reach openHomeWithActivityName, so each also sends the cart-menu
     * controller extra, even when used only to go back.
     */
    fun openCart(activity: AppCompatActivity, activityName: String) = openHomeWithActivityName(activity, activityName)
    fun goBack(activity: AppCompatActivity, activityName: String) = openHomeWithActivityName(activity, activityName)
    /**
     * Unlike openCart, this path adds NEW_TASK and the slide-down transition and sends only the
     * activity name, with no controller extra.
     */
    fun openActivity(appCompatActivity: AppCompatActivity, activityName: String) = openHomeWithActivityNameClearTop(appCompatActivity, activityName)
    fun openHomeScreen(appCompatActivity: AppCompatActivity) = openHomeClearTop(appCompatActivity)
    /**
     * NEW_TASK with CLEAR_TASK empties the task before home starts, so Back after logout cannot
     * reach screens opened while signed in.
     */
    fun openHomeAfterLogout(appCompatActivity: AppCompatActivity) = openHomeNewTask(appCompatActivity)
    fun openSearch(appCompatActivity: AppCompatActivity, bundle: Bundle?) = openUpdateSearch(appCompatActivity, bundle)
    fun openFilter(context: AppCompatActivity, bundle: Bundle?, requestCode: Int) = openFiltersForResult(context, bundle, requestCode)
    /**
     * Two overloads share this name: the String/Int form opens by URL for a result, and the Long
     * form opens by numeric id and expects no result.
     */
    fun openProductScreen(appCompatActivity: AppCompatActivity, url: String?, requestCode: Int, bundle: Bundle?) = openProductScreenForResult(appCompatActivity, url, requestCode, bundle)
    fun openProductScreen(appCompatActivity: AppCompatActivity, id: Long?, variantId: Long?, bundle: Bundle?) = openProductScreenById(appCompatActivity, id, variantId, bundle)
    /**
     * Static pages go through the deep-link router, not a fixed screen, so the URL alone picks the
     * destination.
     */
    fun openStaticPage(context: AppCompatActivity, url: String?, bundle: Bundle?) = openDeepLink(context, url, bundle)
    fun openOrders(context: AppCompatActivity) = openOrderScreen(context)
    fun openPaymentMethods(activity: AppCompatActivity, bundle: Bundle?) = openSavedPaymentMode(activity, bundle)
    fun openBankList(activity: AppCompatActivity, bundle: Bundle?) = openNetBanking(activity, bundle)
    /**
     * Both payment aliases write method into the caller's bundle under "method"; the checkout form
     * also attaches LastPaymentDetails.
     */
    fun openRazorpayPayment(activity: AppCompatActivity, bundle: Bundle?, method: String?, requestCode: Int) = openRazorPayWebView(activity, bundle, method, requestCode)
    fun openRazorpayCheckout(activity: AppCompatActivity, bundle: Bundle?, method: String?, requestCode: Int, lastPaymentDetails: LastPaymentDetails) = openRazorPayWebViewWithPayment(activity, bundle, method, requestCode, lastPaymentDetails)
    /**
     * The caller builds the Intent and its extras; only the target class is replaced before
     * starting.
     */
    fun openEditAddressForResult(fragment: Fragment, intent: Intent, requestCode: Int) = openUpdateAddressFromFragment(fragment, intent, requestCode)
    fun openUpiScreen(fragment: Fragment, requestCode: Int) = openUpiReferral(fragment, requestCode)
    /**
     * The argument order is swapped here: text comes first and the activity second.
     */
    fun shareOnWhatsapp(text: String?, context: AppCompatActivity) = shareToWhatsApp(text, context)

    /**
     * The fragment must be attached: the cast of fragment.activity to Context is not null-safe,
     * while the start call below only runs through a null-safe call.
     */
    fun openAddAddressForResult(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        AppEventTracker.logAddressScreen(fragment.activity as Context)
        val intent = Intent(fragment.activity, AddressActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // Starting from the host activity with the fragment as source sends the result to this
        // fragment's onActivityResult for requestCode, not to the activity.
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /** An outside page (an order's tracking page) shown as it is, in the common web view. */
    fun openWebView(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, CommonWebViewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    // The referral screen's rewards card: its bundle (the referral code response) is what RewardsFragment reads.
    fun openUpiDetails(fragment: Fragment, requestCode: Int, bundle: Bundle?) = openRewards(fragment, requestCode, bundle)

    /**
     * Plain start with no extras, no logging and no result expected.
     */
    fun openAddedAddress(context: AppCompatActivity) {
        return context.startActivity(Intent(context, AddedAddreessActivity::class.java))
    }

    /**
     * The address-screen event is logged before the start, so it is recorded even if starting
     * fails.
     */
    fun openAddressForResult(context: AppCompatActivity, requestCode: Int) {
        AppEventTracker.logAddressScreen(context)
        context.startActivityForResult(Intent(context, AddressActivity::class.java), requestCode)
    }

    /**
     * Same as openAddressForResult but carries the caller's extras, which AddressActivity receives
     * as they are.
     */
    fun openAddressForResultWithBundle(context: AppCompatActivity, requestCode: Int, bundle: Bundle?) {
        AppEventTracker.logAddressScreen(context)
        val intent = Intent(context, AddressActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Open 'AllPhotosActivity' from fragment
     */
    fun openAllPhotos(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        // requireActivity throws IllegalStateException when the fragment is detached; the
        // fragment.activity?. calls used elsewhere in this object skip the start instead.
        val intent = Intent(fragment.requireActivity(), AllPhotosActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The result for requestCode comes back to the fragment, because the fragment is passed as
        // the source.
        return fragment.requireActivity().startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Open 'AllReviewActivity' from fragment
     */
    fun openAllReviews(fragment: Fragment, bundle: Bundle?, requestCode: Int) {
        // Mirrors openAllPhotos; only the target screen differs, so the two can share request-code
        // handling in the calling fragment.
        val intent = Intent(fragment.requireActivity(), AllReviewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return fragment.requireActivity().startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * The activity form neither logs nor expects a result; the fragment form below logs the
     * address-screen event and starts for a result.
     */
    fun openCurrentLocation(appCompatActivity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, CurrentLocationActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return appCompatActivity.startActivity(intent)
    }

    /**
     * Like openAddAddressForResult, the cast needs an attached fragment, while the start below
     * only runs through a null-safe call.
     */
    fun openCurrentLocationFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        AppEventTracker.logAddressScreen(fragment.activity as Context)
        val intent = Intent(fragment.activity, CurrentLocationActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * The router picks the target Intent from the URL text and the bundle. A null url reaches it
     * as the text "null" through toString(). Any exception from resolving or starting is printed
     * and swallowed, so an unresolvable link leaves the user on the current screen.
     */
    fun openDeepLink(context: AppCompatActivity, url: String?, bundle: Bundle?) {
        try {
            context.startActivity(DeepLinkRouter.instance.resolveIntent(url.toString(), context, bundle))
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * Extras are copied into an empty Intent and the class is set afterwards. FiltersActivity
     * answers through returnFilterResult, whose resultCode and bundle arrive in the caller's
     * onActivityResult for requestCode.
     */
    fun openFiltersForResult(context: AppCompatActivity, bundle: Bundle?, requestCode: Int) {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.setClass(context, FiltersActivity::class.java)
        return context.startActivityForResult(intent, requestCode)
    }

    /**
     * The session is saved before RESULT_OK is set and the screen finishes, so the screen that
     * started login for a result resumes with the session already stored.
     */
    fun finishLoginWithResult(activity: AppCompatActivity, userObject: UserSession, securityToken: AuthTokens) {
        SessionController.saveSession(activity, userObject, securityToken)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Saves the session, then replaces the task with home through openHomeWithProductScreen, which
     * carries the product-screen activity name.
     */
    fun handleLoginSuccess(activity: AppCompatActivity, userObject: UserSession, securityToken: AuthTokens) {
        SessionController.saveSession(activity, userObject, securityToken)
        return openHomeWithProductScreen(activity)
    }

    /**
     * The session must be stored first, because the new task below removes the login screens.
     * setResult is called, but this method does not call finish.
     */
    fun openHomeAfterLogin(activity: AppCompatActivity, userObject: UserSession, securityToken: AuthTokens) {
        SessionController.saveSession(activity, userObject, securityToken)
        val intent = Intent(activity, HomeScreenActivity::class.java)
        // The home-screen activity name and the value 2 under Constants.Viewpager.currentItem are
        // passed on as extras for HomeScreenActivity.
        intent.putExtra(Constants.Activity.activityName, Constants.Activity.homeScreenActivity)
        intent.putExtra(Constants.Viewpager.currentItem, 2)
        activity.setResult(Activity.RESULT_OK)
        // Assigning flags replaces any earlier flags, and addFlags then ORs in CLEAR_TASK, giving
        // exactly NEW_TASK|CLEAR_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return activity.startActivity(intent)
    }

    /**
     * Starts home with no flags, then finishes the caller so it is not left under home in the back
     * stack.
     */
    fun openHomeAndFinish(context: AppCompatActivity) {
        context.startActivity(Intent(context, HomeScreenActivity::class.java))
        return context.finish()
    }

    /**
     * CLEAR_TOP closes the activities above an existing home instance and delivers the intent to
     * it. The transition is set right after startActivity, which is when overridePendingTransition
     * takes effect.
     */
    fun openHomeClearTop(appCompatActivity: AppCompatActivity) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appCompatActivity.startActivity(intent)
        return appCompatActivity.overridePendingTransition(R.anim.slide_exist_down_activity, R.anim.slide_down)
    }

    /**
     * Reached through openHomeAfterLogout. It carries no extras, so home opens in its default
     * state on a fresh task.
     */
    fun openHomeNewTask(appCompatActivity: AppCompatActivity) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return appCompatActivity.startActivity(intent)
    }

    fun openHomeWithActivityName(activity: AppCompatActivity, activityName: String) {
        val intent = Intent(activity, HomeScreenActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(0x24000000)
        // Two extras travel together: the caller's activity name and the add-to-cart controller
        // name from Constants.Controller.
        intent.putExtra(Constants.Activity.activityName, activityName)
        intent.putExtra(Constants.Controller.controllerName, Constants.Controller.addToCartMenu)
        return activity.startActivity(intent)
    }

    /**
     * Adds NEW_TASK to CLEAR_TOP and plays the same slide-down transition as openHomeClearTop, set
     * right after the start.
     */
    fun openHomeWithActivityNameClearTop(appCompatActivity: AppCompatActivity, activityName: String) {
        val intent = Intent(appCompatActivity, HomeScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(Constants.Activity.activityName, activityName)
        appCompatActivity.startActivity(intent)
        return appCompatActivity.overridePendingTransition(R.anim.slide_exist_down_activity, R.anim.slide_down)
    }

    /**
     * Mirrors openHomeAfterLogin without the currentItem extra and without saving the session;
     * handleLoginSuccess saves it before calling this. The task is cleared through
     * NEW_TASK|CLEAR_TASK.
     */
    fun openHomeWithProductScreen(activity: AppCompatActivity) {
        val intent = Intent(activity, HomeScreenActivity::class.java)
        intent.putExtra(Constants.Activity.activityName, Constants.Activity.productScreenActivity)
        activity.setResult(Activity.RESULT_OK)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return activity.startActivity(intent)
    }

    /**
     * A null uri leaves the intent without data, so home opens normally; otherwise the URI becomes
     * the intent's data. The caller is finished in both cases.
     */
    fun openHomeWithUri(context: AppCompatActivity, uri: Uri?) {
        println("Uri : $uri")
        val intent = Intent(context, HomeScreenActivity::class.java)
        if (uri != null) {
            intent.data = uri
        }
        context.startActivity(intent)
        return context.finish()
    }

    fun openLoyaltyRewards(context: AppCompatActivity) {
        return context.startActivity(Intent(context, LoyaltyRewardsActivity::class.java))
    }

    /**
     * Reached through the openBankList alias; extras are copied as they are.
     */
    fun openNetBanking(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, NetBankingActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return activity.startActivity(intent)
    }

    /**
     * The source screen name is read from the bundle before logging, so a null bundle, or one
     * without that key, logs a null source.
     */
    fun openNewOffers(appCompatActivity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(appCompatActivity, new_offers::class.java)
        val string = bundle?.getString(Constants.source_Screen_Name)
        WebEngageTracker.logNewOffersScreen(appCompatActivity, string)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return appCompatActivity.startActivity(intent)
    }

    /**
     * Logs through EventTracker, not AppEventTracker, before copying extras into an empty Intent
     * and setting OffersActivity as the target.
     */
    fun openOffers(context: AppCompatActivity, bundle: Bundle?) {
        EventTracker.logOffersScreen(context)
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.setClass(context, OffersActivity::class.java)
        return context.startActivity(intent)
    }

    /**
     * Logging runs outside the try. Only building and starting the intent are guarded, and their
     * failures are printed and ignored.
     */
    fun openOrderDetail(context: AppCompatActivity, bundle: Bundle?, requestCode: Int) {
        AppEventTracker.logOrderDetailScreen(context)
        try {
            val intent = Intent(context, OrderDetailActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivityForResult(intent, requestCode)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * The bundle is non-null by type, so every order-placed launch carries the caller's extras.
     */
    fun openOrderPlaced(context: AppCompatActivity, bundleValue: Bundle) {
        val intent = Intent()
        intent.putExtras(bundleValue)
        intent.setClass(context, OrderPlacedActivity::class.java)
        return context.startActivity(intent)
    }

    /**
     * bundle defaults to null, which is how the openOrders alias calls it.
     */
    fun openOrderScreen(context: AppCompatActivity, bundle: Bundle? = null) {
        try {
            val intent = Intent(context, OrderScreenActivity::class.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent, bundle)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /** The e-mail login screen; the search screen's login prompts open it, beside sign-up (openSignUpWithBundle). */
    fun openLoginWithBundle(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, LoginActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
    }

    /**
     * The slide-up pair set right after the start animates the OTP screen in from below.
     */
    fun openOtpActivity(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
        return context.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * A null requestCode starts without a result, so the caller gets no onActivityResult. In both
     * cases the slide-up transition follows.
     */
    fun openOtpForResult(context: AppCompatActivity?, requestCode: Int?, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java)
        intent.putExtra(Constants.Activity.proceedToPreviousScreenAfterLogin, Constants.Activity.proceedToPreviousScreenAfterLogin)
        // proceedToPreviousScreenAfterLogin is written before the caller's bundle, so a bundle
        // holding the same key replaces it.
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        if (requestCode != null) {
            context?.startActivityForResult(intent, requestCode)
        } else {
            context?.startActivity(intent)
        }
        context?.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * Fragment form of openOtpForResult: it always expects a result, and the result goes to the
     * fragment.
     */
    fun openOtpFromFragment(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(fragment.activity, OTPActivity::class.java)
        intent.putExtra(Constants.Activity.proceedToPreviousScreenAfterLogin, Constants.Activity.proceedToPreviousScreenAfterLogin)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        fragment.activity?.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * The url is sent twice: as the PRODUCT_SHARE_URL extra and, parsed, as the intent data.
     * Uri.parse throws on a null url, and the catch below prints that, so nothing opens.
     */
    fun openProductScreenByUrl(appCompatActivity: AppCompatActivity, url: String?, bundle: Bundle?) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java)
            intent.putExtra(Constants.PRODUCT_SHARE_URL, url)
            intent.data = Uri.parse(url)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return appCompatActivity.startActivity(intent)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * The variant id goes as a nullable Long under Constants.variant_ID, and the result returns to
     * the fragment for requestCode.
     */
    fun openProductScreenFromFragment(fragment: Fragment, url: String?, variantId: Long?, requestCode: Int, bundle: Bundle?) {
        try {
            val intent = Intent(fragment.activity, ProductScreenActivity::class.java)
            intent.putExtra(Constants.PRODUCT_SHARE_URL, url)
            intent.putExtra(Constants.variant_ID, variantId)
            intent.data = Uri.parse(url)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * Same extras as the fragment form, but started without a result. The bundle is copied before
     * the data is set, and data does not overlap extras.
     */
    fun openProductScreenWithVariant(appCompatActivity: AppCompatActivity, url: String?, variantId: Long?, bundle: Bundle?) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java)
            intent.putExtra(Constants.PRODUCT_SHARE_URL, url)
            intent.putExtra(Constants.variant_ID, variantId)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.data = Uri.parse(url)
            return appCompatActivity.startActivity(intent)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * No data URI is set here. The id travels as text under the literal key "id", so a null id
     * becomes the string "null". The variant uses Constants.Bundle.variant_ID, a different
     * constant from the URL openers' Constants.variant_ID.
     */
    fun openProductScreenById(appCompatActivity: AppCompatActivity, id: Long?, variantId: Long?, bundle: Bundle?) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java)
            intent.putExtra(Constants.Bundle.variant_ID, variantId)
            intent.putExtra("id", id.toString())
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return appCompatActivity.startActivity(intent)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    /**
     * Same extras and data as openProductScreenWithVariant, minus the variant id, and started for
     * a result. A null url again ends in the printed catch.
     */
    fun openProductScreenForResult(appCompatActivity: AppCompatActivity, url: String?, requestCode: Int, bundle: Bundle?) {
        try {
            val intent = Intent(appCompatActivity, ProductScreenActivity::class.java)
            intent.putExtra(Constants.PRODUCT_SHARE_URL, url)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            intent.data = Uri.parse(url)
            return appCompatActivity.startActivityForResult(intent, requestCode)
        } catch (localException: Exception) {
            localException.printStackTrace()
        }
    }

    fun openPhotoSlider(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, PhotoSliderActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return context.startActivity(intent)
    }

    /**
     * Started for the fragment's result, with the same slide-up transition the OTP screens use.
     */
    fun openPromotion(bundle: Bundle?, fragment: Fragment, requestCode: Int) {
        val intent = Intent(fragment.activity, PromotionActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
        fragment.activity?.overridePendingTransition(R.anim.slide_up, R.anim.slide_exist_up_activity)
    }

    /**
     * method is written into the caller's own bundle object, so the caller sees the added key.
     * With a null bundle, method is dropped and the screen starts without extras.
     */
    fun openRazorPayWebView(activity: AppCompatActivity, bundle: Bundle?, method: String?, requestCode: Int) {
        val intent = Intent(activity, RazorPayWebViewActivity::class.java)
        if (bundle != null) {
            bundle.putString("method", method)
            intent.putExtras(bundle)
        }
        return activity.startActivityForResult(intent, requestCode)
    }

    /**
     * lastPaymentDetails is put after the bundle, so it replaces any "lastPayment" key the bundle
     * carried. Unlike the bundle, it is always attached.
     */
    fun openRazorPayWebViewWithPayment(activity: AppCompatActivity, bundle: Bundle?, method: String?, requestCode: Int, lastPaymentDetails: LastPaymentDetails) {
        val intent = Intent(activity, RazorPayWebViewActivity::class.java)
        if (bundle != null) {
            bundle.putString("method", method)
            intent.putExtras(bundle)
        }
        intent.putExtra("lastPayment", lastPaymentDetails)
        return activity.startActivityForResult(intent, requestCode)
    }

    fun openReferral(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, ReferralActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return context.startActivity(intent)
    }

    /**
     * Logs the registration screen before starting; no result is expected.
     */
    fun openRegistration(activity: AppCompatActivity, bundle: Bundle?) {
        AppEventTracker.logRegistrationScreen(activity)
        val intent = Intent(activity, RegistrationActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return activity.startActivity(intent)
    }

    /**
     * requireActivity is used to set the class, so a detached fragment throws here before the
     * null-safe start is reached.
     */
    fun openRewards(fragment: Fragment, requestCode: Int, bundle: Bundle?) {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.setClass(fragment.requireActivity(), RewardsActivity::class.java)
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Retargets the caller's Intent in place, keeping its extras, so the caller's Intent object
     * ends up pointing at UpdateAddrssActivity.
     */
    fun openUpdateAddress(context: AppCompatActivity, intent: Intent, requestCode: Int) {
        intent.setClass(context, UpdateAddrssActivity::class.java)
        return context.startActivityForResult(intent, requestCode)
    }

    fun openUpdateAddressFromFragment(fragment: Fragment, intent: Intent, requestCode: Int) {
        intent.setClass(fragment.requireActivity(), UpdateAddrssActivity::class.java)
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Reads the source screen name and the user id, logs the search event, then opens the search
     * screen with the caller's extras.
     */
    fun openUpdateSearch(appCompatActivity: AppCompatActivity, bundle: Bundle?) {
        var userId: String? = null
        val string = bundle?.getString(Constants.source_Screen_Name)
        // The callback fills in the value that goes with the search event
        SessionController.getUserId(appCompatActivity) { id -> userId = id }
        WebEngageTracker.logSearchScreen(appCompatActivity, userId, string)
        val intent = Intent(appCompatActivity, UpdateSearchScreenActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return appCompatActivity.startActivity(intent)
    }

    fun openWishList(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, WishListActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return context.startActivity(intent)
    }

    /**
     * No extras; the result returns to the caller's onActivityResult for requestCode.
     */
    fun openWishListForResult(context: AppCompatActivity, requestCode: Int) {
        return context.startActivityForResult(Intent(context, WishListActivity::class.java), requestCode)
    }

    fun openWishListForResultWithBundle(context: AppCompatActivity, requestCode: Int, bundle: Bundle?) {
        val intent = Intent(context, WishListActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivityForResult(intent, requestCode)
    }

    /**
     * Reached through the openPaymentMethods alias; no result is expected.
     */
    fun openSavedPaymentMode(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, SavedPaymentModeActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return activity.startActivity(intent)
    }

    fun openSugarWebView(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, SugarWebViewActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        return activity.startActivity(intent)
    }

    /**
     * The bundle is non-null by type, so this payment screen always starts with the caller's
     * extras.
     */
    fun openRazorPayNew(context: AppCompatActivity, bundleValue: Bundle) {
        val intent = Intent()
        intent.putExtras(bundleValue)
        intent.setClass(context, RazorPayActivityNew::class.java)
        return context.startActivity(intent)
    }

    fun openStoreLocator(activity: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(activity, StoreLocatorActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * Counterpart of openFiltersForResult: resultCode and the bundle go back to the screen that
     * started FiltersActivity, and finishing it delivers them.
     */
    fun returnFilterResult(filtersActivity: FiltersActivity, bundle: Bundle?, resultCode: Int) {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        filtersActivity.setResult(resultCode, intent)
        return filtersActivity.finish()
    }

    /**
     * No extras are sent; only the request code ties the result back to the fragment.
     */
    fun openUpiReferral(fragment: Fragment, requestCode: Int) {
        val intent = Intent()
        intent.setClass(fragment.requireActivity(), UPIReferralActivity::class.java)
        fragment.activity?.startActivityFromFragment(fragment, intent, requestCode)
    }

    /**
     * Uses the account-email subject from resources and delegates to shareText, so no chooser is
     * shown.
     */
    fun shareAccountDetails(text: String?, appCompatActivity: AppCompatActivity) {
        return shareText(text, appCompatActivity, appCompatActivity.getString(R.string.title_subject_my_account_email))
    }

    /**
     * Sends ACTION_SEND straight to startActivity without a chooser. If no app handles text/plain,
     * startActivity throws ActivityNotFoundException, and nothing here catches it.
     */
    fun shareText(text: String?, context: AppCompatActivity, subject: String?) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.SUBJECT", subject)
        intent.putExtra("android.intent.extra.TEXT", text)
        return context.startActivity(intent)
    }

    /**
     * Logs the share to three trackers before sending: productId goes to the first two and
     * contentId to the last two. The text is then shared with the shade-share subject through
     * shareText.
     */
    fun shareProduct(text: String?,
                     productId: String,
                     context: AppCompatActivity,
                     contentId: String?,
                     contentName: String?,
                     content_type: String?,
                     price: Double?,
                     screenName: String?) {
        AnalyticsEvents.logShare(content_type, productId, context)
        AppEventTracker.logProductShare(context, productId, contentId, contentName)
        WebEngageTracker.logProductShared(context, contentId, screenName)
        return shareText(text, context, context.resources.getString(R.string.title_subject_share_shade))
    }

    /**
     * Wrapping in createChooser makes the system show the app picker each time, titled with the
     * fixed text.
     */
    fun shareTextChooser(text: String?, context: AppCompatActivity, subject: String?) {
        val intent = Intent("android.intent.action.SEND")
        intent.type = "text/plain"
        intent.putExtra("android.intent.extra.SUBJECT", subject)
        intent.putExtra("android.intent.extra.TEXT", text)
        return context.startActivity(Intent.createChooser(intent, "Invite Friends"))
    }

    /**
     * setPackage limits delivery to one app's package. If that app is not installed, startActivity
     * throws, and the empty catch leaves the user on the current screen.
     */
    fun shareToWhatsApp(text: String?, context: AppCompatActivity) {
        try {
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            intent.setPackage("com.whatsapp")
            intent.putExtra("android.intent.extra.TEXT", text)
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Unlike openOtpActivity, no transition is set, and the caller is finished so Back does not
     * return to it.
     */
    fun startOtpActivityAndFinish(context: AppCompatActivity, bundle: Bundle?) {
        val intent = Intent(context, OTPActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        context.startActivity(intent)
        return context.finish()
    }
}
