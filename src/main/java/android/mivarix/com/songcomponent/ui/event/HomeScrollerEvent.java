/*
 * Event carrying two hide values: a boolean isHide and an int isHidePlayer. A constructor that
 * leaves one out keeps its default of false or 0.
 */
package android.mivarix.com.songcomponent.ui.event;

public class HomeScrollerEvent {
    private boolean isHide = false;
    private int isHidePlayer = 0;

    public HomeScrollerEvent(int isHidePlayer) {
        this.isHidePlayer = isHidePlayer;
    }

    public HomeScrollerEvent(boolean isHide) {
        this.isHide = isHide;
    }

    public HomeScrollerEvent(boolean isHide, int isHidePlayer) {
        this.isHide = isHide;
        this.isHidePlayer = isHidePlayer;
    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    /**
     * Returns an int despite the boolean-style getter name.
     */
    public int isHidePlayer() {
        return isHidePlayer;
    }

    public void setHidePlayer(int hidePlayer) {
        isHidePlayer = hidePlayer;
    }
}
