package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 数字专辑列表 (v5/album/digitallist.do and moredigitallist.do): named sections, each a grid of
 * albums.
 */
public class DigitalAlbumList {
	private String resultcode;
	private String resultmsg;
	private List<RecommendlistBean> recommendlist;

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

	public List<RecommendlistBean> getRecommendlist() {
		return recommendlist;
	}

	public void setRecommendlist(List<RecommendlistBean> recommendlist) {
		this.recommendlist = recommendlist;
	}

	/**
	 * One section: name is its title (and what "更多" reports), busslist its albums.
	 */
	public static class RecommendlistBean {
		private String name;
		private List<SongMenu> busslist;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<SongMenu> getBusslist() {
			return busslist;
		}

		public void setBusslist(List<SongMenu> busslist) {
			this.busslist = busslist;
		}
	}
}
