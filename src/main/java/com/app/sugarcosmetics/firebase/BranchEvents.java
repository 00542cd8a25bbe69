/*
 * Static helpers that each build one Branch analytics event, attach string custom properties and
 * log it with the given Context. Most optional arguments are added only when non-null, while some
 * methods add a property unconditionally. A few wrap the work in try/catch and drop any exception,
 * so a failure there never reaches the caller. No state is kept between calls apart from two
 * constant strings, and INSTANCE is created in the static initializer even though every method is
 * static and does not use it.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public final class BranchEvents {

	public static final BranchEvents INSTANCE;

	/**
	 * Sent as the value of the platform property by trackAddToCartDetailed and trackViewCart; the
	 * leading space is part of the value sent.
	 */
	private static final String platformSuffix = " App-android";
	private static final String platformKey = "platform";


	private BranchEvents() {
	}

	static {
		INSTANCE = new BranchEvents();
	}

	/**
	 * Uses Branch's standard COMPLETE_REGISTRATION event, and the sign-in method is attached as
	 * registrationMethod only when it is given.
	 */
	public static void trackRegistrationComplete(Context context, String method) {
		BranchEvent registrationEvent = new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION);
		if (method != null) {
			registrationEvent.addCustomDataProperty("registrationMethod", method);
		}
		registrationEvent.logEvent(context);
	}

	/**
	 * Attaches the same registrationMethod property as trackRegistrationComplete, but the event is
	 * logged under the custom name signup_success instead of a standard event.
	 */
	public static void trackSignupSuccess(Context context, String method) {
		BranchEvent signupEvent = new BranchEvent("signup_success");
		if (method != null) {
			signupEvent.addCustomDataProperty("registrationMethod", method);
		}
		signupEvent.logEvent(context);
	}


	public static void trackLoginSuccess(Context context) {
		BranchEvent loginEvent = new BranchEvent("login_success");
		loginEvent.logEvent(context);
	}

	/**
	 * The caller supplies the event name, and each of the three descriptive arguments becomes a
	 * property only when non-null, so a call with all nulls logs a bare named event.
	 */
	public static void trackCustomEvent(Context context, String source, String productTitle, String variantTitle, String eventName) {
		BranchEvent customEvent = new BranchEvent(eventName);
		if (source != null) {
			customEvent.addCustomDataProperty("source", source);
		}
		if (productTitle != null) {
			customEvent.addCustomDataProperty("product_title", productTitle);
		}
		if (variantTitle != null) {
			customEvent.addCustomDataProperty("variant_title", variantTitle);
		}
		customEvent.logEvent(context);
	}



	public static void trackOptLoginSuccess(Context context) {
		BranchEvent loginEvent = new BranchEvent("opt_login_success");
		loginEvent.logEvent(context);
	}

	public static void trackOptLoginInitiated(Context context) {
		BranchEvent loginEvent = new BranchEvent("opt_login_initiated");
		loginEvent.logEvent(context);
	}



	/**
	 * Logs the same opt_login_initiated name as trackOptLoginInitiated, and adds login_type only
	 * when the type is non-null.
	 */
	public static void trackOptLoginInitiatedWithType(Context context, String loginType) {
		BranchEvent loginEvent = new BranchEvent("opt_login_initiated");
		if (loginType != null) {
			loginEvent.addCustomDataProperty("login_type", loginType);
		}
		loginEvent.logEvent(context);
	}


	/**
	 * trackEventByName, trackEventWithContext, trackEventNamed and trackEventOnly all log a bare
	 * event by name with no properties; they differ at most in argument order.
	 */
	public static void trackEventByName(String eventName, Context context) {
		BranchEvent customEvent = new BranchEvent(eventName);
		customEvent.logEvent(context);
	}


	public static void trackEventWithContext(String eventName, Context context) {
		BranchEvent customEvent = new BranchEvent(eventName);
		customEvent.logEvent(context);
	}

	public static void trackAddToCartDetailed(
			Context context,
			String variant,
			String title,
			Double price,
			String source,
			Long productId,
			String category,
			String status,
			Double finalPrice
	) {
		// The whole build-and-log sequence sits in one try block, so an exception from any
		// property or from logEvent is swallowed and the event may simply not be sent.
		try {
			BranchEvent addToCartEvent = new BranchEvent("add_to_cart");
			if (variant != null) {
				addToCartEvent.addCustomDataProperty("product_title", variant);
			}
			if (title != null) {
				addToCartEvent.addCustomDataProperty("variant_title", title);
			}
			if (price != null) {
				addToCartEvent.addCustomDataProperty("price", price.toString());
			}
			// Unlike the other arguments, source is added without a null check.
			addToCartEvent.addCustomDataProperty("source", source);
			if (productId != null) {
				addToCartEvent.addCustomDataProperty("product_id", productId.toString());
			}
			if (category != null) {
				addToCartEvent.addCustomDataProperty("product_category", category);
			}
			if (status != null) {
				addToCartEvent.addCustomDataProperty("stock_availability", status);
			}
			if (finalPrice != null) {
				addToCartEvent.addCustomDataProperty("slashed_down_price", finalPrice.toString());
			}
			// platformSuffix is a non-null constant, so this platform property is added on every
			// call.
			if (BranchEvents.platformSuffix != null) {
				addToCartEvent.addCustomDataProperty(BranchEvents.platformKey, BranchEvents.platformSuffix);
			}
			addToCartEvent.logEvent(context);
		} catch (Exception ignored) { }
	}

	public static void trackLoginInitiated(Context context) {
		BranchEvent loginEvent = new BranchEvent("login_initiated");
		loginEvent.logEvent(context);
	}

	public static void trackLoginInitiatedWithType(Context context, String loginType) {
		BranchEvent loginEvent = new BranchEvent("login_initiated");
		if (loginType != null) {
			loginEvent.addCustomDataProperty("login_type", loginType);
		}
		loginEvent.logEvent(context);
	}

	public static void trackPurchase(
			Context context,
			String tax,
			String orderId,
			String discount,
			String productId
	) {
		BranchEvent purchaseEvent = new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE);
		if (tax != null) {
			purchaseEvent.addCustomDataProperty("total_tax", tax);
		}
		if (orderId != null) {
			purchaseEvent.addCustomDataProperty("order_number", orderId);
		}
		if (discount != null) {
			// When discount is given, it is parsed as a double and set as revenue in INR, so
			// "499.00" gives 499.0. A non-numeric value makes Double.parseDouble throw
			// NumberFormatException, and since there is no try block here it reaches the caller
			// before the event is logged.
			purchaseEvent.setCurrency(CurrencyType.INR);
			purchaseEvent.setRevenue(Double.parseDouble(discount));
			purchaseEvent.addCustomDataProperty("total_price", discount);
		}
		if (productId != null) {
			purchaseEvent.addCustomDataProperty("total_products", productId);
		}
		purchaseEvent.logEvent(context);
	}

	public static void trackViewCart(
			Context context,
			String title,
			String price,
			String quantity,
			String category
	) {
		BranchEvent viewCartEvent = new BranchEvent("view_cart");
		if (title != null) {
			viewCartEvent.addCustomDataProperty("source_screen_name", title);
		}
		if (price != null) {
			viewCartEvent.addCustomDataProperty("login_status", price);
		}
		if (quantity != null) {
			viewCartEvent.addCustomDataProperty("cart_quantity", quantity);
		}
		if (category != null) {
			viewCartEvent.addCustomDataProperty("cart_value", category);
		}
		// Adds the same unconditional platform property as trackAddToCartDetailed, but keyed by
		// the literal "platform" instead of platformKey, so the two keys match only while
		// platformKey holds that text.
		if (BranchEvents.platformSuffix != null) {
			viewCartEvent.addCustomDataProperty("platform", BranchEvents.platformSuffix);
		}
		viewCartEvent.logEvent(context);
	}

	/**
	 * duration is added without a null check and is passed through as given, with no unit
	 * conversion.
	 */
	public static void trackTimedEvent(String eventName, String duration, Context context) {
		BranchEvent customEvent = new BranchEvent(eventName);
		customEvent.addCustomDataProperty("duration", duration);
		customEvent.logEvent(context);
	}

	/**
	 * referral_status and code_status are set unconditionally; only the third property is
	 * optional.
	 */
	public static void trackReferralViewed(Context context, String codeType, String status, String platform) {
		BranchEvent referralViewedEvent = new BranchEvent("referral_viewed");
		referralViewedEvent.addCustomDataProperty("referral_status", codeType);
		referralViewedEvent.addCustomDataProperty("code_status", status);
		if (platform != null) {
			referralViewedEvent.addCustomDataProperty("banner_image_url", platform);
		}
		referralViewedEvent.logEvent(context);
	}

	public static void trackReferralShare(Context context, String referredBy, String platform) {
		try {
			BranchEvent shareEvent = new BranchEvent("referral_share");
			if (referredBy != null) {
				shareEvent.addCustomDataProperty("referral_screen", referredBy);
			}
			if (platform != null) {
				shareEvent.addCustomDataProperty("Watsapp_buttontap", platform);
			}
			shareEvent.logEvent(context);
		} catch (Exception ignored) { }
	}

	/**
	 * Like trackReferralShare, any exception while building or logging the event is caught and
	 * ignored.
	 */
	public static void trackFamRewards(Context context) {
		try {
			BranchEvent famRewardsEvent = new BranchEvent("Sugar_fam_rewards");
			famRewardsEvent.logEvent(context);
		} catch (Exception ignored) { }
	}

	public static void trackReferAndEarn(Context context) {
		try {
			// The event name is a fixed literal, spaces and parentheses included, so reports must
			// match this exact text.
			BranchEvent referEvent = new BranchEvent("refer and earn (upto rs 250)");
			referEvent.logEvent(context);
		} catch (Exception ignored) { }
	}

	public static void trackReferralState(Context context, String referredBy, String platform) {
		// The referredBy argument becomes the event name here, and the key literal includes a
		// trailing space, which is part of the property name sent.
		BranchEvent referralStateEvent = new BranchEvent(referredBy);
		referralStateEvent.addCustomDataProperty("referral_state ", platform);
		referralStateEvent.logEvent(context);
	}

	/**
	 * The Integer variant is converted with toString and sent as product_type, and source is added
	 * without a null check.
	 */
	public static void trackAddToWishlist(Context context, Integer variant, String title, Double price, String source, Long productId) {
		BranchEvent wishlistEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_WISHLIST);
		if (price != null) {
			wishlistEvent.addCustomDataProperty("price", price.toString());
		}
		if (productId != null) {
			wishlistEvent.addCustomDataProperty("product_id", productId.toString());
		}
		if (title != null) {
			wishlistEvent.addCustomDataProperty("title", title);
		}
		if (variant != null) {
			wishlistEvent.addCustomDataProperty("product_type", variant.toString());
		}
		wishlistEvent.addCustomDataProperty("source", source);
		wishlistEvent.logEvent(context);
	}

	/**
	 * Logs the standard ADD_TO_CART event with four optional string properties. This is separate
	 * from trackAddToCartDetailed, which logs the custom name add_to_cart with more fields and
	 * swallows exceptions.
	 */
	public static void trackAddToCart(Context context, String source, String productId, String totalAmount, String variant) {
		BranchEvent addToCartEvent = new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART);
		if (source != null) {
			addToCartEvent.addCustomDataProperty("title", source);
		}
		if (productId != null) {
			addToCartEvent.addCustomDataProperty("product_id", productId);
		}
		if (totalAmount != null) {
			addToCartEvent.addCustomDataProperty("price", totalAmount);
		}
		if (variant != null) {
			addToCartEvent.addCustomDataProperty("product_type", variant);
		}
		addToCartEvent.logEvent(context);
	}

	/**
	 * trackSourcedEvent, trackEventWithSource and trackEventFromSource all log a named event with
	 * one unconditional source property; in trackEventFromSource the name is the third argument.
	 */
	public static void trackSourcedEvent(Context context, String eventName, String source) {
		BranchEvent sourcedEvent = new BranchEvent(eventName);
		sourcedEvent.addCustomDataProperty("source", source);
		sourcedEvent.logEvent(context);
	}

	public static void trackActionEvent(Context context, String variant, String source, String action) {
		BranchEvent actionEvent = new BranchEvent(action);
		actionEvent.addCustomDataProperty("source", source);
		actionEvent.addCustomDataProperty("action", variant);
		actionEvent.logEvent(context);
	}

	public static void trackEventNamed(Context context, String eventName) {
		BranchEvent namedEvent = new BranchEvent(eventName);
		namedEvent.logEvent(context);
	}

	public static void trackEventOnly(Context context, String eventName) {
		BranchEvent onlyEvent = new BranchEvent(eventName);
		onlyEvent.logEvent(context);
	}

	public static void trackEventWithSource(Context context, String eventName, String source) {
		BranchEvent sourceEvent = new BranchEvent(eventName);
		sourceEvent.addCustomDataProperty("source", source);
		sourceEvent.logEvent(context);
	}

	public static void trackEventFromSource(Context context, String source, String value) {
		BranchEvent sourceEvent = new BranchEvent(value);
		sourceEvent.addCustomDataProperty("source", source);
		sourceEvent.logEvent(context);
	}

	/**
	 * Logs the standard VIEW_ITEM event, and each of the five values after the Context is added
	 * only when non-null.
	 */
	public static void trackViewItem(
			Context context,
			String productTitle,
			String productId,
			String price,
			String productType,
			String variantTitle
	) {
		BranchEvent productViewEvent = new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM);
		if (productTitle != null) {
			productViewEvent.addCustomDataProperty("product_title", productTitle);
		}
		if (variantTitle != null) {
			productViewEvent.addCustomDataProperty("variant_title", variantTitle);
		}
		if (productId != null) {
			productViewEvent.addCustomDataProperty("product_id", productId);
		}
		if (price != null) {
			productViewEvent.addCustomDataProperty("price", price);
		}
		if (productType != null) {
			productViewEvent.addCustomDataProperty("product_type", productType);
		}
		productViewEvent.logEvent(context);
	}
}
