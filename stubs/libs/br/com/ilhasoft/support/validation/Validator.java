// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import br.com.ilhasoft.support.validation.binding.Rules;

/**
 * Checks the rules that the binding adapters put on the text views of one binding's layout.
 */
public class Validator {
    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /**
     * Runs the pending bindings, then every rule of every view in the layout; a view that breaks
     * one shows that rule's message. True when all views pass.
     */
    public boolean validate() {
        binding.executePendingBindings();
        return check(binding.getRoot());
    }

    /** The same check for one view (and the views inside it). */
    public boolean validate(View view) {
        binding.executePendingBindings();
        return view != null && check(view);
    }

    private static boolean check(View view) {
        boolean valid = true;
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            valid = Rules.check((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                valid &= check(group.getChildAt(i));
            }
        }
        return valid;
    }
}
