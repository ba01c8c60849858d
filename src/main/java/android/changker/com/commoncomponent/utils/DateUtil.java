package android.changker.com.commoncomponent.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Tells whether a "yyyy-MM-dd HH:mm:ss" time falls on today or yesterday (local time); text that
 * does not parse is neither.
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static boolean isToday(String time) {
        return daysBeforeToday(time) == 0;
    }

    public static boolean isYesterday(String time) {
        return daysBeforeToday(time) == 1;
    }

    /** Whole calendar days from the time's day to today, or -1 for text that does not parse. */
    private static int daysBeforeToday(String time) {
        Date date;
        try {
            date = new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
        Calendar day = startOfDay(date);
        Calendar today = startOfDay(new Date());
        for (int days = 0; days <= 1; days++) {
            if (day.equals(today)) {
                return days;
            }
            today.add(Calendar.DAY_OF_MONTH, -1);
        }
        return -1;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
