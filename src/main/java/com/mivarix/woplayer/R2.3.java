package com.mivarix.woplayer;

import android.support.annotation.DimenRes;

/**
 * Holds resource IDs as static final int fields, so each one is a compile-time constant that Java
 * accepts in annotation arguments and switch case labels. javac inlines such constants into every
 * class that reads them, so a changed value here takes effect only after those classes are
 * recompiled.
 */
public final class R2 {
    /**
     * Each ID follows Android's 0xPPTTEEEE layout: a package byte, a type byte, then a 16-bit
     * entry index. Every field here shares package 0x7f and type 0x08, so all of them denote the
     * same resource type. The values must match the IDs in the built resource table. If they
     * differ, a lookup returns some other resource or throws Resources.NotFoundException.
     */
    public static final class dimen {
        @DimenRes
        public static final int margin_big_35 = 0x7f0800d6;
        @DimenRes
        public static final int margin_big_48 = 0x7f0800d7;
        @DimenRes
        public static final int margin_common = 0x7f0800d8;
        @DimenRes
        public static final int margin_small_8 = 0x7f0800d9;
        @DimenRes
        public static final int notification_action_icon_size = 0x7f0800da;
        @DimenRes
        public static final int notification_action_text_size = 0x7f0800db;
        @DimenRes
        public static final int notification_big_circle_margin = 0x7f0800dc;
        @DimenRes
        public static final int notification_content_margin_start = 0x7f0800dd;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f0800de;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f0800df;
        @DimenRes
        public static final int notification_main_column_padding_top = 0x7f0800e0;
        @DimenRes
        public static final int notification_media_narrow_margin = 0x7f0800e1;
        @DimenRes
        public static final int notification_right_icon_size = 0x7f0800e2;
        @DimenRes
        public static final int notification_right_side_padding_top = 0x7f0800e3;
        @DimenRes
        public static final int notification_small_icon_background_padding = 0x7f0800e4;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 0x7f0800e5;
        @DimenRes
        public static final int notification_subtext_size = 0x7f0800e6;
        @DimenRes
        public static final int notification_top_pad = 0x7f0800e7;
        @DimenRes
        public static final int notification_top_pad_large_text = 0x7f0800e8;
        @DimenRes
        public static final int oval_corner = 0x7f0800e9;
        @DimenRes
        public static final int padding_text_normal = 0x7f0800ea;
        @DimenRes
        public static final int pb_height = 0x7f0800eb;
        @DimenRes
        public static final int place_autocomplete_button_padding = 0x7f0800ec;
        @DimenRes
        public static final int place_autocomplete_powered_by_google_height = 0x7f0800ed;
        @DimenRes
        public static final int place_autocomplete_powered_by_google_start = 0x7f0800ee;
        @DimenRes
        public static final int place_autocomplete_prediction_height = 0x7f0800ef;
        @DimenRes
        public static final int place_autocomplete_prediction_horizontal_margin = 0x7f0800f0;
        @DimenRes
        public static final int place_autocomplete_prediction_primary_text = 0x7f0800f1;
        @DimenRes
        public static final int place_autocomplete_prediction_secondary_text = 0x7f0800f2;
        @DimenRes
        public static final int place_autocomplete_progress_horizontal_margin = 0x7f0800f3;
        @DimenRes
        public static final int place_autocomplete_progress_size = 0x7f0800f4;
        @DimenRes
        public static final int place_autocomplete_separator_start = 0x7f0800f5;
        @DimenRes
        public static final int play_panel_margin_top = 0x7f0800f6;
        @DimenRes
        public static final int play_progress_height = 0x7f0800f7;
        @DimenRes
        public static final int progress_circle_radius = 0x7f0800f8;
        @DimenRes
        public static final int progress_height = 0x7f0800f9;
        @DimenRes
        public static final int right_drawable_width = 0x7f0800fa;
        @DimenRes
        public static final int serve_protocol_height = 0x7f0800fb;
        @DimenRes
        public static final int shifting_height = 0x7f0800fc;
        @DimenRes
        public static final int shifting_height_bottom_padding_active = 0x7f0800fd;
        @DimenRes
        public static final int shifting_height_bottom_padding_inactive = 0x7f0800fe;
        @DimenRes
        public static final int shifting_height_top_padding_active = 0x7f0800ff;
        @DimenRes
        public static final int shifting_height_top_padding_inactive = 0x7f080100;
        @DimenRes
        public static final int shifting_icon_badge_grid_height = 0x7f080101;
        @DimenRes
        public static final int shifting_icon_badge_grid_width = 0x7f080102;
        @DimenRes
        public static final int shifting_icon_grid = 0x7f080103;
        @DimenRes
        public static final int shifting_label = 0x7f080104;
        @DimenRes
        public static final int shifting_max_width_active = 0x7f080105;
        @DimenRes
        public static final int shifting_max_width_inactive = 0x7f080106;
        @DimenRes
        public static final int shifting_min_width_active = 0x7f080107;
        @DimenRes
        public static final int shifting_min_width_inactive = 0x7f080108;
        @DimenRes
        public static final int shifting_width_custom_padding = 0x7f080109;
        @DimenRes
        public static final int splash_logo_marginTop = 0x7f08010a;
        @DimenRes
        public static final int text_big = 0x7f08010b;
        @DimenRes
        public static final int text_middle = 0x7f08010c;
        @DimenRes
        public static final int text_small = 0x7f08010d;
        @DimenRes
        public static final int timing_width = 0x7f08010e;
        @DimenRes
        public static final int toolbar_padding_top = 0x7f08010f;
        @DimenRes
        public static final int tooltip_corner_radius = 0x7f080110;
        @DimenRes
        public static final int tooltip_horizontal_padding = 0x7f080111;
        @DimenRes
        public static final int tooltip_margin = 0x7f080112;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 0x7f080113;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 0x7f080114;
        @DimenRes
        public static final int tooltip_vertical_padding = 0x7f080115;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 0x7f080116;
        @DimenRes
        public static final int tooltip_y_offset_touch = 0x7f080117;
        @DimenRes
        public static final int txt_common_height = 0x7f080118;
        @DimenRes
        public static final int txt_common_size = 0x7f080119;
        @DimenRes
        public static final int txt_size_10 = 0x7f08011a;
        @DimenRes
        public static final int txt_size_11 = 0x7f08011b;
        @DimenRes
        public static final int txt_size_12 = 0x7f08011c;
        @DimenRes
        public static final int txt_size_13 = 0x7f08011d;
        @DimenRes
        public static final int txt_size_14 = 0x7f08011e;
        @DimenRes
        public static final int txt_size_16 = 0x7f08011f;
        @DimenRes
        public static final int txt_size_18 = 0x7f080120;
        @DimenRes
        public static final int txt_size_20 = 0x7f080121;
        @DimenRes
        public static final int txt_size_item_header = 0x7f080122;
        @DimenRes
        public static final int txt_size_little = 0x7f080123;
        @DimenRes
        public static final int txt_size_small = 0x7f080124;
        @DimenRes
        public static final int txt_size_time = 0x7f080125;
        @DimenRes
        public static final int txt_song_name_size = 0x7f080126;
        @DimenRes
        public static final int txt_songer_size = 0x7f080127;
        @DimenRes
        public static final int view_height_48 = 0x7f080128;
        /**
         * From 0x7f0800d6 up to this last entry, 0x7f080129, the IDs rise by exactly one in
         * alphabetical name order. Adding or removing one dimension therefore shifts the ID of
         * every name sorted after it. This class has to be regenerated along with the resources
         * rather than edited by hand.
         */
        @DimenRes
        public static final int viplogo_width = 0x7f080129;
    }
}
