/*
 * Builds share messages for QQ, WeChat (chat or moments) and Weibo from either a web page or a
 * song with its server share data. Picture addresses are first loaded into an 80-pixel bitmap
 * through loadPicture, whose callback then sends the message; a missing or failed picture arrives
 * as null, and each sender falls back to the app's share icon. QQ gets a Bundle of keys and
 * reports the outcome in a toast, WeChat gets a WXMediaMessage with a thumbnail, and Weibo gets a
 * text plus web page message.
 */
package com.mivarix.common.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.mivarix.common.util.share.ShareUtil;
import com.mivarix.woplayer.R;

import android.changker.com.commoncomponent.bean.ShareMsgResult;

/**
 * Shares from the web pages: a page (title, text, picture, address) or a song (with the share
 * message the server made for it) to QQ, WeChat (chat or moments) or Weibo. The page's picture
 * comes as an address or as the page's icon; without one the app's share icon is used.
 */
public class ShareUtils {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    /**
     * Used both as the size Glide loads pictures at and as the side of the square WeChat
     * thumbnail.
     */
    private static final int THUMB_SIZE = 80;

    private ShareUtils() {
    }

    // --- web pages ---

    public static void shareWebMsgQQ(Activity activity, String title, String desc, String img, String url) {
        Bundle params = new Bundle();
        // req_type 1 here and 2 in the song share choose between a page share and an audio share;
        // only the song share adds audio_url.
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", img);
        params.putString("appName", "沃音乐" + ShareUtil.APPID);
        shareToQQ(activity, params);
    }

    public static void shareWebMsgQQ(Activity activity, String title, String desc, Bitmap img, String url) {
        // QQ takes the picture as a path, so the bitmap is written to a file first; if writing
        // fails the path passed on as imageUrl is null.
        shareWebMsgQQ(activity, title, desc, savePicture(activity, img), url);
    }

