/*
 * Checks that inflating the kit-option row layout through DataBindingUtil yields its generated
 * AdapterProductWithSelectionBinding, the type the sheet casts the result to.
 */
package com.app.sugarcosmetics.binding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.app.sugarcosmetics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bag's kit-option sheet (ProductSelectionBottomSheet) casts what DataBindingUtil inflates; no job test opens it. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

    @Test
    public void kitOptionRowInflatesToItsBinding() {
        // The application is wrapped in AppTheme so that theme attributes referenced by the layout
        // can resolve during inflation.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertTrue(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_product_with_selection, null, false)
                instanceof AdapterProductWithSelectionBinding);
    }
}
