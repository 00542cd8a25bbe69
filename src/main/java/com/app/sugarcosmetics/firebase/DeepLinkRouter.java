/*
 * Turns a deep-link URL plus an optional extras Bundle into an Intent for one of the app's
 * screens. resolveIntent is the entry point: it parses the URL, switches on the first label of the
 * host, and for the "m" and "in" hosts passes the link to resolvePathIntent, which switches on the
 * path segments. Screens that need a signed-in user go through SessionController listeners, which
 * write their choice into a shared Ref.ObjectRef holder, so the Intent returned is whatever that
 * holder contains when the call returns. All Intents are built through IntentFactory, and failures
 * fall back to the home screen or to null.
 */
package com.app.sugarcosmetics.firebase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.app.sugarcosmetics.SplashActivity;
import com.app.sugarcosmetics.SugarWebViewActivity;
import com.app.sugarcosmetics.YouTubeActivity;
import com.app.sugarcosmetics.collections.CollectionActivityV2;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.controller.SessionController;
import com.app.sugarcosmetics.entity.Menu;
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity;
import com.app.sugarcosmetics.offers.OffersActivity;
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity;
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity;
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity;

import java.net.URL;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkRouter {
  /**
   * Single shared instance; the private constructor keeps it the only one.
   */
  public static final DeepLinkRouter instance = new DeepLinkRouter();

  private DeepLinkRouter() {}

  // Picks the screen from the first path segment of a site link.
  private final Intent resolvePathIntent(String nav_url, Context context, Bundle bundle) {
    // Held in a Ref so the login-dependent listeners can set the element from their callbacks; a
    // plain local could not be written by them.
    final Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
    String type = null;
    String id = null;
    if (bundle != null) {
      type = bundle.getString("type");
      id = bundle.getString("id");
    }
    // A bundle type of exactly "products" or "collections" (case-sensitive, null-safe) picks a
    // screen first. Most path branches below overwrite the holder, so this choice survives only
    // where a branch assigns nothing, for example "apps" without "store-locator" or a bare
    // "pages".
    if (StringsKt.equals(type, "products", false)) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, id, nav_url, context, ProductScreenActivity.class, null, null, 48, null);
    }
    if (StringsKt.equals(type, "collections", false)) {
      intentHolder.element =
          IntentFactory.createIntentWithDefaults(
              IntentFactory.instance, "", nav_url, context, CollectionActivityV2.class, bundle, null, 32, null);
    }
    // With no URL or an empty path there is nothing to route on, so the splash screen opens and
    // any bundle-based choice above is replaced.
    if (nav_url == null || Uri.parse(nav_url).getPathSegments().isEmpty()) intentHolder.element = new Intent(context, SplashActivity.class);
    else {
      // Example: the path /account/orders gives "account" here and "orders" in the inner switch,
      // which routes through openOrders. The segment list is reparsed each time it is read.
      switch (Uri.parse(nav_url).getPathSegments().get(0)) {
        case "products":
          intentHolder.element =
              IntentFactory.createIntentWithDefaults(
                  IntentFactory.instance, id, nav_url, context, ProductScreenActivity.class, null, null, 48, null);
          break;
        case "rewards":
          // Rewards needs a session. LoyaltyLinkHandler sets the holder to the rewards or OTP
          // screen when SessionController calls it back; if no callback has run by the time this
          // method returns, the holder keeps what the bundle checks left.
          SessionController.accessor.addListener(context, new LoyaltyLinkHandler(intentHolder, nav_url, context));
          break;
        case "my-orders":
          intentHolder.element =
              IntentFactory.createIntentWithDefaults(
                  IntentFactory.instance, "", nav_url, context, OrderScreenActivity.class, null, null, 48, null);
          break;
        case "collections":
        	intentHolder.element =
                    IntentFactory.createIntentWithDefaults(
                      IntentFactory.instance, "", nav_url, context, CollectionActivityV2.class, bundle, null, 32, null);
        	break;
        case "search":
          intentHolder.element =
              IntentFactory.createIntentWithDefaults(
                  IntentFactory.instance, "", nav_url, context, UpdateSearchScreenActivity.class, null, null, 48, null);
          break;
        case "apps":
          // Only /apps/store-locator maps to a screen; other apps paths leave the holder
          // unchanged.
          if (Uri.parse(nav_url).getPathSegments().size() > 1) {
            if (Intrinsics.areEqual(Uri.parse(nav_url).getPathSegments().get(1), "store-locator")) {
              Bundle bundle1 = new Bundle();
              intentHolder.element =
                  IntentFactory.instance.createIntent(
                      "", nav_url, context, SugarWebViewActivity.class, bundle1, "Store Locator");
            }
          }
          break;
        case "cart":
          intentHolder.element =
              IntentFactory.createIntentWithDefaults(
                  IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
          // The cart opens inside the home screen, with 2 passed under the Viewpager current-item
          // key to choose the page.
          if (intentHolder.element != null)
            intentHolder.element.putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 2);
          break;
        case "account":
          // Known second segments go to the orders, addresses or login flows, with register and
          // login both using openLogin. Anything else opens home without a page extra, while a
          // bare /account passes page 3.
          if (Uri.parse(nav_url).getPathSegments().size() > 1) {
            switch ((Uri.parse(nav_url).getPathSegments().get(1))) {
              case "orders":
                intentHolder.element = openOrders(context,nav_url);
                break;
              case "addresses":
                intentHolder.element = openAddresses(context,nav_url);
                break;
              case "register":
            	intentHolder.element = openLogin(context,nav_url);
              	break;
              case "login":
            	intentHolder.element = openLogin(context,nav_url);
            	break;
              default:
                intentHolder.element =
                    IntentFactory.createIntentWithDefaults(
                        IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
                break;
            }
          } else {
            intentHolder.element =
                IntentFactory.createIntentWithDefaults(
                    IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
            if (intentHolder.element != null)
              intentHolder
                  .element
                  .putExtra(Constants.Viewpager.INSTANCE.getCurrentItem(), 3);
          }
          break;
        case "referral":
          // The referral flow gets a fresh empty Bundle through its own holder, which
          // ReferralLinkHandler attaches to whichever screen it picks.
          final Ref.ObjectRef<Bundle> bundle_holder = new Ref.ObjectRef<>();
          bundle_holder.element = new Bundle();
          SessionController.accessor.addListener(
              context, new ReferralLinkHandler(intentHolder, nav_url, context, bundle_holder));
          break;
        case "pages":
          // A bare /pages path assigns nothing here, so the result is whatever the bundle checks
          // left, or null.
          if (Uri.parse(nav_url).getPathSegments().size() > 1) {
            switch ((Uri.parse(nav_url).getPathSegments().get(1))) {
              case "wishlist":
                intentHolder.element = openWishlist(context,nav_url);
                break;
              case "faqs":
                {
                  // Each static page passes nav_url, an empty Bundle and the fixed title given
                  // here to the web view screen.
                  Bundle bundle1 = new Bundle();
                  intentHolder.element =
                      IntentFactory.instance.createIntent(
                          "", nav_url, context, SugarWebViewActivity.class, bundle1, "FAQs");
                  break;
                }
              case "returns-refunds":
                {
                  Bundle bundle1 = new Bundle();
                  intentHolder.element =
                      IntentFactory.instance.createIntent(
                          "",
                          nav_url,
                          context,
                          SugarWebViewActivity.class,
                          bundle1,
                          "Refund & Return policy");
                  break;
                }
              case "about-us":
                {
                  Bundle bundle1 = new Bundle();
                  intentHolder.element =
                      IntentFactory.instance.createIntent(
                          "", nav_url, context, SugarWebViewActivity.class, bundle1, "About us");
                  break;
                }
              case "addresses":
            	intentHolder.element = openAddresses(context,nav_url);
                break;
              case "terms-conditions":
                {
                  Bundle bundle1 = new Bundle();
                  intentHolder.element =
                      IntentFactory.instance.createIntent(
                          "",
                          nav_url,
                          context,
                          SugarWebViewActivity.class,
                          bundle1,
                          "Terms & Conditions");
                  break;
                }
              case "offer":
                intentHolder.element =
                    IntentFactory.createIntentWithDefaults(
                        IntentFactory.instance, "", nav_url, context, OffersActivity.class, null, null, 48, null);
                break;
              case "my-orders":
                intentHolder.element = openOrders(context,nav_url);
                break;
              default:
                intentHolder.element =
                    IntentFactory.createIntentWithDefaults(
                        IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
                break;
            }
          }
          break;
        // An unknown first segment falls back to the home screen.
        default:
          intentHolder.element =
              IntentFactory.createIntentWithDefaults(
                  IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
          break;
      }
    }
    return intentHolder.element;
  }

  // The listener fills the holder with the screen to open, or the login screen.
  private Intent openAddresses(Context context,String nav_url) {
	final Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
	SessionController.accessor.addListener(
		context, new AddressFlowListener(intentHolder,nav_url,context));
    // The element is read right after registering, so it is only set if AddressFlowListener was
    // called back during addListener; otherwise this returns null.
    return intentHolder.element;
  }

  /**
   * Same pattern with WishListLinkHandler: the result is null unless its callback has already run.
   */
  private Intent openWishlist(Context context,String nav_url) {
	final Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
	SessionController.accessor.addListener(
			context, new WishListLinkHandler(intentHolder,nav_url,context));
    return intentHolder.element;
  }

  /**
   * Same pattern with OrderFlowListener, used by both /account/orders and /pages/my-orders.
   */
  private Intent openOrders(Context context,String nav_url) {
	final Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
	SessionController.accessor.addListener(
		context, new OrderFlowListener(intentHolder,nav_url,context));
    return intentHolder.element;
  }

  /**
   * Same pattern with HomeFlowListener, shared by the register and login paths.
   */
  private Intent openLogin(Context context,String nav_url) {
	final Ref.ObjectRef<Intent> intentHolder = new Ref.ObjectRef<>();
	SessionController.accessor.addListener(
		context, new HomeFlowListener(intentHolder,nav_url,context));
	return intentHolder.element;
}

public final Intent resolveIntent(String nav_url, Context context, Bundle bundle) {
	// A null context throws here, before either try block, so it reaches the caller instead of the
	// null fallback.
	Intrinsics.checkNotNullParameter(context, "context");
	try {
	  try {
		// A null or unparsable nav_url throws MalformedURLException here, which the inner catch
		// turns into the home screen.
		URL url = new URL(nav_url);
		// The first label of the host selects the kind of link.
		List<String> result = StringsKt.split(url.getAuthority(), new String[] { "." }, false, 0);
		int count = 0;
		Intent intent = null;
		if (result != null) count = result.size();
		if (count > 0) {
		  // Example: an authority starting "m." splits to a list whose first entry is "m", so
		  // routing continues on the path; "in" is handled the same way.
		  switch (result.get(0)) {
			case "m":
			  return resolvePathIntent(nav_url, context, bundle);
			case "video":
			  {
				// Video and webview links ignore nav_url and read the address from the bundle's
				// "url" key and the title from "toolbar_title"; a null bundle gives null for both.
				String nav_url1 = bundle == null ? null : bundle.getString("url");
				String title = bundle == null ? null : bundle.getString("toolbar_title");
				return IntentFactory.instance.createIntent(
					"", nav_url1, context, YouTubeActivity.class, bundle, title);
			  }
			case "blog":
			  {
				// Blog links load nav_url in the web view with an empty Bundle and the title
				// "Blogs".
				Bundle bundle1 = new Bundle();
				return IntentFactory.instance.createIntent(
					"", nav_url, context, SugarWebViewActivity.class, bundle1, "Blogs");
			  }
			case "in":
			  return resolvePathIntent(nav_url, context, bundle);
			case "webview":
			  {
				String nav_url1 = bundle == null ? null : bundle.getString("url");
				String title = bundle == null ? null : bundle.getString("toolbar_title");
				return IntentFactory.instance.createIntent(
					"", nav_url1, context, SugarWebViewActivity.class, bundle, title);
			  }
		  }
		  Menu menu = (bundle == null ? null : bundle.getParcelable(Constants.Intent.INSTANCE.getMenu()));
		  // Any other first label opens nav_url in the web view with the incoming bundle and an
		  // empty title.
		  intent =
			  IntentFactory.instance.createIntent(
				  "", nav_url, context, SugarWebViewActivity.class, bundle, "");
		}
		// This is null only when the host produced no labels.
		return intent;
	  } catch (Exception e) {
		// Any Exception from parsing or routing opens the home screen without extras.
		return IntentFactory.createIntentWithDefaults(
				IntentFactory.instance, "", nav_url, context, HomeScreenActivity.class, null, null, 48, null);
	  }
	} catch (Throwable e) {
	  // Anything still thrown, the fallback included, yields no intent.
	  return null;
	}
  }
}
