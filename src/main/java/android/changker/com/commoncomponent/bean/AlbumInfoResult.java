/*
 * Plain holder for the album info answer, with getters and setters that store and return values as
 * given, with no checks or copies. A field that is never set stays null, or 0 for songcount.
 * Nested types follow the same pattern.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 彩铃专辑详情 (v5 album info): status code and message plus one album with its songs. Same shape
 * as the older app's resultbean.album.AlbumInfoResult. albuminfo is null when the server sends
 * none.
 */
public class AlbumInfoResult {
	/**
	 * The status code is text, so compare it with equals rather than as a number.
	 */
	private String resultcode;
	private String resultmsg;
	private AlbuminfoEntity albuminfo;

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

	public AlbuminfoEntity getAlbuminfo() {
		return albuminfo;
	}

	public void setAlbuminfo(AlbuminfoEntity albuminfo) {
		this.albuminfo = albuminfo;
	}

	/**
	 * songcount is the server's count and is not kept equal to songlist's size.
	 */
	public static class AlbuminfoEntity {
		private String albumid;
		private String albumname;
		private String albumdesc;
		/**
		 * picurl and publishtime are kept as raw text; nothing here parses a link or a date, so
		 * their format is whatever was set.
		 */
		private String picurl;
		private String publishtime;
		private String stylelable;
		private String singerid;
		private String singername;
		/**
		 * An unset count reads 0, the same as an album with no songs, so 0 alone says nothing
		 * about whether the key was sent.
		 */
		private int songcount;
		/**
		 * The list may be null rather than empty, so check it before reading its size or
		 * iterating. The setter keeps the given list object itself, so later changes to that list
		 * show through getSonglist.
		 */
		private List<SongData> songlist;

		public String getAlbumid() {
			return albumid;
		}

		public void setAlbumid(String albumid) {
			this.albumid = albumid;
		}

		public String getAlbumname() {
			return albumname;
		}

		public void setAlbumname(String albumname) {
			this.albumname = albumname;
		}

		public String getAlbumdesc() {
			return albumdesc;
		}

		public void setAlbumdesc(String albumdesc) {
			this.albumdesc = albumdesc;
		}

		public String getPicurl() {
			return picurl;
		}

		public void setPicurl(String picurl) {
			this.picurl = picurl;
		}

		public String getPublishtime() {
			return publishtime;
		}

		public void setPublishtime(String publishtime) {
			this.publishtime = publishtime;
		}

		public String getStylelable() {
			return stylelable;
		}

		public void setStylelable(String stylelable) {
			this.stylelable = stylelable;
		}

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

		public int getSongcount() {
			return songcount;
		}

		public void setSongcount(int songcount) {
			this.songcount = songcount;
		}

		public List<SongData> getSonglist() {
			return songlist;
		}

		public void setSonglist(List<SongData> songlist) {
			this.songlist = songlist;
		}
	}
}
