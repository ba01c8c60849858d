package android.changker.com.commoncomponent.enums

/** 资源类型  */
enum class ResourceType {
    /** 所有类型  */
    ALL,
    /** 音乐  */
    SONG,
    /** 铃声  */
    CRBT,
    /** 铃声下载  */
    RINGTONE_DOWNLOAD,
    /** 歌曲下载  */
    SONG_DOWNLOAD,
    /** MV下载  */
    MV_DOWNLOAD,
    /** MV播放  */
    MV_PLAY
}
