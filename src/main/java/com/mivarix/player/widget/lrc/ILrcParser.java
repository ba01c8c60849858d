/*
 * Contract for turning raw lyric text into a list of LrcRow entries.
 */
package com.mivarix.player.widget.lrc;

import android.changker.com.commoncomponent.view.lrc.LrcRow;

import java.util.List;

public interface ILrcParser {

    List<LrcRow> getLrcRows(String lrcText);
}
