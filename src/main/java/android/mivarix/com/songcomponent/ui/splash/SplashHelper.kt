/*
 * Fetches splash-screen entries from the network service, keeps those whose time window covers the
 * current moment, picks one at random, and loads the image variant that suits the screen width.
 * The loaded bitmap and entry info are then stored in the "splash" SharedPreferences, the info as
 * JSON and the bitmap as Base64-encoded JPEG. getSplash drives the flow: when at least one entry
 * is live, it also calls initCache, which reads the stored pair back through getSplashFromSP on
 * the io scheduler and assigns it to splashCache if its window still holds. Instances come only
 * from the companion's instance accessor.
 */
package android.mivarix.com.songcomponent.ui.splash

import android.changker.com.commoncomponent.base.BaseApplication
import android.changker.com.commoncomponent.bean.SplashData
import android.changker.com.commoncomponent.bean.SplashImg
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Random

class SplashHelper private constructor() {

    // 完整的闪屏图片数据
    var splashImg: SplashImg? = null

    /**
     * Holds the previously stored splash read back by initCache, assigned only when the stored
     * info's time window still covers the current time.
     */
    var splashCache: SplashImg? = null

    fun getSplash(context: Context) {

        // Cleared first, so splashImg stays null until the newly chosen image has finished loading
        // in handleSplash.
        splashImg = null
        val apiNewService = ApiNewService.getSingleton()
        apiNewService.splash
                .flatMap { Observable.fromIterable(it.list) }
                .filter(Predicate<SplashData.ListEntity> { splbean ->
                    val curDate = System.currentTimeMillis()
                    // An entry is live when begindate is in the past and enddate is in the future,
                    // with an enddate of 0 meaning no end; for example, begindate 1000, enddate 0
                    // and now 5000 keeps the entry.
                    curDate > splbean.begindate && (curDate < splbean.enddate || splbean.enddate == 0L)
                })
                .toList()
                .map(Function<List<SplashData.ListEntity>, SplashData.ListEntity> { listEntities ->
                    if (listEntities.size > 0) {
                        // The stored splash is read only when the server returned at least one
                        // live entry.
                        initCache(context)
                    }
                    // Picks one live entry uniformly; with three entries, nextInt(3) yields an
                    // index from 0 to 2.
                    listEntities[Random().nextInt(listEntities.size)]
                })
                .subscribe({ result ->
                    handleSplash(context, result)

                }, { error -> XLog.w("Splash error = " + error) })
    }

