/*
 * Turns a bitmap into an encoded byte array.
 */
package map;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享缩略图：把图片压成字节
 */
public class BitmapUtils {

    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 means the least loss for JPEG or WEBP; PNG ignores the value.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }
}
