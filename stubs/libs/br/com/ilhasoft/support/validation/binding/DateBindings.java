// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateBindings {
    private DateBindings() {}

    /** The text must be a date in the given pattern (e.g. "MM/yy"), with nothing left over. */
    public static void bindingDate(TextView view, String pattern, String errorMessage, boolean autoDismiss) {
        Rules.put(view, "date", text -> {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            return format.parse(text, position) != null && position.getIndex() == text.length();
        }, errorMessage != null ? errorMessage : "Invalid date", autoDismiss);
    }
}
