// Stand-in for the Ilhasoft data-binding validator: not served by any registry here.
package br.com.ilhasoft.support.validation.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The rules the binding adapters attach to each text view, kept until the view is gone.
 */
public final class Rules {
    public interface Rule {
        boolean isValid(String text);
    }

    private static final class Entry {
        final String key;
        final Rule rule;
        final String message;

        Entry(String key, Rule rule, String message) {
            this.key = key;
            this.rule = rule;
            this.message = message;
        }
    }

    private static final Map<TextView, List<Entry>> RULES = new WeakHashMap<>();

    private Rules() {}

    /** A later rule of the same kind replaces the earlier one, as a rebind sets it again. */
    static void put(TextView view, String key, Rule rule, String message, boolean autoDismiss) {
        List<Entry> entries = RULES.get(view);
        if (entries == null) {
            entries = new ArrayList<>();
            RULES.put(view, entries);
            if (autoDismiss) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override public void afterTextChanged(Editable s) { showError(view, null); }
                });
            }
        }
        for (int i = entries.size() - 1; i >= 0; i--) {
            if (entries.get(i).key.equals(key)) entries.remove(i);
        }
        entries.add(new Entry(key, rule, message));
    }

    /** Shows the message of the first broken rule, or clears the error when all pass. */
    public static boolean check(TextView view) {
        List<Entry> entries = RULES.get(view);
        if (entries == null) return true;
        String text = view.getText() == null ? "" : view.getText().toString();
        for (Entry entry : entries) {
            if (!entry.rule.isValid(text)) {
                showError(view, entry.message);
                return false;
            }
        }
        showError(view, null);
        return true;
    }

    private static void showError(TextView view, String message) {
        ViewParent parent = view.getParent();
        // A TextInputEditText sits in a frame inside its TextInputLayout.
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((TextInputLayout) parent).setError(message);
        } else {
            view.setError(message);
        }
    }
}
