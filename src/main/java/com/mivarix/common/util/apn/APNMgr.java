package com.mivarix.common.util.apn;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 接入点: the preferred APN of the mobile network, read from the telephony provider.
 */
public class APNMgr {
    private static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    private static APNMgr sInstance;
    private final Context mContext;

    private APNMgr(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized APNMgr getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new APNMgr(context);
        }
        return sInstance;
    }

    /** The preferred APN, or null when there is none or it cannot be read. */
    public ApnInfo getDefaultAPN() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(PREFERRED_APN_URI, new String[]{"apn"}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return new ApnInfo(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            // no access to the telephony provider
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static class ApnInfo {
        private final String apn;

        public ApnInfo(String apn) {
            this.apn = apn;
        }

        public String getApn() {
            return apn;
        }
    }
}
