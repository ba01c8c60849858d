/*
 * Holds a recommended-video answer: a status pair and a list of video entries. Each entry is a
 * plain bean whose setters store values unchecked.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 视频推荐 (v5/video/recommendinfo.do): recommended videos. No screen reads it yet.
 */
public class RecommendInfo {
	private String resultcode;
	private String resultmsg;
	/**
	 * Null until set; check it before iterating.
	 */
	private List<ListBean> list;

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

	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * One video, with the keys of VideoData.
	 */
	public static class ListBean {
		/**
		 * An int, so an unset id reads 0 and cannot be told from a real id of 0.
		 */
		private int id;
		private String name;
		private String url;
		private String picpath;
		/**
		 * A second identifier, kept as text beside the numeric id; it is not derived from id.
		 */
		private String contentid;
		private String singername;
		/**
		 * The type is numeric here, while GuessLikePagination compares a text type "1", so compare
		 * against numbers when reading this one.
		 */
		private int type;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getPicpath() {
			return picpath;
		}

		public void setPicpath(String picpath) {
			this.picpath = picpath;
		}

		public String getContentid() {
			return contentid;
		}

		public void setContentid(String contentid) {
			this.contentid = contentid;
		}

		public String getSingername() {
			return singername;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}
	}
}
