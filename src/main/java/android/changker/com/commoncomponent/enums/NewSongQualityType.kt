/*
 * Defines two listening quality levels. UserInfoAccessor picks LOSS_LESS for VIP users and
 * SUPER_DEFINITION otherwise.
 */
package android.changker.com.commoncomponent.enums

/** 音质枚举类  */
enum class NewSongQualityType(val type: Int, val fullName: String, val shortName: String) {
    LOSS_LESS(1, "无损品质（Flac格式）", "FLAC"), SUPER_DEFINITION(2, "超清品质（320kbps）", "超清");
}
