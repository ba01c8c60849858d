/*
 * Static converters that copy fields between the app's song beans. Server results (song detail,
 * resource lists, radio entries, recommended songs, ring lists) become MusicInfo for the player,
 * and MusicInfo becomes SongData, RingData or MusicTrack. A quality code decides which MusicInfo
 * URL slot a file URL lands in: url, url2, url3 or ringtoneUrl. Picture fields fall back between
 * the album picture and the singer or generic picture. Turning a resource entry into SongRes also
 * derives a quality code, its label and a readable file size.
 */
package com.mivarix.common.util;

import android.text.TextUtils;

import com.mivarix.common.bean.SongPlayAllInfo;
import com.mivarix.common.log.WoLog;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.remote.resultbean.song.SongResResult;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.RadioSongListResult;
import com.mivarix.player.bean.SongDetailResult;
import com.mivarix.player.bean.info.MusicInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 工具类 提供数据 Bean 之间的转化
 */

public class BeanConvertor {

    /**
     * quaType 0 goes to ringtoneUrl, 1 to url, 2 to url2 and 3 to url3. Any other value sets no
     * URL slot, though data still holds the file URL.
     */
    public static MusicInfo convertSongDetailToMusicInfo(int quaType, SongDetailResult.Song song) {

        MusicInfo musicInfo = new MusicInfo();
        musicInfo.songId = song.getSongid();
        musicInfo.musicName = song.getName();
        musicInfo.albumName = song.getTypedesc();
        musicInfo.artist = song.getSinger();
        musicInfo.duration = song.getDuration();
        // Falls back to picurl only when albumpicpath is null; an empty string is kept.
        musicInfo.albumData = song.getAlbumpicpath() == null ? song.getPicurl() : song.getAlbumpicpath();
        musicInfo.data = song.getFileurl();
        switch (quaType) {
            case 0:
                musicInfo.setRingtoneUrl(song.getFileurl());
                break;
            case 1:
                musicInfo.setUrl(song.getFileurl());
                break;
            case 2:
                musicInfo.setUrl2(song.getFileurl());
                break;
            case 3:
                musicInfo.setUrl3(song.getFileurl());
                break;
        }
        musicInfo.lrc = song.getLyricurl();
        musicInfo.islocal = false;

        return musicInfo;
    }


  public static MusicInfo convertSongDataToMusicInfo(SongData songData) {
    MusicInfo musicInfo = new MusicInfo();
    // Long.parseLong throws NumberFormatException when songid is null or not a plain number, so
    // callers need a numeric id.
    musicInfo.songId = Long.parseLong(songData.songid);
    musicInfo.musicName = songData.songname;
    musicInfo.artist = songData.singername;
    musicInfo.islocal = false;
    musicInfo.favorite = songData.voteflag;
    // A null or empty album picture falls back to the singer picture.
    musicInfo.albumData = TextUtils.isEmpty(songData.albumpicpath) ?
        songData.singerpicpath : songData.albumpicpath;
    musicInfo.lrc = songData.lyricUrl;
    musicInfo.iscp = songData.iscp;
    musicInfo.url = songData.fileUrl;
    musicInfo.qualityType = songData.qualityType;
    return musicInfo;

  }

  /**
   * Copies only id, name and artist; URLs, pictures and lyrics stay at MusicInfo defaults.
   */
  public static MusicInfo convertSongInfoToMusicInfo(RadioSongListResult.SongAbs bean) {
    MusicInfo musicInfo = new MusicInfo();
    musicInfo.songId = bean.getSongid();
    musicInfo.musicName = bean.getSongname();
    musicInfo.artist = bean.getSingername();
    musicInfo.islocal = false;
    return musicInfo;
  }

