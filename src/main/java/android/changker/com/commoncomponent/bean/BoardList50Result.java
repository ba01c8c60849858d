/*
 * Two-level holder for board listings: a BoardList50Result keeps a list of BoardlistEntity boards,
 * and each board carries its own metadata, its own resultcode, resultcount and resultmsg, and a
 * list of ContentlistEntity songs. Every field is private and reached by a plain setter and getter
 * that store or return the value unchanged, with no checks and no copying of lists. Lists stay
 * null until set, so callers walking boardlist or contentlist must test for null first. The nested
 * classes are static, so entries can be built without an outer instance.
 */
package android.changker.com.commoncomponent.bean;

import java.util.List;

/**
 * 榜单列表结果
 */
public class BoardList50Result {
	/**
	 * Null until setBoardlist is called; the setter keeps the caller's list itself, so later
	 * changes to that list show here.
	 */
	private List<BoardlistEntity> boardlist;

	/**
	 * Passing null clears the list, and getBoardlist then returns null.
	 */
	public void setBoardlist(List<BoardlistEntity> boardlist) {
		this.boardlist = boardlist;
	}

	public List<BoardlistEntity> getBoardlist() {
		return boardlist;
	}

	/**
	 * One board; static, so it can be created without any BoardList50Result instance.
	 */
	public static class BoardlistEntity {
		private String boarddesc;

		private String boardid;

		private String boardname;

		private String boardpicurl;

		private String boardtypecode;

		/**
		 * bustype, companyid and the count fields are ints, so they read as 0 when never set,
		 * which can't be told apart from a real 0.
		 */
		private int bustype;

		private int companyid;

		private int contentinfocount;

		/**
		 * modifytime is kept as raw text; nothing here parses it.
		 */
		private String modifytime;

		/**
		 * isfilter is a String while isrecommend is an int, so the two flags need different
		 * checks.
		 */
		private String isfilter;

		private int isrecommend;

		private int musicboxcount;

		private int newoffset;

		private int ordernumber;

		private String resourceoptcode;

		private String shortname;

		private String type;

		/**
		 * Per-board result fields, separate from the outer object, which holds no status of its
		 * own.
		 */
		private String resultcode;

		private int resultcount;

		private String resultmsg;

		/**
		 * Songs of this board; contentinfocount is a separately stored int and is never derived
		 * from this list's size, so the two can differ.
		 */
		private List<ContentlistEntity> contentlist;

		public void setBoarddesc(String boarddesc) {
			this.boarddesc = boarddesc;
		}

		public void setBoardid(String boardid) {
			this.boardid = boardid;
		}

		public void setBoardname(String boardname) {
			this.boardname = boardname;
		}

		public void setBoardpicurl(String boardpicurl) {
			this.boardpicurl = boardpicurl;
		}

		public void setBoardtypecode(String boardtypecode) {
			this.boardtypecode = boardtypecode;
		}

		public void setBustype(int bustype) {
			this.bustype = bustype;
		}

		public void setCompanyid(int companyid) {
			this.companyid = companyid;
		}

		public void setContentinfocount(int contentinfocount) {
			this.contentinfocount = contentinfocount;
		}

		public void setModifytime(String modifytime) {
			this.modifytime = modifytime;
		}

		public void setIsfilter(String isfilter) {
			this.isfilter = isfilter;
		}

		public void setIsrecommend(int isrecommend) {
			this.isrecommend = isrecommend;
		}

		public void setMusicboxcount(int musicboxcount) {
			this.musicboxcount = musicboxcount;
		}

		public void setNewoffset(int newoffset) {
			this.newoffset = newoffset;
		}

		public void setOrdernumber(int ordernumber) {
			this.ordernumber = ordernumber;
		}

		public void setResourceoptcode(String resourceoptcode) {
			this.resourceoptcode = resourceoptcode;
		}

