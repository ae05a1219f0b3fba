/*
 * Default SpinnerTextFormatter that wraps the text in a SpannableString with no styling.
 */
package com.bririlor.sxsf.Widget.Spinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter {
    @Override
    public Spannable format(String text) {
        return new SpannableString(text);
    }
}
