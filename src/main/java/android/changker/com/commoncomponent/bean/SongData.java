/*
 * Describes one song as the app passes it around: identifiers, singer, names, artwork, vote and
 * favourite counts, file and lyric URLs, and playback sequence ids. Gson SerializedName
 * annotations let several JSON key spellings fill the same field, while serializing writes the
 * first name given. Most accessors pass values straight through. The exceptions are getPic, which
 * prefers img, then albumpicpath, then pic, and the name getters that turn null into an empty
 * string. It implements Serializable, and every field is a String, a primitive or a List.
 */
package android.changker.com.commoncomponent.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SongData implements Serializable {


    /**
     * Any one of songId, songid or objid in the JSON lands here. This string is separate from
     * songidInt, and setting either one never updates the other.
     */
    @SerializedName(value = "songId", alternate = {"songid", "objid"})
    private String songid;
    private long songidInt;

    private String contentid;

    private int iscp;

    @SerializedName(value = "singerId", alternate = "singerid")
    private String singerid;

    @SerializedName(value = "singerName", alternate = "singername")
    private String singername;

    /**
     * Filled from picurl or singerpicpath, but getPic returns it only when img and albumpicpath
     * are both empty, so a value parsed here may never be shown.
     */
    @SerializedName(value = "picurl", alternate = "singerpicpath" )
    private String pic;

    /**
     * Five key spellings map here: contentname, songname, songName, objname and name.
     */
    @SerializedName(value = "contentname", alternate = {"songname", "songName", "objname", "name"} )
    private String songname;

    private int voteflag;
    private int votenum;
    private String fileUrl;
    private String lyricUrl;

    private int listType;
    private long id;

    private int favflag;
    private int favnum;

    private String albumname; //专辑名字
    private String albumpicpath;


    private String songdesc;
    private String tagDesc;

    private String gif;

    /**
     * Starts as "0" for every new instance. Gson builds this class through its no-argument
     * constructor, so the default stays when the JSON has no type key.
     */
    private String type = "0";


    private String url;

    private String contId;

    public String getGif() {
        return gif;
    }

    public void setGif(String gif) {
        this.gif = gif;
    }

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

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }


    public int getIscp() {
        return iscp;
    }

    public void setIscp(int iscp) {
        this.iscp = iscp;
    }

    /**
     * albumPicPaths and singerPicPaths are lists kept apart from the single-string picture fields.
     * No getter here draws on them when choosing a picture.
     */
    private List<String> albumPicPaths;

    public List<String> getAlbumPicPaths() {
        return albumPicPaths;
    }

    public void setAlbumPicPaths(List<String> albumPicPaths) {
        this.albumPicPaths = albumPicPaths;
    }

    public List<String> getSingerPicPaths() {
        return singerPicPaths;
    }

    public void setSingerPicPaths(List<String> singerPicPaths) {
        this.singerPicPaths = singerPicPaths;
    }

    private List<String> singerPicPaths;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * img has top priority in both setPic and getPic: whenever it is non-empty, it is the picture
     * used.
     */
    private String img;

    public String getSongid() {
        return songid;
    }

    public void setSongid(String songid) {
        this.songid = songid;
    }

    public long getSongidInt() {
        return songidInt;
    }

    public void setSongidInt(long songidInt) {
        this.songidInt = songidInt;
    }


    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getSingerid() {
        return singerid;
    }

    public void setSingerid(String singerid) {
        this.singerid = singerid;
    }

    public String getSingername() {

        // TextUtils.isEmpty treats both null and "" as empty, so callers always get a non-null
        // string, for example "" when no singer was parsed.
        return TextUtils.isEmpty(singername) ? "" : singername;
    }

    public void setSingername(String singername) {
        this.singername = singername;
    }

    public String getAlbumpicpath() {
        return albumpicpath;
    }

    public void setAlbumpicpath(String albumpicpath) {
        this.albumpicpath = albumpicpath;
    }

    /**
     * The argument is stored only when img and albumpicpath are both empty at call time. With img
     * = "a.jpg", setPic("b.jpg") stores "a.jpg". Gson writes fields directly rather than through
     * setters, so this choice does not run during parsing.
     */
    public void setPic(String pic) {
        if (!TextUtils.isEmpty(this.img)) {
            this.pic = this.img;
        } else if (!TextUtils.isEmpty(this.albumpicpath)) {
            this.pic = this.albumpicpath;
        } else {
            this.pic = pic;
        }
    }

    /**
     * Chooses at read time, so a later setImg or setAlbumpicpath changes the result even after
     * setPic. With img empty and albumpicpath "c.jpg", it returns "c.jpg" whatever pic holds.
     */
    public String getPic() {
        if (!TextUtils.isEmpty(this.img)) {
            return this.img;
        } else if (!TextUtils.isEmpty(this.albumpicpath)) {
            return this.albumpicpath;
        } else {
            return this.pic;
        }
    }

    public String getSongname() {
        // Only null is replaced with "", so callers never see null, while an empty stored name
        // passes through unchanged.
        return songname == null ? "" : songname;
    }

    public void setSongname(String songname) {
        this.songname = songname;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getAlbumname() {
        // Same null-to-empty rule as getSongname. The field itself can still be null, as toString
        // shows.
        return albumname==null?"":albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getSongdesc() {
        return songdesc;
    }

    public void setSongdesc(String songdesc) {
        this.songdesc = songdesc;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    private int qualityType; //歌曲音质
    public int getQualityType() {
        return qualityType;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }

    private String contpicpath;//高清封面
    public String getContpicpath() {
        return contpicpath;
    }

    public void setContpicpath(String contpicpath) {
        this.contpicpath = contpicpath;
    }

    private String copyrightid;// 版权ID
    public String getCopyrightid() {
        return copyrightid;
    }

    public void setCopyrightid(String copyrightid) {
        this.copyrightid = copyrightid;
    }

    private int duration;// 演唱时长
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private String lastseqno;// 上一首歌ID
    public String getLastseqno() {
        return lastseqno;
    }

    public void setLastseqno(String lastseqno) {
        this.lastseqno = lastseqno;
    }

    private String mark;// MARK 标记
    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    private String resourceoptcode;// 运营是否可用
    public String getResourceoptcode() {
        return resourceoptcode;
    }
    public void setResourceoptcode(String resourceoptcode) {
        this.resourceoptcode = resourceoptcode;
    }

    private String roteid;// 在榜单内的Id
    public String getRoteid() {
        return roteid;
    }

    public void setRoteid(String roteid) {
        this.roteid = roteid;
    }

    private String seqno;// 播放时候用的ID
    public String getSeqno() {
        return seqno;
    }

    public void setSeqno(String seqno) {
        this.seqno = seqno;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so singername or songname can show null,
        // and pic can differ from what getPic returns. iscp, img, albumpicpath, gif, type, url,
        // contId and both picture lists are not printed.
        return "SongData{" +
                "songid='" + songid + '\'' +
                ", songidInt=" + songidInt +
                ", contentid='" + contentid + '\'' +
                ", singerid='" + singerid + '\'' +
                ", singername='" + singername + '\'' +
                ", pic='" + pic + '\'' +
                ", songname='" + songname + '\'' +
                ", voteflag=" + voteflag +
                ", votenum=" + votenum +
                ", fileUrl='" + fileUrl + '\'' +
                ", listType=" + listType +
                ", id=" + id +
                ", favflag=" + favflag +
                ", favnum=" + favnum +
                ", albumname='" + albumname + '\'' +
                ", songdesc='" + songdesc + '\'' +
                ", tagDesc='" + tagDesc + '\'' +
                ", lyricUrl='" + lyricUrl + '\'' +
                ", contpicpath='" + contpicpath + '\'' +
                ", copyrightid='" + copyrightid + '\'' +
                ", duration=" + duration +
                ", lastseqno='" + lastseqno + '\'' +
                ", mark='" + mark + '\'' +
                ", resourceoptcode='" + resourceoptcode + '\'' +
                ", roteid='" + roteid + '\'' +
                ", seqno='" + seqno + '\'' +
                ", qualityType=" + qualityType +
                '}';
    }
}
