/*
 * Models a response listing ringtone entries, with a result code, a message and a nullable list.
 * Each entry field except voteflag, votenum, duration, playstatus and playing is a nullable
 * String, dates and prices included, so nothing is parsed here.
 */
package android.changker.com.commoncomponent.bean

class UserRingResult {

    var resultcode: String? = null

    var resultmsg: String? = null

    var list: List<ListEntity>? = null

    class ListEntity {
        //基本信息 begin
        var ringid: String? = null    // 铃声唯一ID
        var ringname: String? = null    // name
        var ringsinger: String? = null  // 歌手
        var validdate: String? = null    // 有效期
        var subcribedate: String? = null    // 订购时间
        var resourceoptcode: String? = null    // 操作code
        var ringprice: String? = null

        var listenurl: String? = null    // 试听地址
        var songdesc: String? = null    // 歌曲描述
        var songid: String? = null    //歌曲ID
        var diyringid: String? = null
        var albumname: String? = null    //专辑名
        var albumpicpath: String? = null    //专辑图片
        var singerpicpath: String? = null    //歌手图片
        var voteflag: Int = 0   //歌曲投票状态
        var votenum: Int = 0   //歌曲票数
        //基本信息 end

        var duration: Int = 0 //铃声时长

        /**
         * Kept as a nullable String, not a Boolean, so callers must read its text.
         */
        var defring: String? = null  //是否默认

        var playstatus: Int = 0     //播放状态

        /**
         * playing starts false and playstatus starts at 0. No code in this class changes either
         * one.
         */
        var playing: Boolean = false
    }
}
