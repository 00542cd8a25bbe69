// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;

public final class TypeBindings {
    private TypeBindings() {}

    /** A field of type "email" must hold an e-mail address; no type sets no rule. */
    public static void bindingType(TextView view, String type, String errorMessage, boolean autoDismiss) {
        if ("email".equals(type)) {
            Rules.put(view, "type", text -> Patterns.EMAIL_ADDRESS.matcher(text).matches(),
                    errorMessage != null ? errorMessage : "Invalid e-mail", autoDismiss);
        }
    }
}
