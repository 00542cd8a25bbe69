/*
 * Static helpers for views, Retrofit responses and text-to-number conversion, each taking its
 * receiver as the first argument and checking that it is non-null. They share no state. The
 * parsers throw NumberFormatException on non-numeric text, and the formatters use the default
 * locale.
 */
package com.app.sugarcosmetics.common;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.app.sugarcosmetics.sugar_customs.SugarResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import retrofit2.Response;

public abstract class ExtensionsKt {
    public static final void clearViewFocus(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.clearFocus();
    }

    public static final <T extends SugarResponse> void handleResponse(Response<T> response, ResponseHandler<T> param) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Intrinsics.checkNotNullParameter(param, (String)"param");
        param.handleResponse(response);
    }

    public static final <T> T getOrNull(ArrayList<T> list, int index) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Only the upper bound is checked: index 3 of a 3-element list gives null, but a negative
        // index throws.
        return list.size() > index ? list.get(index) : null;
    }

    public static final String formatTwoDecimals(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Rounds to two decimals, e.g. "3.456" becomes "3.46".
        String formatted = String.format("%.02f", Arrays.copyOf(new Object[]{Double.parseDouble(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        return formatted;
    }

    public static final Float dpToPx(Resources resources, float dp) {
        Intrinsics.checkNotNullParameter(resources, "<this>");
        // E.g. 8 dp at density 2.0 gives 16 px.
        return dp * resources.getDisplayMetrics().density;
    }

    public static final String padWithZero(long number) {
        // Pads only 0 to 9: 7 gives "07", 12 gives "12", and -3 stays "-3".
        return number >= 0 && number <= 9 ? Intrinsics.stringPlus("0", number) : String.valueOf(number);
    }

    public static final void setFormattedPrice(TextView view, String amount) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // A null amount is formatted as the text "null".
        String formatted = String.format("%.02f", Arrays.copyOf(new Object[]{amount != null ? Double.parseDouble(amount) : null}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
        view.setText((CharSequence)formatted);
    }

    public static final double toDoubleOrZero(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        // Only blank text maps to 0. The untrimmed value is parsed, and parseDouble itself ignores
        // surrounding spaces.
        return StringsKt.trim((CharSequence) value).toString().length() > 0 ? Double.parseDouble(value) : (double)0;
    }

    public static final int toIntOrZero(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        // Blank text gives 0. The trimmed text goes to parseInt, so " 5" gives 5, but a value
        // outside the int range throws.
        return StringsKt.trim((CharSequence) value).toString().length() > 0 ? Integer.parseInt(StringsKt.trim((CharSequence) value).toString()) : 0;
    }

    public static final long toLongOrZero(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        return StringsKt.trim((CharSequence) value).toString().length() > 0 ? Long.parseLong(StringsKt.trim((CharSequence) value).toString()) : 0L;
    }

    public static final String lastPathSegment(String path) {
        Intrinsics.checkNotNullParameter(path, "<this>");
        List<String> parts = StringsKt.split(path, new String[]{"/"}, false, 0);
        String last = null;
        if (parts != null) {
            List<String> partsAgain = StringsKt.split(path, new String[]{"/"}, false, 0);
            // Takes the last split element: "a/b/c" gives "c", while "a/b/" gives an empty string.
            last = parts.get(partsAgain != null ? partsAgain.size() - 1 : null);
        }
        return last;
    }
}
