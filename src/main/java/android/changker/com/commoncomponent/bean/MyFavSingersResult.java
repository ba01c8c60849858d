/*
 * Holds a favourite singers reply: result code, message, a stored count and a list of
 * SingerlistBean rows, where Gson annotations map several incoming key spellings onto each row's
 * fields.
 */
package android.changker.com.commoncomponent.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFavSingersResult {
	private String resultcode;
	private String resultmsg;
	private int songcount;
	/**
	 * Despite its name, this list holds SingerlistBean rows.
	 */
	private List<SingerlistBean> songlist;

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}

	public void setSonglist(List<SingerlistBean> songlist) {
		this.songlist = songlist;
	}

	public String getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public int getSongcount() {
		return songcount;
	}

	public List<SingerlistBean> getSonglist() {
		return songlist;
	}

	public static class SingerlistBean {
		/**
		 * Gson reads picUrl, picurl or img into this field and writes it back as picUrl; if more
		 * than one of them appears, the one processed last wins.
		 */
		@SerializedName(value = "picUrl", alternate = {"picurl", "img"})
		private String picurl;

		@SerializedName(value = "singerName", alternate = {"singername"})
		private String singername;

		/**
		 * The incoming objid key fills singerid and must hold an integer, since the field is an
		 * int.
		 */
		@SerializedName("objid")
		private int singerid;

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public int getSingerid() {
			return singerid;
		}

		public void setSingerid(int singerid) {
			this.singerid = singerid;
		}

		public String getSingername() {
			return singername;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}
	}
}
