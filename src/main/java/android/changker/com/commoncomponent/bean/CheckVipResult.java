package android.changker.com.commoncomponent.bean;

/**
 * VIP check (v5/my/checkvip.do, checkvip3.do). vipstatus is "1" for a member; "2" is also read as
 * opened by the VIP page and shown there as "0".
 */
public class CheckVipResult {
	private String resultcode;
	private String resultmsg;
	private String vipstatus;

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

	public String getVipstatus() {
		return vipstatus;
	}

	public void setVipstatus(String vipstatus) {
		this.vipstatus = vipstatus;
	}
}
