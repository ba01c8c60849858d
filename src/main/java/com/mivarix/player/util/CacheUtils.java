/*
 * Downloads song audio and ringtones over HTTP into local files through one shared instance and
 * one OkHttp client. startCache and startDownloadRingtone each work out a target path through
 * FileUtils, then hand it to startRequest, which enqueues an asynchronous request that starts at a
 * byte offset and streams the body into that file. Results come back through the Callback
 * interface on OkHttp's worker thread, not the caller's thread. mCall is overwritten by each
 * request, so stopCache can cancel only the most recent one.
 */
package com.mivarix.player.util;

import android.content.Context;

import com.mivarix.data.bean.SongQuality;
import com.mivarix.player.bean.SongDetailResult;
import com.mivarix.player.net.RetrofitHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 类：缓存操作类
 */
public class CacheUtils {

    private static CacheUtils sInstance;

    private Context mContext;

    /**
     * Static and created in the constructor, so getInstance tests it to tell whether the singleton
     * has been built.
     */
    private static OkHttpClient mOkHttpClient;

    private Call mCall;

    private String mCurrentCacheUrl;


    private CacheUtils(Context context) {

        mContext = context;
        mOkHttpClient = new OkHttpClient.Builder().build();


    }

    /**
     * The unlocked check reads the client rather than sInstance, so once the constructor has run
     * the lock is skipped; the context from the first call is the one kept for later path lookups.
     */
    public static CacheUtils getInstance(Context context) {
        if (mOkHttpClient == null) {//双重验证
            synchronized (CacheUtils.class) {
                if (sInstance == null) {
                    sInstance = new CacheUtils(context);
                }
            }
        }
        return sInstance;

    }


//-------------------- 振铃 ----------------------------------

    public void startDownloadRingtone(long songId, final Callback callback) {

        // The ringtone quality number is sent as a string, for example 5 becomes "5".
        String quality = "" + SongQuality.RINGTONE.getQuaNum();

        SongDetailResult.Song song = RetrofitHelper.getRingtoneUrl(mContext, songId, quality);
        if (song != null) {
            String url = song.getFileurl();

            final String cachePath = FileUtils.getRingtonePath(mContext, songId, url);

            L.D("CacheUtils#startDownloadRingtone 振铃路径 = " + url);
            // Offset 0 means the ringtone file at cachePath is rewritten from the start rather
            // than appended to.
            startRequest(callback, url, cachePath, 0);
        } else {
            // A null song means no ringtone entry was found; this fails at once with zero bytes
            // and no path, and no request is made.
            callback.onFailure(0, null, "设置失败", new Exception("设置振铃失败"));
        }

    }

    private void startRequest(final Callback callback, String url, final String cachePath, final long startCache) {

        L.D("CacheUtils#startRequest 开始下载请求");
        // The Range header asks for bytes from the offset to the end; an offset of 4096 sends
        // "bytes=4096-", so a resumed download fetches only what is missing.
        Request request = new Request.Builder().addHeader("RANGE", "bytes=" + startCache + "-").url(url).build();

        mCall = mOkHttpClient.newCall(request);
        mCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // Connection-level failures report -1 as the byte count, which differs from the 0
                // used when the ringtone lookup fails.
                callback.onFailure(-1, cachePath, e.getMessage(), e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                File file = null;
                L.D("CacheUtils#onResponse 缓存文件名 = " + cachePath);

                long cacheBytes = 0;

                try {
                    is = response.body().byteStream();
                    // OkHttp returns -1 here when the server gives no length.
                    final long total = response.body().contentLength();
                    file = new File(cachePath);
                    // The status is checked before the output stream is opened, so an error
                    // response never truncates or appends to an existing file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // With a positive offset the server sends only the tail, which is appended to the
                    // existing file; offset 0 replaces the file at cachePath with this response body.
                    fos = new FileOutputStream(file, startCache > 0);


                    // sum counts only the bytes of this response, so after a resume it excludes
                    // the startCache bytes already on disk.
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        cacheBytes = sum;
                        // For example 512 of 2048 bytes gives 25; with an unknown length of -1 the
                        // result is negative.
                        int progress = (int) (sum * 1.0f / total * 100);

                    }
                    L.D("CacheUtils#onResponse 完成缓存 + " + cacheBytes);

                    fos.flush();
                    L.D("CacheUtils#onResponse 关闭流，回调success");
                    // The reported byte count is the length of this response body, not the total
                    // size of the file.
                    callback.onSuccess(cacheBytes, cachePath);
                } catch (Exception e) {
                    L.D("CacheUtils#onResponse歌曲缓存失败 #1 = " + e);
                    // Any failure while reading or writing, including the HTTP status error above,
                    // lands here with the bytes written so far.
                    if (!StringUtils.isEmpty(cachePath)) {
                        callback.onFailure(cacheBytes, cachePath, e.getLocalizedMessage(), e);
                    }
                } finally {
                    try {

                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        L.D("CacheUtils#onResponse 关闭流失败 = " + e);
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        L.D("CacheUtils#onResponse 关闭流失败 = 2 " + e);
                    }

                    // Runs after success or failure; a zero-length file is removed so that
                    // FileUtils.isFinishCache, which only tests existence, does not treat it as
                    // cached.
                    if (file.length() <= 0) {
                        L.D("CacheUtils#onResponse 删除缓存文件 " + file);
                        file.delete();
                    }
                }
            }
        });
    }

    private String getRingtoneUrl(long songId) {

        return "";

    }

    /**
     * Records the URL being cached and downloads it into the quality-and-id path, resuming from
     * startCache bytes.
     */
    public void startCache(long songId, String url, int quaType, final Callback callback, long startCache) {

        mCurrentCacheUrl = url;

        // A negative offset is clamped to 0, which downloads the whole file and overwrites any
        // existing copy.
        if (startCache < 0) {
            startCache = 0;
        }
        L.D("MultiPlayer#startCache # 缓存的路径 = " + url);
        // The URL plays no part in the path, so the same song at the same quality always maps to
        // the same file.
        final String cachePath = FileUtils.getCachePath(mContext, songId, url, quaType);
        startRequest(callback, url, cachePath, startCache);

    }

    public void stopCache(final String cachePath, Callback callback) {

        // isExecuted is already true once enqueue has been called, so this cancels the most recent
        // request even if it is still running.
        if (mCall != null && mCall.isExecuted()) {
            mCall.cancel();
            // The stop reports success with -1 bytes; cancelling a running call can also make
            // OkHttp report through onFailure, so a caller may get both callbacks.
            callback.onSuccess(-1, cachePath);
        }
    }


    /**
     * cachedBytes is -1 for a network failure or a stop, 0 for a failed ringtone lookup, and
     * otherwise the bytes written by this response.
     */
    public interface Callback {
        public void onSuccess(long cachedBytes, String cachePath);

        public void onFailure(long cachedBytes, String cachePath, String msg, Exception e);
    }


}
