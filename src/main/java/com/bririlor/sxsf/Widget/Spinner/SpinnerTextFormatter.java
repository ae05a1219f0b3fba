/*
 * Converts a spinner item's text into a Spannable for display.
 */
package com.bririlor.sxsf.Widget.Spinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
    Spannable format(String text);
}
