/*
 * File naming and housekeeping for the player: builds cache and ringtone paths, turns paths back
 * into ids, trims the cache directory and reports storage sizes. Song caches live in the app cache
 * directory under names made of quality and id with no extension, so whether a song is cached
 * comes down to whether that path exists. deleteCache measures the folder and, above 500 MB, calls
 * deleteOldCacheFiles, which removes files from oldest to newest until under 250 MB. The storage
 * helpers read StatFs block counts and format them with Formatter.
 */
package com.mivarix.player.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.mivarix.woplayer.MainApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;

public class FileUtils {

    /**
     * 文件夹大小
     */
    public static int getFolderSize(File cacheDir) {
        // Only files directly in the folder are counted; subfolders are skipped, and a path that
        // cannot be listed throws inside the try and yields 0.
        long total = 0l;
        try {
            File[] files = cacheDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (!files[i].isDirectory())
                    total += files[i].length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The MB figure is truncated to a whole number, so 1.5 MB of files returns 1.
        return (int) (total * 1.0f / 1024 / 1024);
    }

    /**
     * 获取文件的缓存路径 不加时间戳，这样可以根据quality+id获取缓存是否存在
     */
    public static String getCachePath(Context context, long id, String url, int quaType) {

        L.D("FileUtils#getCachePath 获取缓存路径");
        // For example quality 2 and id 1001 give "2_1001" in the cache directory.
        String fileName = quaType + "_" + id;
        String fullFileName = getCacheDir(context) + "/" + fileName;

        L.D("FileUtils#getCachePath缓存文件路径 = " + fullFileName);

        return fullFileName;
    }

    /**
     * 获取缓存路径
     */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath();

    }

    /**
     * 获取缓存文件的扩展名
     */
    public static String getExtName(Context context, String url) {
        // Built with isSongCache false, so the name is the global quality, an underscore, then the
        // last path segment of the URL.
        String name = getValidFileName(context, URI.create(url), false);

        // A found extension keeps its leading dot, such as ".mp3"; with no dot at all the fallback
        // below is used.
        String extName = name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf("."));

        if (StringUtils.isEmpty(extName)) {
            extName = "mp3";
        }

