/*
 * Builds and shows popup dialogs for ring-tone ordering, membership and protocol screens. All
 * callers share one lazily created instance, configured through chained setters. The caller sets
 * the type, texts, listeners and flags, then calls show(context), which picks a builder by type.
 * Each builder ends in either the two-button getCommonDialogBottom2 or the one-button
 * getCommontBottomDialog1, which inflate mLayoutId and fill its text views with HTML. Settings
 * live on the shared instance and nothing resets them, so values from one dialog carry into the
 * next unless set again. Static helpers build protocol, help, loading, warning and membership
 * dialogs; the protocol countdown shares static handler fields.
 */
package com.mivarix.common.util;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.rendarix.library.NetUtils;
import com.mivarix.player.util.L;
import com.mivarix.player.util.StringUtils;
import com.mivarix.woplayer.R;

public class DialogHelper {

    /**
     * Every type code declared here appears as a case in show(), and several codes share a
     * builder: for example, ORDER_CRBT_RESULT and MEMBER_2 both go through getDialogType1 with
     * mContent2.
     */
    public static final int ORDER_CRBT_RESULT = 10;//订购炫铃的结果
    public static final int CUSTOM_TEXT_DOUBLE_BUTTON = 100;//双按钮的自定义dialog
    public static final int CUSTOM_TEXT_SINGLE_BUTTON = 200;//单按钮的自定义dialog

    public static final int NONMEMBER_NONRING_1 = 11;//非会员非炫铃
    public static final int NONMEMBER_RING_1 = 12;//非会员是炫铃

    public static final int NONMEMBER_NONRING_2 = 21;//非会员非炫铃
    public static final int MEMBER_2 = 20;//VIP

    public static final int NONMEMBER_RING_3 = 31;//非会员炫铃
    public static final int MEMBER_RING_3 = 32;//VIP炫铃

    public static final int MEMBER_NONRING_2 = 22;//VIP 非炫铃
    public static final int NONMEMBER_RING_2 = 23;//非会员 炫铃
    //开通会员
    public static final int OPEN_VIP = 41;
    //开通炫铃
    public static final int OPEN_CRBT = 42;

    /**
     * Body text for the two custom-content types; getDialogCustomContent receives it as the main
     * HTML content.
     */
    private String mContent;

    /**
     * Secondary HTML line shown in tv_dialog_content; when it is empty the builders hide that view
     * with GONE instead of leaving a blank gap.
     */
    private String mContent2 = "";//内容的文字控件的文字内容


    /**
     * Shared across all protocol dialogs; showCustomDialogWithClock resets it to 10 before each
     * countdown starts.
     */
    private static int sReadTime = 10;//阅读协议的倒计时秒数
    /**
     * Static so that the scroll-end listener and the close listener can cancel the pending tick;
     * it only holds the most recently started countdown.
     */
    private static Runnable runnable;
    /**
     * Replaced by showCustomDialogWithClock and set to null by the close listeners of the static
     * dialogs, so a fresh Handler is created before each countdown.
     */
    private static Handler handler = new Handler();

    /**
     * Passed to setCloseTopListener by both shared builders; setCloseListener ignores null, so
     * once set it cannot be cleared.
     */
    private SweetAlertDialog.OnSweetClickListener mCloseListener;
    /**
     * When true, show() gives the R.id.iv image a 40dp left padding after the dialog is built.
     */
    private boolean mShouldPadding = false;//给图片添加paddding吗？

    private int mType;//dialog的类型
    private String mSongName = "";//炫铃的名称
    private boolean mWithin3 = true;//是否是3分钟之内
    private String mConfirmText;//确认按钮的内容
    private String mCancelText;//取消按钮的内容
    private boolean mShowCancel;//是否显示取消按钮
    private boolean mShowConfirm;//是否显示确认按钮
    /**
     * Only init() assigns this, so NONMEMBER_*_1 dialogs always quote a monthly price of 6.
     */
    private int mMonthPrice;//月度包月的价钱
    private SweetAlertDialog.OnSweetClickListener mCancelListener;
    private SweetAlertDialog.OnSweetClickListener mConfirmListener;
    private int mLayoutId;
    private View mCustomView;//自定义布局
    private OnGetCustomView onGetCustomViewListener;
    private boolean mShowSongname;//对于炫铃的dialog是否显示炫铃的名字
    private boolean mVip = false;//对于炫铃的dialog是否是VIP的dialog
    /**
     * Assigned by none of the shown methods.
     */
    private SweetAlertDialog mDialog;
    private View mViewContainer;
    private String mTopTitle;//顶部的title
    /**
     * Held across calls so that showLoadingProgress(context, false) can dismiss the dialog created
     * by an earlier true call.
     */
    private SweetAlertDialog mLoadingDialog;

