package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.view.lrc.LrcRow;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rows of one LRC line: "[01:02.30][02:10.00]words" gives a row for each time tag, all
 * with the same words. Tags that are not times ("[ti:...]", "[ar:...]") and lines without a time
 * tag give no row.
 */
public class LrcRowUtil {
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?\\]");

    public static List<LrcRow> createRows(String lrcLine) {
        if (lrcLine == null) {
            return null;
        }
        String line = lrcLine.trim();
        Matcher matcher = TIME_TAG.matcher(line);
        List<String> tags = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        int end = 0;
        // time tags come first, one after another; the words follow the last one
        while (matcher.find() && matcher.start() == end) {
            long minutes = Long.parseLong(matcher.group(1));
            long seconds = Long.parseLong(matcher.group(2));
            String fraction = matcher.group(3) == null ? "0" : matcher.group(3);
            // "3" is 300 ms, "30" is 300 ms, "300" is 300 ms
            long millis = Long.parseLong((fraction + "00").substring(0, 3));
            tags.add(String.format("%02d:%02d.%s", minutes, seconds, (fraction + "00").substring(0, 2)));
            times.add(minutes * 60_000 + seconds * 1000 + millis);
            end = matcher.end();
        }
        if (times.isEmpty()) {
            return null;
        }
        String content = line.substring(end).trim();
        List<LrcRow> rows = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            rows.add(new LrcRow(tags.get(i), times.get(i), content));
        }
        return rows;
    }
}
