package android.changker.com.commoncomponent.bean;

/**
 * Answer of the ring-setting service, {"code":200,"success":true,"message":"...","timestamp":...,
 * "result":...}. ApiNewService fills it field by field with result as a String.
 */
public class NewCommonResult<T> {
	private int code;
	private boolean success;
	private String message;
	private long timestamp;
	private T result;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public T getResult() {
		return result;
	}

	public void setResult(T result) {
		this.result = result;
	}
}
