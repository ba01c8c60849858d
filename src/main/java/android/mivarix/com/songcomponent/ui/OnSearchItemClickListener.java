/*
 * A callback for when a search suggestion is clicked, passing its SongData.
 */
package android.mivarix.com.songcomponent.ui;

import android.changker.com.commoncomponent.bean.SongData;

public interface OnSearchItemClickListener {

    void onSuggestionItemClickListener(SongData songData);
}
