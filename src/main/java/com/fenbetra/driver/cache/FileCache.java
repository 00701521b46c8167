/*
 * Chooses a cache directory once, at construction: a named folder on external storage when that
 * storage is mounted, otherwise the app's cache directory. It creates the directory if it is
 * absent, then maps URLs to files inside it and can delete its contents.
 */
package com.fenbetra.driver.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件缓存
 *
 */
public class FileCache {
    public static final String CACHE_DIR_NAME = "ExampleApp_Cache";
    public File cacheDir;

    public FileCache(Context context){
        //如果有SD卡则在SD卡中建一个目录存放缓存
        //没有SD卡就放在系统的缓存目录中
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            cacheDir = new File(Environment.getExternalStorageDirectory(), CACHE_DIR_NAME);
        else
            cacheDir = context.getCacheDir();
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    /** 获得指定URL的缓存目录文件
     */
    public File getCacheFile(String url) {
        //以hashcode作为文件名
        String filename = String.valueOf(url.hashCode());
        // Equal URLs always map to the same file, and a negative hash gives a file name that
        // starts with '-'.
        return new File(cacheDir, filename);
    }

    /**清空缓存目录
     *
     */
    public void clearCache() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        // Only direct children are removed; File.delete returns false for a directory that is not
        // empty, and that result is ignored.
        for (File f : files) {
            f.delete();
        }
    }
}
