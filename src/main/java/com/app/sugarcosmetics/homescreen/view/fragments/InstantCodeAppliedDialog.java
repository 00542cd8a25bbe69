/*
 * Shows the instant-code-applied dialog with DialogFragmentTheme and the DialogAnimation window
 * animation, and dismisses it when the close icon, the love-it text or the root layout is tapped.
 * Unlike the price variant it reads no arguments. Views come from an id cache filled lazily in
 * _$_findCachedViewById and cleared when the view is destroyed.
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

import java.util.LinkedHashMap;
import java.util.Map;

public final class InstantCodeAppliedDialog extends DialogFragment {
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window;
        // Both the dialog and its window must exist for the animation to be applied; if either is
        // null the animation is left unchanged.
        WindowManager.LayoutParams layoutParams = (dialog == null || (window = dialog.getWindow()) == null) ? null : window.getAttributes();
        if (layoutParams != null) {
            layoutParams.windowAnimations = R.style.DialogAnimation;
        }

        ((ImageView) _$_findCachedViewById(R.id.close)).setOnClickListener(view -> onCloseClick(this, view));

        ((TextView) _$_findCachedViewById(R.id.textViewLoveIt)).setOnClickListener(view -> onLoveItClick(this, view));
        ((ConstraintLayout) _$_findCachedViewById(R.id.root)).setOnClickListener(view -> onRootClick(this, view));
    }

    /**
     * The three handlers are identical: each ignores the clicked view and dismisses this dialog.
     */
    private static void onCloseClick(InstantCodeAppliedDialog instantCodeAppliedDialog, View view) {
        instantCodeAppliedDialog.dismiss();
    }

    private static void onLoveItClick(InstantCodeAppliedDialog instantCodeAppliedDialog, View view) {
        instantCodeAppliedDialog.dismiss();
    }

    private static void onRootClick(InstantCodeAppliedDialog instantCodeAppliedDialog, View view) {
        instantCodeAppliedDialog.dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_instant_code_applied, container, false);
    }

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    /**
     * A hit is returned directly; a miss searches the current root view and stores only a non-null
     * result, so a failed lookup is retried on the next call instead of being cached.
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
        // Clearing after the view is destroyed stops views from an earlier hierarchy being
        // returned once the view is recreated.
        _$_clearFindViewByIdCache();
    }
}
