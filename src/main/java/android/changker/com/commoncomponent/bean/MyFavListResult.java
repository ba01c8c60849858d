/*
 * Holder for a favourites list reply: result code, message, a stored songcount and a list of
 * SonglistEntity items, all with plain setters and getters.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

public class MyFavListResult {
	private String resultcode;
	private String resultmsg;
	/**
	 * songcount is stored as given and is not tied to songlist's size; an unset value reads as 0.
	 */
	private int songcount;
	private List<SonglistEntity> songlist;

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setSongcount(int songcount) {
		this.songcount = songcount;
	}

	public void setSonglist(List<SonglistEntity> songlist) {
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

	public List<SonglistEntity> getSonglist() {
		return songlist;
	}

	/**
	 * One favourite entry; every field is a String except songid, which is a long, so songid
	 * defaults to 0 while the others default to null.
	 */
	public static class SonglistEntity {
		/**
		 * A long rather than an int, so values above 2147483647 still fit.
		 */
		private long songid;
		private String contdesc;

		/**
		 * inserttime is kept as raw text and never parsed here.
		 */
		private String inserttime;

		private String objid;

		private String objname;

		private String objtype;

		private String picurl;

		private String singername;

		private String userid;

		/**
		 * songid's accessors come first, but they behave like the rest and add no logic.
		 */
		public long getSongid() {
			return songid;
		}

		public void setSongid(long songid) {
			this.songid = songid;
		}

		public void setContdesc(String contdesc) {
			this.contdesc = contdesc;
		}

		public void setInserttime(String inserttime) {
			this.inserttime = inserttime;
		}

		public void setObjid(String objid) {
			this.objid = objid;
		}

		public void setObjname(String objname) {
			this.objname = objname;
		}

		public void setObjtype(String objtype) {
			this.objtype = objtype;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}

		public String getContdesc() {
			return contdesc;
		}

		public String getInserttime() {
			return inserttime;
		}

		public String getObjid() {
			return objid;
		}

		public String getObjname() {
			return objname;
		}

		public String getObjtype() {
			return objtype;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getSingername() {
			return singername;
		}

		public String getUserid() {
			return userid;
		}
	}
}
