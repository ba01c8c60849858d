package com.mivarix.woplayer;

import android.support.annotation.DrawableRes;

/**
 * Holder for drawable resource ids as compile-time constants. Because each field is static final
 * with a constant value, callers have the number copied into their own class files, so changing a
 * value here only takes effect once those callers are recompiled. Constants like these are also
 * legal in annotation attributes and in switch case labels, which a non-final field would not be.
 */
public final class R2 {

    /**
     * Nested class named after the resource type, so a reference reads R2.drawable.name, the same
     * shape as an Android R class. All ids in it share the same top two bytes, 0x7f09, and differ
     * only in the low 16 bits.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f090057;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f090058;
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
        @DrawableRes
        public static final int abc_textfield_search_material = 0x7f090060;
        /**
         * Entries are listed in name order and the entry index rises by exactly one per field. The
         * last field is ic_music_download_white at 0x7f09017d, so this block spans 0x0057 to
         * 0x017d, which is 295 consecutive ids.
         */
        @DrawableRes
        public static final int abc_vector_test = 0x7f090061;
        @DrawableRes
        public static final int anim_loading_view = 0x7f090062;
        @DrawableRes
        public static final int arrow_left = 0x7f090063;
        @DrawableRes
        public static final int avd_hide_password = 0x7f090064;
        @DrawableRes
        public static final int avd_show_password = 0x7f090065;
        @DrawableRes
        public static final int back = 0x7f090066;
        @DrawableRes
        public static final int background = 0x7f090067;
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
         * The numeric suffixes _0, _1, _2 do not make these an array. Their ids sit next to each
         * other only because the names sort together. Refer to each by name rather than adding an
         * offset to the _0 id, since an entry that sorts between them would shift every later
         * value.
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
         * This block has dark and light variants of icon and text, each with disabled, focused,
         * normal and pressed states, running 0x7f0900b0 to 0x7f0900c3. Every state is its own id,
         * so picking the wrong suffix silently shows a different drawable instead of failing.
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
        @DrawableRes
        public static final int common_ic_googleplayservices = 0x7f0900c4;
        /**
         * The plus_signin set has the same dark/light, icon/text and state layout as the
         * google_signin set above, at 0x7f0900c5 to 0x7f0900d8. The two sets are distinct ids and
         * not interchangeable.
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
         * The double underscore is part of the resource name and must be kept exactly when
         * referring to these fields.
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
         * ic_album_defalut and ic_album_default on the next entry are two separate ids, 0x7f0900fc
         * and 0x7f0900fd. Choosing one by similarity of spelling loads the other drawable.
         */
        @DrawableRes
        public static final int ic_album_defalut = 0x7f0900fc;
        @DrawableRes
        public static final int ic_album_default = 0x7f0900fd;
        @DrawableRes
        public static final int ic_album_indicator = 0x7f0900fe;
        @DrawableRes
        public static final int ic_arrow = 0x7f0900ff;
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
        /**
         * ic_defalut_color_album and ic_default_album are different entries with their own ids.
         * Neither is an alias of the other or of the ic_album_* pair above.
         */
        @DrawableRes
        public static final int ic_defalut_color_album = 0x7f09011c;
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
        @DrawableRes
        public static final int ic_music_download_white = 0x7f09017d;
    }
}
