package com.mivarix.data.soucre.remote.resultbean.user;

import android.changker.com.commoncomponent.bean.MyMessageListResult;

/**
 * 我的消息 (my/msg.do), one page: the messages as MyMessageListResult has them, and unreadcount,
 * the number not read yet (the badge on the mine tab).
 */
public class MyMsgListResult extends MyMessageListResult {
	private int unreadcount;

	public int getUnreadcount() {
		return unreadcount;
	}

	public void setUnreadcount(int unreadcount) {
		this.unreadcount = unreadcount;
	}
}
