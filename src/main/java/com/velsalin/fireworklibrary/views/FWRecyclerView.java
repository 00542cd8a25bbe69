/*
 * RecyclerView that can add an immediate relayout after requestLayout, controlled by the Boolean
 * application meta-data key Firework:RecyclerViewRequestLayoutEnable, which is read once in the
 * constructor.
 */
package com.velsalin.fireworklibrary.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 可以通过meta-data控制requestLayout后是否立即重新布局
 */

public final class FWRecyclerView extends RecyclerView {

    private boolean requestLayoutEnabled;

    public FWRecyclerView(Context context, AttributeSet attrs) throws PackageManager.NameNotFoundException {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.requestLayoutEnabled = getRequestedLayoutEnable();
    }

    /**
     * A missing meta-data bundle, a missing key or a false value all give false; a non-Boolean
     * value makes the cast throw, and NameNotFoundException propagates out of the constructor.
     */
    private boolean getRequestedLayoutEnable() throws PackageManager.NameNotFoundException {
        Context applicationContext = getContext().getApplicationContext();
        ApplicationInfo applicationInfo = applicationContext.getPackageManager()
                .getApplicationInfo(
                        applicationContext.getPackageName(),
                        PackageManager.GET_META_DATA
                );
        //默认为FALSE
        Boolean o = applicationInfo.metaData == null
                ? null
                : (Boolean) applicationInfo.metaData.get("Firework:RecyclerViewRequestLayoutEnable");
        return o != null && o;
    }

    @SuppressLint("WrongCall")
    @Override
    public void requestLayout() {
        super.requestLayout();
        // The flag also guards against repeats: it stays false until the posted runnable runs, so
        // a burst of requestLayout calls schedules only one extra pass.
        if (requestLayoutEnabled) {
            requestLayoutEnabled = false;
            post(
                    () -> {
                        requestLayoutEnabled = true;
                        // Re-lays out at the unchanged bounds, then calls onLayout directly with
                        // changed set to false.
                        layout(getLeft(), getTop(), getRight(), getBottom());
                        onLayout(false, getLeft(), getTop(), getRight(), getBottom());
                    }
            );
        }
    }
}
