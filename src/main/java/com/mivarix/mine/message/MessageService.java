/*
 * Started service that runs one message check per start. Without a stored user it stops at once;
 * otherwise it subscribes to the server's message list and stops that start when the request
 * completes or fails. The unread entries of each result go through deliver, which skips any id
 * already in a comma-joined string in shared preferences, posts a notification on CHANNEL and then
 * records the id. Both return paths give START_NOT_STICKY, so a killed service is not restarted to
 * repeat a check.
 */
package com.mivarix.mine.message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mivarix.data.soucre.remote.UserHelper;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.woplayer.R;

import rx.Subscriber;

/**
 * Delivers the user's messages: on each start it asks the server for the signed-in user's message
 * list and shows each unread message it has not shown before as a notification; tapping one opens
 * the message centre. The ids already shown are kept in the "message" preferences.
 */
public class MessageService extends Service {
    /**
     * Package-visible id of the notification channel that deliver creates on Android O and later.
     */
    static final String CHANNEL = "messages";
    private static final String PREFS = "message";
    private static final String KEY_SHOWN = "shown_ids";
    private static final String PAGE_SIZE = "20";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        if (userInfo == null) {
            // stopSelf(startId) stops the service only if no later start has arrived, so
            // overlapping starts each finish their own check.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        UserHelper.getInstance(getApplicationContext()).myMsgList(userInfo.userid, PAGE_SIZE, "0")
                .subscribe(new Subscriber<MyMsgListResult>() {
                    @Override
                    public void onCompleted() {
                        // Stopping in both onCompleted and onError ends this start whichever way
                        // the request finishes.
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopSelf(startId);
                    }

                    @Override
                    public void onNext(MyMsgListResult result) {
                        if (result != null && result.getList() != null) {
                            for (MyMsgListResult.ListEntity message : result.getList()) {
                                // Only entries whose isread is 0 are delivered; any other value is
                                // skipped.
                                if (message.getIsread() == 0) deliver(message);
                            }
                        }
                    }
                });
        return START_NOT_STICKY;
    }

    private void deliver(MyMsgListResult.ListEntity message) {
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The stored ids are kept as ",id1,id2," with commas at both ends. The default "," lets
        // the first id be appended the same way.
        String shown = prefs.getString(KEY_SHOWN, ",");
        // Wrapping the id in commas makes the match exact. With ",12," stored, id 2 looks for
        // ",2," and is not taken as already shown.
        if (shown.contains("," + message.getId() + ",")) return;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id keeps the existing channel, so
            // this call is allowed to repeat for every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.message_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, MessageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id's hash serves as both request code and notification id, so each message gets its
        // own pending intent and notification. FLAG_IMMUTABLE is required for pending intents from
        // Android 12 on.
        PendingIntent pending = PendingIntent.getActivity(this, message.getId().hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(message.getId().hashCode(), new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(pending)
                .build());
        // The id is recorded only after notify, and apply writes in the background. The string
        // grows by one id for each delivered message.
        prefs.edit().putString(KEY_SHOWN, shown + message.getId() + ",").apply();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is only started, never bound.
        return null;
    }
}
