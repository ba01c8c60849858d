package android.changker.com.commoncomponent.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热搜歌手 (v5/search/hotsingers.do). SingerlistBean is also the singer entry of a search result
 * (SuggestBean.singerInfo), whose keys are camel case, hence the alternate names.
 */
public class HotSingerList {
	private String resultcode;
	private String resultmsg;
	private List<SingerlistBean> singerlist;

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

	public List<SingerlistBean> getSingerlist() {
		return singerlist;
	}

	public void setSingerlist(List<SingerlistBean> singerlist) {
		this.singerlist = singerlist;
	}

	public static class SingerlistBean {
		/**
		 * A String, so a number or a text id both read; it is passed on as the "singerId" extra.
		 */
		@SerializedName(value = "singerid", alternate = {"singerId"})
		private String singerid;
		@SerializedName(value = "singername", alternate = {"singerName"})
		private String singername;
		/**
		 * The search result sends a path relative to the picture host, which the singer list
		 * prefixes before showing it.
		 */
		@SerializedName(value = "picurl", alternate = {"picUrl"})
		private String picurl;

		public String getSingerid() {
			return singerid;
		}

		public void setSingerid(String singerid) {
			this.singerid = singerid;
		}

		public String getSingername() {
			return singername;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}
	}
}
