/*
 * Pairs one NewSongQualityType with two mutable flags, enabled and checked, which callers can
 * change in place.
 */
package android.changker.com.commoncomponent.bean

import android.changker.com.commoncomponent.enums.NewSongQualityType

data class SongQualityContainer(var quality: NewSongQualityType,
                           var isEnable: Boolean,
                           var isChecked: Boolean)
