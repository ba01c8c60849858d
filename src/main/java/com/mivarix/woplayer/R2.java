/*
 * Holds integer handles for the app's drawables, dimensions, style attributes and a set of view
 * ids, one public static final int per resource, grouped in four nested classes by kind. No logic
 * runs here. Code elsewhere passes these numbers to Android resource and view lookups, and each
 * field carries a support-library annotation so lint can flag a handle used where another kind is
 * expected. In the drawable, dimen and attr classes every initializer is a literal, so javac
 * copies each value into every class that reads it. Each id field instead takes its value from the
 * same-named field of R.id.
 */
package com.mivarix.woplayer;

import android.support.annotation.AttrRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Being final, R2 cannot be subclassed, and it has no fields of its own. Every value is reached
 * statically through a nested class, as in R2.drawable.play, so no instance of R2 or of any nested
 * class is ever needed.
 */
public final class R2 {

    /**
     * Every field here has top byte 0x7f and second byte 0x09, so within this class only the low
     * 16 bits differ. The 614 fields run from 0x7f090057 to 0x7f0902bc: 0x02bc - 0x0057 + 1 = 700
     * - 87 + 1 = 614. No index is skipped or repeated, so no two drawable handles are equal.
     */
    public static final class drawable {
        /**
         * This is the first drawable handle, index 0x0057 = 87. A field's place in the list is its
         * low 16 bits minus 86, so this one is first and 0x0060 further down is tenth.
         */
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090057;
        /**
         * The initializer is a literal, so the field is a constant variable. javac writes
         * 0x7f090058 directly into any class that reads it, so a change to this value reaches only
         * callers that are recompiled along with it.
         */
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090058;
        /**
         * Being a constant variable, this field is also legal wherever Java demands a constant
         * expression, such as a case label in a switch over a drawable handle or an int element of
         * an annotation. A field set from a method call could not be used there.
         */
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f090059;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f09005a;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f09005b;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f09005c;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f09005d;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f09005e;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f09005f;
        /**
         * This is the tenth drawable: 0x0060 - 0x0057 + 1 = 10. The next field takes 0x0061, so
         * the block comment above it does not break the one-step sequence.
         */
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f090060;
        /**
         * Entries are listed in name order and the entry index rises by exactly one per field, from
         * 0x0057 up to the last field, player_seekbar_2 at 0x02bc.
         */
        @DrawableRes
        public static final int abc_vector_test = 0x7f090061;
        /**
         * Index 0x0062, the twelfth entry. Names compare byte by byte, so abc_vector_test sorts
         * before anim_loading_view because the second characters differ and 'b' comes before 'n'.
         */
        @DrawableRes
        public static final int anim_loading_view = 0x7f090062;
        @DrawableRes
        public static final int arrow_left = 0x7f090063;
        @DrawableRes
        public static final int avd_hide_password = 0x7f090064;
        @DrawableRes
        public static final int avd_show_password = 0x7f090065;
        /**
         * 0x66 = 102 and 102 - 86 = 16, so back is the sixteenth drawable. It precedes background
         * because a name that is a prefix of another sorts first.
         */
        @DrawableRes
        public static final int back = 0x7f090066;
        @DrawableRes
        public static final int background = 0x7f090067;
        /**
         * backward follows background at 0x68 because the two names first differ at the fifth
         * byte, 'g' against 'w'.
         */
        @DrawableRes
        public static final int backward = 0x7f090068;
        @DrawableRes
        public static final int bg_album = 0x7f090069;
        @DrawableRes
        public static final int bg_border = 0x7f09006a;
        @DrawableRes
        public static final int bg_casual_fav_notice = 0x7f09006b;
        @DrawableRes
        public static final int bg_classify_black_btn = 0x7f09006c;
        @DrawableRes
        public static final int bg_classify_rectangle = 0x7f09006d;
        @DrawableRes
        public static final int bg_custome_toast = 0x7f09006e;
        @DrawableRes
        public static final int bg_edit_black = 0x7f09006f;
        @DrawableRes
        public static final int bg_edit_black_s = 0x7f090070;
        @DrawableRes
        public static final int bg_edit_blue = 0x7f090071;
        @DrawableRes
        public static final int bg_edit_gray = 0x7f090072;
        @DrawableRes
        public static final int bg_edit_orangle = 0x7f090073;
        @DrawableRes
        public static final int bg_gray_rectangle = 0x7f090074;
        @DrawableRes
        public static final int bg_gray_selected = 0x7f090075;
        @DrawableRes
        public static final int bg_gray_text_rectangle = 0x7f090076;
        @DrawableRes
        public static final int bg_item_all_category = 0x7f090077;
        @DrawableRes
        public static final int bg_item_category_classify = 0x7f090078;
        @DrawableRes
        public static final int bg_item_sub_category = 0x7f090079;
        @DrawableRes
        public static final int bg_loading_dialog = 0x7f09007a;
        @DrawableRes
        public static final int bg_login_btn = 0x7f09007b;
        @DrawableRes
        public static final int bg_open_vip = 0x7f09007c;
        @DrawableRes
        public static final int bg_orangle_rectangle = 0x7f09007d;
        @DrawableRes
        public static final int bg_orangle_rectangle_s = 0x7f09007e;
        @DrawableRes
        public static final int bg_orangle_rectangle_selected = 0x7f09007f;
        @DrawableRes
        public static final int bg_orangle_text_rectangle = 0x7f090080;
        @DrawableRes
        public static final int bg_radius_bottom_left_item_classify = 0x7f090081;
        @DrawableRes
        public static final int bg_radius_bottom_right_item_classify = 0x7f090082;
        @DrawableRes
        public static final int bg_radius_top_bottom_left_item_classify = 0x7f090083;
        @DrawableRes
        public static final int bg_radius_top_left_item_classify = 0x7f090084;
        @DrawableRes
        public static final int bg_radius_top_right_item_classify = 0x7f090085;
        @DrawableRes
        public static final int bg_rect_shadow = 0x7f090086;
        @DrawableRes
        public static final int bg_rect_shadow_10dp = 0x7f090087;
        @DrawableRes
        public static final int bg_rect_shadow_30dp = 0x7f090088;
        @DrawableRes
        public static final int bg_rect_shadow_5dp = 0x7f090089;
        @DrawableRes
        public static final int bg_ring_classify_item = 0x7f09008a;
        @DrawableRes
        public static final int bg_round_button = 0x7f09008b;
        @DrawableRes
        public static final int bg_shadow = 0x7f09008c;
        @DrawableRes
        public static final int bg_singer = 0x7f09008d;
        @DrawableRes
        public static final int bg_tags_rectangle = 0x7f09008e;
        @DrawableRes
        public static final int bg_text_all_song = 0x7f09008f;
        @DrawableRes
        public static final int bg_text_number = 0x7f090090;
        @DrawableRes
        public static final int bg_text_rectangle = 0x7f090091;
        @DrawableRes
        public static final int bg_text_ring = 0x7f090092;
        @DrawableRes
        public static final int bg_user_notice = 0x7f090093;
        @DrawableRes
        public static final int bg_user_state = 0x7f090094;
        @DrawableRes
        public static final int bg_user_state_gray = 0x7f090095;
        @DrawableRes
        public static final int bg_yellow_rect_radius_7 = 0x7f090096;
        /**
         * black_background at 0x97 follows the last bg_ name, bg_yellow_rect_radius_7 at 0x96.
         * 'bl' sorts after 'bg' because 'l' comes after 'g'.
         */
        @DrawableRes
        public static final int black_background = 0x7f090097;
        @DrawableRes
        public static final int blue_button_background = 0x7f090098;
        @DrawableRes
        public static final int bottombar_backward = 0x7f090099;
        @DrawableRes
        public static final int bottombar_forward = 0x7f09009a;
        @DrawableRes
        public static final int bottombar_play = 0x7f09009b;
        /**
         * btn_bg_normal (0x9c) and btn_bg_selected (0x9d) sort by 'n' before 's'. The remaining
         * btn_ names follow through 0xa3.
         */
        @DrawableRes
        public static final int btn_bg_normal = 0x7f09009c;
        @DrawableRes
        public static final int btn_bg_selected = 0x7f09009d;
        @DrawableRes
        public static final int btn_cancel = 0x7f09009e;
        @DrawableRes
        public static final int btn_copy = 0x7f09009f;
        @DrawableRes
        public static final int btn_cycle = 0x7f0900a0;
        @DrawableRes
        public static final int btn_delete_wider = 0x7f0900a1;
        @DrawableRes
        public static final int btn_explore = 0x7f0900a2;
        @DrawableRes
        public static final int btn_link = 0x7f0900a3;
        /**
         * The digit suffixes 0, 1 and 2 take 0xa4, 0xa5 and 0xa6, ahead of the word suffixes
         * connecting (0xa7) and on (0xa8), because digits 0x30 to 0x39 sort before lowercase
         * letters 0x61 to 0x7a.
         */
        @DrawableRes
        public static final int cast_ic_notification_0 = 0x7f0900a4;
        @DrawableRes
        public static final int cast_ic_notification_1 = 0x7f0900a5;
        @DrawableRes
        public static final int cast_ic_notification_2 = 0x7f0900a6;
        @DrawableRes
        public static final int cast_ic_notification_connecting = 0x7f0900a7;
        @DrawableRes
        public static final int cast_ic_notification_on = 0x7f0900a8;
        @DrawableRes
        public static final int change_quility = 0x7f0900a9;
        @DrawableRes
        public static final int check_ip = 0x7f0900aa;
        @DrawableRes
        public static final int circle_black = 0x7f0900ab;
        @DrawableRes
        public static final int close = 0x7f0900ac;
        @DrawableRes
        public static final int close_circle = 0x7f0900ad;
        @DrawableRes
        public static final int common_checkbox_selector = 0x7f0900ae;
        @DrawableRes
        public static final int common_full_open_on_phone = 0x7f0900af;
        /**
         * A bare name sorts before its suffixed forms, so _icon_dark takes 0xb0 and
         * _icon_dark_disabled, _focused, _normal and _pressed take 0xb1 to 0xb4 in letter order.
         * 0xb0 = 176, making this the 90th drawable.
         */
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark = 0x7f0900b0;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f0900b1;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0900b2;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0900b3;
        @DrawableRes
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f0900b4;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light = 0x7f0900b5;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f0900b6;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0900b7;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0900b8;
        @DrawableRes
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f0900b9;
        /**
         * All ten icon handles (0xb0 to 0xb9) precede the ten text handles (0xba to 0xc3) because
         * 'i' sorts before 't'. Within each group, dark precedes light.
         */
        @DrawableRes
        public static final int common_google_signin_btn_text_dark = 0x7f0900ba;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0900bb;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0900bc;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0900bd;
        @DrawableRes
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0900be;
        @DrawableRes
        public static final int common_google_signin_btn_text_light = 0x7f0900bf;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0900c0;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_focused = 0x7f0900c1;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_normal = 0x7f0900c2;
        @DrawableRes
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0900c3;
        /**
         * common_ic_googleplayservices lands at 0xc4, between the two twenty-handle families. 'ic'
         * sorts after 'google' because 'i' > 'g', and before 'plus' because 'i' < 'p'.
         */
        @DrawableRes
        public static final int common_ic_googleplayservices = 0x7f0900c4;
        /**
         * The common_plus_ family repeats the google family's layout, ten icon handles then ten
         * text handles, from 0xc5 to 0xd8: 0xd8 - 0xc5 + 1 = 20.
         */
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark = 0x7f0900c5;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f0900c6;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f0900c7;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f0900c8;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f0900c9;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light = 0x7f0900ca;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f0900cb;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f0900cc;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f0900cd;
        @DrawableRes
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f0900ce;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark = 0x7f0900cf;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0900d0;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0900d1;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f0900d2;
        @DrawableRes
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0900d3;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light = 0x7f0900d4;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0900d5;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0900d6;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_normal = 0x7f0900d7;
        @DrawableRes
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0900d8;
        @DrawableRes
        public static final int common_selector_blue = 0x7f0900d9;
        @DrawableRes
        public static final int common_selector_yellow = 0x7f0900da;
        @DrawableRes
        public static final int common_tips_bg = 0x7f0900db;
        @DrawableRes
        public static final int cover_jianbian = 0x7f0900dc;
        @DrawableRes
        public static final int crbt_banner_loading = 0x7f0900dd;
        /**
         * crop__divider has a doubled underscore but sorts by the same byte rule. 'cro' follows
         * 'crb' because 'o' > 'b', so the six crop__ handles take 0xde to 0xe3.
         */
        @DrawableRes
        public static final int crop__divider = 0x7f0900de;
        @DrawableRes
        public static final int crop__ic_cancel = 0x7f0900df;
        @DrawableRes
        public static final int crop__ic_done = 0x7f0900e0;
        @DrawableRes
        public static final int crop__selectable_background = 0x7f0900e1;
        @DrawableRes
        public static final int crop__texture = 0x7f0900e2;
        @DrawableRes
        public static final int crop__tile = 0x7f0900e3;
        @DrawableRes
        public static final int cycle_all = 0x7f0900e4;
        @DrawableRes
        public static final int cycle_one = 0x7f0900e5;
        @DrawableRes
        public static final int delete = 0x7f0900e6;
        /**
         * Each design_ handle (0xe7 to 0xec) is an ordinary drawable of the same type byte 0x09 as
         * the app's own, with no separate range.
         */
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 0x7f0900e7;
        @DrawableRes
        public static final int design_fab_background = 0x7f0900e8;
        @DrawableRes
        public static final int design_ic_visibility = 0x7f0900e9;
        @DrawableRes
        public static final int design_ic_visibility_off = 0x7f0900ea;
        @DrawableRes
        public static final int design_password_eye = 0x7f0900eb;
        @DrawableRes
        public static final int design_snackbar_background = 0x7f0900ec;
        @DrawableRes
        public static final int dialog_background = 0x7f0900ed;
        @DrawableRes
        public static final int dialog_button_bg = 0x7f0900ee;
        @DrawableRes
        public static final int dialog_left_btn = 0x7f0900ef;
        @DrawableRes
        public static final int dialog_ok_btn = 0x7f0900f0;
        @DrawableRes
        public static final int dialog_right_btn = 0x7f0900f1;
        @DrawableRes
        public static final int divider = 0x7f0900f2;
        @DrawableRes
        public static final int error_center_x = 0x7f0900f3;
        @DrawableRes
        public static final int error_circle = 0x7f0900f4;
        @DrawableRes
        public static final int fav = 0x7f0900f5;
        @DrawableRes
        public static final int favorite = 0x7f0900f6;
        @DrawableRes
        public static final int forward = 0x7f0900f7;
        @DrawableRes
        public static final int free_dialog_bg = 0x7f0900f8;
        @DrawableRes
        public static final int gray_button_background = 0x7f0900f9;
        @DrawableRes
        public static final int gray_radius = 0x7f0900fa;
        @DrawableRes
        public static final int gray_right_arrow = 0x7f0900fb;
        /**
         * ic_album_defalut (0xfc) and ic_album_default (0xfd) are two separate handles. Their
         * names first differ at 'l' against 'u', which puts defalut first.
         */
        @DrawableRes
        public static final int ic_album_defalut = 0x7f0900fc;
        @DrawableRes
        public static final int ic_album_default = 0x7f0900fd;
        @DrawableRes
        public static final int ic_album_indicator = 0x7f0900fe;
        @DrawableRes
        public static final int ic_arrow = 0x7f0900ff;
        /**
         * The index crosses from 0x00ff to 0x0100 here: 0x7f0900ff + 1 = 0x7f090100. The carry
         * stays inside the low 16 bits and leaves type byte 0x09 untouched. It would reach that
         * byte only past 0xffff, far above this class's highest index, 0x02bc.
         */
        @DrawableRes
        public static final int ic_arrow_back = 0x7f090100;
        @DrawableRes
        public static final int ic_arrow_right = 0x7f090101;
        @DrawableRes
        public static final int ic_back = 0x7f090102;
        @DrawableRes
        public static final int ic_bell_ring_click = 0x7f090103;
        @DrawableRes
        public static final int ic_black_song_bg = 0x7f090104;
        /**
         * The three ic_bottom_active_ handles (0x105 to 0x107) precede the three ic_bottom_menu_
         * handles (0x108 to 0x10a) because 'a' < 'm'. Within each triple, the order is classify,
         * then home or main, then mine.
         */
        @DrawableRes
        public static final int ic_bottom_active_classify = 0x7f090105;
        @DrawableRes
        public static final int ic_bottom_active_home = 0x7f090106;
        @DrawableRes
        public static final int ic_bottom_active_mine = 0x7f090107;
        @DrawableRes
        public static final int ic_bottom_menu_classify = 0x7f090108;
        @DrawableRes
        public static final int ic_bottom_menu_main = 0x7f090109;
        @DrawableRes
        public static final int ic_bottom_menu_mine = 0x7f09010a;
        @DrawableRes
        public static final int ic_browser = 0x7f09010b;
        @DrawableRes
        public static final int ic_casual_fav = 0x7f09010c;
        @DrawableRes
        public static final int ic_casual_play_all = 0x7f09010d;
        @DrawableRes
        public static final int ic_change_amount = 0x7f09010e;
        @DrawableRes
        public static final int ic_change_quality = 0x7f09010f;
        @DrawableRes
        public static final int ic_checkbox_normal = 0x7f090110;
        @DrawableRes
        public static final int ic_checkbox_press = 0x7f090111;
        @DrawableRes
        public static final int ic_checked = 0x7f090112;
        @DrawableRes
        public static final int ic_classify_top = 0x7f090113;
        @DrawableRes
        public static final int ic_clear = 0x7f090114;
        @DrawableRes
        public static final int ic_clear_gray = 0x7f090115;
        @DrawableRes
        public static final int ic_close = 0x7f090116;
        @DrawableRes
        public static final int ic_copy = 0x7f090117;
        @DrawableRes
        public static final int ic_correct = 0x7f090118;
        @DrawableRes
        public static final int ic_crbt_banner_play = 0x7f090119;
        @DrawableRes
        public static final int ic_crbt_banner_stop = 0x7f09011a;
        @DrawableRes
        public static final int ic_crbt_business = 0x7f09011b;
        @DrawableRes
        public static final int ic_defalut_color_album = 0x7f09011c;
        /**
         * ic_default_album (0x11d) and ic_defalut_color_album (0x11c) are again distinct handles,
         * ordered by the byte where their names first differ.
         */
        @DrawableRes
        public static final int ic_default_album = 0x7f09011d;
        @DrawableRes
        public static final int ic_default_headimg = 0x7f09011e;
        @DrawableRes
        public static final int ic_delete = 0x7f09011f;
        @DrawableRes
        public static final int ic_done_white = 0x7f090120;
        @DrawableRes
        public static final int ic_download_player = 0x7f090121;
        @DrawableRes
        public static final int ic_downloading_stop_all = 0x7f090122;
        @DrawableRes
        public static final int ic_enter_black = 0x7f090123;
        @DrawableRes
        public static final int ic_enter_white = 0x7f090124;
        @DrawableRes
        public static final int ic_expand_list = 0x7f090125;
        @DrawableRes
        public static final int ic_expand_menu = 0x7f090126;
        @DrawableRes
        public static final int ic_fav_added = 0x7f090127;
        @DrawableRes
        public static final int ic_float_player_pause = 0x7f090128;
        @DrawableRes
        public static final int ic_float_player_play = 0x7f090129;
        @DrawableRes
        public static final int ic_home_mine = 0x7f09012a;
        @DrawableRes
        public static final int ic_home_mine_selected = 0x7f09012b;
        @DrawableRes
        public static final int ic_home_music = 0x7f09012c;
        @DrawableRes
        public static final int ic_home_music_selected = 0x7f09012d;
        @DrawableRes
        public static final int ic_home_scene_list = 0x7f09012e;
        @DrawableRes
        public static final int ic_home_video = 0x7f09012f;
        @DrawableRes
        public static final int ic_home_video_selected = 0x7f090130;
        @DrawableRes
        public static final int ic_hot_music = 0x7f090131;
        @DrawableRes
        public static final int ic_indicator_gray = 0x7f090132;
        @DrawableRes
        public static final int ic_indicator_white = 0x7f090133;
        @DrawableRes
        public static final int ic_iphone = 0x7f090134;
        @DrawableRes
        public static final int ic_item_expand_bell = 0x7f090135;
        @DrawableRes
        public static final int ic_item_expand_message_ring = 0x7f090136;
        @DrawableRes
        public static final int ic_item_expand_song_all_song = 0x7f090137;
        @DrawableRes
        public static final int ic_item_expand_song_ring = 0x7f090138;
        @DrawableRes
        public static final int ic_item_racking = 0x7f090139;
        @DrawableRes
        public static final int ic_item_song_expand_delete = 0x7f09013a;
        @DrawableRes
        public static final int ic_item_song_expand_delete_song = 0x7f09013b;
        @DrawableRes
        public static final int ic_item_song_expand_download = 0x7f09013c;
        @DrawableRes
        public static final int ic_item_song_expand_favorite = 0x7f09013d;
        @DrawableRes
        public static final int ic_item_song_expand_had_favorite = 0x7f09013e;
        @DrawableRes
        public static final int ic_item_song_expand_share = 0x7f09013f;
        /**
         * 0x140 = 320, so ic_launcher is the 234th drawable. ic_launcher_background follows at
         * 0x141 because a prefix sorts before its extension.
         */
        @DrawableRes
        public static final int ic_launcher = 0x7f090140;
        @DrawableRes
        public static final int ic_launcher_background = 0x7f090141;
        @DrawableRes
        public static final int ic_left_classify_header = 0x7f090142;
        @DrawableRes
        public static final int ic_loading = 0x7f090143;
        @DrawableRes
        public static final int ic_loading_error = 0x7f090144;
        @DrawableRes
        public static final int ic_login_bg = 0x7f090145;
        @DrawableRes
        public static final int ic_login_lock = 0x7f090146;
        @DrawableRes
        public static final int ic_login_person = 0x7f090147;
        /**
         * ic_logo_qq (0x148) precedes ic_logo_qq_space (0x149), which precedes ic_logo_qzone
         * (0x14a). The prefix sorts first, then 'q' < 'z' at the next differing byte.
         */
        @DrawableRes
        public static final int ic_logo_qq = 0x7f090148;
        @DrawableRes
        public static final int ic_logo_qq_space = 0x7f090149;
        @DrawableRes
        public static final int ic_logo_qzone = 0x7f09014a;
        @DrawableRes
        public static final int ic_logo_timeline = 0x7f09014b;
        @DrawableRes
        public static final int ic_logo_wechat = 0x7f09014c;
        @DrawableRes
        public static final int ic_logo_weibo = 0x7f09014d;
        @DrawableRes
        public static final int ic_logo_wx_zone = 0x7f09014e;
        @DrawableRes
        public static final int ic_menu_check = 0x7f09014f;
        @DrawableRes
        public static final int ic_menu_clean = 0x7f090150;
        @DrawableRes
        public static final int ic_menu_contract = 0x7f090151;
        @DrawableRes
        public static final int ic_menu_feedback = 0x7f090152;
        @DrawableRes
        public static final int ic_menu_help = 0x7f090153;
        @DrawableRes
        public static final int ic_menu_msg = 0x7f090154;
        @DrawableRes
        public static final int ic_menu_quality = 0x7f090155;
        @DrawableRes
        public static final int ic_menu_version = 0x7f090156;
        @DrawableRes
        public static final int ic_menu_vip = 0x7f090157;
        @DrawableRes
        public static final int ic_message_no_read = 0x7f090158;
        @DrawableRes
        public static final int ic_message_ring_click = 0x7f090159;
        @DrawableRes
        public static final int ic_mine_about = 0x7f09015a;
        @DrawableRes
        public static final int ic_mine_activity_center = 0x7f09015b;
        @DrawableRes
        public static final int ic_mine_album = 0x7f09015c;
        @DrawableRes
        public static final int ic_mine_ask_song = 0x7f09015d;
        @DrawableRes
        public static final int ic_mine_bg = 0x7f09015e;
        @DrawableRes
        public static final int ic_mine_club = 0x7f09015f;
        @DrawableRes
        public static final int ic_mine_collect = 0x7f090160;
        @DrawableRes
        public static final int ic_mine_delete = 0x7f090161;
        @DrawableRes
        public static final int ic_mine_download = 0x7f090162;
        @DrawableRes
        public static final int ic_mine_hot_bell = 0x7f090163;
        @DrawableRes
        public static final int ic_mine_like = 0x7f090164;
        @DrawableRes
        public static final int ic_mine_member = 0x7f090165;
        @DrawableRes
        public static final int ic_mine_message = 0x7f090166;
        @DrawableRes
        public static final int ic_mine_music = 0x7f090167;
        @DrawableRes
        public static final int ic_mine_new_msg = 0x7f090168;
        @DrawableRes
        public static final int ic_mine_play = 0x7f090169;
        @DrawableRes
        public static final int ic_mine_read_msg = 0x7f09016a;
        @DrawableRes
        public static final int ic_mine_remove = 0x7f09016b;
        @DrawableRes
        public static final int ic_mine_ring_library = 0x7f09016c;
        @DrawableRes
        public static final int ic_mine_ringtone = 0x7f09016d;
        @DrawableRes
        public static final int ic_mine_set_ring = 0x7f09016e;
        @DrawableRes
        public static final int ic_mine_song_list = 0x7f09016f;
        @DrawableRes
        public static final int ic_mine_song_quality = 0x7f090170;
        @DrawableRes
        public static final int ic_mine_vip = 0x7f090171;
        @DrawableRes
        public static final int ic_msg_head = 0x7f090172;
        /**
         * ic_muisc_unselect at 0x173 sorts before ic_music at 0x174 because the fifth letters of
         * the stem differ, 'i' against 's'. Each name keeps its own handle.
         */
        @DrawableRes
        public static final int ic_muisc_unselect = 0x7f090173;
        @DrawableRes
        public static final int ic_music = 0x7f090174;
        @DrawableRes
        public static final int ic_music_back_black = 0x7f090175;
        @DrawableRes
        public static final int ic_music_back_white = 0x7f090176;
        @DrawableRes
        public static final int ic_music_batch_management = 0x7f090177;
        @DrawableRes
        public static final int ic_music_clock = 0x7f090178;
        @DrawableRes
        public static final int ic_music_collection = 0x7f090179;
        @DrawableRes
        public static final int ic_music_collection_white = 0x7f09017a;
        @DrawableRes
        public static final int ic_music_crbt = 0x7f09017b;
        @DrawableRes
        public static final int ic_music_download = 0x7f09017c;
        /**
         * 0x17d = 381 and 381 - 86 = 295, so this is the 295th drawable. The next field takes
         * 0x17e.
         */
        @DrawableRes
        public static final int ic_music_download_white = 0x7f09017d;

