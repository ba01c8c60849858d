/*
 * Six scale modes, plus a lookup that turns a stored ordinal back into its constant.
 */
package com.mivarix.media.core.video.scale;

import android.support.annotation.NonNull;

public enum  ScaleType {
    CENTER,

    CENTER_CROP,

    CENTER_INSIDE,

    FIT_CENTER,

    FIT_XY,

    NONE;

    @NonNull
    public static ScaleType fromOrdinal(final int ordinal) {
        // Out-of-range input gives NONE: -1 or 6 map to NONE, while 1 maps to CENTER_CROP.
        return (ordinal >= 0 && ordinal <= NONE.ordinal()) ? values()[ordinal] : NONE;
    }
}
