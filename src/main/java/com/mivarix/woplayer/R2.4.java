package com.mivarix.woplayer;

import android.support.annotation.AttrRes;

/**
 * Every field is a static final int set from a constant, so Java copies the number into each class
 * that reads it at compile time. A class compiled against an older copy of these values keeps the
 * old number until it is rebuilt as well. Being constant expressions, these fields can also be
 * used as annotation arguments and switch case labels, where a value read at run time would not
 * compile.
 */
public final class R2 {
	/**
	 * Attribute resource ids.
	 */
	public static final class attr {
		@AttrRes
		public static final int listLayout = 0x7f04016c;
		@AttrRes
		public static final int listMenuViewStyle = 0x7f04016d;
		@AttrRes
		public static final int listPopupWindowStyle = 0x7f04016e;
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
		@AttrRes
		public static final int maxHeight = 0x7f040181;
		@AttrRes
		public static final int maxWidth = 0x7f040182;
		@AttrRes
		public static final int measureWithLargestChild = 0x7f040183;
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
		 * Names are ordered by character code, not by word. Uppercase letters come before the
		 * underscore, and the underscore comes before lowercase letters. That is why
		 * paddingTopNoTitle (T) comes before padding_between (_), and both come before
		 * panelBackground, where 'd' is less than 'n'.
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
		@AttrRes
		public static final int progressIndeterminate = 0x7f0401ae;
		/**
		 * progress_reached_bar_height follows progressIndeterminate because 'I' sorts before '_'.
		 * The ids keep rising by one across that boundary: 0x7f0401ae, then 0x7f0401af.
		 */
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
		 * The stl_ names form one unbroken run because they share a prefix. It goes from
		 * stl_clickable at 0x7f0401f3 to stl_underlineThickness at 0x7f04020f, which is 0x20f -
		 * 0x1f3 + 1 = 29 ids.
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
		@AttrRes
		public static final int titleMargins = 0x7f040251;
		@AttrRes
		public static final int titleTextAppearance = 0x7f040252;
		@AttrRes
		public static final int titleTextColor = 0x7f040253;
		@AttrRes
		public static final int titleTextStyle = 0x7f040254;
		/**
		 * title_background follows titleTextStyle for the same reason, since 'T' sorts before '_'.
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
		 * The tr_ names run from tr_autoLoadMore at 0x7f040262 to tr_showRefreshingWhenOverScroll
		 * at 0x7f040273, which is 0x273 - 0x262 + 1 = 18 ids with no gaps.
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
		 * The same rule puts track after every tr_ name, since '_' (0x5f) sorts before 'a' (0x61).
		 */
		@AttrRes
		public static final int track = 0x7f040274;
		@AttrRes
		public static final int trackTint = 0x7f040275;
		@AttrRes
		public static final int trackTintMode = 0x7f040276;
		@AttrRes
		public static final int type = 0x7f040277;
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
		 * The xTab names run from xTabBackgroundColor at 0x7f04028f to xTabTextSize at 0x7f0402ab,
		 * which is 0x2ab - 0x28f + 1 = 29 ids. Only zOrderOnTop comes after them.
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
		@AttrRes
		public static final int xTabTextSelectedBold = 0x7f0402aa;
		@AttrRes
		public static final int xTabTextSize = 0x7f0402ab;
		/**
		 * This is the highest id in the class. Any name that sorts after zOrderOnTop would take
		 * the next value, 0x7f0402ad.
		 */
		@AttrRes
		public static final int zOrderOnTop = 0x7f0402ac;
	}
}