        /**
         * The blank lines between declarations from here on change nothing about numbering: 0x017e
         * directly follows 0x017d.
         */
        @DrawableRes
        public static final int ic_music_for_crbt = 0x7f09017e;

        @DrawableRes
        public static final int ic_music_message = 0x7f09017f;

        @DrawableRes
        public static final int ic_music_more = 0x7f090180;

        @DrawableRes
        public static final int ic_music_playall = 0x7f090181;

        @DrawableRes
        public static final int ic_music_playnext = 0x7f090182;

        @DrawableRes
        public static final int ic_music_right = 0x7f090183;

        @DrawableRes
        public static final int ic_music_ringtones = 0x7f090184;

        @DrawableRes
        public static final int ic_music_search = 0x7f090185;

        @DrawableRes
        public static final int ic_music_select = 0x7f090186;

        @DrawableRes
        public static final int ic_music_share = 0x7f090187;

        @DrawableRes
        public static final int ic_music_share_white = 0x7f090188;

        @DrawableRes
        public static final int ic_music_side_menu = 0x7f090189;

        @DrawableRes
        public static final int ic_music_tab = 0x7f09018a;

        @DrawableRes
        public static final int ic_net_not_connect = 0x7f09018b;

        @DrawableRes
        public static final int ic_notification = 0x7f09018c;

