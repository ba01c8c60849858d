/*
 * Holder for a version check reply, keeping the download link, update text, target version,
 * condition, result code and message with plain setters and getters.
 */
package android.changker.com.commoncomponent.bean;

public class CheckVersionResult {
	private String condition;
	private String downloadurl;
	/**
	 * needupdate is a String, not a boolean, so callers must compare its text; an unset value is
	 * null, not false.
	 */
	private String needupdate;
	private String resultcode;
	private String resultmsg;
	private String updateinfo;
	/**
	 * updateversion is text too; ordering versions needs parsing outside this class.
	 */
	private String updateversion;

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}

	public void setNeedupdate(String needupdate) {
		this.needupdate = needupdate;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setUpdateinfo(String updateinfo) {
		this.updateinfo = updateinfo;
	}

	public void setUpdateversion(String updateversion) {
		this.updateversion = updateversion;
	}

	public String getCondition() {
		return condition;
	}

	public String getDownloadurl() {
		return downloadurl;
	}

	public String getNeedupdate() {
		return needupdate;
	}

	public String getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public String getUpdateinfo() {
		return updateinfo;
	}

	public String getUpdateversion() {
		return updateversion;
	}
}
