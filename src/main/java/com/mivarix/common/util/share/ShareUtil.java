/*
 * Lets a user share a song or a ring tone to Weibo, WeChat chat, WeChat Moments or QQ through one
 * lazily created ShareUtil instance. Either window method shows a bottom dialog grid of targets,
 * and a tap logs a stat, stores the chosen type in sShareType and converts the MusicInfo to
 * SongData for share or shareRing. Those methods pick a ShareAdapter for the stored type, creating
 * that platform's SDK client, and then fetch share details from the server. When the details
 * arrive, the adapter builds the platform message, loads a cover bitmap with Glide and sends it.
 * The static sContext and sShareType must be set, by getInstance(context, type) or a dialog tap,
 * before share or shareRing runs; the hasShared flag makes the Glide callbacks send once.
 */
package com.mivarix.common.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.BeanConvertor;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.view.BaseBottomDialogUtil;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.data.soucre.remote.UserHelper;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

import rx.Subscriber;

/**
 * Holds one SDK client field per platform, assigned by the adapter factories just before each
 * share, plus the song and adapter that the asynchronous fetch callbacks read later.
 */
public class ShareUtil {
    //QQ
    public static final String APPID = "YOUR_QQ_APP_ID";
    /**
     * Both the QQ friend item and the QQ zone item carry this code, so both reach the same QQ
     * adapters and log the same stat module.
     */
    public static final int SHARE_QQ = 1;
    //微信
    public static final int SHARE_WX = 2;
    /**
     * Derived from SHARE_WX: 2 * 10 + 2 = 22 for chat here and 2 * 10 + 1 = 21 for Moments below,
     * so neither collides with 1, 2 or 3.
     */
    public static final int SHARE_WX_SESSION = 2 * 10 + 2;
    public static final int SHARE_WX_TIMELINE = 2 * 10 + 1;
    //微博
    public static final int SHARE_WEIBO = 3;

    /**
     * Side length in pixels of the square thumbnail that the WeChat adapters scale the cover to
     * before encoding it into thumbData.
     */
    private static final int THUMB_SIZE = 80;
    /**
     * Replaced with a new client on every WeChat share by getShareAdapter or getRingShareAdapter;
     * the WeChat adapters send through it.
     */
    protected IWXAPI mWxApi;

    /**
     * Created per Weibo share from sContext cast to Activity, so the Weibo path needs sContext to
     * be an Activity.
     */
    private WbShareHandler mWeiboShareHandler;
    private Tencent mTencent;
    /**
     * Handed to shareToQQ as the result callback by both QQ adapters.
     */
    private IUiListener mShareListener;

    /**
     * The one instance shared by every caller; only the two getInstance methods create it.
     */
    private static ShareUtil sInstance;
    /**
     * Overwritten by each window method and by getInstance(context, type), so SDK setup, Glide
     * loads and toasts all use the most recent caller's context.
     */
    private static Context sContext;
    /**
     * Read by share and shareRing to choose the adapter; a dialog tap or getInstance(context,
     * type) must set it first.
     */
    private static int sShareType;

    /**
     * Set by share or shareRing and read by the fetch callbacks, which may run after a later share
     * has replaced it.
     */
    private SongData mShareSongData;
    private GridView mGvShare;
    private ShareAdapter mShareAdapter;
    /**
     * Kept so the grid click handler can dismiss the dialog after starting a share.
     */
    private BaseBottomDialog mShareDialog;
    private int QUALITY_HEIGHT_DIVIDER = 6;
    //防止重复分享
    private boolean hasShared = false;

    /**
     * Private so that instances come only from getInstance.
     */
    private ShareUtil() {
    }

