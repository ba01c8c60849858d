package android.changker.com.commoncomponent.bean;

/**
 * Order answer (openvip, openVideovip, ringOrderAndConfirm): when confirmurl is set, the order
 * goes on in that web page; when it is empty, resultmsg says why.
 */
public class ConfirmResult {
	private String resultcode;
	private String resultmsg;
	private String confirmurl;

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

	public String getConfirmurl() {
		return confirmurl;
	}

	public void setConfirmurl(String confirmurl) {
		this.confirmurl = confirmurl;
	}
}
