package com.ixvoro.android.qcapp.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number input to digits with at most one decimal point and at most three digits after it
 * (weights in kg, volumes in m³). An edit that would break this is refused.
 */
public class DecimalInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 3;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The check covers the whole text after the edit, so pastes and deletions in the middle
        // are covered too.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // "12.345", "12." and "." pass, as does empty text. "12.3456" and "1.2" followed by ".3"
        // fail.
        if (result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return null;
        }
        // Returning the replaced text leaves the field unchanged.
        return dest.subSequence(dstart, dend);
    }
}