    /**
     * 自定义ImageView和文字的View
     */
    public interface OnGetCustomView {
        /**
         * 自定义ImageView和文字的View
         */
        View getCustomView(int layoutId);
    }

    /**
     * Single shared instance; because all setters mutate it, concurrent or interleaved dialog
     * setups overwrite each other's settings.
     */
    private static DialogHelper sInstance;

    /**
     * Private so that instances come only from getInstance().
     */
    private DialogHelper() {
        init();
    }

    /**
     * Runs once, from the constructor, so these defaults apply only to the first use; later
     * dialogs inherit whatever earlier callers set.
     */
    private void init() {
        mType = ORDER_CRBT_RESULT;
        mTopTitle = "订购炫铃";
        mConfirmText = "确定";
        mCancelText = "取消";
        mShowCancel = false;
        mSongName = "五月天";
        mWithin3 = true;
        mLayoutId = R.layout.dialog_order_vip_result;
        mMonthPrice = 6;
    }

    /**
     * Double-checked lazy creation: the outer null test skips locking once the instance exists,
     * and the inner test stops two threads that both passed the first check from each creating
     * one.
     */
    public static DialogHelper getInstance() {
        if (sInstance == null) {
            synchronized (DialogHelper.class) {
                if (sInstance == null) {
                    sInstance = new DialogHelper();
                }
            }
        }
        return sInstance;
    }

    public DialogHelper setType(int type) {
        mType = type;
        return this;
    }

    public DialogHelper setSongName(String songName) {
        mSongName = songName;
        return this;
    }

    public DialogHelper setTopTitle(String topTitle) {
        mTopTitle = topTitle;
        return this;
    }

    public DialogHelper setWithin3(boolean within3) {
        mWithin3 = within3;
        return this;
    }

    public DialogHelper setCancelListener(SweetAlertDialog.OnSweetClickListener cancelListener) {
        mCancelListener = cancelListener;
        return this;
    }

    public DialogHelper setConfirmListener(SweetAlertDialog.OnSweetClickListener confirmListener) {
        mConfirmListener = confirmListener;
        return this;
    }

    /**
     * Calls the callback immediately with layoutId, so onGetCustomView must be non-null. The
     * builders in show() reassign mCustomView from the dialog afterwards.
     */
    public DialogHelper setCustomLayout(int layoutId, OnGetCustomView onGetCustomView) {
        onGetCustomViewListener = onGetCustomView;
        mCustomView = onGetCustomViewListener.getCustomView(layoutId);
        return this;
    }

    /**
     * 对于炫铃的dialog是否显示炫铃的名字
     */
    public DialogHelper showSongName(boolean showTopImage) {
        // Read only by getCommonDialogBottom2, so it affects only two-button dialogs, where it
        // reveals tv_song_name with the name wrapped in 《》.
        mShowSongname = showTopImage;
        return this;
    }


