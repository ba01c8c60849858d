package android.changker.com.commoncomponent.bean;

/**
 * One entry of a batch favourite request (v5/my/stowfavbatch.do). The list is sent as a JSON
 * string: [{"objid":"...","objname":"...","singername":"..."}].
 */
public class FavSong {
	private String objid;
	private String objname;
	private String singername;

	public String getObjid() {
		return objid;
	}

	public void setObjid(String objid) {
		this.objid = objid;
	}

	public String getObjname() {
		return objname;
	}

	public void setObjname(String objname) {
		this.objname = objname;
	}

	public String getSingername() {
		return singername;
	}

	public void setSingername(String singername) {
		this.singername = singername;
	}
}
