package android.changker.com.commoncomponent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐歌单 (v5/home/recommendlist.do), one page. Entries of type "0" are song menus, type "1" web
 * links (url). Serializable because it is put into a fragment's arguments.
 */
public class RecommendList implements Serializable {
	private String resultcode;
	private String resultmsg;
	private List<SongMenu> songboardlist;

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

	public List<SongMenu> getSongboardlist() {
		return songboardlist;
	}

	public void setSongboardlist(List<SongMenu> songboardlist) {
		this.songboardlist = songboardlist;
	}
}