        @DrawableRes
        public static final int ic_order_crbt_gray = 0x7f09018d;

        @DrawableRes
        public static final int ic_order_crbt_orange = 0x7f09018e;

        @DrawableRes
        public static final int ic_personal_default_head = 0x7f09018f;

        /**
         * 0x190 = 400, the 314th drawable. ic_play sorts before ic_play_list_delete and
         * ic_play_song because it is their shared prefix.
         */
        @DrawableRes
        public static final int ic_play = 0x7f090190;

        @DrawableRes
        public static final int ic_play_list_delete = 0x7f090191;

        @DrawableRes
        public static final int ic_play_song = 0x7f090192;

        /**
         * The ic_player_ run starts here at 0x193 and ends with ic_player_weibo at 0x1a5: 0x1a5 -
         * 0x193 + 1 = 19 handles.
         */
        @DrawableRes
        public static final int ic_player_back = 0x7f090193;

        @DrawableRes
        public static final int ic_player_circle_of_friends = 0x7f090194;

        @DrawableRes
        public static final int ic_player_download = 0x7f090195;

        @DrawableRes
        public static final int ic_player_favorite = 0x7f090196;

        @DrawableRes
        public static final int ic_player_favorited = 0x7f090197;

        @DrawableRes
        public static final int ic_player_more = 0x7f090198;

        @DrawableRes
        public static final int ic_player_next = 0x7f090199;

        @DrawableRes
        public static final int ic_player_pause = 0x7f09019a;

        @DrawableRes
        public static final int ic_player_play = 0x7f09019b;

        @DrawableRes
        public static final int ic_player_prev = 0x7f09019c;

        @DrawableRes
        public static final int ic_player_qq = 0x7f09019d;

        @DrawableRes
        public static final int ic_player_qqspace = 0x7f09019e;

        @DrawableRes
        public static final int ic_player_ring = 0x7f09019f;

        @DrawableRes
        public static final int ic_player_ringtone = 0x7f0901a0;

        @DrawableRes
        public static final int ic_player_select = 0x7f0901a1;

        @DrawableRes
        public static final int ic_player_share = 0x7f0901a2;

        @DrawableRes
        public static final int ic_player_shrink = 0x7f0901a3;

        @DrawableRes
        public static final int ic_player_wechat = 0x7f0901a4;

        @DrawableRes
        public static final int ic_player_weibo = 0x7f0901a5;

        /**
         * The four ic_plusone_ handles, medium, small, standard and tall, take 0x1a6 to 0x1a9 in
         * plain letter order. 'small' precedes 'standard' because 'm' < 't'.
         */
        @DrawableRes
        public static final int ic_plusone_medium_off_client = 0x7f0901a6;

        @DrawableRes
        public static final int ic_plusone_small_off_client = 0x7f0901a7;

        @DrawableRes
        public static final int ic_plusone_standard_off_client = 0x7f0901a8;

        @DrawableRes
        public static final int ic_plusone_tall_off_client = 0x7f0901a9;

        @DrawableRes
        public static final int ic_pull = 0x7f0901aa;

        @DrawableRes
        public static final int ic_pull_white = 0x7f0901ab;

        @DrawableRes
        public static final int ic_racking_right = 0x7f0901ac;

        @DrawableRes
        public static final int ic_rank_download = 0x7f0901ad;

        @DrawableRes
        public static final int ic_rank_share = 0x7f0901ae;

        @DrawableRes
        public static final int ic_rank_triangle = 0x7f0901af;

        /**
         * ic_recent_play (0x1b0) precedes ic_recentplay (0x1b1) because '_' is 0x5f and 'p' is
         * 0x70.
         */
        @DrawableRes
        public static final int ic_recent_play = 0x7f0901b0;

        @DrawableRes
        public static final int ic_recentplay = 0x7f0901b1;

        @DrawableRes
        public static final int ic_right_close = 0x7f0901b2;

        @DrawableRes
        public static final int ic_right_download = 0x7f0901b3;

        @DrawableRes
        public static final int ic_right_mianliu = 0x7f0901b4;

        @DrawableRes
        public static final int ic_right_play = 0x7f0901b5;

        @DrawableRes
        public static final int ic_right_xuanling = 0x7f0901b6;

        @DrawableRes
        public static final int ic_ring_classifiy_bell = 0x7f0901b7;

        @DrawableRes
        public static final int ic_ring_classifiy_message_ring = 0x7f0901b8;

        @DrawableRes
        public static final int ic_ring_classifiy_ringing = 0x7f0901b9;

        /**
         * ic_ring_delete (0x1ba) and ic_ring_set (0x1bb) come after the three ic_ring_classifiy_
         * handles (0x1b7 to 0x1b9) because 'c' < 'd' < 's'.
         */
        @DrawableRes
        public static final int ic_ring_delete = 0x7f0901ba;

        @DrawableRes
        public static final int ic_ring_set = 0x7f0901bb;

        @DrawableRes
        public static final int ic_ringing = 0x7f0901bc;

        @DrawableRes
        public static final int ic_ringing_click = 0x7f0901bd;

        @DrawableRes
        public static final int ic_run_distance = 0x7f0901be;

        @DrawableRes
        public static final int ic_run_duration = 0x7f0901bf;

        @DrawableRes
        public static final int ic_run_favorite = 0x7f0901c0;

        @DrawableRes
        public static final int ic_run_favorited = 0x7f0901c1;

        @DrawableRes
        public static final int ic_run_next_song = 0x7f0901c2;

        @DrawableRes
        public static final int ic_run_stride_frequency = 0x7f0901c3;

        @DrawableRes
        public static final int ic_save = 0x7f0901c4;

        @DrawableRes
        public static final int ic_scene_back = 0x7f0901c5;

        @DrawableRes
        public static final int ic_search = 0x7f0901c6;

        @DrawableRes
        public static final int ic_search_no_result = 0x7f0901c7;

        @DrawableRes
        public static final int ic_select = 0x7f0901c8;

        @DrawableRes
        public static final int ic_selected = 0x7f0901c9;

        @DrawableRes
        public static final int ic_set_zhenling = 0x7f0901ca;

        @DrawableRes
        public static final int ic_sex_default = 0x7f0901cb;

        @DrawableRes
        public static final int ic_sex_man = 0x7f0901cc;

        @DrawableRes
        public static final int ic_sex_woman = 0x7f0901cd;

