package com.ixsalix.huixinxuan.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class CacheDataManager {
    /**
     * Adds both folders' sizes and picks a unit: 500 bytes gives "500B", 2048 gives "2.00KB" and
     * 3145728 gives "3.00MB". There is no step above MB. String.format uses the default locale, so
     * the decimal mark can vary.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024.0);
        }
        return String.format("%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * A null or missing folder counts as 0, so an absent external cache adds nothing. Folders are
     * summed recursively over all their files.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            deleteDir(child);
            // Each child is emptied before its delete, since File.delete does not remove a
            // non-empty folder.
            child.delete();
        }
    }
}