    /**
     * Offers five targets in a bottom dialog and starts a song share for the one tapped. The click
     * handler reads items by grid position from the list built here.
     */
    public void showShareWindow(final AppCompatActivity activity, final MusicInfo musicInfo) {
        sContext = activity;
        final List<ShareItem> shareItems = new ArrayList<>();
        // Sixty percent of the screen height, for example 1920 px gives 1152; this is then scaled
        // by heightRatio for the dialog height.
        final int finalHeight = (int) (CommonUtils.getScreenMetrics(activity).heightPixels * 0.6);
        final float heightRatio = 3 / QUALITY_HEIGHT_DIVIDER;

        ShareItem item1 = new ShareItem("新浪微博", R.drawable.ic_logo_weibo,SHARE_WEIBO);
        ShareItem item2 = new ShareItem("微信好友", R.drawable.ic_logo_wechat,SHARE_WX_SESSION);
        ShareItem item3 = new ShareItem("朋友圈", R.drawable.ic_logo_wx_zone,SHARE_WX_TIMELINE);
        ShareItem item4 = new ShareItem("QQ好友", R.drawable.ic_logo_qq,SHARE_QQ);
        ShareItem item5 = new ShareItem("QQ空间", R.drawable.ic_logo_qzone,SHARE_QQ);

        // Insertion order, not creation order, fixes the grid layout: Weibo, QQ friend, WeChat
        // chat, Moments, QQ zone. onItemClick indexes this same list by position, so the order
        // must match what the grid adapter shows.
        shareItems.add(item1);
        shareItems.add(item4);
        shareItems.add(item2);
        shareItems.add(item3);
        shareItems.add(item5);

        // BaseBottomDialogUtil calls this with the inflated dialog_share view, so the grid and its
        // click handler are wired only once the dialog exists.
        BaseBottomDialogUtil.OnBindBottomDialog bindBottomDialog = new BaseBottomDialogUtil.OnBindBottomDialog() {
            @Override
            public void bindDialogView(View v) {
                mGvShare = (GridView) v.findViewById(R.id.gv_share);
                // Uses the grid adapter class from the woplayer adapter package, which is
                // unrelated to the inner ShareAdapter class below.
                com.mivarix.woplayer.adapter.ShareAdapter shareAdapter = new com.mivarix.woplayer.adapter.ShareAdapter();
                shareAdapter.setDatas(shareItems);
                mGvShare.setAdapter(shareAdapter);
                mGvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid shows shareItems in order, so the tapped position selects the
                        // matching item and its share type.
                        ShareItem item = shareItems.get(position);
                        int shareType = item.getShareType();
                        String shareModule = "";
                        // Maps the type to a stat module name; a type with no case, such as plain
                        // SHARE_WX, keeps the empty string.
                        switch(shareType){
                            case ShareUtil.SHARE_WEIBO:
                                shareModule = "share_microblog";
                                break;
                            case ShareUtil.SHARE_QQ:
                                shareModule = "share_qq";
                                break;
                            case ShareUtil.SHARE_WX_SESSION:
                                shareModule = "share_wechat";
                                break;
                            case ShareUtil.SHARE_WX_TIMELINE:
                                shareModule = "share_wechat friendship";
                                break;
                        }
                        WoLog.addStatc("Share", shareModule, "click", null, "" + musicInfo.getSongId(), null);
                        // Stored statically before the share starts because share reads
                        // sShareType, not a parameter, to pick the adapter.
                        sShareType = shareType;
                        shareSongImpl(musicInfo);
                        // Null-checked because mShareDialog is assigned only after
                        // showBottomDialog returns.
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                    }
                });
            }
        };
        // The returned dialog is kept so the click handler above can close it.
        mShareDialog = BaseBottomDialogUtil.showBottomDialog(activity, bindBottomDialog, R.layout.dialog_share, "share", (int) (finalHeight * heightRatio));
    }
    /**
     * Same dialog and target list as showShareWindow, but a tap routes through shareRingImpl, so
     * the ring adapters and the ring share-info lookup are used.
     */
    public void showShareRingWindow(final AppCompatActivity activity, final MusicInfo musicInfo) {
        sContext = activity;
        final List<ShareItem> shareItems = new ArrayList<>();
        final int finalHeight = (int) (CommonUtils.getScreenMetrics(activity).heightPixels * 0.6);
        final float heightRatio = 3 / QUALITY_HEIGHT_DIVIDER;

        ShareItem item1 = new ShareItem("新浪微博", R.drawable.ic_logo_weibo,SHARE_WEIBO);
        ShareItem item2 = new ShareItem("微信好友", R.drawable.ic_logo_wechat,SHARE_WX_SESSION);
        ShareItem item3 = new ShareItem("朋友圈", R.drawable.ic_logo_wx_zone,SHARE_WX_TIMELINE);
        ShareItem item4 = new ShareItem("QQ好友", R.drawable.ic_logo_qq,SHARE_QQ);
        ShareItem item5 = new ShareItem("QQ空间", R.drawable.ic_logo_qzone,SHARE_QQ);

        shareItems.add(item1);
        shareItems.add(item4);
        shareItems.add(item2);
        shareItems.add(item3);
        shareItems.add(item5);

        BaseBottomDialogUtil.OnBindBottomDialog bindBottomDialog = new BaseBottomDialogUtil.OnBindBottomDialog() {
            @Override
            public void bindDialogView(View v) {
                mGvShare = (GridView) v.findViewById(R.id.gv_share);
                com.mivarix.woplayer.adapter.ShareAdapter shareAdapter = new com.mivarix.woplayer.adapter.ShareAdapter();
                shareAdapter.setDatas(shareItems);
                mGvShare.setAdapter(shareAdapter);
                mGvShare.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ShareItem item = shareItems.get(position);
                        int shareType = item.getShareType();
                        String shareModule = "";
                        switch(shareType){
                            case ShareUtil.SHARE_WEIBO:
                                shareModule = "share_microblog";
                                break;
                            case ShareUtil.SHARE_QQ:
                                shareModule = "share_qq";
                                break;
                            case ShareUtil.SHARE_WX_SESSION:
                                shareModule = "share_wechat";
                                break;
                            case ShareUtil.SHARE_WX_TIMELINE:
                                shareModule = "share_wechat friendship";
                                break;
                        }
                        WoLog.addStatc("Share", shareModule, "click", null, "" + musicInfo.getSongId(), null);
                        sShareType = shareType;
                        shareRingImpl(musicInfo);
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                        }
                    }
                });
            }
        };
        mShareDialog = BaseBottomDialogUtil.showBottomDialog(activity, bindBottomDialog, R.layout.dialog_share, "share", (int) (finalHeight * heightRatio));
    }
    /**
     * Converts with BeanConvertor and hands the SongData to share, which depends on sShareType
     * having just been set by the click handler.
     */
    private void shareSongImpl(MusicInfo musicInfo) {
        SongData songData = BeanConvertor.convertMusicInfoToSongData(musicInfo);
        share(songData);
    }
    /**
     * Converts the MusicInfo and starts the ring flow through shareRing.
     */
    private void shareRingImpl(MusicInfo musicInfo) {
        SongData songData = BeanConvertor.convertMusicInfoToSongData(musicInfo);
        shareRing(songData);
    }
    /**
     * Lazily creates the singleton and, on every call, replaces the static context and share type.
     * A following share therefore uses these values.
     */
    public static ShareUtil getInstance(Context context, int shareType) {
        if (sInstance == null) {
            sInstance = new ShareUtil();
        }
        sContext = context;
        sShareType = shareType;
        return sInstance;
    }

    /**
     * Returns the singleton without touching sContext or sShareType, which keep the values from
     * the last getInstance(context, type) call or dialog tap.
     */
    public static ShareUtil getInstance() {
        if (sInstance == null) {
            sInstance = new ShareUtil();
        }

        return sInstance;
    }

    /**
     * The adapter must be assigned before getShareInfo, because the asynchronous onNext callback
     * calls mShareAdapter. For a type with no case, the factory returns null.
     */
    public void share(SongData songData) {
        mShareSongData = songData;
        mShareAdapter = getShareAdapter(sShareType);
        getShareInfo();
    }

    /**
     * Same order as share: store the song, pick a ring adapter from sShareType, then fetch ring
     * share details.
     */
    public void shareRing(SongData songData) {
        mShareSongData = songData;
        mShareAdapter = getRingShareAdapter(sShareType);
        getShareRingInfo();

    }


    /**
     * Sets up the SDK client for the chosen platform and returns the adapter that will send the
     * message; any other type returns null and sets up no client.
     */
    private ShareAdapter getShareAdapter(int shareType) {
        ShareAdapter shareAdapter = null;
        switch (shareType) {
            case SHARE_WX_SESSION:
                // A new WeChat API client on each share; the third argument false turns off
                // signature checking in the WeChat SDK.
                mWxApi = WXAPIFactory.createWXAPI(sContext, "YOUR_WX_APP_ID", false);
                shareAdapter = new WXSessionAdapter();
                break;
            case SHARE_WX_TIMELINE:
                mWxApi = WXAPIFactory.createWXAPI(sContext, "YOUR_WX_APP_ID", false);
                shareAdapter = new WXTimelineAdapter();
                break;
            case SHARE_QQ:
                // Built from the application context rather than sContext, while the QQ adapter
                // later casts sContext to Activity to send.
                mTencent = Tencent.createInstance(APPID, MainApplication.getContext());
                shareAdapter = new QQShareAdapter();
                break;
            case SHARE_WEIBO:
                // WbSdk.install with the app key, redirect URL and permission scope must come
                // before WbShareHandler is created and registered below.
                WbSdk.install(sContext,new AuthInfo(sContext, "YOUR_WEIBO_APP_KEY", "http://203.0.113.5/yueinterface/weibo/callback.do",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                mWeiboShareHandler = new WbShareHandler( ((Activity)sContext));
                mWeiboShareHandler.registerApp();// 告诉微博客户端，第三方应用需要将微博初始化到微博应用程序中。
                shareAdapter = new WeiBoShareAdapter();
                break;
            default:
                break;
        }

        return shareAdapter;
    }
    /**
     * Same client setup as getShareAdapter, but returns the ring adapters, which link to the ring
     * share page instead of the song page.
     */
    private ShareAdapter getRingShareAdapter(int shareType) {
        ShareAdapter shareAdapter = null;
        switch (shareType) {
            case SHARE_WX_SESSION:
                mWxApi = WXAPIFactory.createWXAPI(sContext, "YOUR_WX_APP_ID", false);
                shareAdapter = new RingWXSessionAdapter();
                break;
            case SHARE_WX_TIMELINE:
                mWxApi = WXAPIFactory.createWXAPI(sContext, "YOUR_WX_APP_ID", false);
                shareAdapter = new RingWXTimelineAdapter();
                break;
            case SHARE_QQ:
                mTencent = Tencent.createInstance(APPID, MainApplication.getContext());
                shareAdapter = new RingQQShareAdapter();
                break;
            case SHARE_WEIBO:
                WbSdk.install(sContext,new AuthInfo(sContext, "YOUR_WEIBO_APP_KEY", "http://203.0.113.5/yueinterface/weibo/callback.do",
                        "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
                mWeiboShareHandler = new WbShareHandler( ((Activity)sContext));
                mWeiboShareHandler.registerApp();// 告诉微博客户端，第三方应用需要将微博初始化到微博应用程序中。
                shareAdapter = new RingWeiBoShareAdapter();
                break;
            default:
                break;
        }

        return shareAdapter;
    }
    /**
     * Requests share details for the song id with the fixed code "1001". An error shows its
     * localized message as a toast, and a non-null result goes to the adapter chosen in share.
     */
    private void getShareInfo() {
        UserHelper.getInstance(sContext).getShareMsg("", mShareSongData.songid, "1001")
                .subscribe(new Subscriber<ShareMsgResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(sContext,e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ShareMsgResult shareMsgResult) {
                        if(shareMsgResult!=null){
                            mShareAdapter.showShareResult(shareMsgResult, mShareSongData);
                        }
                    }
                });
    }
    /**
     * A song with no contentid gets its ring resource by numeric song id; otherwise the server
     * share lookup runs with the contentid and the code "1002".
     */
    private void getShareRingInfo() {
        //没有contentid时直接按歌曲id获取铃音资源
        if (TextUtils.isEmpty(mShareSongData.contentid)) {
            // Long.parseLong throws NumberFormatException unless songid is a decimal number, so
            // this branch needs a numeric song id.
            SongDataSource.getInstance().getSongRingRes(Long.parseLong((mShareSongData.songid)), new ICallBack<SongRes>() {
                @Override
                public void onStart(SongRes songRes) {
                    if (songRes != null) {
                        // Only the file URL and the picture URL are copied from the ring resource;
                        // the adapters read nothing else from the result.
                        ShareMsgResult shareMsgResult = new ShareMsgResult();
                        shareMsgResult.setFileurl(songRes.fileurl);
                        shareMsgResult.setPicurl(songRes.picurl);
                        mShareAdapter.showShareResult(shareMsgResult, mShareSongData);
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(SongRes songRes) {
                    if (songRes != null) {
                        ShareMsgResult shareMsgResult = new ShareMsgResult();
                        shareMsgResult.setFileurl(songRes.fileurl);
                        shareMsgResult.setPicurl(songRes.picurl);
                        mShareAdapter.showShareResult(shareMsgResult, mShareSongData);
                    } else {
                        Toast.makeText(sContext, "抱歉，获取分享信息异常", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Toast.makeText(sContext, "抱歉，获取分享信息异常", Toast.LENGTH_SHORT).show();
                }
            },false,false);


        } else {
            // With a contentid, the same server lookup as the song path is used, keyed by
            // contentid and the code "1002".
            UserHelper.getInstance(sContext).getShareMsg("", mShareSongData.contentid, "1002")
                    .subscribe(new Subscriber<ShareMsgResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(sContext,e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(ShareMsgResult shareMsgResult) {
                            if(shareMsgResult!=null){

                                mShareAdapter.showShareResult(shareMsgResult, mShareSongData);
                            }
                        }
                    });
        }
    }

    /**
     * Non-static inner class, so each subclass can reach the outer instance's SDK clients,
     * hasShared and sContext. Subclasses get the server result and the song and send one share.
     */
    public abstract class ShareAdapter {

        abstract void showShareResult(ShareMsgResult shareMsgResult, SongData songData);
    }

    /**
     * Sends a music message to a WeChat chat. Page URL comes from songid, playback URL from the
     * server file URL, title from the song name, description from the singer. The message goes out
     * from whichever Glide callback fires first.
     */
    private class WXSessionAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            // Cleared at the start of each share so one of the two Glide callbacks below can send
            // this message once.
            hasShared = false;
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = "http://share.example/Club/portal/share/share2.jsp?copyid="+songData.songid;
            music.musicDataUrl = shareMsgResult.getFileurl();
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            //歌名，歌手
            msg.title = songData.songname;
            msg.description = songData.singername;

            // Prefers the server picture URL and falls back to the song's singer picture; for
            // example an empty picurl loads singerpicpath.
            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // The first callback to get here sets the flag and sends; any later callback
                    // sees true and skips.
                    if(!hasShared){
                        hasShared = true;
                        // A failed cover load still shares, using the bundled share_icon drawable
                        // as the thumbnail.
                        msg.setThumbImage(BitmapFactory.decodeResource(sContext.getResources(), R.drawable.share_icon));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // A unique request id: "music" followed by the current time in
                        // milliseconds.
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWxApi.sendReq(req);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (!hasShared) {
                        hasShared = true;
                        msg.setThumbImage(resource);
                        // Scaled to 80 by 80 and encoded to PNG bytes; needRecycle true recycles
                        // the scaled copy, while resource stays set as the thumb image.
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWxApi.sendReq(req);
                    }
                }
            });
        }


    }

    /**
     * Same as WXSessionAdapter except that the music page URL points to the ring share page.
     */
    private class RingWXSessionAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            // Resets the shared once-only flag for this ring share.
            hasShared = false;
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = "http://share.example/Club/portal/share/share.jsp?copyid="+songData.songid;
            music.musicDataUrl = shareMsgResult.getFileurl();
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            //歌名，歌手
            msg.title = songData.songname;
            msg.description = songData.singername;

            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if(!hasShared){
                        hasShared = true;
                        msg.setThumbImage(BitmapFactory.decodeResource(sContext.getResources(), R.drawable.share_icon));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWxApi.sendReq(req);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (!hasShared) {
                        hasShared = true;
                        msg.setThumbImage(resource);
                        Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                        msg.thumbData = bmpToByteArray(thumbBmp, true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWxApi.sendReq(req);
                    }
                }
            });
        }

    }

    /**
     * Sends the ring share to WeChat Moments; apart from the scene and the ring page URL, it
     * builds the message the same way as the chat adapters.
     */
    private class RingWXTimelineAdapter extends ShareAdapter {

        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            hasShared = false;
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = "http://share.example/Club/portal/share/share.jsp?copyid="+songData.songid;
            music.musicDataUrl = shareMsgResult.getFileurl();
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            //歌名，歌手
            msg.title = songData.songname;
            msg.description = songData.singername;

            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if(!hasShared){
                        hasShared = true;
                        msg.setThumbImage(BitmapFactory.decodeResource(sContext.getResources(), R.drawable.share_icon));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        mWxApi.sendReq(req);
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    msg.setThumbImage(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("music");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    mWxApi.sendReq(req);
                }

            });
        }
    }

    /**
     * Sends the song share to WeChat Moments, using the song page URL and the timeline scene.
     */
    private class WXTimelineAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            hasShared = false;
            WXMusicObject music = new WXMusicObject();
            music.musicUrl = "http://share.example/Club/portal/share/share2.jsp?copyid="+songData.songid;
            music.musicDataUrl = shareMsgResult.getFileurl();
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = music;
            //歌名，歌手
            msg.title = songData.songname;
            msg.description = songData.singername;

            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    msg.setThumbImage(resource);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true);
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("music");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    mWxApi.sendReq(req);
                }
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if(!hasShared){
                        hasShared = true;
                        msg.setThumbImage(BitmapFactory.decodeResource(sContext.getResources(), R.drawable.share_icon));
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("music");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        mWxApi.sendReq(req);
                    }
                }
            });
        }
    }

    /**
     * Sends the song to QQ as a Bundle: title, summary, audio URL from the server file, a target
     * page built from songid and an image URL with the same picurl fallback. Sending casts
     * sContext to Activity and needs mTencent from getShareAdapter.
     */
    private class QQShareAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            final Bundle params = new Bundle();
            // A numeric request type code for the QQ share call; the ring variant passes the same
            // value.
            params.putInt("req_type", 2);
            //歌名，歌手，音频链接
            params.putString("title", songData.songname);// 标题
            params.putString("summary", songData.singername); // 摘要
            params.putString("audio_url", shareMsgResult.getFileurl()); // 音频的外链
            params.putString("targetUrl", "http://share.example/Club/portal/share/share2.jsp?copyid="+songData.songid);
            params.putString("imageUrl", TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl());
            params.putString("appName", "沃音乐" + APPID);
            mTencent.shareToQQ(((Activity) sContext), params, mShareListener);
        }

    }
    /**
     * Same bundle as QQShareAdapter but with no audio_url, and a target page on the ring share
     * page.
     */
    private class RingQQShareAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            final Bundle params = new Bundle();
            params.putInt("req_type", 2);
            //歌名，歌手，分享链接
            params.putString("title", songData.songname);// 标题
            params.putString("summary", songData.singername); // 摘要
            params.putString("targetUrl", "http://share.example/Club/portal/share/share.jsp?copyid="+songData.songid);
            params.putString("imageUrl", TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl());
            params.putString("appName", "沃音乐" + APPID);
            mTencent.shareToQQ(((Activity) sContext), params, mShareListener);
        }

    }

    /**
     * Sends a Weibo message with a text part and a webpage part. The text holds the song name, the
     * singer and the share link on three lines; the webpage part gets a fresh GUID, title and
     * description.
     */
    private class WeiBoShareAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            // Reset so only the failure callback's guarded branch sends once; the success callback
            // below sends unconditionally.
            hasShared = false;
            final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            final WebpageObject mediaObject = new WebpageObject();
            final TextObject textObject = new TextObject();
            //分享链接,歌名，歌手
            textObject.actionUrl = "http://share.example/Club/portal/share/share2.jsp?copyid=" + songData.songid;
            textObject.text = songData.songname + "\n" + songData.singername + "\nhttp://share.example/Club/portal/share/share2.jsp?copyid=" + songData.songid;
            // Utility.generateGUID gives each shared webpage object its own identifier.
            mediaObject.identify = Utility.generateGUID();
            //歌名，歌手
            mediaObject.title = songData.songname;
            mediaObject.description = songData.singername;
            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    if(!hasShared){
                        hasShared = true;
                        // With no cover, the bundled share_icon becomes the thumbnail so the share
                        // still goes out.
                        mediaObject.setThumbImage(BitmapFactory.decodeResource(sContext.getResources(), R.drawable.share_icon));
                        weiboMessage.textObject = textObject;
                        weiboMessage.mediaObject = mediaObject;
                        mWeiboShareHandler.shareMessage(weiboMessage, false);
                    }
                }
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mediaObject.setThumbImage(resource);
                    weiboMessage.textObject = textObject;
                    weiboMessage.mediaObject = mediaObject;
                    mWeiboShareHandler.shareMessage(weiboMessage, false);
                }
            });
        }
    }
    /**
     * Ring version of the Weibo share with the ring page link. Only onResourceReady is overridden,
     * so the message is sent only after the cover bitmap loads.
     */
    private class RingWeiBoShareAdapter extends ShareAdapter {
        @Override
        void showShareResult(ShareMsgResult shareMsgResult, SongData songData) {
            final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            final WebpageObject mediaObject = new WebpageObject();
            final TextObject textObject = new TextObject();
            //分享链接,歌名，歌手
            textObject.actionUrl = "http://share.example/Club/portal/share/share.jsp?copyid=" + songData.songid;
            textObject.text = songData.songname + "\n" + songData.singername + "\nhttp://share.example/Club/portal/share/share.jsp?copyid=" + songData.songid;
            // A new GUID for each ring share, as in the song version.
            mediaObject.identify = Utility.generateGUID();
            //歌名，歌手
            mediaObject.title = songData.songname;
            mediaObject.description = songData.singername;
            Glide.with(sContext).load(TextUtils.isEmpty(shareMsgResult.getPicurl()) ? songData.singerpicpath : shareMsgResult.getPicurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    mediaObject.setThumbImage(resource);
                    weiboMessage.textObject = textObject;
                    weiboMessage.mediaObject = mediaObject;
                    mWeiboShareHandler.shareMessage(weiboMessage, false);
                }
            });
        }
    }

    /**
     * 以类型加时间戳生成请求标识
     */
    protected String buildTransaction(final String type) {
        // A null type yields only the milliseconds, for example "1234" rather than "music1234";
        // otherwise the type is the prefix.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 把bitmap转换成byte[]
     *
     * @param bmp         bitmap
     * @param needRecycle 是否释放
     * @return 转换后的字节数字
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // Crops to a square whose side is the shorter edge; for example a 200 by 120 bitmap gives
        // a 120 by 120 result taken from the top-left corner.
        int i;
        int j;
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        // A new ARGB_8888 square bitmap; the draw below copies the same i by j top-left region of
        // bmp into it, one pixel to one pixel.
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.ARGB_8888);
        Canvas localCanvas = new Canvas(localBitmap);
        while (true) {
            localCanvas.drawBitmap(bmp,new Rect(0, 0, i, j),new Rect(0, 0, i, j), null);
            // The source is recycled only after it has been drawn, and only when the caller asks
            // for it.
            if (needRecycle) bmp.recycle();
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value 90 here; the result is the
            // full PNG of the square crop.
            localBitmap.compress(Bitmap.CompressFormat.PNG, 90,localByteArrayOutputStream);
            // The cropped bitmap is recycled once its bytes are in the stream.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            // ByteArrayOutputStream.close has no effect and throws nothing, so the first pass
            // returns the bytes.
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {

            }
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
    }

}
