package com.mivarix.woplayer;

import android.support.annotation.DrawableRes;

/**
 * Holds only static final int fields set to literal values, so each is a compile-time constant.
 * That lets callers use them in annotation attributes and switch case labels. It also means javac
 * copies the value into every class that reads it, so changing a number here has no effect on a
 * caller until that caller is recompiled.
 */
public final class R2 {

  /**
   * One field per drawable name. All 319 values run without a gap from 0x7f09017e to 0x7f0902bc
   * and share the upper half 0x7f09, so no two names map to the same id. A new or changed value
   * has to keep that true.
   */
  public static final class drawable {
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

    @DrawableRes
    public static final int ic_play = 0x7f090190;

    @DrawableRes
    public static final int ic_play_list_delete = 0x7f090191;

    @DrawableRes
    public static final int ic_play_song = 0x7f090192;

    @DrawableRes
    public static final int ic_player_back = 0x7f090193;

    @DrawableRes
    public static final int ic_player_circle_of_friends = 0x7f090194;

    @DrawableRes
    public static final int ic_player_download = 0x7f090195;

    /**
     * ic_player_favorite and ic_player_favorited are adjacent ids (0x7f090196 and 0x7f090197). A
     * view that toggles between them needs both fields, and each must keep its own value.
     */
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
     * ic_recent_play (0x7f0901b0) and ic_recentplay (0x7f0901b1) are two separate entries with
     * different ids, not aliases. Swapping one name for the other changes which drawable is
     * loaded.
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

    /**
     * As with the player pair, ic_run_favorite (0x7f0901c0) and ic_run_favorited (0x7f0901c1) are
     * separate entries for the two states.
     */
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

    /**
     * ic_song_default (0x7f0901d6) is distinct from ico_song_default (0x7f090215). The one-letter
     * difference in prefix selects a different id.
     */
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

    /**
     * ico_song_default differs from ic_song_default only by its prefix, yet its value is
     * 0x7f090215, not 0x7f0901d6.
     */
    @DrawableRes
    public static final int ico_song_default = 0x7f090215;

    @DrawableRes
    public static final int icon_advise = 0x7f090216;

    @DrawableRes
    public static final int icon_head = 0x7f090217;

    @DrawableRes
    public static final int image_placeholder = 0x7f090218;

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

    /**
     * launch_start is the only name in this range without a type-like prefix apart from list,
     * loading, logo, next, pause and play. It sorts purely by string, which places it between
     * iv_slide_up and layer_web_progress_bar.
     */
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
     * list (0x7f090239) is a different entry from list_loading (0x7f09023a), even though one name
     * is a prefix of the other.
     */
    @DrawableRes
    public static final int list = 0x7f090239;

    @DrawableRes
    public static final int list_loading = 0x7f09023a;

    /**
     * loading, loading2 and loading3 are separate entries from the numbered loading_N frames.
     * loading2 sorts before loading_1 because '2' comes before '_' in string order.
     */
    @DrawableRes
    public static final int loading = 0x7f09023b;

    @DrawableRes
    public static final int loading2 = 0x7f09023c;

    @DrawableRes
    public static final int loading3 = 0x7f09023d;

    /**
     * The loading_N fields are listed in string order, not numeric order, and their values follow
     * the listing. loading_1 is 0x7f09023e, but the next value, 0x7f09023f, is loading_10, and
     * loading_2 is 0x7f090249. So loading_1 + 1 does not give loading_2. Pick a frame by name, or
     * through an index array, never by adding to loading_1.
     */
    @DrawableRes
    public static final int loading_1 = 0x7f09023e;

    /**
     * Comes right after loading_1 because "10" sorts before "2". This is why the loading frames
     * are not contiguous in numeric order.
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
     * loading_2 sits eleven ids past loading_1 (0x7f090249 - 0x7f09023e = 11), after loading_10
     * through loading_19.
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

    @DrawableRes
    public static final int loading_3 = 0x7f090254;

    @DrawableRes
    public static final int loading_30 = 0x7f090255;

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
     * The music_frame_N fields follow the same string ordering as the loading frames.
     * music_frame_0 is 0x7f090268 and music_frame_1 is 0x7f090269, but 0x7f09026a is
     * music_frame_10, and music_frame_2 is 0x7f090274. Offsetting from music_frame_0 by a frame
     * number gives the wrong frame for any index of 2 or more.
     */
    @DrawableRes
    public static final int music_frame_0 = 0x7f090268;

    @DrawableRes
    public static final int music_frame_1 = 0x7f090269;

    /**
     * Lies between music_frame_1 and music_frame_2 in value because "10" sorts before "2".
     */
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
     * Twelve ids past music_frame_0 (0x7f090274 - 0x7f090268 = 12), not two.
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

    @DrawableRes
    public static final int notification_action_background = 0x7f090296;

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
     * play (0x7f0902ab) and pause (0x7f0902a5) are not adjacent, because play_history and the
     * other names that sort between them take the ids in between. Code toggling between the two
     * must reference each field by name.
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

    @DrawableRes
    public static final int play_seek_bar_thumb = 0x7f0902b8;

    @DrawableRes
    public static final int play_seekbar = 0x7f0902b9;

    @DrawableRes
    public static final int player_album_placeholder = 0x7f0902ba;

    @DrawableRes
    public static final int player_progress = 0x7f0902bb;

    /**
     * Last value in the class, 0x7f0902bc. With 0x7f09017e as the first, this gives 0x2bc - 0x17e
     * + 1 = 319 entries, one per field.
     */
    @DrawableRes
    public static final int player_seekbar_2 = 0x7f0902bc;
  }
}
