/*
 * Event that carries a list of SongData for a batch action.
 */
package android.mivarix.com.songcomponent.ui.event;

import android.changker.com.commoncomponent.bean.SongData;

import java.util.List;

/**
 *  批量操作
 */

public class SongBatchEvent {

    public SongBatchEvent(List<SongData> songData) {
        // The list is stored as given, so later changes by the sender show up in the event.
        this.songData = songData;
    }

    private List<SongData> songData;

    public List<SongData> getSongData() {
        return songData;
    }

    public void setSongData(List<SongData> songData) {
        this.songData = songData;
    }
}
