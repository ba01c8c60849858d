package android.changker.com.commoncomponent.event;

/**
 * Asks the video home to show one of its channels; 0 is the recommend tab.
 */
public class VideoChannelEvent {
    private final int channelId;

    public VideoChannelEvent(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }
}
