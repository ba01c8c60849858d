/*
 * Wraps the system TelephonyManager in a lazily created singleton and exposes SIM, subscriber and
 * network details from it. The MCC, MNC and operator-type methods all derive from the SIM operator
 * string, so they return null or Unknown together when that string is missing or shorter than five
 * characters. The IMEI and IMSI getters cache the first non-null value they read, while
 * getIMSINumber queries the service on every call.
 */
package com.mivarix.common.util.apn;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneInfoMgr {

	private static PhoneInfoMgr mInstance = null;

	private TelephonyManager mTelMgr;

	private String mIMEI = null;

	private String mIMSI = null;

	private PhoneInfoMgr(Context cx) {
		mTelMgr = (TelephonyManager) cx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The Context of the first call builds the instance; contexts passed later are ignored.
	 */
	public static PhoneInfoMgr getInstance(Context cx) {

		if (mInstance == null) {
			mInstance = new PhoneInfoMgr(cx);
		}
		return mInstance;
	}

	public String getIMSINumber() {
		return mTelMgr.getSubscriberId();
	}

	// /网络运营商
	public String getNetworkOperatorName() {
		return mTelMgr.getNetworkOperatorName();
	}

	/**
	 * TelephonyManager.SIM_STATE_UNKNOWN TelephonyManager.SIM_STATE_READY
	 */
	public int getSimState() {
		return mTelMgr.getSimState();
	}

	public String getSimOperatorName() {
		return mTelMgr.getSimOperatorName();
	}

	public String getSimOperator() {
		// mcc+mnc mcc is mobile country code, mnc mobile network code.
		return mTelMgr.getSimOperator();
	}

	public String getMCCNumber() {
		String simOper = getSimOperator();
		// Example: "12345" gives MCC "123"; any string under five characters yields null.
		if (simOper != null && simOper.length() >= 5) {
			return simOper.substring(0, 3);
		}
		return null;
	}

	public String getMNCNumber() {
		String simOper = getSimOperator();
		// Takes exactly two characters, indexes 3 and 4, so "12345" and "123456" both give "45".
		if (simOper != null && simOper.length() >= 5) {
			return simOper.substring(3, 5);
		}
		return null;
	}

	public static enum SimType {
		China_Mobile, China_Unicom, China_Telecom, Unknown
	};

	/** 判断运营商 **/
	public SimType getSimType() {
		// Only the MNC is examined: 00, 02 and 07 map to China_Mobile, 01 to China_Unicom, 03 to
		// China_Telecom, and anything else or a null MNC to Unknown.
		String mnc = getMNCNumber();
		if (mnc != null) {
			if (mnc.equals("00") || mnc.equals("02") || mnc.equals("07")) {
				return SimType.China_Mobile;
			} else if (mnc.equals("01")) {
				return SimType.China_Unicom;
			} else if (mnc.equals("03")) {
				return SimType.China_Telecom;
			}
		}
		return SimType.Unknown;
	}

	public static enum SimCardType {
		UNKNOWN, SIM, UIM, USIM
	};

	/**
	 * 根据网络类型推断卡类型：GPRS/EDGE为SIM，UMTS为USIM，其余为UIM
	 */
	public SimCardType getNetworkType() {
		SimCardType cardType;
		// UNKNOWN comes only from a missing service; otherwise every network type other than GPRS,
		// EDGE or UMTS, including the CDMA family, falls to UIM.
		if (mTelMgr == null) {
			cardType = SimCardType.UNKNOWN;
		} else {
			int phoneType = mTelMgr.getNetworkType();
			switch (phoneType) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
				cardType = SimCardType.SIM;
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				cardType = SimCardType.USIM;
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				cardType = SimCardType.UIM;
				break;
			default:
				cardType = SimCardType.UIM;
				break;
			}
		}
		return cardType;
	}

	public String getIMEI() {
		// A null result is not cached, so the service is asked again on the next call.
		if (mIMEI == null)
			mIMEI = mTelMgr.getDeviceId();
		return mIMEI;
	}

	public String getIMSI() {
		if (mIMSI == null)
			mIMSI = mTelMgr.getSubscriberId();
		return mIMSI;
	}

}
