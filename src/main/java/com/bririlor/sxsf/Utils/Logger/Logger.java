/*
 * Static facade over one shared LoggerPrinter. init() sets the tag "SXSF" and turns logging fully
 * on or off from the build flag, then returns the Settings so callers can change them further.
 */
package com.bririlor.sxsf.Utils.Logger;

import com.bririlor.sxsf.BuildConfig;

/**
 * The app's log: writes only when BuildConfig.LOG_DEBUG is on.
 */
public final class Logger {
    private static final String DEFAULT_TAG = "SXSF";
    /**
     * A single printer, so tag, settings and one-shot values are shared by every caller in the
     * process.
     */
    private static final Printer printer = new LoggerPrinter();

    private Logger() {
    }

    public static Settings init() {
        return printer.init(DEFAULT_TAG).logLevel(BuildConfig.LOG_DEBUG ? LogLevel.FULL : LogLevel.NONE);
    }

    public static void d(Object object) {
        printer.d(object);
    }

    public static void e(String message, Object... args) {
        printer.e(message, args);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);
    }
}
