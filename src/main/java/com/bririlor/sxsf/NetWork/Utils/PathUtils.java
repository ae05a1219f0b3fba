package com.bririlor.sxsf.NetWork.Utils;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /**
     * A folder in the app's cache, made if missing.
     */
    public static File getDiskCacheDir(Context context, String name) {
        return make(new File(context.getCacheDir(), name));
    }

    /**
     * A folder in the app's own storage (downloads, APKs), made if missing.
     */
    public static File getDiskDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        return make(new File(base != null ? base : context.getFilesDir(), name));
    }

    private static File make(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
