/*
 * Holds an album list reply: a result code, a message and a count, plus a list of album entries.
 * Each entry has a numeric album id, a String singer id, the name, description, picture URL, style
 * text and a song count. All access is through plain setters and getters with no checks, so unset
 * Strings and the list read as null and unset ints read as 0.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

import java.util.List;

/**
 * 专辑列表json
 */

public class AlbumListResult {
	private String resultcode;
	/**
	 * Not derived from list, so the two can disagree; iterate over list itself rather than using
	 * this count for bounds.
	 */
	private int resultcount;
	private String resultmsg;

	private List<ListEntity> list;

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultcount(int resultcount) {
		this.resultcount = resultcount;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getResultcode() {
		return resultcode;
	}

	public int getResultcount() {
		return resultcount;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public List<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		private int albumid;
		private String stylelable;
		private String picurl;
		private String albumname;
		private String albumdesc;
		/**
		 * A String here, whereas the album-detail record holds singerid as an int.
		 */
		private String singerid;
		private String singername;
		private int songcount;

		public void setAlbumid(int albumid) {
			this.albumid = albumid;
		}

		public void setStylelable(String stylelable) {
			this.stylelable = stylelable;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public void setAlbumname(String albumname) {
			this.albumname = albumname;
		}

		public void setAlbumdesc(String albumdesc) {
			this.albumdesc = albumdesc;
		}

		public void setSingerid(String singerid) {
			this.singerid = singerid;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}

		public void setSongcount(int songcount) {
			this.songcount = songcount;
		}

		public String getAlbumdesc() {
			return albumdesc;
		}

		public int getAlbumid() {
			return albumid;
		}

		public String getAlbumname() {
			return albumname;
		}

		public String getPicurl() {
			return picurl;
		}

		public String getSingerid() {
			return singerid;
		}

		public String getSingername() {
			return singername;
		}

		public int getSongcount() {
			return songcount;
		}

		public String getStylelable() {
			return stylelable;
		}
	}
}
