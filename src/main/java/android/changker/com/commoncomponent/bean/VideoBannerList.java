/*
 * Holds one answer of the video card request: a result code and message, and the cards as
 * BannerlistBean entries in server order. Every member is a plain getter or setter, so no value is
 * checked or changed on the way in or out. Strings and the list read null, and the ints read 0,
 * until set.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 视频推荐卡片列表 (v5/video/bannerlist.do): the video cards (topics); a card's id is what
 * v5/video/videolistinfo.do is asked for. No screen reads it yet.
 */
public class VideoBannerList {
	private String resultcode;
	private String resultmsg;
	/**
	 * Null until set, so check it before iterating.
	 */
	private List<BannerlistBean> bannerlist;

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

	public List<BannerlistBean> getBannerlist() {
		return bannerlist;
	}

	public void setBannerlist(List<BannerlistBean> bannerlist) {
		this.bannerlist = bannerlist;
	}

	/**
	 * One card, with the keys of VideoTopicDetails (without its video list).
	 */
	public static class BannerlistBean {
		/**
		 * An int, so a card whose id was never set reads 0 rather than null.
		 */
		private int id;
		private String name;
		private String img;
		private String icon;
		/**
		 * Kept as the number the server sends; nothing here gives its values a meaning.
		 */
		private int type;
		private String remark;
		private int count;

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

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}
}
