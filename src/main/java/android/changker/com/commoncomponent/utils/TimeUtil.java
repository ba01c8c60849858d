/*
 * Formats milliseconds as minutes:seconds, each padded to two digits.
 */
package android.changker.com.commoncomponent.utils;

/**
 * Description: 时间格式化工具类
 */

public final class TimeUtil {

    public static String makeTimeString(long milliSecs) {
        StringBuffer sb = new StringBuffer();
        long m = milliSecs / 60000;
        sb.append(m < 10 ? "0" + m : m);
        sb.append(":");
        // Minutes are not wrapped into hours: 3,725,000 ms gives 62 minutes and 5 seconds,
        // "62:05".
        long s = (milliSecs % 60000) / 1000;
        sb.append(s < 10 ? "0" + s : s);
        return sb.toString();
    }
}