  /**
   * Returns null for an empty list and throws on a null one. Metadata comes from one chosen entry,
   * while the URL slots are filled from every entry.
   */
  public static MusicInfo convertSongResToMusicInfo(List<SongRes> resList) {

    MusicInfo musicInfo = null;

    if (resList.size() > 0) {
      musicInfo = new MusicInfo();
      SongRes songRes = resList.get(0);
      // With one or two entries the first is used. With three or more, the first NORMAL or HIGH
      // entry is used, falling back to the first, e.g. [LOW, HIGH, FLAC] picks HIGH.
      if (resList.size() > 2) {
        // prefer a normal or high quality resource, otherwise keep the first one
        songRes = null;
        for (SongRes res : resList) {
          SongQuality vaule = SongQuality.getVaue(res.fileType);
          if (vaule == SongQuality.NORMAL || vaule == SongQuality.HIGH) {
            songRes = res;
            break;
          }
        }
        if (songRes == null) {
          songRes = resList.get(0);
        }
      }
      musicInfo.setSongId(songRes.songidInt);
      musicInfo.setMusicName(songRes.name);
      musicInfo.setFavorite(songRes.voteflag);
      musicInfo.setAlbumData(TextUtils.isEmpty(songRes.albumpicpath) ? songRes.picurl
          : songRes.albumpicpath);
      musicInfo.setAlbumpicpath(songRes.albumpicpath);
      musicInfo.setLrc(songRes.lyricurl);
      musicInfo.setArtist(songRes.singer);
      musicInfo.setArtistId(songRes.songidInt);

      // Entries of type "4" are skipped, and a null type throws NullPointerException. LOW and
      // NORMAL both write url, so whichever comes later in the list wins.
      for (int i = 0; i < resList.size(); i++) {
        SongRes song = resList.get(i);
        if (!song.type.equals("4")) {
          SongQuality fileType = SongQuality.getVaue(song.fileType);
          switch (fileType) {
            case LOW:
              musicInfo.setUrl(song.fileurl);
              break;
            case NORMAL:
              musicInfo.setUrl(song.fileurl);
              break;
            case HIGH:
              musicInfo.setUrl2(song.fileurl);
              break;
            case FLAC:
              musicInfo.setUrl3(song.fileurl);
              break;
            case RINGTONE:
              musicInfo.setRingtoneUrl(song.fileurl);
              break;
          }
        }
      }

    }
    return musicInfo;
  }

  /**
   * songid is the long id turned to text, e.g. 123 gives "123", and songidInt keeps the number.
   */
  public static SongData convertMusicInfoToSongData(MusicInfo musicInfo) {
    SongData song = new SongData();
    song.songname = musicInfo.getMusicName();
    song.songid = "" + musicInfo.getSongId();
    song.songidInt = musicInfo.getSongId();
    song.singername = musicInfo.getArtist();
    song.fileUrl = musicInfo.getUrl();
    song.contentid = musicInfo.getContentId();
    song.singerpicpath = musicInfo.getAlbumData();
    song.albumpicpath = musicInfo.getAlbumpicpath();
    song.songdesc = musicInfo.getSongdesc();
    // tagDesc starts with the song name, and each non-empty album name or description is added
    // after " - ", e.g. name "A" with description "B" gives "A - B".
    String tagDesc = song.songname;
    if (!TextUtils.isEmpty(song.albumname)) {
      tagDesc = tagDesc + " - " + song.albumname;
    }
    if (!TextUtils.isEmpty(song.songdesc)) {
      tagDesc = tagDesc + " - " + song.songdesc;
    }
    song.tagDesc = tagDesc;
    song.lyricUrl = musicInfo.getLrc();
    song.iscp = musicInfo.getIscp();
    song.qualityType = musicInfo.getQualityType();
    return song;
  }

  /**
   * Carries only title, id (as text) and artist from the track.
   */
  public static SongData convertTrackToSongData(MusicTrack track) {
    SongData song = new SongData();
    song.songname = track.mTitle;
    song.songid = "" + track.mId;
    song.singername = track.mArtist;
    return song;
  }

  /**
   * Unlike the list overload, LOW sets no URL slot here; only data keeps the file URL.
   */
  public static MusicInfo convertSongResToMusicInfo(int quality, SongResResult.ListEntity bean) {

    MusicInfo musicInfo = new MusicInfo();
    musicInfo.favorite = bean.getVoteflag();
    musicInfo.songId = bean.getSongid();
    musicInfo.musicName = bean.getName();
    musicInfo.albumName = bean.getTypedesc();
    musicInfo.artist = bean.getSinger();
    musicInfo.duration = bean.getDuration();
    // An empty or null album path falls back to picurl, while albumpicpath is still copied as is.
    musicInfo.albumData = TextUtils.isEmpty(bean.getAlbumpicpath()) ?
        bean.getPicurl() : bean.getAlbumpicpath();
    musicInfo.setAlbumpicpath(bean.getAlbumpicpath());
    musicInfo.data = bean.getFileurl();
    SongQuality vaule = SongQuality.getVaue(quality);
    switch (vaule) {
      case FLAC:
        musicInfo.setUrl3(bean.getFileurl());
        break;
      case HIGH:
        musicInfo.setUrl2(bean.getFileurl());
        break;
      case LOW:
        break;
      case NORMAL:
        musicInfo.setUrl(bean.getFileurl());
        break;
      case RINGTONE:
        musicInfo.setRingtoneUrl(bean.getFileurl());
        break;
    }

    musicInfo.lrc = bean.getLyricurl();
    musicInfo.islocal = false;
    return musicInfo;
  }

