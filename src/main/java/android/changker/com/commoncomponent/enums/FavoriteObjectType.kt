/*
 * Lists the kinds of favoritable items, each with a numeric code and a Chinese display name.
 */
package android.changker.com.commoncomponent.enums

enum class FavoriteObjectType(val valtype: Int, val readableName: String) {
    SONG(1, "歌曲"),
    ALBUM(2, "专辑"),
    SONG_LIST(3, "歌单"),
    SINGER(4, "歌手"),
    CRBT(5, "铃声"),
    VIDEO(6, "视频彩铃");
}
