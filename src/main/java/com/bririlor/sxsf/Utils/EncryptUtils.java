package com.bririlor.sxsf.Utils;

public class EncryptUtils {

    /**
     * The same hex text as MD5.md5, so a password changed here signs in.
     */
    public static String encryptMD5ToString(String data) {
        return MD5.md5(data);
    }
}
