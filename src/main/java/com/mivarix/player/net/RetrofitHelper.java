package com.mivarix.player.net;

import android.changker.com.commoncomponent.utils.MD5;
import android.content.Context;

import com.mivarix.data.soucre.remote.NetConfig;
import com.mivarix.player.bean.LyricResult;
import com.mivarix.player.bean.SongDetailResult;
import com.mivarix.player.net.retrofit.RetrofitAPIManager;
import com.mivarix.player.util.L;
import com.mivarix.player.util.decode.DES3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The player's requests to the interface (RetrofitAPIManager.BASE_URL): a song's file of one
 * quality, its ring, and its lyric. They block, so the player calls them off the main thread; a
 * failed request or an answer without content gives null.
 */
public class RetrofitHelper {
    private static final String APP_SECRET = "YOUR_APP_SECRET";
    /** resourcetype: the song's file to play, or its ring. */
    private static final String RESOURCE_PLAY = "1";
    private static final String RESOURCE_RING = "2";

    /** The song's file of the given quality (quatype), with its name, singer, picture and lyric address. */
    public static SongDetailResult.Song getSongDetail(Context context, long songId, String quaType) {
        return getSong(context, songId, RESOURCE_PLAY, quaType);
    }

    public static SongDetailResult.Song getRingtoneUrl(Context context, long songId, String quality) {
        return getSong(context, songId, RESOURCE_RING, quality);
    }

    private static SongDetailResult.Song getSong(Context context, long songId, String resourceType, String quaType) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("songid", String.valueOf(songId));
        params.put("resourcetype", resourceType);
        params.put("quatype", quaType);
        try {
            SongDetailResult result = RetrofitAPIManager.provideGsonClientAPI(context)
                    .getSongDetail(sign(params)).toBlocking().first();
            if (result.getResultcode() == 0 && result.getList() != null && !result.getList().isEmpty()) {
                return result.getList().get(0);
            }
            L.D("RetrofitHelper#getSong 没有歌曲资源 = " + result.getResultmsg());
        } catch (RuntimeException e) {
            L.D("RetrofitHelper#getSong 请求失败 = " + e);
        }
        return null;
    }

    /** The song's lyric: its address (lyricurl) or its text (content). */
    public static LyricResult getLyric(Context context, long songId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("songid", String.valueOf(songId));
        try {
            LyricResult result = RetrofitAPIManager.provideGsonClientAPI(context)
                    .getLyric(sign(params)).toBlocking().first();
            if (result.getResultcode() == 0) {
                return result;
            }
            L.D("RetrofitHelper#getLyric 没有歌词 = " + result.getResultmsg());
        } catch (RuntimeException e) {
            L.D("RetrofitHelper#getLyric 请求失败 = " + e);
        }
        return null;
    }

    /**
     * Adds appid and the validatecode: MD5 of the player's DES3 text of every value in order
     * (appid up to its first '_') followed by the app secret.
     */
    private static Map<String, String> sign(LinkedHashMap<String, String> params) {
        params.put("appid", NetConfig.INSTANCE.getAPPID());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (entry.getKey().equals("appid") && value.indexOf('_') > 0) {
                value = value.substring(0, value.indexOf('_'));
            }
            text.append(value);
        }
        text.append(APP_SECRET);
        params.put("validatecode", MD5.toMd5(DES3.encryptThreeDESECB(text.toString())));
        return params;
    }
}