        /**
         * The six ic_shortcut_player_ handles run 0x1ce to 0x1d3 in the order next, pause, play,
         * playlist, prev, ringtone. 'play' precedes 'playlist' as a prefix, and 'playlist'
         * precedes 'prev' because 'l' < 'r'.
         */
        @DrawableRes
        public static final int ic_shortcut_player_next = 0x7f0901ce;

        @DrawableRes
        public static final int ic_shortcut_player_pause = 0x7f0901cf;

        @DrawableRes
        public static final int ic_shortcut_player_play = 0x7f0901d0;

        @DrawableRes
        public static final int ic_shortcut_player_playlist = 0x7f0901d1;

        @DrawableRes
        public static final int ic_shortcut_player_prev = 0x7f0901d2;

        @DrawableRes
        public static final int ic_shortcut_player_ringtone = 0x7f0901d3;

        @DrawableRes
        public static final int ic_singer_fav = 0x7f0901d4;

        @DrawableRes
        public static final int ic_smart_speaker = 0x7f0901d5;

        @DrawableRes
        public static final int ic_song_default = 0x7f0901d6;

        @DrawableRes
        public static final int ic_song_download = 0x7f0901d7;

        @DrawableRes
        public static final int ic_song_downloaded = 0x7f0901d8;

        @DrawableRes
        public static final int ic_song_like = 0x7f0901d9;

        @DrawableRes
        public static final int ic_song_liked = 0x7f0901da;

        @DrawableRes
        public static final int ic_song_menu_detail_expand_list = 0x7f0901db;

        @DrawableRes
        public static final int ic_song_remove = 0x7f0901dc;

        @DrawableRes
        public static final int ic_splash = 0x7f0901dd;

        @DrawableRes
        public static final int ic_tip_click = 0x7f0901de;

        @DrawableRes
        public static final int ic_toast_err = 0x7f0901df;

        @DrawableRes
        public static final int ic_toast_ok = 0x7f0901e0;

        @DrawableRes
        public static final int ic_toast_tips = 0x7f0901e1;

        @DrawableRes
        public static final int ic_uncheck = 0x7f0901e2;

        @DrawableRes
        public static final int ic_unselect = 0x7f0901e3;

        @DrawableRes
        public static final int ic_unvip_logo = 0x7f0901e4;

        /**
         * The ic_video_ run spans 0x1e5 to 0x1fa: 0x1fa - 0x1e5 + 1 = 22 handles. ic_video_play at
         * 0x1f4 = 500 is the 414th drawable.
         */
        @DrawableRes
        public static final int ic_video_call = 0x7f0901e5;

        @DrawableRes
        public static final int ic_video_enter = 0x7f0901e6;

        @DrawableRes
        public static final int ic_video_favorite = 0x7f0901e7;

        @DrawableRes
        public static final int ic_video_favorited = 0x7f0901e8;

        @DrawableRes
        public static final int ic_video_full_screen = 0x7f0901e9;

        @DrawableRes
        public static final int ic_video_handsfree = 0x7f0901ea;

        @DrawableRes
        public static final int ic_video_hang_up = 0x7f0901eb;

        @DrawableRes
        public static final int ic_video_keyboard = 0x7f0901ec;

        @DrawableRes
        public static final int ic_video_list_collapse = 0x7f0901ed;

        @DrawableRes
        public static final int ic_video_list_expand = 0x7f0901ee;

        @DrawableRes
        public static final int ic_video_more_collapse = 0x7f0901ef;

        @DrawableRes
        public static final int ic_video_more_expand = 0x7f0901f0;

        @DrawableRes
        public static final int ic_video_mute = 0x7f0901f1;

        @DrawableRes
        public static final int ic_video_next = 0x7f0901f2;

        @DrawableRes
        public static final int ic_video_pause = 0x7f0901f3;

        @DrawableRes
        public static final int ic_video_play = 0x7f0901f4;

        @DrawableRes
        public static final int ic_video_plus = 0x7f0901f5;

        @DrawableRes
        public static final int ic_video_portrait_play = 0x7f0901f6;

        @DrawableRes
        public static final int ic_video_previous = 0x7f0901f7;

        @DrawableRes
        public static final int ic_video_refresh = 0x7f0901f8;

        @DrawableRes
        public static final int ic_video_show_notice = 0x7f0901f9;

        @DrawableRes
        public static final int ic_video_suspend = 0x7f0901fa;

        @DrawableRes
        public static final int ic_vip_logo = 0x7f0901fb;

        @DrawableRes
        public static final int ic_vip_status_gray = 0x7f0901fc;

        @DrawableRes
        public static final int ic_vip_status_orangle = 0x7f0901fd;

        @DrawableRes
        public static final int ic_web_share = 0x7f0901fe;

        /**
         * Every ic_ name ends before the first ico_ name because 'ic_' and 'ico' differ at the
         * third byte, where '_' (0x5f) < 'o' (0x6f). So ic_web_share at 0x1fe is the last ic_
         * handle and ico_back at 0x1ff the first ico_ handle.
         */
        @DrawableRes
        public static final int ico_back = 0x7f0901ff;

        @DrawableRes
        public static final int ico_enter = 0x7f090200;

        @DrawableRes
        public static final int ico_login_qq = 0x7f090201;

        @DrawableRes
        public static final int ico_login_wechat = 0x7f090202;

        @DrawableRes
        public static final int ico_mine_activity = 0x7f090203;

        @DrawableRes
        public static final int ico_mine_address = 0x7f090204;

        @DrawableRes
        public static final int ico_mine_album = 0x7f090205;

        @DrawableRes
        public static final int ico_mine_brithday = 0x7f090206;

        @DrawableRes
        public static final int ico_mine_club = 0x7f090207;

        @DrawableRes
        public static final int ico_mine_download = 0x7f090208;

        @DrawableRes
        public static final int ico_mine_fav = 0x7f090209;

        @DrawableRes
        public static final int ico_mine_fav_singers = 0x7f09020a;

        @DrawableRes
        public static final int ico_mine_message = 0x7f09020b;

        @DrawableRes
        public static final int ico_mine_nick = 0x7f09020c;

        @DrawableRes
        public static final int ico_mine_phone = 0x7f09020d;

        @DrawableRes
        public static final int ico_mine_recent_play = 0x7f09020e;

        @DrawableRes
        public static final int ico_mine_ring = 0x7f09020f;

        @DrawableRes
        public static final int ico_mine_setting = 0x7f090210;

        @DrawableRes
        public static final int ico_mine_sex = 0x7f090211;

        @DrawableRes
        public static final int ico_mine_vip = 0x7f090212;

        @DrawableRes
        public static final int ico_right_arrow = 0x7f090213;

        @DrawableRes
        public static final int ico_singer_fav_s = 0x7f090214;

        @DrawableRes
        public static final int ico_song_default = 0x7f090215;

        /**
         * icon_advise (0x216) follows the last ico_ handle, ico_song_default (0x215), because
         * 'ico_' and 'icon' differ at the fourth byte and '_' < 'n'.
         */
        @DrawableRes
        public static final int icon_advise = 0x7f090216;

        @DrawableRes
        public static final int icon_head = 0x7f090217;

        @DrawableRes
        public static final int image_placeholder = 0x7f090218;

        /**
         * The img_casual_ run takes 0x219 to 0x225, thirteen handles, before img_empty_box at
         * 0x226.
         */
        @DrawableRes
        public static final int img_casual_card_shadow = 0x7f090219;

        @DrawableRes
        public static final int img_casual_change_batch = 0x7f09021a;

        @DrawableRes
        public static final int img_casual_fav_songs_entry = 0x7f09021b;

        @DrawableRes
        public static final int img_casual_favorite = 0x7f09021c;

        @DrawableRes
        public static final int img_casual_favorited = 0x7f09021d;

        @DrawableRes
        public static final int img_casual_guide_click = 0x7f09021e;

        @DrawableRes
        public static final int img_casual_guide_move_left = 0x7f09021f;

        @DrawableRes
        public static final int img_casual_guide_move_right = 0x7f090220;

        @DrawableRes
        public static final int img_casual_play_song = 0x7f090221;

        @DrawableRes
        public static final int img_casual_quality_bg = 0x7f090222;

        @DrawableRes
        public static final int img_casual_set_crbt = 0x7f090223;

        @DrawableRes
        public static final int img_casual_state_pause = 0x7f090224;

        @DrawableRes
        public static final int img_casual_unlike = 0x7f090225;

        @DrawableRes
        public static final int img_empty_box = 0x7f090226;

        @DrawableRes
        public static final int img_player_progress = 0x7f090227;

        @DrawableRes
        public static final int img_ready_run_wave = 0x7f090228;

        @DrawableRes
        public static final int img_run_bg_long = 0x7f090229;

        @DrawableRes
        public static final int img_run_bg_short = 0x7f09022a;

        @DrawableRes
        public static final int img_seek_bar_thumb = 0x7f09022b;

        @DrawableRes
        public static final int img_trace_anim = 0x7f09022c;

        @DrawableRes
        public static final int img_video_item_default = 0x7f09022d;

        @DrawableRes
        public static final int img_video_test = 0x7f09022e;

        @DrawableRes
        public static final int item_bg_select = 0x7f09022f;

        @DrawableRes
        public static final int item_bg_selected = 0x7f090230;

        @DrawableRes
        public static final int item_selector = 0x7f090231;

        @DrawableRes
        public static final int iv_slide_horizontal = 0x7f090232;

        @DrawableRes
        public static final int iv_slide_up = 0x7f090233;

        @DrawableRes
        public static final int launch_start = 0x7f090234;

        @DrawableRes
        public static final int layer_web_progress_bar = 0x7f090235;

        @DrawableRes
        public static final int line_et_bg = 0x7f090236;

        @DrawableRes
        public static final int line_et_focus = 0x7f090237;

        @DrawableRes
        public static final int line_et_normal = 0x7f090238;

        /**
         * list at 0x239 precedes list_loading at 0x23a as a prefix, and both follow the line_et_
         * handles because 's' > 'n'.
         */
        @DrawableRes
        public static final int list = 0x7f090239;

        @DrawableRes
        public static final int list_loading = 0x7f09023a;

        /**
         * loading (0x23b), loading2 (0x23c) and loading3 (0x23d) precede loading_1 (0x23e). After
         * the shared prefix, the digits '2' (0x32) and '3' (0x33) sort before '_' (0x5f).
         */
        @DrawableRes
        public static final int loading = 0x7f09023b;

        @DrawableRes
        public static final int loading2 = 0x7f09023c;

        @DrawableRes
        public static final int loading3 = 0x7f09023d;

        /**
         * Frame names sort as text, not as numbers. loading_1 is 0x23e, then loading_10 through
         * loading_19 take 0x23f to 0x248 and loading_2 is 0x249. Adding n to loading_1's value
         * therefore gives a different frame for any n above zero; loading_1 + 1 is loading_10.
         * Code that needs frame n must read the field of that name.
         */
        @DrawableRes
        public static final int loading_1 = 0x7f09023e;

        /**
         * loading_10 is one above loading_1 (0x23f against 0x23e) even though nine numbers lie
         * between their suffixes.
         */
        @DrawableRes
        public static final int loading_10 = 0x7f09023f;

        @DrawableRes
        public static final int loading_11 = 0x7f090240;

        @DrawableRes
        public static final int loading_12 = 0x7f090241;

        @DrawableRes
        public static final int loading_13 = 0x7f090242;

        @DrawableRes
        public static final int loading_14 = 0x7f090243;

        @DrawableRes
        public static final int loading_15 = 0x7f090244;

        @DrawableRes
        public static final int loading_16 = 0x7f090245;

        @DrawableRes
        public static final int loading_17 = 0x7f090246;

