package com.app.sugarcosmetics.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingInflateTest {

    @Test
    public void kitOptionRowInflatesToItsBindingAndShowsTheVariantTitle() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.adapter_product_with_selection, null, false);
        assertTrue(inflated instanceof AdapterProductWithSelectionBinding);

        AdapterProductWithSelectionBinding binding = (AdapterProductWithSelectionBinding) inflated;
        ProductOptionsKit kit = new ProductOptionsKit();
        kit.setVariant_title("Shade 02 Mocha");
        binding.setProductOptionsKit(kit);
        binding.executePendingBindings();

        assertEquals("Shade 02 Mocha", binding.textviewProductOption.getText().toString());
    }
}
