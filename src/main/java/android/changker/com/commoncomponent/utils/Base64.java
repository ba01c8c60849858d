package android.changker.com.commoncomponent.utils;

/**
 * Base64 text of bytes, as DES3 sends its cipher text.
 */
public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
