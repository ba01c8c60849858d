/*
 * Static string helpers that parse numbers and booleans, falling back to zero or false instead of
 * throwing. They also join lists with commas, URL-encode text, and turn byte counts and
 * millisecond durations into display text. The blank check in isEmpty underlies toBoolean,
 * encodeUtf8 and isEmptyAndEqual.
 */
package com.mivarix.player.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class StringUtils {
    //创建指定初始容量的StringBuffer
    public static StringBuffer getBuffer(int str) {
        return new StringBuffer(str);
    }

    public static StringBuffer getBuffer() {
        return new StringBuffer();

    }

    /**
     * 的到系统当前年月日
     */
    public static String getStrDate() {
        // Formats today's date in the default time zone as year-month-day, with zero-padded month
        // and day.
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        return dd.format(new Date());
    }

    /**
     * 将String转换成boolean类型
     *
     * @param num
     */
    public static boolean toBoolean(String num) {
        if (StringUtils.isEmpty(num)) {
            return false;
        } else {
            // Case-sensitive: only exactly "true" gives true, so "TRUE" gives false.
            return num.equals("true");
        }

    }

    /**
     * list转String
     * @param list
     */
    public static String toStrings(List<Integer> list) {
        if (list == null|| list.isEmpty()) {
            return null;
        }
        StringBuffer sb = getBuffer();
        for (Integer id : list) {
            // Every element gets a leading comma and the first comma is cut off, e.g. [3, 7]
            // builds ",3,7" and returns "3,7"; a null element appears as "null".
            sb.append(",").append(id);
        }
        return sb.substring(1);
    }

    /**
     * List<String>类型转换成，分隔的字符串
     */
    public static String StringListToStrings(List<String> list) {
        // Same joining as toStrings, for string elements.
        if (list == null|| list.isEmpty()) {
            return null;
        }
        StringBuffer sb = getBuffer();
        for (String id : list) {
            sb.append(",").append(id);
        }
        return sb.substring(1);
    }

    /**
     * 将字符串转为int类型
     * @param num
     */
    public static int toInt(String num) {
        int n = 0;
        try {
            // Trims first, so " 12 " gives 12; null, blank or non-numeric input is caught and
            // gives 0.
            n = Integer.parseInt(num.trim());
        } catch (Exception e) {
        }
        return n;
    }

    public static int toInt(Integer num) {
        int n = 0;
        try {
            if(num!=null){
                // A null Integer gives 0.
                n = num;
            }
        } catch (Exception e) {
        }
        return n;
    }

    /**
     * 将字符串转为long类型
     * @param num
     */
    public static long toLong(String num) {
        long n = 0;
        try {
            // No trim here, so " 12" gives 0, unlike toInt.
            n = Long.parseLong(num);
        } catch (Exception e) {
        }
        return n;
    }

    /**
     * 将字符串转为float类型
     * @param num
     */
    public static float toFloat(String num) {
        float n = 0;
        try {
            // Null or non-numeric input gives 0.
            n = Float.parseFloat(num);
        } catch (Exception e) {
        }
        return n;
    }

    /**
     * 针对url中存在中文，对中文字符进行转换
     *
     * @param str
     */
    public static String encodeUtf8(String str) {

        if (isEmpty(str)) {
            return "";
        }

        try {
            // Form-style encoding: spaces become "+", and each non-ASCII character becomes %XX
            // escapes of its UTF-8 bytes; if encoding fails, the input is returned unchanged.
            str = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * 获取类型后缀
     */
    public static String getSuffix(String url) {
        // E.g. "song.mp3" gives "MP3"; without a dot the input is returned as is, not upper-cased.
        int suffix = url.lastIndexOf('.');
        if (suffix != -1) {
            return (url.substring(suffix + 1)).toUpperCase();
        }
        return url;
    }

    /**
     * 判断对象是否为空
     *
     * @param str
     */
    public static boolean isEmpty(String str) {

        // Strings holding only whitespace also count as empty.
        return str == null || str == "" || str.trim().equals("");

    }

    /**
     * 得到文件的存储大小
     *
     * @param bytes
     */
    public static String getByteToMB(long bytes) {
        String content = "0KB";

        try {
            double fileS = bytes;
            String sizeUnit = "KB";
            fileS = fileS * 1.0 / 1024;
            // Stays in KB up to and including 1024 KB, e.g. 1536 bytes gives "1.5KB", while
            // 3145728 bytes is 3072 KB and gives "3.0MB"; there is no larger unit.
            if (fileS > 1024) {
                fileS = fileS / 1024;
                sizeUnit = "MB";
            }
            BigDecimal b = new BigDecimal(fileS);
            // Rounds half-up to two decimals; doubleValue then drops trailing zeros, so 1.50
            // prints as 1.5.
            fileS = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
            content = fileS + sizeUnit;
        } catch (Exception e) {
        }

        return content;
    }

    /**
     * 将毫秒转为字符串 如：00:30
     *
     * @param mic
     */
    public static String toTime(long mic) {
        long s = mic / 1000;
        String time = "00:00";
        // Durations under one second, zero or negative all show 00:00.
        if (s <= 0) {
            time = "00:00";
        } else {
            //分钟
            long minute = s / 60;
            //余秒(秒)
            long seconds = s % 60;

            // Minutes are not folded into hours, e.g. 65000 ms gives "01:05" and 3600000 ms gives
            // "60:00".
            if (minute <= 9) {
                // 将分钟转为00：09格式
                time = "0" + minute;
            } else {
                time = minute + "";
            }

            if (seconds <= 9) {
                // 将秒转为 00：09格式
                time += ":0" + seconds;
            } else {
                time += ":" + seconds;
            }
        }
        return time;
    }

    /**
     * Pads a value to two digits, e.g. 5 gives "05" and 12 stays "12".
     */
    private static String toStr(int b) {
        if (b >= 10) {
            return b + "";
        }
        return "0" + b;
    }

    public static boolean isEmptyAndEqual(String str1, String str2) {

        // False whenever str1 is blank, even when str2 is blank too; otherwise a plain equals.
        return isEmpty(str1) ? false : str1.equals(str2);
    }
}
