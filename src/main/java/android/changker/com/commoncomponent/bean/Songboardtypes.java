/*
 * Holds one answer of the board-by-type request: a result code and message, and a list of groups,
 * each a name with its SongMenu entries. Every member is a plain getter or setter, and strings and
 * lists read null until set.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 按分类获取榜单 (v5/songboard/bytype.do): song board groups by type. The home row shows the first
 * group's name as its title and that group's boards.
 */
public class Songboardtypes {
	private String resultcode;
	private String resultmsg;
	/**
	 * Groups in server order; a caller taking the first one has to check for null or empty first.
	 */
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
	 * One group; static, so it can be built without an outer instance.
	 */
	public static class SongboardlistBean {
		private String name;
		/**
		 * The boards of this group, in the same SongMenu type the recommend list uses.
		 */
		private List<SongMenu> songboardcontentlist;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<SongMenu> getSongboardcontentlist() {
			return songboardcontentlist;
		}

		public void setSongboardcontentlist(List<SongMenu> songboardcontentlist) {
			this.songboardcontentlist = songboardcontentlist;
		}
	}
}
