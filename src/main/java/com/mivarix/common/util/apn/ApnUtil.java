/*
 * Returns the default APN's name from APNMgr, or "Wifi" when there is no default APN or it has no
 * name.
 */
package com.mivarix.common.util.apn;

import android.content.Context;

public class ApnUtil {

	public static final String getApn(Context ctx) {
		String retApn = "Wifi";
		APNMgr.ApnInfo apn = APNMgr.getInstance(ctx).getDefaultAPN();
		if (apn != null && null != apn.getApn()) {
			retApn = apn.getApn();

		}
		return retApn;
	}
}
