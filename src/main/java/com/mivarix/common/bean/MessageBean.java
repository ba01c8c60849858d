package com.mivarix.common.bean;

/**
 * A push message: its custom content carries the type (where a click leads: 0 message centre,
 * 1 home, 2 subject page, 3 song menu, 4 board, 5 album, 6 song, 7 VIP, 8 ring page, 10 link) and
 * the bizdata that place needs; id, title and text come from the notification itself.
 */
public class MessageBean {
    private String type;
    private String bizdata;
    private long msgId;
    private String title;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBizdata() {
        return bizdata;
    }

    public void setBizdata(String bizdata) {
        this.bizdata = bizdata;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
