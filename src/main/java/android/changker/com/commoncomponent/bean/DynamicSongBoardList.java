package android.changker.com.commoncomponent.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 动态榜单 (v5/home/dynamicsongboardlist.do): the boards the scene screen offers as tabs. The entry
 * has the same fields as MusicScene's SongboardlistBean.
 */
public class DynamicSongBoardList {
	private String resultcode;
	private String resultmsg;
	private List<SongboardlistBean> songboardlist;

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

	public List<SongboardlistBean> getSongboardlist() {
		return songboardlist;
	}

	public void setSongboardlist(List<SongboardlistBean> songboardlist) {
		this.songboardlist = songboardlist;
	}

	/**
	 * Serializable so a chosen board can travel in events, Intents and Bundles.
	 */
	public static class SongboardlistBean implements Serializable {
		private int songboardid;
		private String title;

		public int getSongboardid() {
			return songboardid;
		}

		public void setSongboardid(int songboardid) {
			this.songboardid = songboardid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
