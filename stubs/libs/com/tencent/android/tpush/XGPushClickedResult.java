/* Stand-in for the Tencent XG push SDK (not served by any registry): only what this app calls. */
package com.tencent.android.tpush;

/** A notification the user opened. No notification is ever delivered here, so none is made. */
public class XGPushClickedResult {
    private long msgId;
    private String title;
    private String content;
    private String customContent;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
