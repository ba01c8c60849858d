/*
 * Gives the favorite and unfavorite actions numeric codes, 1 and 2.
 */
package android.changker.com.commoncomponent.enums

enum class FavoriteOperateType(val type: Int) {
    FAVORITE(1),
    UN_FAVORITE(2);
}