    private fun handleSplash(context: Context, result: SplashData.ListEntity) {
        var url = ""
        val dm = context.getResources().getDisplayMetrics()
        val wScreen = dm.widthPixels
        // Prefer the image size matching the screen width, falling back to the others
        if (wScreen >= 1080) {
            if (!TextUtils.isEmpty(result.largeimg)) {
                url = result.largeimg.toString()
            } else if (!TextUtils.isEmpty(result.nomalimg)) {
                url = result.nomalimg.toString()
            } else if (!TextUtils.isEmpty(result.smaillimg)) {
                url = result.smaillimg.toString()
            }
        } else if (wScreen >= 720) {
            if (!TextUtils.isEmpty(result.nomalimg)) {
                url = result.nomalimg.toString()
            } else if (!TextUtils.isEmpty(result.largeimg)) {
                url = result.largeimg.toString()
            } else if (!TextUtils.isEmpty(result.smaillimg)) {
                url = result.smaillimg.toString()
            }
        } else {
            if (!TextUtils.isEmpty(result.smaillimg)) {
                url = result.smaillimg.toString()
            } else if (!TextUtils.isEmpty(result.nomalimg)) {
                url = result.nomalimg.toString()
            } else if (!TextUtils.isEmpty(result.largeimg)) {
                url = result.largeimg.toString()
            }
        }
        // Uses the application context for the load. Only onResourceReady is overridden, so
        // nothing is stored unless the bitmap actually loads.
        Glide.with(BaseApplication.getContext()).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                splashImg = SplashImg(result, resource, url)
                saveSplashBean(context, splashImg!!)
            }
        })
    }

    private fun initCache(context: Context) {

        getSplashFromSP(context)
                .filter(Predicate<SplashImg> { splashImg ->
                    val curDate = System.currentTimeMillis()
                    curDate > splashImg.info.begindate && (curDate < splashImg.info.enddate || splashImg.info.enddate == 0L)
                })
                .subscribe({ result -> splashCache = result },
                        { error -> XLog.w("Splash error = " + error) },
                        {})
    }

    /**
     * Emits one SplashImg when both keys are present and the stored window is current; otherwise
     * it signals an error. Subscription happens on io and delivery on the main thread.
     */
    private fun getSplashFromSP(context: Context): Observable<SplashImg> {
        return Observable.create(ObservableOnSubscribe<SplashImg> { observableEmitter ->
            val sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE)
            if (sp.contains("splashImg") && sp.contains("splashBitmap")) {
                val objectVal = sp.getString("splashImg", null)
                var bais: ByteArrayInputStream? = null
                try {
                    val info = Gson().fromJson<SplashImg.SplashInfo>(objectVal, object : TypeToken<SplashImg.SplashInfo>() {

                    }.getType())
                    val currentDate = System.currentTimeMillis()
                    // This is the negation of the live-window test used in getSplash, so an
                    // expired or not-yet-started stored entry becomes an error instead of a value.
                    if (currentDate <= info.begindate || currentDate >= info.enddate && info.enddate != 0L) {
                        observableEmitter.onError(Throwable("没有合适的闪屏图片"))
                    } else {
                        val bitmapStr = sp.getString("splashBitmap", "")
                        // Reverses saveSplashBean's encoding: the Base64.DEFAULT text decodes back
                        // to JPEG bytes, which BitmapFactory turns into a bitmap.
                        val bs = Base64.decode(bitmapStr!!.toByteArray(), Base64.DEFAULT)
                        bais = ByteArrayInputStream(bs)
                        val bitmap = BitmapFactory.decodeStream(bais)
                        observableEmitter.onNext(SplashImg(info, bitmap))
                    }
                } catch (e: Exception) {
                    observableEmitter.onError(e)
                    e.printStackTrace()
                } finally {
                    try {
                        bais?.close()
                    } catch (e: IOException) {
                        observableEmitter.onError(e)
                        e.printStackTrace()
                    }

                    // Runs after both success and error; RxJava ignores a completion that follows
                    // an error.
                    observableEmitter.onComplete()
                }
            } else {
                observableEmitter.onError(Throwable("缓存里没有闪屏图片"))
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    private fun deleteSplash(context: Context) {
        val sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE)
        // clear() removes both the info and bitmap keys, and commit() writes them synchronously.
        sp.edit().clear().commit()
    }

    private fun saveSplashBean(context: Context, bean: SplashImg): Boolean {
        var result = false
        // The file is wiped before writing, so a bean without a bitmap leaves no earlier picture
        // beside the new info.
        deleteSplash(context)
        val sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE)
        var baos = ByteArrayOutputStream()
        try {
            val objectVal = Gson().toJson(bean.info)
            val editor = sp.edit()
            editor.putString("splashImg", objectVal)
            if (bean.bitmap != null) {
                baos = ByteArrayOutputStream()
                // Quality 100 keeps the most detail JPEG allows; any alpha channel is dropped by
                // the format.
                bean.bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)

                val bitmapBytes = baos.toByteArray()
                val imageBase64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
                editor.putString("splashBitmap", imageBase64)
            }
            // result becomes true whenever no exception was thrown; commit's own return value is
            // not checked.
            editor.commit()
            result = true
        } catch (e: Exception) {
            result = false
            e.printStackTrace()
        } finally {
            try {
                baos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return result
    }

    companion object {
        private var sInstance: SplashHelper? = null

        /**
         * Creates the single instance on first access and returns that same object on later calls.
         */
        val instance: SplashHelper
            get() {
                if (sInstance == null) {
                    synchronized(SplashHelper::class.java) {
                        sInstance = SplashHelper()
                    }
                }
                return sInstance!!
            }

    }
}
