package android.changker.com.commoncomponent.utils;

import java.io.File;

/**
 * Deleting downloaded files.
 */
public class FileUtils {
    /** Deletes the file at the path; true when it is gone afterwards. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null) return false;
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }

    /** Deletes everything inside the folder, keeping the folder; true when all of it went. */
    public static boolean deleteFilesInDir(String dirPath) {
        if (dirPath == null) return false;
        File[] files = new File(dirPath).listFiles();
        boolean all = true;
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    all &= deleteFilesInDir(file.getPath()) && file.delete();
                } else {
                    all &= file.delete();
                }
            }
        }
        return all;
    }
}
