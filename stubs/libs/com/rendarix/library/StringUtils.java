/* Stand-in for the rendarix library (not served by any registry): only what this app calls. */
package com.rendarix.library;

/** String checks. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
