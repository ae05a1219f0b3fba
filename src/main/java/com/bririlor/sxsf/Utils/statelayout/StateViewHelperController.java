/*
 * Puts a loading, empty or error layout in place of a view through a StateViewHelper, and
 * restore() brings the original back. Each call inflates a fresh layout, sets its text and click
 * listener, then hands it to the helper to swap in.
 */
package com.bririlor.sxsf.Utils.statelayout;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bririlor.sxsf.R;

/**
 * Shows a loading, empty or error state in place of a view, with an optional message (else the
 * state's own text) and retry.
 */
public class StateViewHelperController {
    private final StateViewHelper helper;

    public StateViewHelperController(StateViewHelper helper) {
        this.helper = helper;
    }

    public void showStateLoading(String msg) {
        // Loading passes no listener, so it offers no retry.
        show(R.layout.load_loading_layout, msg, null);
    }

    public void showStateEmpty(String msg, View.OnClickListener listener) {
        show(R.layout.empty_layout, msg, listener);
    }

    public void showStateError(String msg, View.OnClickListener listener) {
        show(R.layout.empty_error, msg, listener);
    }

    public void restore() {
        helper.restoreView();
    }

    private void show(int layoutId, String msg, View.OnClickListener listener) {
        View view = helper.inflate(layoutId);
        // Only a layout whose root is a TextView gets centred text and the message. A null or
        // empty message leaves the layout's own text.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setGravity(Gravity.CENTER);
            if (msg != null && !msg.isEmpty()) {
                text.setText(msg);
            }
        }
        // The whole state view is the retry target.
        view.setOnClickListener(listener);
        helper.showLayout(view);
    }
}
