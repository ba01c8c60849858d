package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 首页图片 (v5/home/picturelist.do). The home screen matches entries by name ("主题头图",
 * "音乐速配", "新音乐场景", "动态歌单") and loads picurl into the matching place. An empty instance
 * also serves as the header row's item.
 */
public class HomePicture {
	private String resultcode;
	private String resultmsg;
	private List<PiclistBean> piclist;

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

	public List<PiclistBean> getPiclist() {
		return piclist;
	}

	public void setPiclist(List<PiclistBean> piclist) {
		this.piclist = piclist;
	}

	public static class PiclistBean {
		private String name;
		private String picurl;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
	}
}
