/*
 * Loads the current track's album cover off the main thread, builds a blurred drawable from it and
 * hands both to a registered listener. Each loadCoverAsync call starts a task that captures the
 * album path and reports it through lastAlbum. A network cover is fetched through Fresco's
 * pipeline, with the worker waiting on a latch for the subscriber callbacks, while a local cover
 * is decoded from a content URI through a file descriptor; bundled drawables stand in when a
 * source is missing or fails. The cover travels through the shared mBitmap field and the blur
 * through the task result, and onPostExecute delivers them only if the album path has not changed.
 * A listener must be set before loading, because the task calls it without a null check.
 */
package com.mivarix.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.support.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class LoadCoverAsync {
    /**
     * Held weakly; loadCoverAsync swaps in the caller's context whenever the referent has been
     * cleared.
     */
    private WeakReference<Context> mContext;

    private static LoadCoverAsync sInstance;
    /**
     * Written by the background task and read in onPostExecute, which passes it to onSuccess
     * alongside the blur.
     */
    private Bitmap mBitmap;
    private OnLoadCoverListener mListener;
    private BitmapFactory.Options mNewOpts;

    public LoadCoverAsync(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Lazily creates one shared instance, so only the context from the first call is stored here.
     */
    public static LoadCoverAsync getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LoadCoverAsync(context);
        }
        return sInstance;
    }

    public interface OnLoadCoverListener {
        void onSuccess(Bitmap cover, Drawable coverBlur);

        void onFailure(String msg);

        void lastAlbum(String albumPath);
    }

    public void setOnLoadListener(OnLoadCoverListener listener) {
        mListener = listener;
    }

    /**
     * Each call starts a new task, and the given context is only used when the stored reference is
     * empty.
     */
    public void loadCoverAsync(Context context) {
        L.D("LoadCoverAsync#loadCoverAsync # 加载封面");
        if (mContext == null || mContext.get() == null) {
            mContext = new WeakReference<>(context);
        }
        new setBlurredAlbumArt().execute();
    }


    private class setBlurredAlbumArt extends AsyncTask<Void, Void, Drawable> {
        /**
         * Evaluated when the task object is constructed, on the thread calling loadCoverAsync, so
         * onPostExecute can tell whether the track changed meanwhile.
         */
        String albumPath = MusicPlayer.getAlbumPath();

        @Override
        protected Drawable doInBackground(Void... params) {
            // Runs on the worker thread, before any decoding.
            mListener.lastAlbum(albumPath);
            Drawable drawable = null;
            mBitmap = null;
            // Created once by the first task and then reused for every local decode, requesting
            // subsampling by 6 and 2-byte RGB_565 pixels.
            if (mNewOpts == null) {
                mNewOpts = new BitmapFactory.Options();
                mNewOpts.inSampleSize = 6;
                mNewOpts.inPreferredConfig = Bitmap.Config.RGB_565; // 图片的质量。
            }
            if (!MusicPlayer.isTrackLocal()) { // 网络歌曲
                L.D("setBlurredAlbumArt#doInBackground # music is net " + MusicPlayer.getAlbumPath());

                // With no path for a network track, the placeholder disk is blurred with 3 as the
                // last argument, rather than the 10 used for real covers.
                if (MusicPlayer.getAlbumPath() == null) {
                    L.D("setBlurredAlbumArt#doInBackground # album path = " + MusicPlayer.getAlbumPath());
                    mBitmap = BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.placeholder_disk_210);
                    drawable = ImageUtils.createBlurredImageFromBitmap(mBitmap, mContext.get().getApplicationContext(),
                            3);
                    return drawable;
                }
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(MusicPlayer.getAlbumPath()))
                        .setProgressiveRenderingEnabled(true)
                        .build();
                DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, mContext);
                // The callbacks only hand the bitmap back; this task waits for them before
                // blurring it.
                final Bitmap[] netCover = new Bitmap[1];
                // The one-count latch lets this worker block until either subscriber callback
                // fires, which turns the pipeline's callback delivery into a synchronous result.
                final CountDownLatch latch = new CountDownLatch(1);
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                                         @Override
                                         public void onNewResultImpl(@Nullable Bitmap bitmap) {
                                             if (bitmap != null) {
                                                 L.D("setBlurredAlbumArt#onNewResultImpl # 获取网络图片成功，设置模糊图片");
                                                 // Copied because Fresco only keeps the delivered
                                                 // bitmap valid for the duration of this callback.
                                                 netCover[0] = bitmap.copy(bitmap.getConfig(), false);
                                             }
                                             latch.countDown();
                                         }

                                         @Override
                                         public void onFailureImpl(DataSource dataSource) {
                                             L.D("setBlurredAlbumArt#onFailureImpl # 获取网络图片失败,设置本地默认图片");
                                             // A failed fetch substitutes the bundled background,
                                             // so a cover is still blurred.
                                             netCover[0] = BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.background);
                                             latch.countDown();
                                         }
                                     }
                        , CallerThreadExecutor.getInstance());
                try {
                    // If interrupted, the stack trace is printed and the task carries on with
                    // whatever netCover holds, possibly null.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mBitmap = netCover[0];

                L.D("setBlurredAlbumArt#doInBackground # 获取网络的图片 = " + mBitmap);
                // Null if the pipeline delivered no bitmap; this task then returns null.
                if (mBitmap != null) {
                    L.D("setBlurredAlbumArt#doInBackground # 设置封面模糊图片");
                    drawable = ImageUtils.createBlurredImageFromBitmap(mBitmap, mContext.get().getApplicationContext(),
                            10);
                }

            } else {
                try {
                    mBitmap = null;
                    // A null path makes Uri.parse throw, and the outer catch then leaves the
                    // drawable null.
                    Uri myUri = Uri.parse(MusicPlayer.getAlbumPath());
                    L.D("setBlurredAlbumArt#doInBackground # art = " + myUri);
                    Bitmap cover;
                    if (myUri != null) {
                        ParcelFileDescriptor parcelFileDescriptor = null;
                        try {
                            // A missing file is logged and leaves the descriptor null, which
                            // selects the bundled background below.
                            parcelFileDescriptor = mContext.get().getContentResolver().openFileDescriptor(myUri, "r");
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (parcelFileDescriptor != null) {
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            cover = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, mNewOpts);
                            // close may throw an IOException, which the outer catch handles after
                            // cover has already been decoded.
                            parcelFileDescriptor.close();
                        } else {
                            cover = BitmapFactory.decodeResource(mContext.get().getResources(),
                                    R.drawable.background,
                                    mNewOpts);
                        }
                    } else {
                        cover = BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.background,
                                mNewOpts);
                    }

                    // mBitmap is only replaced by a decoded cover; if the blur then throws,
                    // mBitmap stays set while the drawable remains null.
                    if (cover != null) {
                        mBitmap = cover;
                        drawable = ImageUtils.createBlurredImageFromBitmap(cover, mContext.get().getApplicationContext(), 10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            L.D("setBlurredAlbumArt#doInBackground # 创建的模糊图片 = " + drawable);
            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            //判断当前的地址是否和开始加载时的地址相同，不同就取消，否则回调结果
            String path = MusicPlayer.getAlbumPath();
            // The listener gets the result when the path is unchanged or is now null; for any
            // other path the result is dropped and onSuccess is not called.
            if (path == null || path.equals(albumPath)) {
                mListener.onSuccess(mBitmap, result);
            } else {
                cancel(true);
            }
        }
    }
}
