/*
 * DialogFragment that builds an AlertDialog with the title "关于我们", the about_us string resource
 * rendered from HTML, and one OK button that only closes it.
 */
package com.bririlor.sxsf.View.About;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.bririlor.sxsf.R;

/**
 * 关于我们: the app's name, version and what it is for.
 */
public class ChangeAboutDialog extends DialogFragment {

    public static ChangeAboutDialog create() {
        // Takes no arguments, so the text comes only from resources.
        return new ChangeAboutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("关于我们")
                .setMessage(Html.fromHtml(getString(R.string.about_us)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
