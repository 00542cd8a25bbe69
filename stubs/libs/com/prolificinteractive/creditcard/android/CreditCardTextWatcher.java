// Stand-in for HouseOfCards (com.prolificinteractive:houseofcards): not served by any registry here.
// Keeps a card number field grouped as the card type writes it: 4-6-5 for American Express
// (starting 34 or 37), groups of four otherwise.
package com.prolificinteractive.creditcard.android;

import android.text.Editable;
import android.text.TextWatcher;

public class CreditCardTextWatcher implements TextWatcher {
    private boolean formatting;

    public CreditCardTextWatcher() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("\\D", "");
        boolean amex = digits.startsWith("34") || digits.startsWith("37");
        int[] groups = amex ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4, 3};
        StringBuilder formatted = new StringBuilder();
        int index = 0;
        for (int group : groups) {
            if (index >= digits.length()) {
                break;
            }
            if (formatted.length() > 0) {
                formatted.append(' ');
            }
            int end = Math.min(digits.length(), index + group);
            formatted.append(digits, index, end);
            index = end;
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }
}
