package com.mivarix.common.util.share;

/**
 * One platform of the share window: its name, its icon and the ShareUtil.SHARE_* type it shares
 * through.
 */
public class ShareItem {
    private final String mName;
    private final int mIcon;
    private final int mShareType;

    public ShareItem(String name, int icon, int shareType) {
        mName = name;
        mIcon = icon;
        mShareType = shareType;
    }

    public String getName() {
        return mName;
    }

    public int getIcon() {
        return mIcon;
    }

    public int getShareType() {
        return mShareType;
    }
}
