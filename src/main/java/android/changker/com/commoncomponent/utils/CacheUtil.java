package android.changker.com.commoncomponent.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache on the device: "clean cache" empties the internal cache directory (pictures,
 * web pages, preview files), keeping the directory itself.
 */
public class CacheUtil {

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
