/*
 * Shows a non-cancelable bottom sheet with a progress layout, using one instance shared across the
 * app. The static initializer creates that instance once. Companion.show attaches it to the given
 * activity's fragment manager and Companion.dismiss removes it, so a second show while it is added
 * does nothing and one dismiss closes it for every caller.
 */
package com.app.sugarcosmetics.sugar_customs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.sugarcosmetics.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SugarProgressBarBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private static final String TAG;
    /**
     * Static, so it outlives any single activity; a show from another activity reuses it once it
     * is no longer added.
     */
    private static final SugarProgressBarBottomSheetDialogFragment progressDialogFragment;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Blocks back-press and outside-touch dismissal, so only Companion.dismiss closes the
        // sheet.
        this.setCancelable(false);
        this.setStyle(0, R.style.SugarBottomSheetDialogTheme);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        // getWindow can return null, so the feature request is guarded; it must run before the
        // dialog's content is set, which is why it sits here.
        if (window != null) {
            window.requestFeature(1);
        }

        return dialog;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_sugar_progressbar_dialog, container, false);
        // Fixes the root height at 500 pixels instead of the layout's own value.
        root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 500));
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();

    }

    static {
        TAG = Companion.getClass().getName();
        progressDialogFragment = new SugarProgressBarBottomSheetDialogFragment();
    }

    public static final class Companion {
        public final void show(AppCompatActivity appCompatActivity) {
            Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
            // A call made while the sheet is already added does nothing, so the shared instance
            // is not shown twice. showNow adds it at once, so the next call sees it as added.
            if(!SugarProgressBarBottomSheetDialogFragment.progressDialogFragment.isAdded()) {
                SugarProgressBarBottomSheetDialogFragment.progressDialogFragment.showNow(appCompatActivity.getSupportFragmentManager(), null);

            }
        }


        /**
         * Dismisses the shared instance whichever activity showed it.
         */
        public final void dismiss() {
            SugarProgressBarBottomSheetDialogFragment.progressDialogFragment.dismiss();

        }

        private Companion() {
        }


        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
