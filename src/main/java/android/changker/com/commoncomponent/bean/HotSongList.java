/*
 * Holds one hot-songs answer: a status code and message plus a list of SongData, stored and
 * returned exactly as set.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 热搜歌曲 (v5/search/hotsongs.do): the hot songs shown on the search home.
 */
public class HotSongList {
	private String resultcode;
	private String resultmsg;
	/**
	 * Null until set, so check before reading its size; the list object is shared, not copied.
	 */
	private List<SongData> songlist;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public List<SongData> getSonglist() {
		return songlist;
	}

	public void setSonglist(List<SongData> songlist) {
		this.songlist = songlist;
	}
}