    /**
     * Returns the dialog it showed, or null when building fails. Any exception is caught and
     * logged, including the one raised when mType matches no case and tipDio stays null.
     */
    public SweetAlertDialog show(Context context) {
        SweetAlertDialog tipDio = null;
        try {
            switch (mType) {
                case OPEN_VIP:
                    // OPEN_CRBT below passes an empty secondary text, so mContent2 is ignored for
                    // that type.
                    tipDio = getDialogOpenVip(context, mWithin3, mContent2);
                    break;
                case OPEN_CRBT:
                    tipDio = getDialogOpenCrbt(context, mWithin3, "");
                    break;
                case ORDER_CRBT_RESULT:
                case MEMBER_2:
                    tipDio = getDialogType1(context, mSongName,
                            mWithin3, mContent2);
                    break;
                case NONMEMBER_NONRING_2:
                    // Fixed price 5 gives the text "(5元/月)" and a single "立即开通" button.
                    tipDio = getDialogType4(context, mSongName, 5);
                    break;
                case NONMEMBER_RING_3:
                case MEMBER_NONRING_2:
                    tipDio = getDialogType5(context, mSongName, 2, 1);
                    break;
                case NONMEMBER_NONRING_1:
                    // The two NONMEMBER_*_1 cases differ only in the boolean passed as isNonRing,
                    // which selects one of two texts.
                    tipDio = getDialogType2(context, mSongName, 2, mMonthPrice, true);
                    break;
                case NONMEMBER_RING_1:
                    tipDio = getDialogType2(context, mSongName, 2, mMonthPrice, false);
                    break;
                case NONMEMBER_RING_2:
                case MEMBER_RING_3:
                    // Same wording as ORDER_CRBT_RESULT, but with an empty secondary text, so
                    // mContent2 is hidden for these two types.
                    tipDio = getDialogType1(context, mSongName,
                            mWithin3, "");
                    break;
                case CUSTOM_TEXT_DOUBLE_BUTTON://用于底部是双按钮的地方都可以用这个dialog
                    tipDio = getDialogCustomContent(context, mContent, true);
                    break;
                case CUSTOM_TEXT_SINGLE_BUTTON://用于底部是单按钮的地方都可以用这个dialog
                    tipDio = getDialogCustomContent(context, mContent, false);
                    break;
                default:
                    break;
            }
            // Showing before setting the title and listeners matters. The builders set the title
            // "订购炫铃" and a null confirm listener, and these later calls replace them with
            // mTopTitle and the caller's listeners.
            tipDio.show();
            tipDio.setTopTitle(mTopTitle);
            // 这里是复用的布局。进行背景赋值
            if (mVip) {
                // mCustomView was just reassigned by the builder, so its parent is the current
                // dialog's container holding R.id.iv.
                ImageView iv = (ImageView) ((View) mCustomView.getParent()).findViewById(R.id.iv);
                iv.setImageResource(R.drawable.open_vip);
            }
            //添加圈圈图片的左边距
            if (mShouldPadding) {
                ImageView iv = (ImageView) ((View) mCustomView.getParent()).findViewById(R.id.iv);
                iv.setPadding(CommonUtils.dip2px(context, 40), 0, 0, 0);
            }
            // Assigned on every successful show, so a null listener set earlier on the shared
            // instance also reaches this dialog.
            tipDio.setCancelClickListener(mCancelListener);
            tipDio.setConfirmClickListener(mConfirmListener);
        } catch (Exception e) {
            e.printStackTrace();
            L.D("DialogHelper#show 弹出Dialog错误 = " + e);
        }
        // Null whenever building or showing threw; callers must check before use.
        return tipDio;
    }


    public DialogHelper setContent(String content) {
        this.mContent = content;
        return this;
    }

    public DialogHelper showCancelButton(boolean show) {
        this.mShowCancel = show;
        return this;
    }

