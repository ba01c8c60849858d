package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 专辑列表, one page of albums. count is the server's total as a decimal string; paging stops when
 * the albums loaded so far reach it.
 */
public class AlbumList {
	private String resultcode;
	private String resultmsg;
	private String count;
	/**
	 * Each album is read into a SongMenu, whose alternate keys take albumid, albumname, picurl
	 * and albumdesc.
	 */
	private List<SongMenu> albumlist;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<SongMenu> getAlbumlist() {
		return albumlist;
	}

	public void setAlbumlist(List<SongMenu> albumlist) {
		this.albumlist = albumlist;
	}
}
