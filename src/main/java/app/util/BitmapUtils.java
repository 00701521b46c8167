/*
 * Loads, downsamples, rotates, rescales and saves Android bitmaps. The sampled decoders work in
 * two passes: a bounds-only decode reads the image size, the sample size doubles while both halved
 * sides stay at or above the requested size, and a second decode returns a bitmap reduced by that
 * power of two. rotateImageFile chains the pieces: getExifRotation reads the EXIF orientation,
 * decodeBitmapFile loads the pixels, a Matrix rotates them and saveAsPng writes a new file. Most
 * failures are absorbed here and come back as a null bitmap or an unchanged path.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import app.config.AppConstants;

import com.fenbetra.driver.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @ClassName: Bitmap 辅助类
 */

public class BitmapUtils {

    public static final String TAG = "BtimapUtil";
    /**
     * 方法名称: decodeSampledStream 用于load一张图片,用inputStream替换fileName，
     * 以便于在content中解析bitmap
     */

    public static Bitmap decodeSampledStream(InputStream bounds, InputStream data,
                                             int reqsize) {
        int height;
        int width;
        Bitmap bitmap = null;
        try {

            // Two streams are needed because the bounds pass reads bounds to its end, so data must
            // hold the same image from its start. On success both are closed here and must not be
            // reused by the caller.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no pixels and returns null,
            // filling only outWidth and outHeight.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(bounds, null, options);
            height = options.outHeight;
            width = options.outWidth;
            bounds.close();

            int inSampleSize = 1;

            // Example: a 4000x3000 image with reqsize 500 halves to 2000x1500, then to 1000x750,
            // giving inSampleSize 4. One more halving would make the height 375, below 500, so the
            // loop stops and neither decoded side falls below reqsize.
            while (width / 2 >= reqsize && height / 2 >= reqsize) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
            options2.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(data, null, options2);
            data.close();
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * 从JPEG图片的exif信息中获取图片的角度
     *
     * @param filepath 本地图像路径
     * @return 获取图像的角度
     */
    public static int getExifRotation(String filepath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int rotation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation tags map to degrees. A missing tag, ORIENTATION_NORMAL
            // and the mirrored or transposed orientations all give 0, as does an IOException while
            // reading the file.
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 根据角度旋转本地图像
     *
     * @param picPath      图片文件路径
     * @param rotatedWidth 规定宽度
     * @param maxSize      规划的的最大密度
     * @return
     */
    public static String rotateImageFile(String picPath, int rotatedWidth, int maxSize) {
        // The original path comes back when the EXIF rotation is 0, when picPath is null or when
        // saving the rotated copy throws an IOException. Only a successful save returns the new
        // path.
        String rotatedImage = picPath;
        int degree = getExifRotation(picPath);
        if (picPath != null) {
            Bitmap bt = BitmapUtils.decodeBitmapFile(picPath);
            if (degree != 0) {
                // 旋转照片角度
                Matrix m = new Matrix();
                m.setRotate(degree);
                Bitmap rotatedBitmap = null;
                int loopCount = 0;
                int width, height;
                width = bt.getWidth();
                height = bt.getHeight();
                // 防止图像太大内存不足，对加载的图像测试大小，进行循环
                do {
                    try {
                        rotatedBitmap = Bitmap.createBitmap(bt, 0, 0, width, height, m, true); // 从原图中取出图
                    } catch (OutOfMemoryError e) {
                        // Each OutOfMemoryError halves the output scale on top of the rotation and
                        // tries again, so attempts run at scales 1, 0.5, 0.25, 0.125 and 0.0625.
                        // loopCount counts only failures, so a fifth failure ends the loop with
                        // rotatedBitmap still null.
                        m.postScale(0.5f, 0.5f);
                        loopCount++;
                    }
                } while (rotatedBitmap == null && loopCount < 5);

                try {
                    // The copy goes into IMAGE_DIR and is named by the current time in
                    // milliseconds.
                    String newImage = AppConstants.StoragePaths.IMAGE_DIR + "/" + System.currentTimeMillis() + ".jpg";
                    FileUtil.ensureFile(newImage);
                    BitmapUtils.saveAsPng(rotatedBitmap, newImage);
                    rotatedImage = newImage;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rotatedImage;
    }

    /**
     * 根据规定的大小，压缩图片
     *
     * @param pathName
     * @param reqWidth
     * @param reqheight
     * @return
     */

    public static Bitmap decodeSampledFile(String pathName, int reqWidth, // 用于加载用户图片
                                           int reqheight) {

        int height;
        int width;
        int inSampleSize = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        try {
            FileInputStream in = new FileInputStream(new File(pathName));
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();

            height = options.outHeight;
            width = options.outWidth;
            // This is the same halving rule as decodeSampledStream, but each side is checked
            // against its own limit. For example, 3000x2000 with reqWidth 800 and reqheight 600
            // stops after one halving at 1500x1000 because 750 is below 800, giving inSampleSize
            // 2.
            while (width / 2 >= reqWidth && height / 2 >= reqheight) {
                width /= 2;
                height /= 2;
                inSampleSize *= 2;
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = inSampleSize;
            options2.inPreferredConfig = Bitmap.Config.RGB_565;
            in = new FileInputStream(new File(pathName));
            bitmap = BitmapFactory.decodeStream(in, null, options2);
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
            // On an exception the method retries with both limits 25 smaller, which can only keep
            // or raise the sample size. For example, 100x60 retries as 75x35 and 50x10, then
            // returns null because 25x-15 fails the positive check.
            reqWidth -= 25;
            reqheight -= 25;
            bitmap = reqWidth > 0 && reqheight > 0 ? decodeSampledFile(pathName, reqWidth, reqheight) : null;
        }
        return bitmap;
    }

    /**
     * 缩放Bitmap并回收
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int max_width, boolean is_need_adjust_floor) {
        if (null == bitmap) {
            return null;
        }

        int bm_width = bitmap.getWidth();
        int bm_height = bitmap.getHeight();

        // A bitmap already at max_width is returned as is. In every other case the input is
        // recycled unless createBitmap hands it back (a 1:1 scale), so callers must use only the
        // returned bitmap afterwards.
        if (bm_width == max_width) {
            return bitmap;
        }
        float width_virtual, height_virtual;
        width_virtual = (float) bm_width;
        height_virtual = (float) bm_height;

        // depth is the input's width-to-height ratio and keeps the aspect ratio in the branch
        // below.
        float depth = width_virtual / height_virtual;

        // With is_need_adjust_floor set, a portrait or square bitmap gets its height fixed to
        // max_width; otherwise the width is fixed. For example, 800x1600 with the flag gives
        // height 400 and width (int)(400*0.5)=200, while 1200x800 gives width 600 and height
        // (int)(600/1.5)=400 either way.
        if (is_need_adjust_floor && bm_width <= bm_height) {
            bm_height = max_width;
            bm_width = (int) (max_width * depth);
        } else {
            bm_width = max_width;
            bm_height = (int) (max_width / depth);
        }

        // The int casts above truncate, so each factor is the truncated target size over the
        // original size. The matrix then maps the whole source rectangle onto that size.
        float scaleWidth = ((float) bm_width / width_virtual);
        float scaleHeight = ((float) bm_height / height_virtual);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizedBitmap;
        resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                (int) width_virtual, (int) height_virtual, matrix, true);

        if (resizedBitmap != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return resizedBitmap;
    }

    /**
     * 保存bitmap到指定目录的JPG文件
     *
     * @param context
     * @param bitmap
     * @param max_bitmap_quality
     * @param pictruePath
     * @throws Exception
     */
    public static void saveAsJpeg(Context context, Bitmap bitmap,
                                  int max_bitmap_quality, String pictruePath) throws Exception {

        // max_bitmap_quality passes straight to compress, which accepts 0 to 100. An existing file
        // at pictruePath is overwritten, and exceptions reach the caller.
        FileOutputStream fileOutputStream = new FileOutputStream(pictruePath);
        bitmap.compress(Bitmap.CompressFormat.JPEG, max_bitmap_quality, fileOutputStream);
        fileOutputStream.close();
    }

    /**
     * 保存bitmap为PNG文件
     *
     * @param bitmap
     * @param pictruePath
     */
    public static void saveAsPng(Bitmap bitmap, String pictruePath) throws IOException {

        File picture = new File(pictruePath);
        // createNewFile returns false without error when the file already exists, and the
        // FileOutputStream then truncates it.
        picture.createNewFile();

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(picture);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // PNG is lossless, so compress ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

        fileOutputStream.flush();
        fileOutputStream.close();

    }


    /**
     * 加载bitmap，路径为空返回null
     */
    public static Bitmap decodeBitmapFile(String pathName) {
        // A null or empty path returns null before any decoding.
        if (TextUtils.isEmpty(pathName)) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap bitmap;
        BitmapFactory.decodeFile(pathName, options);

        int loopCount = 1;
        int inSampleSize = 1;

        // On OutOfMemoryError the sample size doubles, so decodes are tried at 1, 2, 4 and 8
        // before giving up with null. A file that decodes to null is tried four times too.
        do {
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            try {
                bitmap = BitmapFactory.decodeFile(pathName, options);
            } catch (OutOfMemoryError e) {
                bitmap = null;
                inSampleSize = inSampleSize * 2;
            }
            loopCount++;
        } while (bitmap == null && loopCount < 5);
        return bitmap;
    }
}
