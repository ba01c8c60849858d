/*
 * Describes a song board or album as parsed from JSON: its cover, id, name, description, counts,
 * vote and favourite state, and the list of SongData it contains. SerializedName alternates let
 * differently keyed payloads fill the same fields, so one class can be read from several response
 * shapes. Accessors pass values through unchanged, except getBoardpic, which returns "" in place
 * of null.
 */
package android.changker.com.commoncomponent.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SongMenu implements Serializable {

	/**
	 * The cover comes from picurl, coverimg, img or albumPicPath. getBoardpic is the only getter
	 * in this class that never returns null.
	 */
	@SerializedName(value = "picurl", alternate = {"coverimg", "img","albumPicPath"})
	private String boardpic;
	private String createname;
	private String createtime;
	private int listennum;
	private float score;
	@SerializedName(value = "albumid",alternate = {"songboardid","bussid","albumId","objid"})
	private String songboardid;
	private int songnum;
	private String tagname;
	/**
	 * boradname is filled from albumname, title, name, albumName or objname. description is filled
	 * from albumdesc, songboarddesc, singername, description or singerName, so it may hold a
	 * singer name when that is the key present.
	 */
	@SerializedName(value = "albumname",alternate={"title","name","albumName","objname"})
	private String boradname;
	@SerializedName(value = "albumdesc",alternate={"songboarddesc","singername","description","singerName"})
	private String description;
					
	private int voteflag;//是否点赞
	private int votenum;//点赞次数
	private int favflag;//是否收藏
	private int favnum;//收藏次数

	private String type;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}




	/**
	 * Returns the stored list reference, so changes made through it also show in this menu and its
	 * toString. It is null when the JSON had neither songdate nor songlist.
	 */
	public List<SongData> getSonglist() {
		return songlist;
	}

	public int getVoteflag() {
		return voteflag;
	}
	public void setVoteflag(int voteflag) {
		this.voteflag = voteflag;
	}
	public int getVotenum() {
		return votenum;
	}
	public void setVotenum(int votenum) {
		this.votenum = votenum;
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

	public void setSonglist(List<SongData> songlist) {
		this.songlist = songlist;
	}

	/**
	 * Read from songdate or songlist and written back under songdate. Each element is parsed with
	 * SongData's own key rules.
	 */
	@SerializedName(value = "songdate", alternate={"songlist"})
	private List<SongData> songlist;
	
	
	public SongMenu() {
	}
	
	public String getCreatename() {
		return createname;
	}
	public void setCreatename(String createname) {
		this.createname = createname;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public int getListennum() {
		return listennum;
	}
	public void setListennum(int listennum) {
		this.listennum = listennum;
	}
	public float getScore() {
		return score;
	}
	public void setScore(float score) {
		this.score = score;
	}
	public String getSongboardid() {
		return songboardid;
	}
	public void setSongboardid(String songboardid) {
		this.songboardid = songboardid;
	}
	public int getSongnum() {
		return songnum;
	}
	public void setSongnum(int songnum) {
		this.songnum = songnum;
	}
	public String getTagname() {
		return tagname;
	}
	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	public String getBoardpic() {
		return boardpic == null ? "" : boardpic;
	}

	public void setBoardpic(String boardpic) {
		this.boardpic = boardpic;
	}

	public String getBoradname() {
		return boradname;
	}
	public void setBoradname(String boradname) {
		this.boradname = boradname;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}


	@Override
	public String toString() {
		// Prints songlist through List.toString, which calls SongData.toString on each song. type
		// and url are not included.
		return "SongMenu{" +
				"boardpic='" + boardpic + '\'' +
				", createname='" + createname + '\'' +
				", createtime='" + createtime + '\'' +
				", listennum=" + listennum +
				", score=" + score +
				", songboardid='" + songboardid + '\'' +
				", songnum=" + songnum +
				", tagname='" + tagname + '\'' +
				", boradname='" + boradname + '\'' +
				", description='" + description + '\'' +
				", voteflag=" + voteflag +
				", votenum=" + votenum +
				", favflag=" + favflag +
				", favnum=" + favnum +
				", songlist=" + songlist +
				'}';
	}
}
