package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 猜你喜欢, one page (v5/home/guesslikepage.do). count is the total as a decimal string; entries
 * of type "1" are web links (url) rather than songs.
 */
public class GuessLikePagination {
	private String resultcode;
	private String resultmsg;
	private String count;
	private List<SongData> likelist;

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

	public List<SongData> getLikelist() {
		return likelist;
	}

	public void setLikelist(List<SongData> likelist) {
		this.likelist = likelist;
	}
}
