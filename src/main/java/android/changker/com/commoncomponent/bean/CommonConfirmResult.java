package android.changker.com.commoncomponent.bean;

/**
 * The JSON an H5 page posts to the app, e.g. {"type":"navigateBack"}. type names the action:
 * "navigateBack", "openVip" or "closeVip".
 */
public class CommonConfirmResult {
	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