		public void setShortname(String shortname) {
			this.shortname = shortname;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setResultcode(String resultcode) {
			this.resultcode = resultcode;
		}

		public void setResultcount(int resultcount) {
			this.resultcount = resultcount;
		}

		public void setResultmsg(String resultmsg) {
			this.resultmsg = resultmsg;
		}

		public void setContentlist(List<ContentlistEntity> contentlist) {
			this.contentlist = contentlist;
		}

		public String getBoarddesc() {
			return boarddesc;
		}

		public String getBoardid() {
			return boardid;
		}

		public String getBoardname() {
			return boardname;
		}

		public String getBoardpicurl() {
			return boardpicurl;
		}

		public String getBoardtypecode() {
			return boardtypecode;
		}

		public int getBustype() {
			return bustype;
		}

		public int getCompanyid() {
			return companyid;
		}

		public int getContentinfocount() {
			return contentinfocount;
		}

		public String getModifytime() {
			return modifytime;
		}

		public String getIsfilter() {
			return isfilter;
		}

		public int getIsrecommend() {
			return isrecommend;
		}

		public int getMusicboxcount() {
			return musicboxcount;
		}

		public int getNewoffset() {
			return newoffset;
		}

		public int getOrdernumber() {
			return ordernumber;
		}

		public String getResourceoptcode() {
			return resourceoptcode;
		}

		public String getShortname() {
			return shortname;
		}

		public String getType() {
			return type;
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

		public List<ContentlistEntity> getContentlist() {
			return contentlist;
		}

		/**
		 * One song entry of a board; like its parent it holds values only, and its accessors add
		 * no logic.
		 */
		public static class ContentlistEntity {
			private String albumname;

			private String albumpicpath;

			private String contentid;

			private String contentname;

			private String contpicpath;

			private String copyrightid;

			/**
			 * duration and the vote fields are ints that default to 0; nothing in this class fixes
			 * the unit of duration.
			 */
			private int duration;

			/**
			 * seqno and lastseqno are Strings, so ordering them as numbers needs parsing by the
			 * caller.
			 */
			private String lastseqno;

			private String mark;

			/**
			 * Same name as the board's resourceoptcode but stored per song, so a song and its
			 * board may hold different values.
			 */
			private String resourceoptcode;

			private String roteid;

			private String seqno;

			private String singerid;

			private String singername;

			private String singerpicpath;

			private String songid;

			private int voteflag;

			private int votenum;
			/**
			 * songdesc is declared last and its accessors are grouped with the album ones, but it
			 * behaves like any other field.
			 */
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

			public void setContentid(String contentid) {
				this.contentid = contentid;
			}

			public void setContentname(String contentname) {
				this.contentname = contentname;
			}

			public void setContpicpath(String contpicpath) {
				this.contpicpath = contpicpath;
			}

			public void setCopyrightid(String copyrightid) {
				this.copyrightid = copyrightid;
			}

			public void setDuration(int duration) {
				this.duration = duration;
			}

			public void setLastseqno(String lastseqno) {
				this.lastseqno = lastseqno;
			}

			public void setMark(String mark) {
				this.mark = mark;
			}

			public void setResourceoptcode(String resourceoptcode) {
				this.resourceoptcode = resourceoptcode;
			}

			public void setRoteid(String roteid) {
				this.roteid = roteid;
			}

			public void setSeqno(String seqno) {
				this.seqno = seqno;
			}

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

			public void setVoteflag(int voteflag) {
				this.voteflag = voteflag;
			}

			public void setVotenum(int votenum) {
				this.votenum = votenum;
			}

			public String getContentid() {
				return contentid;
			}

			public String getContentname() {
				return contentname;
			}

			public String getContpicpath() {
				return contpicpath;
			}

			public String getCopyrightid() {
				return copyrightid;
			}

			public int getDuration() {
				return duration;
			}

			public String getLastseqno() {
				return lastseqno;
			}

			public String getMark() {
				return mark;
			}

			public String getResourceoptcode() {
				return resourceoptcode;
			}

			public String getRoteid() {
				return roteid;
			}

			public String getSeqno() {
				return seqno;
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

			public int getVoteflag() {
				return voteflag;
			}

			public int getVotenum() {
				return votenum;
			}
		}
	}

}
