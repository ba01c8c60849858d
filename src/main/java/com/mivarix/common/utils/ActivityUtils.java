/*
 * Helpers for starting activities and attaching fragments, centered on opening the playing screen.
 * The enterPlayingActivity overloads refuse to open it when the play queue is empty and share a
 * static isEntering flag that blocks repeat calls for one second, so rapid taps start only one
 * screen. They then delegate to the enterActivity overloads, which build an explicit Intent and
 * start it, with the Activity overloads also choosing transition animations. isPlayingAtTop reads
 * the top activity of the most recent task.
 */
package com.mivarix.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.facebook.common.internal.Preconditions;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.L;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.v.PlayingActivity;

import java.util.Map;

/**
 * 方便的api，包括进入播放页；
 */

public class ActivityUtils {

    public static final String SHOW_TOAST = "showToast";
    /**
     * Set when a playing-screen launch begins and cleared by mEnterFlag; while true, further
     * enterPlayingActivity calls without the bypass flag return immediately.
     */
    private static boolean isEntering = false;

    /**
     * Created with no Looper argument, so it binds to the thread that loads this class, and
     * mEnterFlag runs on that thread.
     */
    private static Handler mHandler = new Handler();
    private static Runnable mEnterFlag = new Runnable() {
        @Override
        public void run() {
            isEntering = false;
            mHandler.removeCallbacks(this);
        }
    };

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                               @NonNull Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Showing an already added fragment avoids adding it twice; commit is asynchronous, so the
        // change is not applied on return.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(frameId, fragment);
        }
        transaction.commit();
    }

    /**
     * 进入播放页面，需要当前有播放列表
     *
     * @param activity
     */
    public static void enterPlayingActivity(Context activity) {
        if (MusicPlayer.getQueueSize() <= 0){
            return;
        }

        // Example: two taps 300 ms apart; the first sets the flag and posts the reset for 1000 ms,
        // the second sees the flag and returns.
        if (!isEntering) {
            isEntering = true;
            mHandler.postDelayed(mEnterFlag,1000);
        } else {
            return;
        }
        L.D("ActivityUtils#enterPlayingActivity 进入播放界面");
        // The parameter's static type is Context, so this resolves to the Context overload and no
        // transition animation is set here.
        enterActivity(activity, PlayingActivity.class);
    }

    public static void enterPlayingActivity(Context content, Bundle options){
        if (MusicPlayer.getQueueSize() <= 0){
            return;
        }
        if (!isEntering) {
            isEntering = true;
            mHandler.postDelayed(mEnterFlag,1000);
        } else {
            return;
        }
        L.D("ActivityUtils#enterPlayingActivity 进入播放界面");
        enterActivity(content,PlayingActivity.class,options);
    }

    /**
     * 进入播放页面，需要当前有播放列表
     *
     * @param activity
     */
    public static void enterPlayingActivity(Activity activity) {
        if (MusicPlayer.getQueueSize() <= 0){
            return;
        }

        if (!isEntering) {
            isEntering = true;
            mHandler.postDelayed(mEnterFlag,1000);
        } else {
            return;
        }
        L.D("ActivityUtils#enterPlayingActivity 进入播放界面");
        enterActivity(activity, PlayingActivity.class);
        // Runs after enterActivity has already set its own animation pair, so this call replaces
        // it.
        activity.overridePendingTransition(R.anim.activity_enter,R.anim.activity_close);
    }

    /**
     * 进入播放页面；flage为true时不检查播放列表直接进入
     *
     * @param activity
     */
    public static void enterPlayingActivity(Activity activity,boolean flage) {
       // True skips both the empty-queue check and the one-second guard; false takes the guarded
       // path.
       if (flage){
           L.D("ActivityUtils#enterPlayingActivity 进入播放界面");
           enterActivity(activity, PlayingActivity.class);
           activity.overridePendingTransition(R.anim.activity_enter,R.anim.activity_close);
       }else{
          enterPlayingActivity(activity);
       }
    }

    /**
     * 不携带参物数
     * @param activity
     * @param enterActivity 传入需要启动的Activity对应的Class
     */
    public static <T> void enterActivity(Activity activity, Class<T> enterActivity){
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(enterActivity);
        Intent intent = new Intent(activity,enterActivity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_left,R.anim.activity_exit_normal);
    }

    /**
     * Unlike the Activity overload, sets no transition animation.
     */
    public static <T> void enterActivity(Context activity, Class<T> enterActivity){
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(enterActivity);
        Intent intent = new Intent(activity,enterActivity);
        activity.startActivity(intent);
    }

    public static <T> void enterActivity(Context activity, Class<T> enterActivity, Bundle options){
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(enterActivity);
        Intent intent = new Intent(activity,enterActivity);
        activity.startActivity(intent,options);
    }

    /**
     * 携带参数
     * @param activity
     * @param enterActivity
     * @param params Boolean、String、Integer、Long类型的参数，将转换为Intent的Extra
     * @param <T>
     */
    public static <T> void enterActivity(Activity activity, Class<T> enterActivity, Map<String, Object> params){
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(enterActivity);
        Intent intent = new Intent(activity,enterActivity);
        if (params != null) {
            // Only Boolean, String, Integer and Long values become extras; values of other types
            // and null values are skipped silently.
            for (Map.Entry<String, Object> tmp : params.entrySet()) {
                if(tmp.getValue() instanceof Boolean){
                    intent.putExtra(tmp.getKey(),(Boolean)tmp.getValue());
                }else if(tmp.getValue() instanceof String){
                    intent.putExtra(tmp.getKey(),(String)tmp.getValue());
                }else if(tmp.getValue() instanceof Integer){
                    intent.putExtra(tmp.getKey(),(Integer)tmp.getValue());
                }else if(tmp.getValue() instanceof Long){
                    intent.putExtra(tmp.getKey(),(Long)tmp.getValue());
                }
            }
        }
        activity.startActivity(intent);
    }

    public static boolean isPlayingAtTop(){
        ActivityManager manager = (ActivityManager) MainApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the single most recent task; the match is a substring test, so any class whose
        // name contains PlayingActivity counts.
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        L.D("ActivityUtils#isPlayingAtTop 顶部activity："+cn.getClassName());
        return cn.getClassName().contains("PlayingActivity");
    }
}
