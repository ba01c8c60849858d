/*
 * Holder for an IP check reply: realip, ifcnip, resultmsg and resultcode, all kept as Strings by
 * plain setters and getters that store and return them unchanged; unset fields stay null.
 */
package android.changker.com.commoncomponent.bean;

public class CheckIpResult {
	private String realip;
	private String ifcnip;
	private String resultmsg;
	private String resultcode;

	public void setRealip(String realip) {
		this.realip = realip;
	}

	public void setIfcnip(String ifcnip) {
		this.ifcnip = ifcnip;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getRealip() {
		return realip;
	}

	public String getIfcnip() {
		return ifcnip;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public String getResultcode() {
		return resultcode;
	}
}
