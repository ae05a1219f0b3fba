package com.bririlor.sxsf.Utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the utilities that take none.
 */
public class Utils {
    private static Context context;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
