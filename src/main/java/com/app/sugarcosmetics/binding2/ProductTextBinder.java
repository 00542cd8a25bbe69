/*
 * Formats product prices, a rounded percent-off label, a shade-count badge and a variant title
 * into views. The methods keep no state, so they can be called in any order. Some setters hide
 * their view when the input is missing, while setPrice and setVariantTitle leave the view as it
 * was.
 */
package com.app.sugarcosmetics.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.home.Variants;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductTextBinder {

	private ProductTextBinder() {
	}

	// Shows the percentage off relative to the original price.
	public final void setDiscount(TextView textView, Double price, String discount) {
		// discount acts as the original price in text form; the value handed to roundToInt is
		// the percent saved, e.g. "500" and 400.0 give 20.0. Non-numeric text throws
		// NumberFormatException.
		if (price != null && discount != null) {
			// roundToInt rounds to the nearest integer, so 19.6 shows as "(20\t% Off)". A discount
			// of "0" with a price of 0 makes 0/0, and roundToInt throws on the resulting NaN.
			textView.setText("(" + kotlin.math.MathKt.roundToInt((Double.parseDouble(discount) - price.doubleValue()) * 100
					/ Double.parseDouble(discount)) + "\t% Off)");
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setText("");
			textView.setVisibility(View.GONE);
		}
	}

	public final void setPrice(TextView textView, Double price) {
		if (price != null) {
			// A Double prints with its decimal part, so 499.0 shows as "Rs. 499.0 ". A null price
			// leaves the text and visibility as they were.
			textView.setText("Rs. " + price + " ");
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * comparePrice is not read; only the string price decides the text and the visibility.
	 */
	public final void setPriceText(TextView textView, Double comparePrice, String price) {
		if (price != null) {
			textView.setText(Intrinsics.stringPlus("Rs. ", price));
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public final void setText(TextView textView, String text) {
		textView.setText(text);
	}

	public final void setShadeCount(LinearLayout linearLayout, ArrayList<Variants> list) {
		// A null layout skips every update below. A child id missing from the layout skips only
		// that child's updates.
		ImageView imageView = linearLayout == null ? null
				: (AppCompatImageView) linearLayout.findViewById(R.id.image_view_shade);
		TextView textView = linearLayout == null ? null
				: (AppCompatTextView) linearLayout.findViewById(R.id.textview_shade_count);
		// Zero or one variant hides the badge with INVISIBLE, which keeps its space in the layout.
		// Three variants show "3 Shades".
		if (list == null || list.size() <= 1) {
			if (imageView != null) {
				imageView.setVisibility(View.INVISIBLE);
			}
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
			if (linearLayout != null) {
				linearLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			if (imageView != null) {
				imageView.setVisibility(View.VISIBLE);
			}
			if (textView != null) {
				textView.setText(list.size() + " Shades");
			}
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
			}
			if (linearLayout != null) {
				linearLayout.setVisibility(View.VISIBLE);
			}
		}
	}

   
	public final void setVariantTitle(TextView textView, String variantTitle, Integer productDisplay) {
		// A null title or the literal "Default Title" leaves the view untouched. Otherwise a
		// productDisplay of 3 hides the view, and any other value, including null, shows the
		// title.
		if (variantTitle != null && !variantTitle.equals("Default Title")) {
			if (productDisplay == null || productDisplay.intValue() != 3) {
				textView.setText(variantTitle);
				textView.setVisibility(View.VISIBLE);
			} else {
				textView.setVisibility(View.GONE);
			}
		}
	}

	// Constructor used by Kotlin callers of this companion.
	public ProductTextBinder(DefaultConstructorMarker marker) {
		this();
	}
   
}
