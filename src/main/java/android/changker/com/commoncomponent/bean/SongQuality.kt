/*
 * Mutable value record holding an integer id and file size, plus the strings fileml and quatype.
 */
package android.changker.com.commoncomponent.bean

data class SongQuality(
	var id: Int,
	var filesize: Int,
	var fileml: String,
	var quatype: String,
)
