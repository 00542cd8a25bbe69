/*
 * Confirms an applied discount code in a dialog styled with DialogFragmentTheme and the
 * DialogAnimation window animation, appending the discount price passed in the arguments to its
 * price label. Tapping the close icon, the love-it text or the root layout each dismisses it.
 * Views are fetched through a per-instance id cache that is filled on first lookup and emptied in
 * onDestroyView, so the handlers are wired in onActivityCreated, once the view exists.
 */
package com.app.sugarcosmetics.homescreen.view.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CodeAppliedDialog extends DialogFragment {
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window;
        // The animation is set only when both the dialog and its window exist; otherwise it is
        // skipped without error.
        WindowManager.LayoutParams layoutParams = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getAttributes();
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        Bundle arguments = getArguments();
        // A missing bundle or key leaves string null, and stringPlus then appends the text null
        // after the two tabs; append adds to the label's existing text rather than replacing it.
        String string = arguments == null ? null : arguments.getString(Constants.Bundle.INSTANCE.getDiscount_Price());
        ((TextView) _$_findCachedViewById(R.id.textViewDiscountPrice)).append(kotlin.jvm.internal.Intrinsics.stringPlus("\t\t", string));
        ((ImageView) _$_findCachedViewById(R.id.close)).setOnClickListener(view -> onCloseClick(this, view));

        ((TextView) _$_findCachedViewById(R.id.textViewLoveIt)).setOnClickListener(view -> onLoveItClick(this, view));
        ((ConstraintLayout) _$_findCachedViewById(R.id.root)).setOnClickListener(view -> onRootClick(this, view));
    }

    private static void onCloseClick(CodeAppliedDialog codeAppliedDialog, View view) {
        codeAppliedDialog.dismiss();
    }

    private static void onLoveItClick(CodeAppliedDialog codeAppliedDialog, View view) {
        codeAppliedDialog.dismiss();
    }

    private static void onRootClick(CodeAppliedDialog codeAppliedDialog, View view) {
        codeAppliedDialog.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_code_applied, container, false);
        return view;
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * Returns null without caching when the root view is absent or lacks the id; the casting
     * callers in onActivityCreated would then throw NullPointerException on the setter call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = cachedViews;
        View view = (View) map.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) return null;
            view = view2.findViewById(i);
            if (view == null) return null;
            map.put(i, view);
        }
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
