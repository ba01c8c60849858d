package android.changker.com.commoncomponent.download;

/**
 * Posted on the event bus when the network the downloads need comes or goes: start true means the
 * queue may run again, false that it stopped.
 */
public class DownloadNetWorkStatusEvent {
    private final boolean start;

    public DownloadNetWorkStatusEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
