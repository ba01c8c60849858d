package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * Qualities a song is offered in (v5/song/quatypelist.do). resultcode is numeric text, "0" or
 * "000" for success; each entry becomes a SongQuality.
 */
public class QuatypeList {
	private String resultcode;
	private String resultmsg;
	private List<ListBean> list;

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

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * quatype is the quality code (as in the quatype request parameter), fileml its format label,
	 * filesize its size in bytes.
	 */
	public static class ListBean {
		private int id;
		private int filesize;
		private String fileml;
		private String quatype;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getFilesize() {
			return filesize;
		}

		public void setFilesize(int filesize) {
			this.filesize = filesize;
		}

		public String getFileml() {
			return fileml;
		}

		public void setFileml(String fileml) {
			this.fileml = fileml;
		}

		public String getQuatype() {
			return quatype;
		}

		public void setQuatype(String quatype) {
			this.quatype = quatype;
		}
	}
}