  public static MusicInfo convertSongDataToMusicInfo(RadioSongListResult.SongAbs songAbs) {
    MusicInfo musicInfo = new MusicInfo();
    musicInfo.songId = songAbs.getSongid();
    musicInfo.musicName = songAbs.getSongname();
    musicInfo.artist = songAbs.getSingername();
    musicInfo.islocal = false;
    return musicInfo;
  }

  /**
   * The caller's context value goes into the MusicTrack constructor. mAlbum holds a picture path:
   * albumpicpath when non-empty, else albumData.
   */
  public static MusicTrack convertMusicInfoToMusicTrack(MusicInfo musicInfo, int context) {
    MusicTrack musicTrack = new MusicTrack(musicInfo.getSongId(), context);
    musicTrack.mTitle = musicInfo.getMusicName();
    musicTrack.mArtist = musicInfo.getArtist();
    musicTrack.mAlbum = TextUtils.isEmpty(musicInfo.getAlbumpicpath()) ?
        musicInfo.getAlbumData() : musicInfo.getAlbumpicpath();
    return musicTrack;
  }

  /**
   * Copies every resource field, then derives values in order. filesizeDes needs filesize,
   * fileType needs type and fileml, and fileTypeDes needs fileType, so these lines must stay after
   * the fields they read.
   */
  public static SongRes convertListEntityToSongRes(SongResResult.ListEntity entity) {

    SongRes res = new SongRes();

    res.contentid = entity.getContentid();
    res.duration = entity.getDuration();
    res.expiredate = entity.getExpiredate();
    res.fileformat = entity.getFileformat();
    res.fileml = entity.getFileml();
    res.type = entity.getType();
    res.fileplaypath = entity.getFileplaypath();
    res.filesize = entity.getFilesize();
    res.filesizeDes = getFileSizeDes(res.filesize);
    res.fileurl = entity.getFileurl();
    res.fileurl2 = entity.getFileurl2();
    res.id = entity.getId();
    res.lyricurl = entity.getLyricurl();
    res.name = entity.getName();
    res.needredirect = entity.getNeedredirect();
    res.picurl = entity.getPicurl();
    res.pricedesc = entity.getPricedesc();
    res.quatype = entity.getQuatype();
    res.resourceoptcode = entity.getResourceoptcode();
    res.singer = entity.getSinger();
    res.songidInt = entity.getSongid();
    res.songid = String.valueOf(entity.getSongid());
    res.spid = entity.getSpid();
    res.subservicetype = entity.getSubservicetype();
    res.voteflag = entity.getVoteflag();
    res.fileType = getFileType(res);
    res.fileTypeDes = getFileTypeDes(res.fileType);
    res.albumname = entity.getAlbumname();
    res.albumpicpath = entity.getAlbumpicpath();
    res.songdesc = entity.getSongdesc();
    // Joins singer, album name and description with " - ", skipping empty parts. An empty singer
    // with album "X" gives " - X", with a leading separator.
    String tagDesc = "";
    if (!TextUtils.isEmpty(res.singer)) {
      tagDesc = res.singer;
    }
    if (!TextUtils.isEmpty(res.albumname)) {
      tagDesc = tagDesc + " - " + res.albumname;
    }
    if (!TextUtils.isEmpty(res.songdesc)) {
      tagDesc = tagDesc + " - " + res.songdesc;
    }
    res.tagDesc = tagDesc;

    return res;
  }

  /**
   * Type "2" gives 4 and "3" gives 3. Other types go by the bitrate in fileml: above 320 gives 0,
   * 193–320 gives 1, 121–192 gives 2, and 120 or below gives 5, e.g. "256" gives 1. A null type or
   * non-numeric fileml is logged and leaves the default 2.
   */
  private static int getFileType(SongRes res) {
    int fileType = 2;
    try {
      if (res.type.equals("2")) {
        fileType = 4;
      } else if (res.type.equals("3")) {
        fileType = 3;
      } else {
        int bitrate = Integer.parseInt(res.fileml);
        if (bitrate > 320) {
          fileType = 0;//无损
        } else if (bitrate > 192 && bitrate <= 320) {
          fileType = 1;//高品质
        } else if (bitrate > 120 && bitrate <= 192) {
          fileType = 2;//普通
        } else if (bitrate <= 120) {
          fileType = 5;//流畅
        }
      }
    } catch (Exception e) {
      WoLog.e(e, "getFileType", "getFileType error:", e.getMessage());
    }

    return fileType;
  }

  /**
   * Codes 3 and 4 share one label, and any unknown code keeps the same default label as code 2.
   */
  private static String getFileTypeDes(int fileType) {
    String fileTypeDes = "标准";
    if (fileType == 0) {
      fileTypeDes = "超清";
    } else if (fileType == 1) {
      fileTypeDes = "高清";
    } else if (fileType == 2) {
      fileTypeDes = "标准";
    } else if (fileType == 3) {
      fileTypeDes = "炫铃";
    } else if (fileType == 4) {
      fileTypeDes = "炫铃";
    } else if (fileType == 5) {
      fileTypeDes = "流畅";
    }
    return fileTypeDes;
  }

