package android.mivarix.com.songcomponent.ui.event;

/**
 * Posted on every change of the search box: the text typed, and whether the box is now empty.
 */
public class SeachWatchEvent {
    private String search;
    private boolean isEmpty;

    public SeachWatchEvent(String search, boolean isEmpty) {
        this.search = search;
        this.isEmpty = isEmpty;
    }

    public String getSearch() {
        return search;
    }

    public boolean isEmpty() {
        return isEmpty;
    }
}
