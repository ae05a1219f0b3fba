package com.bririlor.sxsf.Utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * UTF-8 text to Base64 and back, without line breaks, as the OA protocol carries its values.
 */
public class Base64Util {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
    }

    /**
     * Absent or blank input, and input that is not Base64, give "".
     */
    public static String decode(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
