package android.changker.com.commoncomponent.view.lrc;

/**
 * One line of a song's lyrics: the time it starts (in milliseconds, and as written in the lyric
 * file, "mm:ss.xx") and its text.
 */
public class LrcRow {
    private final String timeStr;
    private final long time;
    private final String content;

    public LrcRow(String timeStr, long time, String content) {
        this.timeStr = timeStr;
        this.time = time;
        this.content = content;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
