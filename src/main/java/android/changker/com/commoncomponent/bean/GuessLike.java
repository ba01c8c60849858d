package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 猜你喜欢 (v5/home/guesslike.do). The home row shows likelist three at a time, so it needs at
 * least three songs.
 */
public class GuessLike {
	private String resultcode;
	private String resultmsg;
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

	public List<SongData> getLikelist() {
		return likelist;
	}

	public void setLikelist(List<SongData> likelist) {
		this.likelist = likelist;
	}
}
