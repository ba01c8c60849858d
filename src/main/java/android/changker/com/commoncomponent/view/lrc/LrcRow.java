package android.changker.com.commoncomponent.view.lrc;

/**
 * One row of a lyric: the time it starts at (milliseconds), the time as written in the LRC text
 * ("mm:ss.xx"), its words, and how long it stays (the time until the next row). Rows sort by their
 * start time.
 */
public class LrcRow implements Comparable<LrcRow> {
    private String timeStr;
    private long time;
    private long totalTime;
    private String content;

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

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Long.compare(time, another.time);
    }

    @Override
    public String toString() {
        return "[" + timeStr + "]" + content;
    }
}
