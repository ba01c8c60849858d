/*
 * Event carrying either a downloaded-song count or a delete-all flag; each constructor sets one,
 * and the other keeps its default of 0 or false.
 */
package android.mivarix.com.songcomponent.ui.event;

public class AlreadyDownloadEvent {

    private int songSize = 0;
    private boolean isDeleteAll = false;

    public AlreadyDownloadEvent(int songSize) {
        this.songSize = songSize;
    }

    public AlreadyDownloadEvent(boolean isDeleteAll) {
        this.isDeleteAll = isDeleteAll;
    }

    public boolean isDeleteAll() {
        return isDeleteAll;
    }

    public void setDeleteAll(boolean deleteAll) {
        isDeleteAll = deleteAll;
    }

    public int getSongSize() {
        return songSize;
    }

    public void setSongSize(int songSize) {
        this.songSize = songSize;
    }
}
