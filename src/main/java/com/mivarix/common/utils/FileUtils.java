package com.mivarix.common.utils;

import java.io.File;

/**
 * 文件操作: deleting (as the component app's FileUtils) and making the download folders.
 */
public class FileUtils extends android.changker.com.commoncomponent.utils.FileUtils {
    /** Makes the folder and its parents unless it exists; true when it is a folder afterwards. */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null) return false;
        File dir = new File(dirPath);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }
}