        @DrawableRes
        public static final int loading_18 = 0x7f090247;

        @DrawableRes
        public static final int loading_19 = 0x7f090248;

        /**
         * Frame 2 sits 11 places after frame 1 (0x249 - 0x23e = 11) because the ten names
         * loading_10 to loading_19 sort between them.
         */
        @DrawableRes
        public static final int loading_2 = 0x7f090249;

        @DrawableRes
        public static final int loading_20 = 0x7f09024a;

        @DrawableRes
        public static final int loading_21 = 0x7f09024b;

        @DrawableRes
        public static final int loading_22 = 0x7f09024c;

        @DrawableRes
        public static final int loading_23 = 0x7f09024d;

        @DrawableRes
        public static final int loading_24 = 0x7f09024e;

        @DrawableRes
        public static final int loading_25 = 0x7f09024f;

        @DrawableRes
        public static final int loading_26 = 0x7f090250;

        @DrawableRes
        public static final int loading_27 = 0x7f090251;

        @DrawableRes
        public static final int loading_28 = 0x7f090252;

        @DrawableRes
        public static final int loading_29 = 0x7f090253;

        /**
         * loading_3 is 0x254, and loading_30 right after it is 0x255. The twenties, 0x24a to
         * 0x253, sit between loading_2 and loading_3.
         */
        @DrawableRes
        public static final int loading_3 = 0x7f090254;

        @DrawableRes
        public static final int loading_30 = 0x7f090255;

        /**
         * The single-digit frames 4 to 9 follow loading_30 in order, so loading_9 ends the run at
         * 0x25b. That makes 30 handles from 0x23e: 0x25b - 0x23e + 1 = 30.
         */
        @DrawableRes
        public static final int loading_4 = 0x7f090256;

        @DrawableRes
        public static final int loading_5 = 0x7f090257;

        @DrawableRes
        public static final int loading_6 = 0x7f090258;

        @DrawableRes
        public static final int loading_7 = 0x7f090259;

        @DrawableRes
        public static final int loading_8 = 0x7f09025a;

        @DrawableRes
        public static final int loading_9 = 0x7f09025b;

        /**
         * The six lock_btn_ handles take 0x25c to 0x261. love precedes loved as a prefix, and
         * next, pause, play and prev follow in letter order.
         */
        @DrawableRes
        public static final int lock_btn_love = 0x7f09025c;

        @DrawableRes
        public static final int lock_btn_loved = 0x7f09025d;

        @DrawableRes
        public static final int lock_btn_next = 0x7f09025e;

        @DrawableRes
        public static final int lock_btn_pause = 0x7f09025f;

        @DrawableRes
        public static final int lock_btn_play = 0x7f090260;

        @DrawableRes
        public static final int lock_btn_prev = 0x7f090261;

        @DrawableRes
        public static final int login_bg_night = 0x7f090262;

        @DrawableRes
        public static final int logo = 0x7f090263;

        @DrawableRes
        public static final int menu_bg_select = 0x7f090264;

        @DrawableRes
        public static final int menu_history = 0x7f090265;

        @DrawableRes
        public static final int menu_selector = 0x7f090266;

        @DrawableRes
        public static final int mine_header_bg = 0x7f090267;

        /**
         * There are 36 frames, 0 to 35, with the same text ordering. 0 and 1 take 0x268 and 0x269,
         * 10 to 19 take 0x26a to 0x273, 2 takes 0x274, 20 to 29 take 0x275 to 0x27e, 3 takes
         * 0x27f, 30 to 35 take 0x280 to 0x285, and 4 to 9 take 0x286 to 0x28b. Check: 0x28b -
         * 0x268 + 1 = 36.
         */
        @DrawableRes
        public static final int music_frame_0 = 0x7f090268;

        @DrawableRes
        public static final int music_frame_1 = 0x7f090269;

        @DrawableRes
        public static final int music_frame_10 = 0x7f09026a;

        @DrawableRes
        public static final int music_frame_11 = 0x7f09026b;

        @DrawableRes
        public static final int music_frame_12 = 0x7f09026c;

        @DrawableRes
        public static final int music_frame_13 = 0x7f09026d;

        @DrawableRes
        public static final int music_frame_14 = 0x7f09026e;

        @DrawableRes
        public static final int music_frame_15 = 0x7f09026f;

        @DrawableRes
        public static final int music_frame_16 = 0x7f090270;

        @DrawableRes
        public static final int music_frame_17 = 0x7f090271;

        @DrawableRes
        public static final int music_frame_18 = 0x7f090272;

        @DrawableRes
        public static final int music_frame_19 = 0x7f090273;

        /**
         * music_frame_2 is 0x274, twelve above music_frame_0 (0x274 - 0x268 = 12), not two. The
         * handle must be read by name, never computed from frame 0.
         */
        @DrawableRes
        public static final int music_frame_2 = 0x7f090274;

        @DrawableRes
        public static final int music_frame_20 = 0x7f090275;

        @DrawableRes
        public static final int music_frame_21 = 0x7f090276;

        @DrawableRes
        public static final int music_frame_22 = 0x7f090277;

        @DrawableRes
        public static final int music_frame_23 = 0x7f090278;

        @DrawableRes
        public static final int music_frame_24 = 0x7f090279;

        @DrawableRes
        public static final int music_frame_25 = 0x7f09027a;

        @DrawableRes
        public static final int music_frame_26 = 0x7f09027b;

        @DrawableRes
        public static final int music_frame_27 = 0x7f09027c;

        @DrawableRes
        public static final int music_frame_28 = 0x7f09027d;

        @DrawableRes
        public static final int music_frame_29 = 0x7f09027e;

        @DrawableRes
        public static final int music_frame_3 = 0x7f09027f;

        @DrawableRes
        public static final int music_frame_30 = 0x7f090280;

        @DrawableRes
        public static final int music_frame_31 = 0x7f090281;

        @DrawableRes
        public static final int music_frame_32 = 0x7f090282;

        @DrawableRes
        public static final int music_frame_33 = 0x7f090283;

        @DrawableRes
        public static final int music_frame_34 = 0x7f090284;

        @DrawableRes
        public static final int music_frame_35 = 0x7f090285;

        /**
         * music_frame_4 at 0x286 comes after every name starting with 3, including music_frame_35
         * at 0x285.
         */
        @DrawableRes
        public static final int music_frame_4 = 0x7f090286;

        @DrawableRes
        public static final int music_frame_5 = 0x7f090287;

        @DrawableRes
        public static final int music_frame_6 = 0x7f090288;

        @DrawableRes
        public static final int music_frame_7 = 0x7f090289;

        @DrawableRes
        public static final int music_frame_8 = 0x7f09028a;

        @DrawableRes
        public static final int music_frame_9 = 0x7f09028b;

        /**
         * music_loading at 0x28c follows the last frame because 'music_l' and 'music_f' differ at
         * 'l' > 'f'.
         */
        @DrawableRes
        public static final int music_loading = 0x7f09028c;

        @DrawableRes
        public static final int nact_icn_choosed = 0x7f09028d;

        @DrawableRes
        public static final int nav_head_bg = 0x7f09028e;

        @DrawableRes
        public static final int navigation_empty_icon = 0x7f09028f;

        @DrawableRes
        public static final int navigation_selector = 0x7f090290;

        @DrawableRes
        public static final int next = 0x7f090291;

        @DrawableRes
        public static final int no_banner = 0x7f090292;

        @DrawableRes
        public static final int note_btn_next = 0x7f090293;

        @DrawableRes
        public static final int note_btn_pause = 0x7f090294;

        @DrawableRes
        public static final int note_btn_play = 0x7f090295;

        /**
         * This drawable shares its notification_action_ prefix with two dimen fields, but the
         * classes number separately. A drawable handle here starts 0x7f09 and a dimen handle
         * starts 0x7f08, so they never coincide.
         */
        @DrawableRes
        public static final int notification_action_background = 0x7f090296;

        /**
         * notification_bg (0x297 = 663, the 577th drawable) precedes notification_bg_low (0x298)
         * and its variants as a prefix. The _low_ pair, normal then pressed, sits before
         * notification_bg_normal at 0x29b because 'l' < 'n'.
         */
        @DrawableRes
        public static final int notification_bg = 0x7f090297;

        @DrawableRes
        public static final int notification_bg_low = 0x7f090298;

        @DrawableRes
        public static final int notification_bg_low_normal = 0x7f090299;

        @DrawableRes
        public static final int notification_bg_low_pressed = 0x7f09029a;

        @DrawableRes
        public static final int notification_bg_normal = 0x7f09029b;

        @DrawableRes
        public static final int notification_bg_normal_pressed = 0x7f09029c;

        @DrawableRes
        public static final int notification_close = 0x7f09029d;

        @DrawableRes
        public static final int notification_icon_background = 0x7f09029e;

        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f09029f;

        @DrawableRes
        public static final int notification_template_icon_low_bg = 0x7f0902a0;

        @DrawableRes
        public static final int notification_tile_bg = 0x7f0902a1;

        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 0x7f0902a2;

        @DrawableRes
        public static final int open_vip = 0x7f0902a3;

        @DrawableRes
        public static final int order_ring = 0x7f0902a4;

        @DrawableRes
        public static final int pause = 0x7f0902a5;

        @DrawableRes
        public static final int pb_loading = 0x7f0902a6;

        @DrawableRes
        public static final int pb_music_loading = 0x7f0902a7;

        @DrawableRes
        public static final int placeholder_disk_210 = 0x7f0902a8;

        @DrawableRes
        public static final int places_ic_clear = 0x7f0902a9;

        @DrawableRes
        public static final int places_ic_search = 0x7f0902aa;

        /**
         * 0x2ab = 683, the 597th drawable. play precedes play_history and the other play_ names as
         * their shared prefix.
         */
        @DrawableRes
        public static final int play = 0x7f0902ab;

        @DrawableRes
        public static final int play_history = 0x7f0902ac;

        @DrawableRes
        public static final int play_list_cycle_all = 0x7f0902ad;

        @DrawableRes
        public static final int play_list_cycle_one = 0x7f0902ae;

        @DrawableRes
        public static final int play_list_shuffle = 0x7f0902af;

        @DrawableRes
        public static final int play_lrc = 0x7f0902b0;

        /**
         * play_order (0x2b1), the five play_plybar_ handles (0x2b2 to 0x2b6) and play_random
         * (0x2b7) follow letter order, 'o' < 'p' < 'r'.
         */
        @DrawableRes
        public static final int play_order = 0x7f0902b1;

        @DrawableRes
        public static final int play_plybar_bg = 0x7f0902b2;

        @DrawableRes
        public static final int play_plybar_btn = 0x7f0902b3;

        @DrawableRes
        public static final int play_plybar_btn_loading = 0x7f0902b4;

        @DrawableRes
        public static final int play_plybar_ready = 0x7f0902b5;

        @DrawableRes
        public static final int play_plybar_red = 0x7f0902b6;

        @DrawableRes
        public static final int play_random = 0x7f0902b7;

        /**
         * play_seek_bar_thumb (0x2b8) precedes play_seekbar (0x2b9). After 'play_seek' the next
         * bytes are '_' (0x5f) and 'b' (0x62).
         */
        @DrawableRes
        public static final int play_seek_bar_thumb = 0x7f0902b8;

        @DrawableRes
        public static final int play_seekbar = 0x7f0902b9;

        /**
         * Every play_ name ends before the first player_ name because they differ at the fifth
         * byte, where '_' (0x5f) sorts before 'e' (0x65).
         */
        @DrawableRes
        public static final int player_album_placeholder = 0x7f0902ba;

