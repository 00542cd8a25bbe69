/*
 * All the formatting happens in one TextWatcher, which rebuilds the text from its digits after
 * every change.
 */
package com.app.sugarcosmetics.customview.expiry_date

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/**
 * A card expiry field: digits only, shown as MM/yy, with the slash put in after the month.
 */
class ExpiryDateEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // Five characters fit MM/yy exactly, so any further character is refused.
        filters = arrayOf(InputFilter.LengthFilter(5))
        addTextChangedListener(object : TextWatcher {
            private var editing = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // s.replace below fires this watcher again, and the flag ends that nested call at
                // once.
                if (editing) return
                editing = true
                // Any slash or other non-digit is dropped and then rebuilt, so deleting only the
                // slash is undone: "12/3" with the slash removed becomes "12/3" again.
                val digits = s.toString().filter { it.isDigit() }.take(4)
                // For example, "1225" becomes "12/25", while "12" stays "12", so the slash appears
                // only once a third digit is typed.
                val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
                // The text is replaced only when it differs, which avoids an extra edit.
                if (formatted != s.toString()) s.replace(0, s.length, formatted)
                editing = false
            }
        })
    }
}
