/*
 * Holds process-wide network flags that other code sets through the singleton; isWifiApnLimit
 * reports true only when both the Wi-Fi flag and the limit flag have been set to true.
 */
package com.mivarix.common.util.apn;

public class WifiStateManager {

	private static WifiStateManager mInstance = null;

	private WifiStateManager() {
	}

	private boolean mIsWifi = false;
	private boolean mLimit = false;

	private boolean mIsApnChange = false;

	public static WifiStateManager getInstance() {

		if (mInstance == null) {
			mInstance = new WifiStateManager();
		}
		return mInstance;
	}

	public void setIsWifi(boolean iswifi) {
		mIsWifi = iswifi;
	}

	public void setIsLimit(boolean isLimit) {
		mLimit = isLimit;
	}

	public void setIsApnChange(boolean isApnChange) {
		mIsApnChange = isApnChange;
	}

	public boolean isWifiApnLimit() {
		return mIsWifi && mLimit;
	}

}
