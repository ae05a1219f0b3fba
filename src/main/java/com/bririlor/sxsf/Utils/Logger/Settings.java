/*
 * Mutable, chainable configuration read by LoggerPrinter on each log call: the minimum level, the
 * number of caller frames to append and the adapter that writes the text.
 */
package com.bririlor.sxsf.Utils.Logger;

/**
 * What the printer writes and through which adapter.
 */
public class Settings {
    private int methodCount;
    private LogLevel logLevel;
    private LogAdapter logAdapter;

    public Settings() {
        // The defaults are set through reset(), so a new instance and a reset one are always the
        // same.
        reset();
    }

    public Settings methodCount(int methodCount) {
        // Negative counts are clamped, so -3 becomes 0 and no frames are added.
        this.methodCount = Math.max(methodCount, 0);
        return this;
    }

    public Settings logLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public Settings logAdapter(LogAdapter logAdapter) {
        this.logAdapter = logAdapter;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public LogAdapter getLogAdapter() {
        return logAdapter;
    }

    public void reset() {
        methodCount = 0;
        logLevel = LogLevel.FULL;
        // Each reset installs a fresh AndroidLogAdapter and drops any custom adapter.
        logAdapter = new AndroidLogAdapter();
    }
}
