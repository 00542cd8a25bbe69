// Stand-in for EditCredit (com.github.Mostafa-MA-Saleh:EditCredit): not served by any registry here.
// A text field for a card number that tells the card's type from its leading digits.
package mostafa.ma.saleh.gmail.com.editcredit;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditCredit extends AppCompatEditText {

    public enum Card {
        VISA, MASTERCARD, AMEX, DISCOVER, UNKNOWN
    }

    public EditCredit(Context context) {
        super(context);
    }

    public EditCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Card getCardType() {
        String digits = getText() == null ? "" : getText().toString().replaceAll("\\D", "");
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return Card.AMEX;
        }
        if (digits.startsWith("4")) {
            return Card.VISA;
        }
        if (digits.length() >= 2) {
            int two = Integer.parseInt(digits.substring(0, 2));
            if (two >= 51 && two <= 55) {
                return Card.MASTERCARD;
            }
            if (digits.length() >= 4) {
                int four = Integer.parseInt(digits.substring(0, 4));
                if (four >= 2221 && four <= 2720) {
                    return Card.MASTERCARD;
                }
                if (four == 6011) {
                    return Card.DISCOVER;
                }
            }
            if (two == 65) {
                return Card.DISCOVER;
            }
        }
        return Card.UNKNOWN;
    }
}