        /**
         * This is the second-to-last drawable: 0x2bb = 699, and 699 - 86 = 613.
         */
        @DrawableRes
        public static final int player_progress = 0x7f0902bb;

        /**
         * Last value in the class, 0x7f0902bc.
         */
        @DrawableRes
        public static final int player_seekbar_2 = 0x7f0902bc;
    }

    /**
     * Every field here has type byte 0x08. The 84 handles run one step at a time from 0x7f0800d6
     * to 0x7f080129 (297 - 214 + 1 = 84), in the same byte order of names as the drawable class. A
     * dimen handle therefore never equals a drawable handle, even when the names match.
     */
    public static final class dimen {
        @DimenRes
        public static final int margin_big_35 = 0x7f0800d6;
        /**
         * Numeric suffixes compare as text: '35' before '48' because '3' < '4'. Both precede
         * margin_common because digits sort before letters.
         */
        @DimenRes
        public static final int margin_big_48 = 0x7f0800d7;
        @DimenRes
        public static final int margin_common = 0x7f0800d8;
        @DimenRes
        public static final int margin_small_8 = 0x7f0800d9;
        /**
         * 0xda = 218 and 218 - 213 = 5, so this is the fifth dimen. The notification_ run spans
         * 0xda to 0xe8, fifteen handles.
         */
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
        /**
         * notification_main_column_padding_top (0xe0) precedes notification_media_narrow_margin
         * (0xe1) because 'mai' and 'med' differ at 'a' < 'e'.
         */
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
        /**
         * The ten place_autocomplete_ handles take 0xec to 0xf5. They come ahead of
         * play_panel_margin_top because 'plac' and 'play' differ at 'c' < 'y'.
         */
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
        /**
         * progress_circle_radius (0xf8) precedes progress_height (0xf9) because 'c' < 'h'. Both
         * follow play_progress_height at 0xf7, since 'pla' < 'pro'.
         */
        @DimenRes
        public static final int progress_circle_radius = 0x7f0800f8;
        @DimenRes
        public static final int progress_height = 0x7f0800f9;
        @DimenRes
        public static final int right_drawable_width = 0x7f0800fa;
        @DimenRes
        public static final int serve_protocol_height = 0x7f0800fb;
        /**
         * shifting_height at 0xfc is the prefix of the four padding variants that follow (0xfd to
         * 0x100), so it sorts first. 'bottom' precedes 'top', and 'active' precedes 'inactive'.
         */
        @DimenRes
        public static final int shifting_height = 0x7f0800fc;
        @DimenRes
        public static final int shifting_height_bottom_padding_active = 0x7f0800fd;
        @DimenRes
        public static final int shifting_height_bottom_padding_inactive = 0x7f0800fe;
        @DimenRes
        public static final int shifting_height_top_padding_active = 0x7f0800ff;
        /**
         * Here the dimen index crosses from 0xff to 0x100: 0x7f0800ff + 1 = 0x7f080100. The carry
         * stays in the low half, so type byte 0x08 is unchanged.
         */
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
        /**
         * splash_logo_marginTop at 0x10a is the one dimen name with a capital letter. It still
         * sorts by bytes, and 'sp' follows 'sh' because 'p' > 'h'.
         */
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
        /**
         * The seven tooltip_ handles run 0x110 to 0x116. y_offset_non_touch precedes
         * y_offset_touch because 'n' < 't'.
         */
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
        /**
         * 0x11a = 282 and 282 - 213 = 69, so txt_size_10 is the 69th dimen. The suffixes jump 14,
         * 16, 18, 20 while the indexes still step by one, 0x11e to 0x121, because indexes depend
         * only on which names exist, not on the numbers in them.
         */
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
        /**
         * txt_size_item_header at 0x122 follows txt_size_20 because every numeric suffix starts
         * with a digit, and digits sort before the letter 'i'.
         */
        @DimenRes
        public static final int txt_size_item_header = 0x7f080122;
        @DimenRes
        public static final int txt_size_little = 0x7f080123;
        @DimenRes
        public static final int txt_size_small = 0x7f080124;
        @DimenRes
        public static final int txt_size_time = 0x7f080125;
        /**
         * txt_song_name_size (0x126) and txt_songer_size (0x127) differ at '_' against 'e', and
         * '_' (0x5f) < 'e' (0x65).
         */
        @DimenRes
        public static final int txt_song_name_size = 0x7f080126;
        @DimenRes
        public static final int txt_songer_size = 0x7f080127;
        @DimenRes
        public static final int view_height_48 = 0x7f080128;
        /**
         * This is the last dimen: 0x129 = 297, and 297 - 213 = 84, matching the field count.
         */
        @DimenRes
        public static final int viplogo_width = 0x7f080129;
    }