  /**
   * Uses integer division, so fractions are cut off rather than rounded. Below 1024 bytes the
   * value is shown in B, and below 1024 KB in whole KB.
   */
  private static String getFileSizeDes(long fileSize) {
    String fileSizeDes = "";
    if (fileSize < 1024) {
      fileSizeDes = String.valueOf(fileSize) + "B";
    } else {
      fileSize = fileSize / 1024;
      if (fileSize < 1024) {
        fileSizeDes = String.valueOf(fileSize) + "KB";
      } else {
        if (fileSize < 1024 * 1024) {
          // Two decimals come from scaling by 100 and padding a single-digit remainder with "0",
          // e.g. 5000 KB gives 488, shown as "4.88MB", and 1030 KB gives 100, shown as "1.00MB".
          fileSize = (fileSize * 100) / 1024;
          fileSizeDes = String.valueOf((fileSize / 100)) + "." + (fileSize % 100 < 10 ? "0" : "") + String.valueOf((fileSize % 100)) + "MB";
        } else {
          // First turns KB into whole MB, then scales by 100 over 1024, e.g. 2097152 KB gives 2048
          // MB, then 200, shown as "2.00GB".
          fileSize = (fileSize / 1024 * 100) / 1024;
          fileSizeDes = String.valueOf((fileSize / 100)) + "." + (fileSize % 100 < 10 ? "0" : "") + String.valueOf((fileSize % 100)) + "GB";
        }
      }
    }
    return fileSizeDes;
  }

  /**
   * Only id, singer, name and image are set; the image becomes albumData.
   */
  public static MusicInfo convertRecommendSongInfoToMusicInfo (SongPlayAllInfo.SonglistBean songlistBean){
    MusicInfo musicInfo = new MusicInfo();
    musicInfo.setSongId(songlistBean.getSongid());
    musicInfo.setArtist(songlistBean.getSinger());
    musicInfo.setMusicName(songlistBean.getSongname());
    musicInfo.setAlbumData(songlistBean.getImg());
    return musicInfo;
  }

  /**
   * Returns null, not an empty list, when the input is null or empty. Each ring's file URL goes
   * into both ringtoneUrl and data, and tagdesc into both albumName and tagDesc.
   */
  public static ArrayList<MusicInfo> convertRingDatasToMusicInfos(List<? extends RingData> ringDataList){
    ArrayList<MusicInfo> musicInfos = null;
    if (ringDataList != null && ringDataList.size() != 0) {
      musicInfos = new ArrayList<MusicInfo>();
      for (int i = 0; i < ringDataList.size(); i++) {
        RingData ringData = ringDataList.get(i);
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setSongId(ringData.songid);
        musicInfo.setMusicName(ringData.songname);
        musicInfo.setArtist(ringData.singername);
        // Falls back to the singer picture only when albumpicpath is null.
        musicInfo.setAlbumData(ringData.albumpicpath == null ? ringData.singerpicpath : ringData.albumpicpath);
        musicInfo.setFavorite(ringData.favFlag);
        musicInfo.setRingtoneUrl(ringData.fileUrl);
        musicInfo.setAlbumName(ringData.tagdesc);
        musicInfo.setData(ringData.fileUrl);
        musicInfo.setContentId(ringData.contentid);
        musicInfo.setQualityType(ringData.qualityType);
        musicInfo.setTagDesc(ringData.tagdesc);
        musicInfos.add(musicInfo);
      }
    }

    return musicInfos;
  }

  /**
   * Builds a SongData whose fileUrl is the ringtone URL, not the play URL, then wraps it in
   * RingData with the fixed value 9.
   */
  @NotNull public static RingData convertMusicInfoToRingData(@NotNull MusicInfo musicInfo) {

    SongData songData = new SongData();
    songData.songid = "" + musicInfo.getSongId();
    songData.singername = musicInfo.getArtist();
    songData.songname = musicInfo.getMusicName();
    songData.qualityType = musicInfo.getQualityType();
    songData.singerpicpath = musicInfo.getAlbumData();
    songData.albumpicpath = musicInfo.getAlbumpicpath();
    songData.fileUrl = musicInfo.getRingtoneUrl();
    songData.lyricUrl = musicInfo.getLrc();
    songData.songidInt = musicInfo.getSongId();
    songData.songname = musicInfo.getMusicName();
    songData.fileUrl = musicInfo.getRingtoneUrl();
    songData.contentid = musicInfo.getContentId();

    return new RingData(songData, 9);
  }
}
