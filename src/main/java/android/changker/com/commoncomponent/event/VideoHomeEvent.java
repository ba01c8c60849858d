package android.changker.com.commoncomponent.event;

/**
 * Asks the main screen to switch to its video tab.
 */
public class VideoHomeEvent {
}
