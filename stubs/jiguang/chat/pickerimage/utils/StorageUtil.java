// Stand-in for the JChat storage helper (not served): picks the chat storage folder (the given path, else the app's files folder) and creates it.
package jiguang.chat.pickerimage.utils;

import android.content.Context;

import java.io.File;

public class StorageUtil {

    public static File root;

    public static void init(Context context, String rootPath) {
        File dir = context.getExternalFilesDir(null);
        root = rootPath != null ? new File(rootPath) : dir != null ? dir : context.getFilesDir();
        root.mkdirs();
    }
}
