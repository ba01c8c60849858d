/*
 * Holds an album-content list reply: a result code, a message and a count at the top level, plus a
 * list of song entries. Each entry carries singer and song identifiers, a picture path and two
 * vote integers. Every member is a plain setter or getter with no checks, so a field that is never
 * set reads as null, as 0, or as a missing list.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

import java.util.List;

public class AlbumContentListResult {
	private String resultcode;
	/**
	 * Stored as given, and nothing ties it to the size of list. A caller that needs the real
	 * number of entries should read list.size() after a null check.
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

	/**
	 * Returns the same instance that setList stored, so a change a caller makes to this list is
	 * seen by every other holder of this object.
	 */
	public List<ListEntity> getList() {
		return list;
	}

	public static class ListEntity {
		private String singerid;
		private String singername;
		private String singerpicpath;
		private String songid;
		private String songname;
		private int voteflag;
		private int votenum;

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
	}
}
