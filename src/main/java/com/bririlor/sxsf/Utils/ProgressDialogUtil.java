/*
 * Keeps at most one modal progress dialog in a static field. show() closes any earlier dialog
 * before opening a new one, and dismiss() closes it when its window can still be closed.
 */
package com.bririlor.sxsf.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared modal progress dialog.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The user cannot cancel it, so every show() needs a matching dismiss().
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            Context context = dialog.getContext();
            // Dismissing a dialog whose activity is finishing is skipped, because its window may
            // already be gone.
            boolean gone = context instanceof Activity && ((Activity) context).isFinishing();
            if (dialog.isShowing() && !gone) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window is already detached
                }
            }
            // The reference is cleared in every case, so the static field does not keep an old
            // activity alive.
            dialog = null;
        }
    }
}
