package com.app.sugarcosmetics.homescreen.view.decoration;

import android.content.Context;

/**
 * The second account section's rows take the same dividers as the first's.
 */
public final class SectionTwoItemDecoration extends SectionOneItemDecoration {
    public SectionTwoItemDecoration(Context context) {
        super(context);
    }
}
