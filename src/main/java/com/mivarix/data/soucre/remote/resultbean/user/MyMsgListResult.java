package com.mivarix.data.soucre.remote.resultbean.user;

import java.util.List;

/**
 * 我的消息 (my/msg.do), one page. resultcount is the total number of messages, unreadcount the
 * number not read yet (the badge on the mine tab).
 */
public class MyMsgListResult {
	private String resultcode;
	private String resultmsg;
	private int resultcount;
	private int unreadcount;
	private List<ListEntity> list;

	public String getResultcode() {
		return resultcode;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public int getResultcount() {
		return resultcount;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	/**
	 * One message. createdate is epoch milliseconds as a decimal string. typeid says where the
	 * link goes ("0" and "9" have none; "1" subject page, "2" song board, "8" an address) and
	 * bizdata is its target. isread is 0 or 1. isExpand is local view state, not sent by the
	 * server.
	 */
	public int getUnreadcount() {
		return unreadcount;
	}

	public void setUnreadcount(int unreadcount) {
		this.unreadcount = unreadcount;
	}

	public static class ListEntity {
		private String id;
		private String title;
		private String content;
		private String createdate;
		private String typeid;
		private String bizdata;
		private int isread;
		private int isExpand;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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

		public String getCreatedate() {
			return createdate;
		}

		public void setCreatedate(String createdate) {
			this.createdate = createdate;
		}

		public String getTypeid() {
			return typeid;
		}

		public void setTypeid(String typeid) {
			this.typeid = typeid;
		}

		public String getBizdata() {
			return bizdata;
		}

		public void setBizdata(String bizdata) {
			this.bizdata = bizdata;
		}

		public int getIsread() {
			return isread;
		}

		public void setIsread(int isread) {
			this.isread = isread;
		}

		public int getIsExpand() {
			return isExpand;
		}

		public void setIsExpand(int isExpand) {
			this.isExpand = isExpand;
		}
	}
}
