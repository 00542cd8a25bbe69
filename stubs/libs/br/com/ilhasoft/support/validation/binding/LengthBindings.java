// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

public final class LengthBindings {
    private LengthBindings() {}

    /** With empty true the field is required: blank text breaks the rule. */
    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        Rules.put(view, "empty", text -> !empty || !text.trim().isEmpty(),
                errorMessage != null ? errorMessage : "This field is required", autoDismiss);
    }

    public static void bindingMaxLength(TextView view, int maxLength, String errorMessage, boolean autoDismiss) {
        Rules.put(view, "maxLength", text -> text.length() <= maxLength,
                errorMessage != null ? errorMessage : "At most " + maxLength + " characters", autoDismiss);
    }

    public static void bindingMinLength(TextView view, int minLength, String errorMessage, boolean autoDismiss) {
        Rules.put(view, "minLength", text -> text.length() >= minLength,
                errorMessage != null ? errorMessage : "At least " + minLength + " characters", autoDismiss);
    }
}
