package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * Answer of the search service (search/suggest and search/query). The lists are named as in the
 * older app's resultbean.search.SuggestBean; their entries use camel-case keys (songName,
 * singerName, albumName, ...), which SongData, HotSingerList.SingerlistBean and SongMenu take as
 * alternates. total is the number of hits of the kind asked for.
 */
public class SuggestBean {
	private int total;
	private List<SongData> songInfo;
	private List<HotSingerList.SingerlistBean> singerInfo;
	private List<SongMenu> albumInfo;

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public List<SongData> getSongInfo() {
		return songInfo;
	}

	public void setSongInfo(List<SongData> songInfo) {
		this.songInfo = songInfo;
	}

	public List<HotSingerList.SingerlistBean> getSingerInfo() {
		return singerInfo;
	}

	public void setSingerInfo(List<HotSingerList.SingerlistBean> singerInfo) {
		this.singerInfo = singerInfo;
	}

	public List<SongMenu> getAlbumInfo() {
		return albumInfo;
	}

	public void setAlbumInfo(List<SongMenu> albumInfo) {
		this.albumInfo = albumInfo;
	}
}
