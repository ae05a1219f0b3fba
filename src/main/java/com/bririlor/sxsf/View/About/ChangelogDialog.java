/*
 * DialogFragment that builds an AlertDialog with the title "更新日志", the changelog string resource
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
 * 关于系统: the changes of this version.
 */
public class ChangelogDialog extends DialogFragment {

    public static ChangelogDialog create() {
        // Takes no arguments, so the text comes only from resources.
        return new ChangelogDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("更新日志")
                .setMessage(Html.fromHtml(getString(R.string.changelog)))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
