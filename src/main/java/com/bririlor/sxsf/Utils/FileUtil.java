/*
 * Small file helpers. The first empties a folder recursively and reports whether everything was
 * removed. The second opens a file in another app through a FileProvider content URI, with its
 * MIME type worked out from the extension.
 */
package com.bririlor.sxsf.Utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileUtil {

    /**
     * Deletes everything inside dir (the folder itself stays); true when all of it is gone.
     */
    public static boolean deleteFilesInDir(File dir) {
        if (dir == null || !dir.exists()) {
            // A folder that does not exist counts as already empty.
            return true;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            // listFiles gives null when dir is not a directory or cannot be read.
            return false;
        }
        boolean ok = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete cannot remove a folder that
                // still has contents. &= keeps going after a failure, so as much as possible is
                // removed.
                ok &= deleteFilesInDir(file);
            }
            ok &= file.delete();
        }
        return ok;
    }

    /**
     * Hands the file to another app by the MIME type of its extension, through the app's
     * FileProvider.
     */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.getInstance(context).Short("文件不存在").show();
            return;
        }
        // The authority must match the one the app declares for its FileProvider, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(file));
        // The read grant lets the receiving app open the content URI. NEW_TASK is required when
        // context is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.getInstance(context).Short("没有可打开此文件的应用").show();
        }
    }

    static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type != null ? type : "*/*";
    }
}
