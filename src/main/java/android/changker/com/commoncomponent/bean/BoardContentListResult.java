/*
 * Plain holder for a board content reply: result code, message, count, a time value, a cache flag
 * and the list of SongData rows, each private field reached only through a setter and getter that
 * store or return it unchanged. The setters do no checking, so list stays null when it is never
 * set.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

public class BoardContentListResult {
	private String resultcode;
	private int resultcount;
	private String resultmsg;
	private long time;
	private boolean usecache;
	private List<SongData> list;

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUsecache(boolean usecache) {
		this.usecache = usecache;
	}

	public void setList(List<SongData> list) {
		this.list = list;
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

	public long getTime() {
		return time;
	}

	public boolean getUsecache() {
		return usecache;
	}

	public List<SongData> getList() {
		return list;
	}
}
