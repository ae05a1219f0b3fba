/*
 * Builds and shows a short Toast from text or a string resource.
 */
package com.bririlor.sxsf.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private final Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        // The application context is held, so a toast built from an activity does not keep that
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context != null ? context : Utils.getContext());
    }

    public ToastUtil Short(CharSequence text) {
        // null text shows an empty toast instead of failing.
        toast = Toast.makeText(context, text == null ? "" : text, Toast.LENGTH_SHORT);
        return this;
    }

    public ToastUtil Short(int resId) {
        return Short(context.getString(resId));
    }

    public void show() {
        // Short() must be called before show(), which displays the toast it last built.
        toast.show();
    }
}