    private static String savePicture(Activity activity, Bitmap img) {
        // The file name is fixed, so each call overwrites the picture of the previous share.
        File file = new File(activity.getExternalCacheDir(), "share_qq.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            (img != null ? img : shareIcon(activity)).compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The address overloads load the picture before sending, while the Bitmap overloads send at
     * once with the given picture.
     */
    public static void shareWebWechatSession(Activity activity, String title, String desc, String img, String url) {
        shareWebWechat(activity, title, desc, img, url, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebWechatSession(Activity activity, String title, String desc, Bitmap img, String url) {
        sendWechat(activity, webMessage(title, desc, url), img, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareWebWechatTimeline(Activity activity, String title, String desc, String img, String url) {
        shareWebWechat(activity, title, desc, img, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareWebWechatTimeline(Activity activity, String title, String desc, Bitmap img, String url) {
        sendWechat(activity, webMessage(title, desc, url), img, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static void shareWebMsgWeibo(final Activity activity, final String title, final String desc, String img, final String url) {
        // The picture is loaded first, then the Bitmap overload sends, with null standing for no
        // picture.
        loadPicture(activity, img, new PictureCallback() {
            @Override
            public void onPicture(Bitmap picture) {
                shareWebMsgWeibo(activity, title, desc, picture, url);
            }
        });
    }

    public static void shareWebMsgWeibo(Activity activity, String title, String desc, Bitmap img, String url) {
        TextObject text = new TextObject();
        text.text = title + "\n" + (desc == null ? "" : desc) + "\n" + url;
        text.actionUrl = url;
        WebpageObject page = new WebpageObject();
        // A fresh GUID per share keeps each web page object distinct.
        page.identify = Utility.generateGUID();
        page.title = title;
        page.description = desc;
        page.defaultText = title;
        page.setThumbImage(img != null ? img : shareIcon(activity));
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        message.mediaObject = page;
        shareToWeibo(activity, message);
    }

    // --- songs ---

    public static void shareSongResToQQ(Activity activity, String songname, String singername, String songid, ShareMsgResult share) {
        Bundle params = new Bundle();
        params.putInt("req_type", 2);
        params.putString("title", songname);
        params.putString("summary", singername);
        // The song's file address is the audio to play, while surl is the page QQ opens on a tap.
        params.putString("audio_url", share.getFileurl());
        params.putString("targetUrl", share.getSurl());
        params.putString("imageUrl", share.getPicurl());
        params.putString("appName", "沃音乐" + ShareUtil.APPID);
        shareToQQ(activity, params);
    }

    public static void shareSongResToWechatSession(Activity activity, String songname, String singername, String songid, ShareMsgResult share) {
        shareSongWechat(activity, songname, singername, share, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareSongResToWechatTimeline(Activity activity, String songname, String singername, String songid, ShareMsgResult share) {
        shareSongWechat(activity, songname, singername, share, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Weibo has no song message here, so the song goes out as a web page: singer as description,
     * surl as address, picurl as picture.
     */
    public static void shareSongResToWeibo(Activity activity, String songname, String singername, String songid, ShareMsgResult share) {
        shareWebMsgWeibo(activity, songname, singername, share.getPicurl(), share.getSurl());
    }

    // --- the three apps ---

    private static void shareToQQ(final Activity activity, Bundle params) {
        // A Tencent instance is made per share with the application context; the listener only
        // shows a toast for success, failure or cancel.
        Tencent.createInstance(ShareUtil.APPID, activity.getApplicationContext()).shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(UiError uiError) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static void shareToWeibo(Activity activity, WeiboMultiMessage message) {
        // The SDK is installed and the handler registered on every share, so no earlier setup is
        // required.
        WbSdk.install(activity, new AuthInfo(activity, WEIBO_APP_KEY, "", ""));
        WbShareHandler handler = new WbShareHandler(activity);
        handler.registerApp();
        handler.shareMessage(message, false);
    }

    private static WXMediaMessage webMessage(String title, String desc, String url) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        // The thumbnail is not set here; sendWechat adds it once the picture is known.
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        return message;
    }

    private static void shareWebWechat(final Activity activity, String title, String desc, String img, String url, final int scene) {
        // The message is built before the picture loads and is captured by the callback, which
        // completes and sends it.
        final WXMediaMessage message = webMessage(title, desc, url);
        loadPicture(activity, img, new PictureCallback() {
            @Override
            public void onPicture(Bitmap picture) {
                sendWechat(activity, message, picture, scene);
            }
        });
    }

    private static void shareSongWechat(final Activity activity, String songname, String singername, ShareMsgResult share, final int scene) {
        WXMusicObject music = new WXMusicObject();
        // musicUrl is the page for the song and musicDataUrl the playable file.
        music.musicUrl = share.getSurl();
        music.musicDataUrl = share.getFileurl();
        final WXMediaMessage message = new WXMediaMessage(music);
        message.title = songname;
        message.description = singername;
        loadPicture(activity, share.getPicurl(), new PictureCallback() {
            @Override
            public void onPicture(Bitmap picture) {
                sendWechat(activity, message, picture, scene);
            }
        });
    }

    private static void sendWechat(Activity activity, WXMediaMessage message, Bitmap picture, int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        // Without WeChat installed the share ends with a toast before registering or sending, and
        // the loaded picture is dropped.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        api.registerApp(WX_APP_ID);
        // Any picture, loaded or fallback, is scaled to 80 by 80 pixels with filtering before it
        // becomes the thumbnail bytes.
        Bitmap thumb = Bitmap.createScaledBitmap(picture != null ? picture : shareIcon(activity), THUMB_SIZE, THUMB_SIZE, true);
        message.thumbData = ShareUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds makes each transaction name distinct; the "webpage" prefix is
        // used for songs too.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private static Bitmap shareIcon(Activity activity) {
        // The icon is decoded anew on each call; it is the fallback wherever a picture is null.
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon);
    }

    private interface PictureCallback {
        void onPicture(Bitmap picture);
    }

    private static void loadPicture(Activity activity, String img, final PictureCallback callback) {
        // A null or empty address calls back at once, on the calling thread, with null, so the
        // sender uses the share icon.
        if (TextUtils.isEmpty(img)) {
            callback.onPicture(null);
            return;
        }
        // Glide loads asynchronously at 80 by 80; success hands over the bitmap and failure hands
        // over null, so both paths still send.
        Glide.with(activity).load(img).asBitmap().into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.onPicture(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callback.onPicture(null);
            }
        });
    }
}
