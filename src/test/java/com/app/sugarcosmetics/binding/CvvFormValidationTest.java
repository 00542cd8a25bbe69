/*
 * Checks the CVV form's validation on the inflated dialog_last_payment_card_cvv layout: an empty
 * field fails and shows the cvv-empty error, and after three digits are typed, validation passes
 * and the error is cleared.
 */
package com.app.sugarcosmetics.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.app.sugarcosmetics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.ilhasoft.support.validation.Validator;

@RunWith(RobolectricTestRunner.class)
public class CvvFormValidationTest {

    @Test
    public void emptyCvvIsRejectedAndAThreeDigitCvvPasses() {
        // The layout is inflated through AppTheme because Material widgets such as TextInputLayout
        // need an AppCompat-derived theme to inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_last_payment_card_cvv, null);
        CvvFormBinding binding = new CvvFormBinding(null, root);
        Validator validator = new Validator(binding);

        assertFalse(validator.validate());
        // getError() returns a CharSequence, so it is turned into a String before it is compared
        // with the resource text.
        assertEquals(context.getString(R.string.title_cvv_is_empty_error), String.valueOf(binding.cardInputLayout.getError()));

        binding.cardEditText.setText("123");
        assertTrue(validator.validate());
        assertNull(binding.cardInputLayout.getError());
    }
}
