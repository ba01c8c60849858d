/*
 * Holds an album-detail reply: a result code and message beside one album record, which in turn
 * nests the album's songs. The album record carries numeric album and singer ids and text fields
 * for the name, picture URL, publish time and description. It also holds a song count and a song
 * list. Each song holds String singer and song ids, album name, album picture path, a description,
 * and vote and favourite integers. Values go in only through setters and come out unchanged
 * through getters, with no derived values and no validation.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

import java.util.List;

public class AlbumInfoResult {
	/**
	 * Null until setAlbuminfo is called, so callers must check it before reaching into the album
	 * or its song list.
	 */
	private AlbuminfoEntity albuminfo;
	private String resultcode;
	private String resultmsg;

	public void setAlbuminfo(AlbuminfoEntity albuminfo) {
		this.albuminfo = albuminfo;
	}

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public AlbuminfoEntity getAlbuminfo() {
		return albuminfo;
	}

	public String getResultcode() {
		return resultcode;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public static class AlbuminfoEntity {
		private int albumid;
		private String stylelable;
		private String picurl;
		private String albumname;
		/**
		 * Kept as text; nothing here parses it into a date, so any date handling falls to the
		 * caller.
		 */
		private String publishtime;
		private String albumdesc;
		/**
		 * An int here, while the song entries below and the album list entries keep singerid as a
		 * String, so comparing the two needs an explicit conversion.
		 */
		private int singerid;
		private String singername;
		/**
		 * Set independently of songlist, so nothing keeps it equal to songlist.size(), and a
		 * missing count reads as 0.
		 */
		private int songcount;
		private List<SonglistEntity> songlist;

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

		public void setPublishtime(String publishtime) {
			this.publishtime = publishtime;
		}

		public void setAlbumdesc(String albumdesc) {
			this.albumdesc = albumdesc;
		}

		public void setSingerid(int singerid) {
			this.singerid = singerid;
		}

		public void setSingername(String singername) {
			this.singername = singername;
		}

		public void setSongcount(int songcount) {
			this.songcount = songcount;
		}

		public void setSonglist(List<SonglistEntity> songlist) {
			this.songlist = songlist;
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

		public String getPublishtime() {
			return publishtime;
		}

		public int getSingerid() {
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

		public List<SonglistEntity> getSonglist() {
			return songlist;
		}

		public static class SonglistEntity {
			private String singerid;
			private String singername;
			private String singerpicpath;
			private String songid;
			private String songname;
			private String albumname;
			private String albumpicpath;
			private String songdesc;

			public String getAlbumname() {
				return albumname;
			}

			public void setAlbumname(String albumname) {
				this.albumname = albumname;
			}

			public String getAlbumpicpath() {
				return albumpicpath;
			}

			public void setAlbumpicpath(String albumpicpath) {
				this.albumpicpath = albumpicpath;
			}

			public String getSongdesc() {
				return songdesc;
			}

			public void setSongdesc(String songdesc) {
				this.songdesc = songdesc;
			}

			/**
			 * These sit after the methods but are ordinary instance fields. Each defaults to 0
			 * when its setter is never called, which callers cannot tell apart from a real zero.
			 */
			private int voteflag;
			private int votenum;

			private int favflag;

			private int favnum;

			public void setSingerid(String singerid) {
				this.singerid = singerid;
			}

			public void setSingername(String singername) {
				this.singername = singername;
			}

			public void setSingerpicpath(String singerpicpath) {
				this.singerpicpath = singerpicpath;
			}

			public void setSongid(String songid) {
				this.songid = songid;
			}

			public void setSongname(String songname) {
				this.songname = songname;
			}

			public void setVoteflag(int voteflag) {
				this.voteflag = voteflag;
			}

			public void setVotenum(int votenum) {
				this.votenum = votenum;
			}

			public String getSingerid() {
				return singerid;
			}

			public String getSingername() {
				return singername;
			}

			public String getSingerpicpath() {
				return singerpicpath;
			}

			public String getSongid() {
				return songid;
			}

			public String getSongname() {
				return songname;
			}

			public int getVoteflag() {
				return voteflag;
			}
			
			
			public int getVotenum() {
				return votenum;
			}

			public int getFavflag() {
				return favflag;
			}

			public void setFavflag(int favflag) {
				this.favflag = favflag;
			}

			public int getFavnum() {
				return favnum;
			}

			public void setFavnum(int favnum) {
				this.favnum = favnum;
			}
		}
	}
}
