package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 首页 banner 列表. The banner view shows bannerimg in list order and maps a tap back to the entry
 * at the same index.
 */
public class BannerList {
	private String resultcode;
	private String resultmsg;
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
	 * bannertype decides what a tap opens: "0" and "2" the linkurl in a web view, "3" the song
	 * board objectid, "4" the album objectid.
	 */
	public static class BannerlistBean {
		private String bannerimg;
		private String bannertype;
		private String linkurl;
		private String objectid;

		public String getBannerimg() {
			return bannerimg;
		}

		public void setBannerimg(String bannerimg) {
			this.bannerimg = bannerimg;
		}

		public String getBannertype() {
			return bannertype;
		}

		public void setBannertype(String bannertype) {
			this.bannertype = bannertype;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getObjectid() {
			return objectid;
		}

		public void setObjectid(String objectid) {
			this.objectid = objectid;
		}
	}
}