    /**
     * Attribute resource ids.
     */
    public static final class attr {
        /**
         * Attr handles have type byte 0x04, with 321 handles from 0x16c to 0x2ac (684 - 364 + 1 =
         * 321). Unlike the other classes, these names mix upper and lower case. They sort by byte
         * value, so every capital letter precedes every lowercase letter, with '_' (0x5f) between
         * the two ranges.
         */
        @AttrRes
        public static final int listLayout = 0x7f04016c;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f04016d;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f04016e;
        /**
         * listPreferredItemHeight (0x16f) precedes its Large (0x170) and Small (0x171) forms as a
         * prefix, and 'L' < 'S' orders those two.
         */
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f04016f;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f040170;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f040171;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f040172;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f040173;
        @AttrRes
        public static final int liteMode = 0x7f040174;
        /**
         * The name matches R2.drawable.logo, but the handles are unrelated: 0x7f040175 here
         * against 0x7f090263 there. Code must pick the class that matches the lookup it makes.
         */
        @AttrRes
        public static final int logo = 0x7f040175;
        @AttrRes
        public static final int logoDescription = 0x7f040176;
        @AttrRes
        public static final int mapType = 0x7f040177;
        @AttrRes
        public static final int maskedWalletDetailsBackground = 0x7f040178;
        @AttrRes
        public static final int maskedWalletDetailsButtonBackground = 0x7f040179;
        @AttrRes
        public static final int maskedWalletDetailsButtonTextAppearance = 0x7f04017a;
        @AttrRes
        public static final int maskedWalletDetailsHeaderTextAppearance = 0x7f04017b;
        @AttrRes
        public static final int maskedWalletDetailsLogoImageType = 0x7f04017c;
        @AttrRes
        public static final int maskedWalletDetailsLogoTextColor = 0x7f04017d;
        @AttrRes
        public static final int maskedWalletDetailsTextAppearance = 0x7f04017e;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f04017f;
        @AttrRes
        public static final int maxButtonHeight = 0x7f040180;
        /**
         * maxActionInlineWidth, maxButtonHeight, maxHeight and maxWidth take 0x17f to 0x182
         * because capitals 'A' < 'B' < 'H' < 'W' decide the order.
         */
        @AttrRes
        public static final int maxHeight = 0x7f040181;
        @AttrRes
        public static final int maxWidth = 0x7f040182;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f040183;
        /**
         * menu (0x184) precedes middleBarArrowSize (0x185) because 'me' < 'mi'. minHeight and
         * minWidth follow at 0x186 and 0x187.
         */
        @AttrRes
        public static final int menu = 0x7f040184;
        @AttrRes
        public static final int middleBarArrowSize = 0x7f040185;
        @AttrRes
        public static final int minHeight = 0x7f040186;
        @AttrRes
        public static final int minWidth = 0x7f040187;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040188;
        @AttrRes
        public static final int navigationContentDescription = 0x7f040189;
        @AttrRes
        public static final int navigationIcon = 0x7f04018a;
        @AttrRes
        public static final int navigationMode = 0x7f04018b;
        @AttrRes
        public static final int numTextSize = 0x7f04018c;
        @AttrRes
        public static final int numericModifiers = 0x7f04018d;
        @AttrRes
        public static final int overlapAnchor = 0x7f04018e;
        @AttrRes
        public static final int overlayImage = 0x7f04018f;
        /**
         * 0x190 = 400 and 400 - 363 = 37, so padding is the 37th attr. It precedes
         * paddingBottomNoButtons, paddingEnd, paddingStart and paddingTopNoTitle (0x191 to 0x194)
         * as their prefix.
         */
        @AttrRes
        public static final int padding = 0x7f040190;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f040191;
        @AttrRes
        public static final int paddingEnd = 0x7f040192;
        @AttrRes
        public static final int paddingStart = 0x7f040193;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f040194;
        /**
         * padding_between takes 0x195, after paddingTopNoTitle at 0x194, because 'T' is 0x54 and
         * '_' is 0x5f. An underscore name always follows the capitalised names that share its
         * stem.
         */
        @AttrRes
        public static final int padding_between = 0x7f040195;
        @AttrRes
        public static final int panelBackground = 0x7f040196;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f040197;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f040198;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f040199;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f04019a;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f04019b;
        @AttrRes
        public static final int passwordToggleTint = 0x7f04019c;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f04019d;
        /**
         * pivotX (0x19e) and pivotY (0x19f) are adjacent because nothing sorts between 'X' and 'Y'
         * after the shared stem.
         */
        @AttrRes
        public static final int pivotX = 0x7f04019e;
        @AttrRes
        public static final int pivotY = 0x7f04019f;
        @AttrRes
        public static final int placeholderImage = 0x7f0401a0;
        @AttrRes
        public static final int placeholderImageScaleType = 0x7f0401a1;
        @AttrRes
        public static final int popupMenuStyle = 0x7f0401a2;
        @AttrRes
        public static final int popupPromptView = 0x7f0401a3;
        @AttrRes
        public static final int popupTheme = 0x7f0401a4;
        @AttrRes
        public static final int popupWindowStyle = 0x7f0401a5;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f0401a6;
        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f0401a7;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f0401a8;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 0x7f0401a9;
        @AttrRes
        public static final int progressBarImage = 0x7f0401aa;
        @AttrRes
        public static final int progressBarImageScaleType = 0x7f0401ab;
        @AttrRes
        public static final int progressBarPadding = 0x7f0401ac;
        @AttrRes
        public static final int progressBarStyle = 0x7f0401ad;
        /**
         * progressIndeterminate (0x1ae) precedes the eight progress_ handles (0x1af to 0x1b6)
         * because 'I' (0x49) < '_' (0x5f).
         */
        @AttrRes
        public static final int progressIndeterminate = 0x7f0401ae;
        @AttrRes
        public static final int progress_reached_bar_height = 0x7f0401af;
        @AttrRes
        public static final int progress_reached_color = 0x7f0401b0;
        @AttrRes
        public static final int progress_text_color = 0x7f0401b1;
        @AttrRes
        public static final int progress_text_offset = 0x7f0401b2;
        @AttrRes
        public static final int progress_text_size = 0x7f0401b3;
        @AttrRes
        public static final int progress_text_visibility = 0x7f0401b4;
        @AttrRes
        public static final int progress_unreached_bar_height = 0x7f0401b5;
        @AttrRes
        public static final int progress_unreached_color = 0x7f0401b6;
        @AttrRes
        public static final int prompt = 0x7f0401b7;
        @AttrRes
        public static final int queryBackground = 0x7f0401b8;
        @AttrRes
        public static final int queryHint = 0x7f0401b9;
        @AttrRes
        public static final int radioButtonStyle = 0x7f0401ba;
        @AttrRes
        public static final int radius = 0x7f0401bb;
        @AttrRes
        public static final int ratingBarStyle = 0x7f0401bc;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f0401bd;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f0401be;
        @AttrRes
        public static final int rectColor = 0x7f0401bf;
        @AttrRes
        public static final int retryImage = 0x7f0401c0;
        @AttrRes
        public static final int retryImageScaleType = 0x7f0401c1;
        @AttrRes
        public static final int reverseLayout = 0x7f0401c2;
        @AttrRes
        public static final int rimColor = 0x7f0401c3;
        @AttrRes
        public static final int rimWidth = 0x7f0401c4;
        @AttrRes
        public static final int ringColor = 0x7f0401c5;
        @AttrRes
        public static final int rippleColor = 0x7f0401c6;
        @AttrRes
        public static final int rollType = 0x7f0401c7;
        /**
         * roundAsCircle (0x1c8) leads the round names because 'A' is the lowest capital among
         * them. Bottom and Top pairs follow at 0x1c9 to 0x1cc.
         */
        @AttrRes
        public static final int roundAsCircle = 0x7f0401c8;
        @AttrRes
        public static final int roundBottomLeft = 0x7f0401c9;
        @AttrRes
        public static final int roundBottomRight = 0x7f0401ca;
        @AttrRes
        public static final int roundTopLeft = 0x7f0401cb;
        @AttrRes
        public static final int roundTopRight = 0x7f0401cc;
        @AttrRes
        public static final int roundWithOverlayColor = 0x7f0401cd;
        /**
         * roundedCornerRadius (0x1ce) follows roundWithOverlayColor (0x1cd) because 'W' (0x57) <
         * 'e' (0x65). The three roundingBorder handles then take 0x1cf to 0x1d1, since 'ed' <
         * 'in'.
         */
        @AttrRes
        public static final int roundedCornerRadius = 0x7f0401ce;
        @AttrRes
        public static final int roundingBorderColor = 0x7f0401cf;
        @AttrRes
        public static final int roundingBorderPadding = 0x7f0401d0;
        @AttrRes
        public static final int roundingBorderWidth = 0x7f0401d1;
        @AttrRes
        public static final int scopeUris = 0x7f0401d2;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f0401d3;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f0401d4;
        /**
         * scroll_time at 0x1d5 precedes searchHintIcon at 0x1d6 because 'sc' < 'se'.
         */
        @AttrRes
        public static final int scroll_time = 0x7f0401d5;
        @AttrRes
        public static final int searchHintIcon = 0x7f0401d6;
        @AttrRes
        public static final int searchIcon = 0x7f0401d7;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401d8;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401d9;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401da;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401db;
        @AttrRes
        public static final int showAsAction = 0x7f0401dc;
        @AttrRes
        public static final int showCircle = 0x7f0401dd;
        @AttrRes
        public static final int showDividers = 0x7f0401de;
        @AttrRes
        public static final int showHandles = 0x7f0401df;
        @AttrRes
        public static final int showText = 0x7f0401e0;
        @AttrRes
        public static final int showThirds = 0x7f0401e1;
        @AttrRes
        public static final int showTitle = 0x7f0401e2;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401e3;
        @AttrRes
        public static final int singleLine = 0x7f0401e4;
        @AttrRes
        public static final int spanCount = 0x7f0401e5;
        @AttrRes
        public static final int spinBars = 0x7f0401e6;
        @AttrRes
        public static final int spinSpeed = 0x7f0401e7;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401e8;
        @AttrRes
        public static final int spinnerMode = 0x7f0401e9;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401ea;
        @AttrRes
        public static final int splitTrack = 0x7f0401eb;
        @AttrRes
        public static final int srcCompat = 0x7f0401ec;
        @AttrRes
        public static final int stackFromEnd = 0x7f0401ed;
        /**
         * state_above_anchor (0x1ee) precedes statusBarBackground (0x1f1) because 'state' and
         * 'statu' differ at 'e' < 'u'. The three state_ handles fill 0x1ee to 0x1f0.
         */
        @AttrRes
        public static final int state_above_anchor = 0x7f0401ee;
        @AttrRes
        public static final int state_collapsed = 0x7f0401ef;
        @AttrRes
        public static final int state_collapsible = 0x7f0401f0;
        @AttrRes
        public static final int statusBarBackground = 0x7f0401f1;
        @AttrRes
        public static final int statusBarScrim = 0x7f0401f2;
        /**
         * 0x1f3 = 499, the 136th attr. The stl_ handles run to stl_underlineThickness at 0x20f:
         * 0x20f - 0x1f3 + 1 = 29.
         */
        @AttrRes
        public static final int stl_clickable = 0x7f0401f3;
        @AttrRes
        public static final int stl_customTabTextLayoutId = 0x7f0401f4;
        @AttrRes
        public static final int stl_customTabTextViewId = 0x7f0401f5;
        @AttrRes
        public static final int stl_defaultTabBackground = 0x7f0401f6;
        @AttrRes
        public static final int stl_defaultTabTextAllCaps = 0x7f0401f7;
        @AttrRes
        public static final int stl_defaultTabTextColor = 0x7f0401f8;
        @AttrRes
        public static final int stl_defaultTabTextHorizontalPadding = 0x7f0401f9;
        @AttrRes
        public static final int stl_defaultTabTextMinWidth = 0x7f0401fa;
        @AttrRes
        public static final int stl_defaultTabTextSize = 0x7f0401fb;
        @AttrRes
        public static final int stl_distributeEvenly = 0x7f0401fc;
        @AttrRes
        public static final int stl_dividerColor = 0x7f0401fd;
        /**
         * stl_dividerColors (0x1fe) follows stl_dividerColor (0x1fd) because a prefix sorts first.
         * They are two distinct attrs one apart, not one attr.
         */
        @AttrRes
        public static final int stl_dividerColors = 0x7f0401fe;
        @AttrRes
        public static final int stl_dividerThickness = 0x7f0401ff;
        @AttrRes
        public static final int stl_drawDecorationAfterTab = 0x7f040200;
        @AttrRes
        public static final int stl_indicatorAlwaysInCenter = 0x7f040201;
        @AttrRes
        public static final int stl_indicatorColor = 0x7f040202;
        @AttrRes
        public static final int stl_indicatorColors = 0x7f040203;
        @AttrRes
        public static final int stl_indicatorCornerRadius = 0x7f040204;
        @AttrRes
        public static final int stl_indicatorGravity = 0x7f040205;
        @AttrRes
        public static final int stl_indicatorInFront = 0x7f040206;
        @AttrRes
        public static final int stl_indicatorInterpolation = 0x7f040207;
        @AttrRes
        public static final int stl_indicatorThickness = 0x7f040208;
        @AttrRes
        public static final int stl_indicatorWidth = 0x7f040209;
        @AttrRes
        public static final int stl_indicatorWithoutPadding = 0x7f04020a;
        @AttrRes
        public static final int stl_overlineColor = 0x7f04020b;
        @AttrRes
        public static final int stl_overlineThickness = 0x7f04020c;
        @AttrRes
        public static final int stl_titleOffset = 0x7f04020d;
        @AttrRes
        public static final int stl_underlineColor = 0x7f04020e;
        @AttrRes
        public static final int stl_underlineThickness = 0x7f04020f;
        @AttrRes
        public static final int strokeWidth = 0x7f040210;
        @AttrRes
        public static final int subMenuArrow = 0x7f040211;
        @AttrRes
        public static final int submitBackground = 0x7f040212;
        @AttrRes
        public static final int subtitle = 0x7f040213;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f040214;
        @AttrRes
        public static final int subtitleTextColor = 0x7f040215;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f040216;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f040217;
        @AttrRes
        public static final int switchMinWidth = 0x7f040218;
        @AttrRes
        public static final int switchPadding = 0x7f040219;
        @AttrRes
        public static final int switchStyle = 0x7f04021a;
        @AttrRes
        public static final int switchTextAppearance = 0x7f04021b;
        /**
         * The tab handles run from tabBackground (0x21c) to tabTextColor (0x22b), sixteen in all.
         * tabPadding precedes tabPaddingBottom, End, Start and Top as their prefix.
         */
        @AttrRes
        public static final int tabBackground = 0x7f04021c;
        @AttrRes
        public static final int tabContentStart = 0x7f04021d;
        @AttrRes
        public static final int tabGravity = 0x7f04021e;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f04021f;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f040220;
        @AttrRes
        public static final int tabMaxWidth = 0x7f040221;
        @AttrRes
        public static final int tabMinWidth = 0x7f040222;
        @AttrRes
        public static final int tabMode = 0x7f040223;
        @AttrRes
        public static final int tabPadding = 0x7f040224;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f040225;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f040226;
        @AttrRes
        public static final int tabPaddingStart = 0x7f040227;
        @AttrRes
        public static final int tabPaddingTop = 0x7f040228;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f040229;
        @AttrRes
        public static final int tabTextAppearance = 0x7f04022a;
        @AttrRes
        public static final int tabTextColor = 0x7f04022b;
        /**
         * textAllCaps (0x22c) leads the text names because 'A' is lower than 'C' and 'F'. The
         * textAppearance run follows at 0x22d to 0x234.
         */
        @AttrRes
        public static final int textAllCaps = 0x7f04022c;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f04022d;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f04022e;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f04022f;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f040230;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f040231;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f040232;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f040233;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f040234;
        @AttrRes
        public static final int textColor = 0x7f040235;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f040236;
        @AttrRes
        public static final int textColorError = 0x7f040237;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f040238;
        @AttrRes
        public static final int textFuzzy = 0x7f040239;
        /**
         * theme (0x23a) follows textFuzzy (0x239) because 'te' < 'th'. thickness follows it
         * because 'e' < 'i'.
         */
        @AttrRes
        public static final int theme = 0x7f04023a;
        @AttrRes
        public static final int thickness = 0x7f04023b;
        @AttrRes
        public static final int thumbTextPadding = 0x7f04023c;
        @AttrRes
        public static final int thumbTint = 0x7f04023d;
        @AttrRes
        public static final int thumbTintMode = 0x7f04023e;
        @AttrRes
        public static final int tickMark = 0x7f04023f;
        @AttrRes
        public static final int tickMarkTint = 0x7f040240;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f040241;
        /**
         * tilt_bg_color (0x242) comes after tickMarkTintMode (0x241) because 'til' > 'tic', and
         * before timeLineColor (0x245) because 'l' < 'm'.
         */
        @AttrRes
        public static final int tilt_bg_color = 0x7f040242;
        @AttrRes
        public static final int tilt_text = 0x7f040243;
        @AttrRes
        public static final int tilt_text_color = 0x7f040244;
        @AttrRes
        public static final int timeLineColor = 0x7f040245;
        @AttrRes
        public static final int timeTextColor = 0x7f040246;
        @AttrRes
        public static final int timeTextSize = 0x7f040247;
        @AttrRes
        public static final int tint = 0x7f040248;
        @AttrRes
        public static final int tintMode = 0x7f040249;
        /**
         * 0x24a = 586, the 223rd attr. The title family runs to title_textsize at 0x258, fifteen
         * handles, with the capitalised forms first and the underscore forms last.
         */
        @AttrRes
        public static final int title = 0x7f04024a;
        @AttrRes
        public static final int titleEnabled = 0x7f04024b;
        @AttrRes
        public static final int titleMargin = 0x7f04024c;
        @AttrRes
        public static final int titleMarginBottom = 0x7f04024d;
        @AttrRes
        public static final int titleMarginEnd = 0x7f04024e;
        @AttrRes
        public static final int titleMarginStart = 0x7f04024f;
        @AttrRes
        public static final int titleMarginTop = 0x7f040250;
        /**
         * titleMargins (0x251) follows titleMarginTop (0x250) because lowercase 's' (0x73) sorts
         * after capital 'T' (0x54).
         */
        @AttrRes
        public static final int titleMargins = 0x7f040251;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040252;
        @AttrRes
        public static final int titleTextColor = 0x7f040253;
        @AttrRes
        public static final int titleTextStyle = 0x7f040254;
        /**
         * title_background at 0x255 is the first underscore form; it follows titleTextStyle
         * (0x254) because '_' > 'T'.
         */
        @AttrRes
        public static final int title_background = 0x7f040255;
        @AttrRes
        public static final int title_height = 0x7f040256;
        @AttrRes
        public static final int title_textcolor = 0x7f040257;
        @AttrRes
        public static final int title_textsize = 0x7f040258;
        @AttrRes
        public static final int toDeg = 0x7f040259;
        @AttrRes
        public static final int toolbarId = 0x7f04025a;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f04025b;
        @AttrRes
        public static final int toolbarStyle = 0x7f04025c;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f04025d;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f04025e;
        @AttrRes
        public static final int tooltipText = 0x7f04025f;
        @AttrRes
        public static final int topBottomBarArrowSize = 0x7f040260;
        @AttrRes
        public static final int totalProgress = 0x7f040261;
        /**
         * 0x262 = 610, the 247th attr. The tr_ handles end at tr_showRefreshingWhenOverScroll at
         * 0x273: 0x273 - 0x262 + 1 = 18.
         */
        @AttrRes
        public static final int tr_autoLoadMore = 0x7f040262;
        @AttrRes
        public static final int tr_bottomView = 0x7f040263;
        @AttrRes
        public static final int tr_bottom_height = 0x7f040264;
        @AttrRes
        public static final int tr_enable_keepIView = 0x7f040265;
        @AttrRes
        public static final int tr_enable_loadmore = 0x7f040266;
        @AttrRes
        public static final int tr_enable_overscroll = 0x7f040267;
        @AttrRes
        public static final int tr_enable_refresh = 0x7f040268;
        @AttrRes
        public static final int tr_floatRefresh = 0x7f040269;
        @AttrRes
        public static final int tr_head_height = 0x7f04026a;
        @AttrRes
        public static final int tr_headerView = 0x7f04026b;
        @AttrRes
        public static final int tr_max_bottom_height = 0x7f04026c;
        @AttrRes
        public static final int tr_max_head_height = 0x7f04026d;
        @AttrRes
        public static final int tr_overscroll_bottom_show = 0x7f04026e;
        @AttrRes
        public static final int tr_overscroll_height = 0x7f04026f;
        @AttrRes
        public static final int tr_overscroll_top_show = 0x7f040270;
        @AttrRes
        public static final int tr_pureScrollMode_on = 0x7f040271;
        @AttrRes
        public static final int tr_showLoadingWhenOverScroll = 0x7f040272;
        @AttrRes
        public static final int tr_showRefreshingWhenOverScroll = 0x7f040273;
        /**
         * track (0x274) follows every tr_ name because 'tr_' and 'tra' differ at '_' (0x5f) < 'a'
         * (0x61).
         */
        @AttrRes
        public static final int track = 0x7f040274;
        @AttrRes
        public static final int trackTint = 0x7f040275;
        @AttrRes
        public static final int trackTintMode = 0x7f040276;
        @AttrRes
        public static final int type = 0x7f040277;
        /**
         * The seven ui handles take 0x278 to 0x27e in the order Compass, MapToolbar, Rotate,
         * Scroll, Tilt, ZoomControls, ZoomGestures, by their capital letters.
         */
        @AttrRes
        public static final int uiCompass = 0x7f040278;
        @AttrRes
        public static final int uiMapToolbar = 0x7f040279;
        @AttrRes
        public static final int uiRotateGestures = 0x7f04027a;
        @AttrRes
        public static final int uiScrollGestures = 0x7f04027b;
        @AttrRes
        public static final int uiTiltGestures = 0x7f04027c;
        @AttrRes
        public static final int uiZoomControls = 0x7f04027d;
        @AttrRes
        public static final int uiZoomGestures = 0x7f04027e;
        @AttrRes
        public static final int useCompatPadding = 0x7f04027f;
        @AttrRes
        public static final int useViewLifecycle = 0x7f040280;
        @AttrRes
        public static final int viewAspectRatio = 0x7f040281;
        @AttrRes
        public static final int viewInflaterClass = 0x7f040282;
        @AttrRes
        public static final int voiceIcon = 0x7f040283;
        /**
         * windowActionBar (0x284) precedes windowActionBarOverlay (0x285) as a prefix. The window
         * handles run through windowTransitionStyle at 0x28e.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f040284;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f040285;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f040286;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f040287;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f040288;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f040289;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f04028a;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f04028b;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f04028c;
        @AttrRes
        public static final int windowNoTitle = 0x7f04028d;
        @AttrRes
        public static final int windowTransitionStyle = 0x7f04028e;
        /**
         * 0x28f = 655, the 292nd attr. The xTab handles run to xTabTextSize at 0x2ab: 0x2ab -
         * 0x28f + 1 = 29.
         */
        @AttrRes
        public static final int xTabBackgroundColor = 0x7f04028f;
        @AttrRes
        public static final int xTabContentStart = 0x7f040290;
        @AttrRes
        public static final int xTabDisplayNum = 0x7f040291;
        @AttrRes
        public static final int xTabDividerColor = 0x7f040292;
        @AttrRes
        public static final int xTabDividerGravity = 0x7f040293;
        @AttrRes
        public static final int xTabDividerHeight = 0x7f040294;
        /**
         * xTabDividerWidth (0x295) directly precedes xTabDividerWidthWidthText (0x296) because it
         * is that name's prefix.
         */
        @AttrRes
        public static final int xTabDividerWidth = 0x7f040295;
        @AttrRes
        public static final int xTabDividerWidthWidthText = 0x7f040296;
        @AttrRes
        public static final int xTabGravity = 0x7f040297;
        @AttrRes
        public static final int xTabIndicatorColor = 0x7f040298;
        @AttrRes
        public static final int xTabIndicatorHeight = 0x7f040299;
        @AttrRes
        public static final int xTabIndicatorWidth = 0x7f04029a;
        @AttrRes
        public static final int xTabMaxWidth = 0x7f04029b;
        @AttrRes
        public static final int xTabMinWidth = 0x7f04029c;
        @AttrRes
        public static final int xTabMode = 0x7f04029d;
        @AttrRes
        public static final int xTabPadding = 0x7f04029e;
        @AttrRes
        public static final int xTabPaddingBottom = 0x7f04029f;
        @AttrRes
        public static final int xTabPaddingEnd = 0x7f0402a0;
        @AttrRes
        public static final int xTabPaddingStart = 0x7f0402a1;
        @AttrRes
        public static final int xTabPaddingTop = 0x7f0402a2;
        /**
         * xTabSelectedBackgroundColor, TextColor and TextSize take 0x2a3 to 0x2a5. 'B' < 'T' puts
         * the background first, and 'C' < 'S' orders the two text attrs.
         */
        @AttrRes
        public static final int xTabSelectedBackgroundColor = 0x7f0402a3;
        @AttrRes
        public static final int xTabSelectedTextColor = 0x7f0402a4;
        @AttrRes
        public static final int xTabSelectedTextSize = 0x7f0402a5;
        @AttrRes
        public static final int xTabTextAllCaps = 0x7f0402a6;
        @AttrRes
        public static final int xTabTextAppearance = 0x7f0402a7;
        @AttrRes
        public static final int xTabTextBold = 0x7f0402a8;
        @AttrRes
        public static final int xTabTextColor = 0x7f0402a9;
        /**
         * xTabTextSelectedBold (0x2aa) precedes xTabTextSize (0x2ab) because 'Se' < 'Si'.
         */
        @AttrRes
        public static final int xTabTextSelectedBold = 0x7f0402aa;
        @AttrRes
        public static final int xTabTextSize = 0x7f0402ab;
        /**
         * This is the last attr: 0x2ac = 684, and 684 - 363 = 321, matching the field count.
         */
        @AttrRes
        public static final int zOrderOnTop = 0x7f0402ac;
    }