    public DialogHelper setLayoutId(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public DialogHelper setCancelText(String cancel) {
        if (!StringUtils.isEmpty(cancel)) mCancelText = cancel;
        return this;
    }

    public DialogHelper setCloseListener(SweetAlertDialog.OnSweetClickListener onSweetClickListener) {
        if (onSweetClickListener != null) mCloseListener = onSweetClickListener;
        return this;
    }

    public DialogHelper showConfirmButton(boolean b) {
        mShowConfirm = b;
        return this;
    }


    /**
     * 订购炫铃后的提示dialog
     *
     * @param songName          炫铃的名字
     * @param isLessThan3Mintue 是否是订购炫铃3分钟之内？
     */
    @NonNull
    private SweetAlertDialog getDialogType1(Context context, String songName, boolean isLessThan3Mintue, String custom) {
        // Picks wording by whether the order finished within the three-minute window. For example,
        // songName "A" with the flag true gives "《A》 已成为您的炫铃…" and the button "好的". With the flag
        // false it says the ring tone takes effect within 10 minutes, and the button is "我知道了".
        String confirm = "";
        String content = "";
        if (isLessThan3Mintue) {
            //3分钟内订购成功
            confirm = "好的";
            content = "《" + songName + "》<br>" +
                    "已成为您的炫铃，<br>" +
                    "小伙伴们都能听到你充满个性的炫铃啦！<br>" +
                    "Cool ~~  ";
        } else {
            //3分钟外订购成功
            confirm = "我知道了";
            content = "《" + songName + "》<br>" +
                    "会在10分钟内生效成为你的专属炫铃！<br>" +
                    "届时会以短信通知您哦。";
        }

        return getCommontBottomDialog1(context, confirm, content, custom);
    }

    @NonNull
    private SweetAlertDialog getDialogOpenVip(Context context, boolean isLessThan3Mintue, String custom) {
        String confirm = "我知道了";
        String content = "";
        // The else branch uses inline font tags, which Html.fromHtml renders in orange for the
        // service name and the "2小时" activation time.
        if (isLessThan3Mintue) {
            content = "恭喜成为沃音乐会员！<br>" +
                    "流量无忧模式已开启，快去体验吧!";
        } else {
            // 下面这个字体是橙色-#fc5d07
            content = "您已申请" + "<font color='#fc5d07'>" + "沃音乐" + "</font>" + "会员！<br>" +
                    "会员特权预计" + "<font color='#fc5d07'>" + "2小时" + "</font>" + "内生效！<br>" +
                    "请留意短信通知";
        }

        return getCommontBottomDialog1(context, confirm, content, custom);
    }

    @NonNull
    private SweetAlertDialog getDialogOpenCrbt(Context context, boolean isLessThan3Mintue, String custom) {
        String confirm = "我知道了";
        // Fixed text with no dependence on the flag or the song name; the 3-minute parameter is
        // not read here.
        String content = "您的炫铃功能将在10分钟内开通生效，<br>" +
                "百万炫铃随意订购下载！<br>" +
                "COOL～";
        return getCommontBottomDialog1(context, confirm, content, custom);
    }


    @NonNull
    private SweetAlertDialog getDialogType2(Context context, String songName, int singlePrice, int monthPrice, boolean isNonRing) {
        String content = "";
        // The two branches build text that differs only in the spacing of the song-name and price
        // segments. Both insert singlePrice (2 from show()) and monthPrice.
        if (isNonRing) {
            content = "您是否要设置《" + songName + "》  作为您的默认炫铃？\n" +
                    "单独购买（" + singlePrice + "元/次） \n开通沃音乐会员（" + monthPrice + "元/ 月）将免费获得该炫铃，\n" +
                    "同时还有百万热门炫铃任意免费使用。";
        } else {
            content = "您是否要设置《" + songName + "》作为您的默认炫铃？\n" +
                    "单独购买（" + singlePrice + "元/次） \n开通沃音乐会员（" + monthPrice + "元/月）将免费获得该炫铃，\n" +
                    "同时还有百万热门炫铃任意免费使用。";
        }

        return getCommonDialogBottom2(context, content, mContent2);
    }

    @NonNull
    private SweetAlertDialog getDialogType3(Context context, String songName, int monthPrice) {
        // Unlike type 2, this quotes a fixed 2元/次 plus a 5元/月 ring-tone fee, and only the member
        // price comes from the argument.
        String content = "您是否要设置《" + songName + "》作为您的默认炫铃？                             \n" +
                " 单独购买（2元/次+5元/月炫铃功能） \n" +
                "开通沃音乐会员（" + monthPrice + "元/ 月）\n" +
                "将免费获得该炫铃，\n" +
                "同时还有百万热门炫铃任意免费使用。";
        return getCommonDialogBottom2(context, content, mContent2);
    }

    /**
     * 自定义dialog的内容的弹出框
     *
     * @param doubleButton 底部是不是双按钮？如果不是的话，就单按钮的dialog
     */
    @NonNull
    private SweetAlertDialog getDialogCustomContent(Context context, String mContent, boolean doubleButton) {
        // mConfirmText is read only on this single-button path; the two-button path uses its own
        // fixed confirm and cancel labels.
        return doubleButton ? getCommonDialogBottom2(context, mContent, mContent2) :
                getCommontBottomDialog1(context, mConfirmText, mContent, mContent2);
    }

    @NonNull
    private SweetAlertDialog getDialogType4(Context context, String songName, int price) {
        // Builds one-button text with no secondary line, since custom is passed as an empty
        // string.
        String content = "您需要成为炫铃用户（" + price + "元/月）\n" +
                "才能免费把《" + songName + "》设为炫铃哦，\n" +
                "还可以免费更换百万热门炫铃，快来吧！";
        return getCommontBottomDialog1(context, "立即开通", content, "");
    }

    @NonNull
    private SweetAlertDialog getDialogType5(Context context, String songName, int singlePrice, int monthPrice) {
        // Uses singlePrice in both the per-order and the monthly price segments, so show()'s
        // arguments (2, 1) render as 2元/次 and 2元/月.
        String content = "您是否要设置《" + songName + "》作为您的默认炫铃？\n" +
                "单独购买（" + singlePrice + "元/次） \n" +
                "开通沃音乐会员（" + singlePrice + "元/月）将免费获得该炫铃，\n" +
                "同时还有百万热门炫铃任意免费使用。   ";
        return getCommonDialogBottom2(context, content, mContent2);
    }

    @NonNull
    private SweetAlertDialog getCommonDialogBottom2(Context context, String content, String custom) {
        // The button labels here are fixed literals, so mConfirmText and mCancelText do not affect
        // this dialog.
        String confirm = "开通会员";
        String topTitle = "订购炫铃";
        String cancelText = "单独购买";
        // The dialog inflates mLayoutId with the custom image shown. The confirm listener is left
        // null here because show() assigns mConfirmListener after building.
        SweetAlertDialog tipDio = showCustomDialogWithButton(context, true,
                topTitle, true, mLayoutId, confirm, null, null);
        tipDio.show();
        tipDio.showCancelButton(true);
        tipDio.setCancelText(cancelText);
        tipDio.setCloseTopListener(mCloseListener);
        tipDio.setConfirmText(confirm);
        // 获取自定义的views
        mCustomView = tipDio.getCustomView();
        TextView mTvContent = (TextView) mCustomView.findViewById(R.id.tv_dialog_custom);
        // Content goes through Html.fromHtml, so <br> breaks lines and font tags colour text.
        // Plain newlines are treated as HTML whitespace.
        mTvContent.setText(Html.fromHtml(content));
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        if (mShowSongname) {
            TextView mTvSongName = (TextView) mCustomView.findViewById(R.id.tv_song_name);
            mTvSongName.setText("《" + mSongName + "》");
            mTvSongName.setGravity(Gravity.CENTER_HORIZONTAL);
            mTvSongName.setVisibility(View.VISIBLE);
        }

        TextView tvDialogContent = (TextView) mCustomView.findViewById(R.id.tv_dialog_content);
        // An empty or null custom text hides the secondary view, so no blank line appears beneath
        // the main content.
        if (!StringUtils.isEmpty(custom)) {//不为空，显示
            tvDialogContent.setVisibility(View.VISIBLE);
            tvDialogContent.setText(Html.fromHtml(custom));
            tvDialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvDialogContent.setVisibility(View.GONE);
        }
        return tipDio;
    }

    @NonNull
    private SweetAlertDialog getCommontBottomDialog1(Context context, String confirm,
                                                     String content, String custom) {
        String topTitle = "订购炫铃";
        // Same as the two-button builder except that it hides the cancel button and takes the
        // confirm label from the caller.
        SweetAlertDialog tipDio = showCustomDialogWithButton(context, true,
                topTitle, false, mLayoutId, confirm, null, null);
        tipDio.show();
        tipDio.showCancelButton(false);
        tipDio.setConfirmText(confirm);
        // 获取自定义的views
        mCustomView = tipDio.getCustomView();
        tipDio.setCloseTopListener(mCloseListener);
        TextView mTvContent = (TextView) mCustomView.findViewById(R.id.tv_dialog_custom);
        mTvContent.setText(Html.fromHtml(content));
        mTvContent.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView tvDialogContent = (TextView) mCustomView.findViewById(R.id.tv_dialog_content);
        if (!StringUtils.isEmpty(custom)) {//不为空，显示
            tvDialogContent.setVisibility(View.VISIBLE);
            tvDialogContent.setText(Html.fromHtml(custom));
            tvDialogContent.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            tvDialogContent.setVisibility(View.GONE);
        }
        return tipDio;
    }


    /**
     * Shows a protocol page whose confirm button shows a seconds countdown. The button is enabled
     * either when the countdown ends or when the page is scrolled to its end, whichever comes
     * first.
     */
    public static SweetAlertDialog showCustomDialogWithClock(final Context context, String url) {
        final String topTitle = "服务协议";
        final SweetAlertDialog dialog = showCustomDialogWithButton(context, true,
                topTitle, false, R.layout.dialog_serve_protocol, "确认(10S)", null, null);
        View customView = dialog.getCustomView();
        ScrollWebView wv = (ScrollWebView) customView.findViewById(R.id.iv_protocol);
        // Reaching the page end cancels the pending tick and enables confirm at once, so a reader
        // who scrolls through need not wait.
        wv.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                handler.removeCallbacks(runnable);
                dialog.setConfirmText("确认");
                dialog.setConfirmEnabled(true);
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }
        });
        wv.loadUrl(url);
        dialog.setConfirmButtonColor(false);
        dialog.showCancelButton(false);
        // Resetting both fields is needed because a previous dialog may have left sReadTime at 1
        // and its close listener may have set handler to null.
        sReadTime = 10;
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Trace: the label starts at "确认(10S)". Ticks at 1s through 9s decrement and show
                // 9 down to 1. The tick at 10s sees 1, stops rescheduling and enables the button,
                // about ten seconds in all.
                if (sReadTime <= 1) {
                    handler.removeCallbacks(this);
                    dialog.setConfirmText("确认");
                    dialog.setConfirmEnabled(true);
                } else {
                    --sReadTime;
                    dialog.setConfirmText("确认" + "(" + sReadTime + "S)");
                    dialog.setConfirmEnabled(false);
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
        // Cancels the countdown before dismissing, so no tick updates a dismissed dialog. It then
        // drops the handler, which the next countdown replaces.
        dialog.setCloseTopListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                handler.removeCallbacks(runnable);
                dialog.dismiss();
                handler = null;
            }
        });
        return dialog;
    }


    public static SweetAlertDialog showCustomDialog(final Context context, String url) {
        final String topTitle = "使用帮助";
        final SweetAlertDialog dialog = showCustomDialogWithButton(context, true,
                topTitle, false, R.layout.dialog_serve_protocol, "确认", null, null);
        View customView = dialog.getCustomView();
        // Unlike the countdown dialog, this plain WebView gets JavaScript, DOM storage, zoom and a
        // fixed 100% text zoom.
        WebView wv = (WebView) customView.findViewById(R.id.iv_protocol);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setSupportMultipleWindows(false);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setTextZoom(100);
        // Online, the page loads normally. Offline, WebSettings.LOAD_CACHE_ELSE_NETWORK lets a
        // previously cached copy show even when it has expired.
        if (NetUtils.isConnected(context)) {
            wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        wv.getSettings().setAppCacheEnabled(true);
        wv.loadUrl(url);
        dialog.setConfirmButtonColor(true);
        dialog.showCancelButton(false);
        dialog.setCloseTopListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                // Clearing the static handler here does not stop a countdown, because that
                // dialog's close listener cancels its own runnable; the next countdown creates a
                // new handler.
                handler = null;
            }
        });
        return dialog;
    }

    /**
     * Same WebView setup as showCustomDialog, with a different title and an "同意" confirm label.
     * The caller must attach a confirm listener to act on agreement.
     */
    public static SweetAlertDialog showAgreementDialog(final Context context, String url) {
        final String topTitle = "沃音乐服务协议";
        final SweetAlertDialog dialog = showCustomDialogWithButton(context, true,
                topTitle, false, R.layout.dialog_serve_protocol, "同意", null, null);
        View customView = dialog.getCustomView();
        WebView wv = (WebView) customView.findViewById(R.id.iv_protocol);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setBlockNetworkImage(false);
        wv.getSettings().setSupportMultipleWindows(false);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setTextZoom(100);
        if (NetUtils.isConnected(context)) {
            wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            wv.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        wv.getSettings().setAppCacheEnabled(true);
        wv.loadUrl(url);
        dialog.setConfirmButtonColor(true);
        dialog.showCancelButton(false);
        dialog.setCloseTopListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                handler = null;
            }
        });
        return dialog;
    }


    /**
     * 自定义loading（带ImageView和文字的）
     */
    public static SweetAlertDialog showCustomLoading(Context context, int layout, final OnGetCustomView onGetCustomView) {
        // Uses the same dialog type code as the custom-layout builders. A callback, when given,
        // supplies the view; otherwise the dialog is handed the layout id.
        final SweetAlertDialog dialog = new SweetAlertDialog(context, 6);
        dialog.show();
        dialog.showCloseTop(true);
        View v = null;
        if (onGetCustomView != null) {
            v = onGetCustomView.getCustomView(layout);
            dialog.setCustomView(v);
        } else {
            dialog.setCustomView(layout);
        }
        return dialog;
    }


    public static SweetAlertDialog showOpenMemberDialog(Context context,
                                                        SweetAlertDialog.OnSweetClickListener openMemberListener) {
        final String topTitle = "开通会员";
        // Passes true for the custom image, but the showCustomImage(false) call below runs later
        // and so is the setting that stays. openMemberListener handles the "立即开通" button.
        final SweetAlertDialog dialog = showCustomDialogWithButton(context,
                true, topTitle, true, R.layout.dialog_open_member, "立即开通", null, openMemberListener);
        dialog.setConfirmButtonColor(true);
        dialog.showCustomImage(false);
        dialog.showCancelButton(false);
        dialog.setCloseTopListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * 自定义dialog布局的封装（带按钮）
     *
     * @param context                  上下文
     * @param showTopTitle             是否显示顶部标题
     * @param topTitle                 显示的标题
     * @param showCustomImage          是否显示自定义图片
     * @param layoutId                 要自定义的布局
     * @param confirm                  底部中间按钮的确定的文字
     * @param customButtonListener     自定义按钮的监听
     * @param confirmClickListener     确定按钮的监听
     * @return SweetAlertDialog
     */
    private static SweetAlertDialog showCustomDialogWithButton(Context context,
                                                               boolean showTopTitle, String topTitle,
                                                               boolean showCustomImage, int layoutId, String confirm,
                                                               View.OnClickListener customButtonListener,
                                                               SweetAlertDialog.OnSweetClickListener confirmClickListener) {
        // The dialog is shown before being configured, so callers receive a visible dialog. The
        // shared builders and show() call show() again on it afterwards.
        final SweetAlertDialog dialog = new SweetAlertDialog(context, 6);
        dialog.show();
        dialog.showCloseTop(true);
        dialog.setConfirmText(confirm);
        dialog.showCustomImage(showCustomImage);
        dialog.setConfirmClickListener(confirmClickListener);
        dialog.showTitleTop(showTopTitle);
        dialog.setTopTitle(topTitle);
        dialog.setCustomView(layoutId);
        dialog.setCustomButtonListener(customButtonListener);
        return dialog;
    }


    /**
     * 警告框
     *
     * @param ok     确定按钮
     * @param cancel 取消按钮
     */
    public static SweetAlertDialog showWarning(Context context, String msg, SweetAlertDialog.OnSweetClickListener ok
            , SweetAlertDialog.OnSweetClickListener cancel) {
        // Fixed labels "继续" and "取消" with both buttons visible; ok and cancel may be null, in
        // which case the dialog gets null listeners.
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        dialog.show();
        dialog.setTopTitle("提示");
        dialog.showCustomImage(false);
        dialog.setContentText(msg)
                .setConfirmText("继续")
                .setCancelText("取消")
                .showCancelButton(true)
                .setCancelClickListener(cancel)
                .setConfirmClickListener(ok);
        return dialog;
    }


    /**
     * With b true, any previous loading dialog is replaced: a showing one is dismissed first, and
     * a hidden one is simply dropped. With b false, the dialog is dismissed and cleared only if it
     * is showing, so a hidden one stays referenced.
     */
    public void showLoadingProgress(Context context, boolean b) {
        if (b) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new SweetAlertDialog(context, 5);
                mLoadingDialog.show();
                mLoadingDialog.showCloseTop(false).showTitleTop(false)
                        .showBottomContainer(false);
            } else if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
                mLoadingDialog = new SweetAlertDialog(context, 5);
                mLoadingDialog.show();
                mLoadingDialog.showCloseTop(false).showTitleTop(false)
                        .showBottomContainer(false);
            } else {
                mLoadingDialog = null;
                mLoadingDialog = new SweetAlertDialog(context, 5);
                mLoadingDialog.show();
                mLoadingDialog.showCloseTop(false).showTitleTop(false)
                        .showBottomContainer(false);
            }
        } else {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        }
    }

    public DialogHelper setConfirmText(String mConfirmText) {
        // Empty or null text is ignored and the previous label kept. The label only matters for
        // CUSTOM_TEXT_SINGLE_BUTTON.
        if (!StringUtils.isEmpty(mConfirmText)) this.mConfirmText = mConfirmText;
        return this;
    }


    public DialogHelper setVip(boolean isVip) {
        // Makes show() swap the R.id.iv image for the open-VIP drawable after building any dialog
        // type.
        mVip = isVip;
        return this;
    }


    public DialogHelper setShouldPadding(boolean shouldPadding) {
        mShouldPadding = shouldPadding;
        return this;
    }

    public DialogHelper setContent2(String content2) {
        // Unlike the text setters, this accepts empty or null, which hides the secondary line in
        // the next dialog that reads it.
        mContent2 = content2;
        return this;
    }
}
