// Stand-in for NumberPicker (com.travijuu.numberpicker): not served by any registry here.
package com.travijuu.numberpicker.library.Enums;

public enum ActionEnum {
    INCREMENT, DECREMENT, MANUAL
}