    /**
     * Ids of the views the ButterKnife annotations name. Each is the layout's own id from R (a
     * constant too), so an annotation and the view it names always agree.
     */
    public static final class id {
        /**
         * Unlike the other classes, these initializers are field reads, not literals. If
         * R.id.bg_img is a constant variable, javac folds it and this field is a constant too.
         * Otherwise the value is copied from R.id when R2.id is first initialized, and the field
         * cannot serve as a case label or an annotation element.
         */
        @IdRes
        public static final int bg_img = R.id.bg_img;
        @IdRes
        public static final int btn_cycle = R.id.btn_cycle;
        @IdRes
        public static final int btn_favorite = R.id.btn_favorite;
        @IdRes
        public static final int btn_list = R.id.btn_list;
        @IdRes
        public static final int btn_next = R.id.btn_next;
        @IdRes
        public static final int btn_open_vip = R.id.btn_open_vip;
        @IdRes
        public static final int btn_order_ring = R.id.btn_order_ring;
        /**
         * btn_playorpause sits between btn_order_ring and btn_prev because 'pl' < 'pr', keeping
         * the class in name order.
         */
        @IdRes
        public static final int btn_playorpause = R.id.btn_playorpause;
        @IdRes
        public static final int btn_prev = R.id.btn_prev;
        /**
         * The iv_ names run back, download, set_ring, share_song, in letter order after the btn_
         * group.
         */
        @IdRes
        public static final int iv_back = R.id.iv_back;
        @IdRes
        public static final int iv_download = R.id.iv_download;
        @IdRes
        public static final int iv_set_ring = R.id.iv_set_ring;
        @IdRes
        public static final int iv_share_song = R.id.iv_share_song;
        @IdRes
        public static final int ll_content = R.id.ll_content;
        /**
         * lrcView follows ll_content because 'lr' > 'll'. Its capital 'V' does not affect ordering
         * against the other names, which differ earlier.
         */
        @IdRes
        public static final int lrcView = R.id.lrcView;
        @IdRes
        public static final int ring_pic_iv = R.id.ring_pic_iv;
        @IdRes
        public static final int rl_header = R.id.rl_header;
        @IdRes
        public static final int seekbar_progress_sty = R.id.seekbar_progress_sty;
        /**
         * The name matches the attrs toolbarId and toolbarStyle only in part. This is a view id
         * copied from R.id.toolbar, with none of the attr class's 0x7f04 handles.
         */
        @IdRes
        public static final int toolbar = R.id.toolbar;
        /**
         * The tv_ ids run artist to warning in name order; tv_singer_name precedes tv_song_name
         * because 'si' < 'so'.
         */
        @IdRes
        public static final int tv_artist = R.id.tv_artist;
        @IdRes
        public static final int tv_current_time = R.id.tv_current_time;
        @IdRes
        public static final int tv_duration = R.id.tv_duration;
        @IdRes
        public static final int tv_open_vip = R.id.tv_open_vip;
        @IdRes
        public static final int tv_quality = R.id.tv_quality;
        @IdRes
        public static final int tv_singer_name = R.id.tv_singer_name;
        @IdRes
        public static final int tv_song_name = R.id.tv_song_name;
        @IdRes
        public static final int tv_vip_tips = R.id.tv_vip_tips;
        @IdRes
        public static final int tv_warning = R.id.tv_warning;
        @IdRes
        public static final int view_song_info = R.id.view_song_info;
        /**
         * This is the last of the 29 id fields, each named exactly as the R.id field it copies and
         * kept in name order. A new view id fits by adding another field of the same shape.
         */
        @IdRes
        public static final int vp_album = R.id.vp_album;
    }
}
