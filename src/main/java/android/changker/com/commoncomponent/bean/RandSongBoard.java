/*
 * Holds the random board answer: a status plus a single nested board. Both classes are
 * Serializable, so the whole answer or just the board can go into a Bundle or an Intent. The
 * nested class must stay Serializable, or writing the outer one fails.
 */
package android.changker.com.commoncomponent.bean;

import java.io.Serializable;

/**
 * 首页随机榜单 (v5/home/randsongboard.do): one song board picked at random. Same fields as the
 * older app's resultbean.songboard.RandSongBoard; Serializable, as that one is passed in Intents.
 */
public class RandSongBoard implements Serializable {
	private String resultcode;
	private String resultmsg;
	/**
	 * Null when never set; a null board still serializes, and a reader then finds no board.
	 */
	private RandsongboardBean randsongboard;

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

	public RandsongboardBean getRandsongboard() {
		return randsongboard;
	}

	public void setRandsongboard(RandsongboardBean randsongboard) {
		this.randsongboard = randsongboard;
	}

	public static class RandsongboardBean implements Serializable {
		/**
		 * The board id is text here but an int in DynamicSongBoardList's entry, so moving between
		 * the two needs parsing.
		 */
		private String songboardid;
		private String title;
		private String description;
		private String coverimg;

		public String getSongboardid() {
			return songboardid;
		}

		public void setSongboardid(String songboardid) {
			this.songboardid = songboardid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getCoverimg() {
			return coverimg;
		}

		public void setCoverimg(String coverimg) {
			this.coverimg = coverimg;
		}
	}
}
