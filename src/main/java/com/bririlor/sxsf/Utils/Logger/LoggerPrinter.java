/*
 * Each level method formats its arguments and funnels them into log(). log() uses up the one-shot
 * tag and frame count set by t(), builds the tag, appends any throwable and caller frames, and
 * picks the adapter method by priority. The base tag comes from init, and the level, frame count
 * and adapter come from the Settings instance.
 */
package com.bririlor.sxsf.Utils.Logger;

import android.util.Log;

import com.alibaba.fastjson.JSON;

/**
 * Formats messages and hands them to the settings' adapter; nothing is written at LogLevel.NONE.
 */
public class LoggerPrinter implements Printer {
    private String tag = "LOGGER";
    private final Settings settings = new Settings();
    /**
     * Thread-local, so a t() call affects only the next log call made on the same thread.
     */
    private final ThreadLocal<String> onceTag = new ThreadLocal<>();
    private final ThreadLocal<Integer> onceMethodCount = new ThreadLocal<>();

    /**
     * Example: t("net", 2).d("x") logs once with the tag suffix "net" and two frames, and later
     * calls fall back to the settings.
     */
    @Override
    public Printer t(String tag, int methodCount) {
        onceTag.set(tag);
        onceMethodCount.set(methodCount);
        return this;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void json(String json) {
        try {
            // Reparses and pretty-prints the JSON. Text that does not parse is logged at error
            // level with the exception, since fastjson reports parse failures as a
            // RuntimeException.
            d(JSON.toJSONString(JSON.parse(json), true));
        } catch (RuntimeException e) {
            e(e, "Invalid Json");
        }
    }

    @Override
    public void xml(String xml) {
        // XML is logged at debug level as it is, with no reformatting.
        d(xml);
    }

    @Override
    public void d(String format, Object... args) {
        log(Log.DEBUG, null, format(format, args), null);
    }

    @Override
    public void e(String format, Object... args) {
        log(Log.ERROR, null, format(format, args), null);
    }

    @Override
    public void w(String format, Object... args) {
        log(Log.WARN, null, format(format, args), null);
    }

    @Override
    public void i(String format, Object... args) {
        log(Log.INFO, null, format(format, args), null);
    }

    @Override
    public void v(String format, Object... args) {
        log(Log.VERBOSE, null, format(format, args), null);
    }

    @Override
    public void wtf(String format, Object... args) {
        log(Log.ASSERT, null, format(format, args), null);
    }

    @Override
    public void d(Object object) {
        // String.valueOf turns null into "null", and the text is not run through String.format, so
        // a '%' in it is kept as it is.
        log(Log.DEBUG, null, String.valueOf(object), null);
    }

    @Override
    public void e(Throwable throwable, String format, Object... args) {
        log(Log.ERROR, null, format(format, args), throwable);
    }

    @Override
    public void resetSettings() {
        settings.reset();
    }

    @Override
    public void log(int priority, String tag, String message, Throwable throwable) {
        String onceTagValue = onceTag.get();
        // The one-shot values are cleared before the level check, so a t() never carries over to a
        // later call, even when nothing is written.
        onceTag.remove();
        Integer methods = onceMethodCount.get();
        onceMethodCount.remove();
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // Priority order: an explicit tag, then the base tag plus a one-shot suffix ("SXSF" and
        // "net" give "SXSF-net"), then the base tag alone.
        String logTag = tag != null ? tag : onceTagValue != null ? this.tag + "-" + onceTagValue : this.tag;
        StringBuilder text = new StringBuilder(message == null ? "null" : message);
        if (throwable != null) {
            text.append(" : ").append(Log.getStackTraceString(throwable));
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // A count from t() overrides the setting. The default of 0 appends no frames.
        int count = methods != null ? methods : settings.getMethodCount();
        // Frames are taken from index 5 onward, and the loop stops at the end of the trace. A
        // count of 2 appends trace[5] and trace[6].
        for (int i = 0; i < count && i + 5 < trace.length; i++) {
            text.append("\n  at ").append(trace[i + 5]);
        }
        LogAdapter adapter = settings.getLogAdapter();
        switch (priority) {
            case Log.ERROR: adapter.e(logTag, text.toString()); break;
            case Log.WARN: adapter.w(logTag, text.toString()); break;
            case Log.INFO: adapter.i(logTag, text.toString()); break;
            case Log.VERBOSE: adapter.v(logTag, text.toString()); break;
            case Log.ASSERT: adapter.wtf(logTag, text.toString()); break;
            // DEBUG and any priority not listed above go to the adapter's d().
            default: adapter.d(logTag, text.toString()); break;
        }
    }

    @Override
    public Settings init(String tag) {
        // Replaces the base tag and returns the live Settings object for chained configuration.
        this.tag = tag;
        return settings;
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        // Without arguments the text is returned untouched, so a lone "%" does not throw. ("%d
        // items", 3) gives "3 items".
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
