package com.mivarix.common.util;

import android.app.Activity;
import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import com.mivarix.woplayer.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 设置系统铃声: makes a downloaded file the phone's ringtone (type 0), notification sound (1) or
 * alarm (2). Writing them needs the "modify system settings" grant from Android 6.0 on; without
 * it the grant page is opened for result 202, 203 or 204 (by type), as BaseActivity handles.
 */
public class RingToneUtil {
    private static final int[] RINGTONE_TYPES = {RingtoneManager.TYPE_RINGTONE,
            RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
    private static final String[] RINGTONE_DIRS = {Environment.DIRECTORY_RINGTONES,
            Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_ALARMS};

    public static boolean haveWriteSettingsPermission(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity);
    }

    /** The current default sound of the RingtoneManager type, or null. */
    public static Ringtone getRingtone(Context context, int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        return uri == null ? null : RingtoneManager.getRingtone(context, uri);
    }

    /** The uri of the type's current default sound, or null. */
    public static Uri getRingtoneUri(Context context, int type) {
        return RingtoneManager.getActualDefaultRingtoneUri(context, type);
    }

    public static void setRingTone(Activity activity, AlreadyDownloadInfo info, int ringType) {
        setRingTone(activity, info.getFilePath() + info.getFileName(), ringType);
    }

    public static void setRingTone(Activity activity, String path, int ringType) {
        if (haveWriteSettingsPermission(activity)) {
            setRingtoneImpl(path, ringType);
        } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 202 + ringType);
        }
    }

    /**
     * Marks the file's media entry as the type's sound and makes it the default; a file not in the
     * media store yet is added first.
     */
    public static void setRingtoneImpl(String path, int ringType) {
        Context context = MainApplication.getContext();
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(path);
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        long id = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        if (id < 0) {
            setMyRingtone(path, ringType);
            return;
        }
        context.getContentResolver().update(uri, ringtoneValues(ringType),
                MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        RingtoneManager.setActualDefaultRingtoneUri(context, RINGTONE_TYPES[ringType], Uri.withAppendedPath(uri, "" + id));
    }

    /**
     * Adds the file to the media store as the type's sound and makes it the default. From Android
     * 10 on the store keeps its own copy (in Ringtones, Notifications or Alarms): the file's bytes
     * are written to the new entry.
     */
    public static void setMyRingtone(String path, int ringType) {
        Context context = MainApplication.getContext();
        File file = new File(path);
        ContentValues values = ringtoneValues(ringType);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType == null ? "audio/mpeg" : mimeType);
        Uri newUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, RINGTONE_DIRS[ringType]);
            newUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (newUri == null) return;
            try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(newUri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                context.getContentResolver().delete(newUri, null, null);
                return;
            }
        } else {
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            newUri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, RINGTONE_TYPES[ringType], newUri);
    }

    private static ContentValues ringtoneValues(int ringType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_RINGTONE, ringType == 0);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, ringType == 1);
        values.put(MediaStore.Audio.Media.IS_ALARM, ringType == 2);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        return values;
    }
}
