// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import java.util.regex.Pattern;

public final class RegexBindings {
    private RegexBindings() {}

    /** The whole text must match the pattern. */
    public static void bindingRegex(TextView view, String pattern, String errorMessage, boolean autoDismiss) {
        Pattern compiled = Pattern.compile(pattern);
        Rules.put(view, "regex", text -> compiled.matcher(text).matches(),
                errorMessage != null ? errorMessage : "Invalid value", autoDismiss);
    }
}