        L.D("FileUtils#getExtName 文件扩展名 = " + extName);
        return extName;

    }

    public static String getValidFileName(Context context, URI uri,
                                          boolean isSongCache) {
        String downloadFileName = uri.getRawPath();
        // The slice keeps the leading slash, which the replace chain below then strips; "/a/b/song
        // one.mp3" ends up as "song_one.mp3".
        downloadFileName = downloadFileName.substring(downloadFileName.lastIndexOf("/"));
        String extensionName = "";
        if (downloadFileName.contains(".")) {
            extensionName = downloadFileName.substring(downloadFileName.lastIndexOf("."));
        }
        downloadFileName = downloadFileName.replace("\\", "").replace("/", "")
                .replace(":", "").replace("*", "").replace("?", "").replace("\"", "")
                .replace("<", "").replace(">", "").replace("|", "").replace(" ", "_");

        // This is the CPU time used by the current thread in milliseconds, not wall-clock time.
        long time = SystemClock.currentThreadTimeMillis();


        int quality = PreferencesUtility.getInstance(context).getGlobalSongQuality();
        // With global quality 3, a song cache name becomes time, "3_", then the file name;
        // otherwise just "3_song_one.mp3".
        if (isSongCache) {
            downloadFileName = time + "_" + quality + "_"  + downloadFileName;
        } else {
            downloadFileName = quality  + "_"  + downloadFileName;
        }
        L.D("FileUtils#getValidFileName根据url获取的文件名 = " + downloadFileName);
        return downloadFileName;
    }

    public static void cacheSize() {

    }

    /**
     * 由文件名获取id
     */
    public static long getFileName(String name) {

        // Takes the last path segment and cuts at the first dot, so "/cache/1001.mp3" gives 1001;
        // a non-numeric result throws NumberFormatException to the caller.
        String finalName = name.substring(name.lastIndexOf("/") + 1);
        if (finalName.contains(".")) {
            L.D("FileUtils#getSongId # name #2= " + finalName);
            finalName = finalName.substring(0, finalName.indexOf("."));
        }
        finalName = finalName.replace("\\", "").replace("/", "")
                .replace(":", "").replace("*", "").replace("?", "").replace("\"", "")
                .replace("<", "").replace(">", "").replace("|", "").replace(" ", "_");

        return Long.parseLong(finalName);
    }

    /**
     * 是否已经完整缓存了
     */
    public static boolean isFinishCache(Context context, long id, String url, int quaType) {
        String cachePath = getCachePath(context, id, url, quaType);
        L.D("FileUtils#isFinishCache缓存路径 #2 = " + cachePath);
        File file = new File(cachePath);
        // Only existence is checked, not file size.
        return file.exists();
    }

    /**
     * 删除多余缓存
     */
    public static void deleteCache(Context context) {
        File cacheDir = new File(getCacheDir(context));
        int folderSize = getFolderSize(cacheDir);
        L.D("MultiPlayer#deleteCache 缓存文件夹大小 = " + folderSize + " mb");
        //大于500mb清除
        if (folderSize > 500) {
            L.D("MultiPlayer#deleteCache开始删除多余缓存");
            deleteOldCacheFiles(context);
        }

    }

    /**
     * 删除缓存文件
     */
    public static void deleteOldCacheFiles(Context context) {

        File cacheDir = new File(getCacheDir(context));
        HashMap<Long, File> map = new HashMap<>();
        // If the cache path cannot be listed, files is null and the loop below throws.
        File[] files = cacheDir.listFiles();
        for (File file : files) {
            if (!file.isDirectory()) {
                long time = file.lastModified();
                // Files are keyed by modification time, so two files with the same timestamp
                // overwrite each other and only the last one put is ever considered for deletion.
                map.put(time, file);
            }
        }

        final Object[] keys = map.keySet().toArray();
        // Sorting the timestamps in ascending order makes the loop delete the oldest files first.
        Arrays.sort(keys);
        // The folder size is measured again before each deletion, so the loop stops as soon as it
        // falls below 250 MB or the candidates run out.
        for (int i = 0; i < keys.length && getFolderSize(cacheDir) >= 250; i++) {

            File file = map.get(keys[i]);
            if (file.exists()) {
                L.D("FileUtils#deleteOldCacheFiles 删除缓存文件 = " + file.getPath());
                file.delete();
            }


        }

    }


    /**
     * 提取歌曲id
     */
    public static long getCacheFileId(String path) {

        long id = -1;

        // Expects a name like "3_1001.mp3": the part between the last slash and the last dot is
        // split on underscores and the second piece is the id.
        int preStart = path.lastIndexOf("/");
        int preEnd = path.lastIndexOf(".");

        // A path with no dot makes preEnd -1 and this throws; a name without an underscore throws
        // at the split below.
        String preId = path.substring(preStart + 1, preEnd);
        String songId = preId.split("_")[1];

        L.D("FileUtils#getCacheFileId 分离的歌曲id =" + songId);
        if (!StringUtils.isEmpty(songId)) {
            try {
                // A non-numeric id is caught and the method returns -1.
                id = Long.parseLong(songId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * 获取振铃缓存路径
     */
    public static String getRingtonePath(Context context, long id, String url) {

        // For example id 1001 with extension ".mp3" gives "<files dir>/ringtone/1001.mp3".
        String extName = getExtName(context, url);
        String path = context.getFilesDir().getPath();
        String ringPath = path + "/ringtone/";
        File file = new File(ringPath);
        if (!file.exists()) {
            // mkdir creates only this one level, which is enough because the app files directory
            // already exists.
            file.mkdir();
        }
        String fullPath = ringPath + id + extName;

        return fullPath;
    }


    /**
     * 资源文件转字符串
     */
    public String getFromRaw(Context context, int rawId) {
        // Line breaks are dropped, since each line is appended without its terminator; any error
        // returns null rather than a partial string.
        String result = "";
        BufferedReader bufReader = null;
        try {
            Resources rs = context.getResources();
            InputStreamReader inputReader = new InputStreamReader(
                    rs.openRawResource(rawId));

            bufReader = new BufferedReader(inputReader);

            String line = "";
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;

    }


    /**
     * 获取应用的存储空间前缀
     */
    public static String getLocalPrexName() {
        // Takes the first six characters of the cache directory's absolute path, for example
        // "/data/" from "/data/user/0/..."; a shorter path throws.
        String prexname = MainApplication.getContext().getCacheDir().getAbsolutePath().substring(0, 6);

        return prexname;
    }


    /**
     * 获取内存卡大小
     */
    public static String getSDTotalSize() {

        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // blockSize is a long, so the product is computed in 64 bits before Formatter turns the
        // byte count into readable text.
        return Formatter.formatFileSize(MainApplication.getContext(), blockSize * totalBlocks);
    }

    /**
     * 获取内存卡可用大小
     */
    public static String getSDAvailableSize() {

        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Available blocks are those the app may use, which can be fewer than the free blocks on
        // the volume.
        return Formatter.formatFileSize(MainApplication.getContext(), blockSize * availableBlocks);
    }


    /**
     * 获取ROM总大小
     */
    public static String getRomTotalSize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Same calculation as the external storage size, applied to the data partition.
        return Formatter.formatFileSize(MainApplication.getContext(), blockSize * totalBlocks);
    }

    /**
     * 获取ROM可用大小
     */
    public static String getRomAvailableSize() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(MainApplication.getContext(), blockSize * availableBlocks);
    }

    /**
     * 获取ROM可用大小
     */
    public static long getRomAvailableSizeLong() {

        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Returns the raw byte count rather than formatted text, for callers that compare sizes
        // numerically.
        return blockSize * availableBlocks;
    }


}
