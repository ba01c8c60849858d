/* Stand-in for the fenlaza util library (not served by any registry): only what this app calls. */
package com.github.fenlaza.util;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
