/*
 * Holder for a category content reply: request id, result code, message, count and a list of
 * SongMenu entries, each with a plain setter and getter.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

public class CategoryContentListResult {
	private String requestid;
	private String resultcode;
	private int resultcount;
	private String resultmsg;
	private List<SongMenu> contentlist;

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setContentlist(List<SongMenu> contentlist) {
		this.contentlist = contentlist;
	}

	public String getRequestid() {
		return requestid;
	}

	public String getResultcode() {
		return resultcode;
	}

	public int getResultcount() {
		return resultcount;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public List<SongMenu> getContentlist() {
		return contentlist;
	}

	/**
	 * Builds a debug string by concatenation; contentlist is printed through the list's own
	 * toString, and a null field prints as null rather than throwing.
	 */
	@Override
	public String toString() {
		return "CategoryContentListResult{" +
				"requestid='" + requestid + '\'' +
				", resultcode='" + resultcode + '\'' +
				", resultcount=" + resultcount +
				", resultmsg='" + resultmsg + '\'' +
				", contentlist=" + contentlist +
				'}';
	}
}
