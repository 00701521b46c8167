// Stand-in for the Baidu IM SDK (not served): releases image uploads (none are made here).
package com.baidu.navisdk.im.net.upload;

public class ImageUploadManager {

    public static void release() {
    }
}
