/*
 * Static bitmap helpers for Android: decoding from files, resources, assets and HTTP URLs, and
 * transforming bitmaps by scaling and cropping, rotating, changing alpha, rounding corners and
 * converting to grayscale. decodeSampledFile chains a bounds-only decode with computeSampleSize
 * and roundSampleSize to pick a subsample factor. The decodeGray methods feed a decoded or
 * downloaded bitmap into toGrayscale, and saveBitmapToFile names its output through Md5Util.
 * Decode, download and save failures mostly come back as null rather than as exceptions.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.widget.ImageView;

import app.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class BitmapUtil
{
	/**
	 * 根据比例创建图片
	 * @param bitmap
	 *               原图
	 * @param width
	 *              需要生成图的宽
	 * @param height
	 *              需要生成图的高
	 * @return
	 *        生成的缩略图
	 */
	public static Bitmap scaleAndCrop(Bitmap bitmap, int width, int height)
	{
		Bitmap scaledBitmap;
		Bitmap resultBitmap;
		float sourceWidth;
		float sourceHeight;
		float widthRatio;
		float heightRatio;
		
		if (bitmap == null)
		{
			resultBitmap = null;
		}
		else
		{
			sourceWidth = bitmap.getWidth();
			sourceHeight = bitmap.getHeight();

			Matrix matrix = new Matrix();
			widthRatio = width / sourceWidth;
			heightRatio = height / sourceHeight;
			// Scaling by the larger ratio makes both scaled sides at least the target size; e.g. a
			// 200x100 source to 100x100 gives widthRatio 0.5 and heightRatio 1.0, so scale 1.0
			// keeps 200x100 before the crop.
			if (widthRatio > heightRatio)
			{
				matrix.postScale(widthRatio, widthRatio);
			}
			else
			{
				matrix.postScale(heightRatio, heightRatio);
			}

			scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) sourceWidth,
					(int) sourceHeight, matrix, true);

			// The crop starts at the top-left corner, so excess width or height is cut from the
			// right or bottom; in the example above the left 100x100 is kept.
			resultBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, width, height);
		}

		return resultBitmap;
	}

	/**
	 * 根据压缩比例压缩图片
	 * 
	 * @param path
	 *            图片路径
	 * @return 压缩后的Bitmap
	 */
	public static Bitmap decodeSampledFile(String path)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight; the second decodes pixels with a
		// sample size aiming at about 16384 pixels. E.g. 4000x3000: sqrt(12000000/16384) rounds up
		// to 28, which roundSampleSize lifts to 32.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = roundSampleSize(options, -1, 16384);
		// RGB_565 stores two bytes per pixel and has no alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 图片顺时针旋转
	 * 
	 * @param bitmap
	 *            图片
	 * @param degree
	 *            旋转角度
	 * @return 旋转后的图片
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree)
	{
		if (degree != 0 && bitmap != null)
		{
			Matrix m = new Matrix();
			m.setRotate(degree, (float) bitmap.getWidth() / 2,
					(float) bitmap.getHeight() / 2);

			// On OutOfMemoryError the original bitmap is returned unrotated and not recycled.
			try
			{
				Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), m, true);
				// createBitmap may return the same instance; only when a new one was made is the
				// input recycled, so callers must use the returned bitmap, not the one they passed
				// in.
				if (bitmap != rotatedBitmap)
				{
					bitmap.recycle();
					bitmap = rotatedBitmap;
				}
			}
			catch (OutOfMemoryError e)
			{
			}
		}

		return bitmap;
	}

	/**
	 * 计算图片的压缩比例
	 * 
	 * @param options
	 *            BitmapFactory.Options
	 * @param minSideLength
	 *            依据宽、高哪条边进行计算，-1代表不根据这个参数计算
	 * @param maxNumOfPixels
	 *            图片所占空间上限，-1代表不根据此参数进行计算
	 * @return 压缩比例
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels)
	{
		double width = options.outWidth;
		double height = options.outHeight;

		// lowerBound comes from the pixel cap and upperBound from the shorter side; e.g. 4000x3000
		// with minSideLength 500 gives floor(8) and floor(6), so upperBound is 6.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(width * height / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(width / minSideLength),
				Math.floor(height / minSideLength));

		// When the two limits conflict, the pixel cap wins and the larger factor is returned.
		if (upperBound < lowerBound)
		{
			return lowerBound;
		}

		// With both limits at -1 the bounds are 1 and 128, so this branch returns 1.
		if ((maxNumOfPixels == -1) && (minSideLength == -1))
		{
			return 1;
		}
		else if (minSideLength == -1)
		{
			return lowerBound;
		}
		else
		{
			return upperBound;
		}
	}

	/**
	 * 修改图片透明度
	 * 
	 * @param source
	 *            需要修改的图片
	 * @param a
	 *            透明比例，如50，即为50%
	 * @return 修改透明后的图片
	 */
	public static Bitmap setBitmapAlpha(Bitmap source, int a)
	{
		// 透明图片类型ARGB_8888
		Bitmap bitmap = null;

		int all = source.getWidth() * source.getHeight();
		int[] data = new int[all];
		source.getPixels(data, 0, source.getWidth(), 0, 0, source.getWidth(),
				source.getHeight());

		// a is read as a percentage in 0–100; a*255/100 maps 50 to 127 by integer division, and
		// that value replaces the top alpha byte while the RGB bits are kept.
		for (int i = 0; i < data.length; i++)
		{
			// 修改透明度0x00(透明) - 0xFF(不透明)
			data[i] = (data[i] & 0xFFFFFF) | (a * 255 / 100) << 24;
		}

		bitmap = Bitmap.createBitmap(data, source.getWidth(),
				source.getHeight(), Bitmap.Config.ARGB_8888);

		return bitmap;
	}


	/**
	 * 将位图存到本地文件
	 * 
	 * @param bitmap
	 *            需保存的位图
	 * @return 保存图片的文件
	 */
	public static File saveBitmapToFile(Bitmap bitmap)
	{
		File storeedFile;
		// The name is the MD5 hex of the current milliseconds, so two saves within the same
		// millisecond write to the same file.
		String fileName = AppConstants.StoragePaths.DATA_DIR
				+ "/"
				+ Md5Util.md5Hex(String.valueOf(System.currentTimeMillis()))
				+ ".jpg";
		FileOutputStream out = null;

		try
		{
			out = new FileOutputStream(fileName);
			// JPEG at quality 100 drops any alpha; a missing DATA_DIR or any write error lands in
			// the catch and yields null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			storeedFile = new File(fileName);
		}
		catch (Exception e)
		{
			storeedFile = null;
		}

		return storeedFile;
	}

	/**
	 * 以内部方式把2的次幂的压缩比例进行压缩
	 * 
	 * @param options
	 *            BitmapFactory.Options
	 * @param minSideLength
	 *            依据宽、高哪条边进行计算，-1代表不根据这个参数计算
	 * @param maxNumOfPixels
	 *            图片所占空间上限，-1代表不根据此参数进行计算
	 * @return 压缩比例
	 */
	public static int roundSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels)
	{
		int initialSize = computeSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		// Up to 8 the size is rounded up to a power of two (3 becomes 4, 5 becomes 8); above 8 it
		// is rounded up to a multiple of 8 (28 becomes 32).
		if (initialSize <= 8)
		{
			roundedSize = 1;
			while (roundedSize < initialSize)
			{
				roundedSize <<= 1;
			}
		}
		else
		{
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * 加载本地图片文件并转为灰度图
	 * 
	 * @param url
	 *            图片文件路径
	 * @return 灰度图
	 */
	public static Bitmap decodeGrayFile(String url)
	{
		// A path that does not decode gives null.
		Bitmap bitmap = BitmapFactory.decodeFile(url);
		Bitmap grayBmp = toGrayscale(bitmap);

		return grayBmp;
	}

	/**
	 * 加载资源图片并转为灰度图
	 * 
	 * @param context
	 * @param id
	 *            图片资源id
	 * @return 灰度图
	 */
	public static Bitmap decodeGrayResource(Context context, int id)
	{
		Bitmap originalBitmap = BitmapFactory.decodeResource(
				context.getResources(), id);

		Bitmap grayBitmap = toGrayscale(originalBitmap);
		return grayBitmap;
	}

	/**
	 * 从网络上获取图片并转为灰度图
	 * 
	 * @param url
	 * @return 灰度图
	 */
	public static Bitmap decodeGrayUrl(String url)
	{
		Bitmap bitmap = downloadBitmap(url);
		Bitmap grayBmp = toGrayscale(bitmap);

		return grayBmp;
	}

	/**
	 * 
	 * @param bm
	 *            原图
	 * @param pixels
	 *            圆角半径
	 * @return 圆角
	 */
	public static Bitmap roundCorners(Bitmap bm, int pixels)
	{
		Bitmap rentBm;

		if (bm == null)
		{
			rentBm = null;
		}
		else
		{
			Bitmap output = Bitmap
					.createBitmap(bm.getWidth(), bm.getHeight(),
							Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(output);
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
			final RectF rectF = new RectF(rect);
			final float roundPx = pixels;
			paint.setAntiAlias(true);
			// An opaque rounded rectangle is drawn as a mask; with SRC_IN the source pixels
			// survive only inside it, so the corners become transparent. Only the mask's alpha
			// matters, not its gray color.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bm, rect, rect, paint);
			rentBm = output;
		}
		
		return rentBm;
	}

	/**
	 * 把位图加载为灰度图
	 * 
	 * @param originalBitmap
	 *            原始图片
	 * @return 灰度图
	 */
	public static Bitmap toGrayscale(Bitmap originalBitmap)
	{
		// A null input (a failed decode or download) gives null. The output is always ARGB_8888.
		if (originalBitmap == null)
		{
			return null;
		}
		int width = originalBitmap.getWidth();
		int height = originalBitmap.getHeight();
		Bitmap grayBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(grayBitmap);
		Paint paint = new Paint();
		ColorMatrix colorMatrix = new ColorMatrix();
		// Saturation 0 turns each pixel into a weighted gray of its RGB values while alpha is
		// kept.
		colorMatrix.setSaturation(0);

		ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(
				colorMatrix);
		paint.setColorFilter(colorMatrixFilter);

		canvas.drawBitmap(originalBitmap, 0, 0, paint);
		return grayBitmap;
	}

	/**
	 * Decodes a drawable resource and rewrites the alpha of every pixel through setBitmapAlpha.
	 */
	public static Bitmap decodeResourceWithAlpha(Context context, int id,
			int alpha)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
		Bitmap newImage = setBitmapAlpha(bitmap, alpha);

		return newImage;
	}
	
	/**
	 * Fetches synchronously on the calling thread; a malformed URL or any connection, read or
	 * decode exception is printed and null is returned.
	 */
	public static Bitmap downloadBitmap(String url)
	{
		Bitmap bitmap;
		URL mURL;
		HttpURLConnection conn;
		InputStream is;

		bitmap = null;
		mURL = null;
		try
		{
			Log.d("getHttpBitmap", url);
			mURL = new URL(url);
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		if (mURL != null)
		{
			try
			{
				conn = (HttpURLConnection) mURL.openConnection();
				// A timeout of 0 means the connect waits without limit.
				conn.setConnectTimeout(0);
				conn.setDoInput(true);
				conn.connect();
				is = conn.getInputStream();
				// decodeStream yields null when the response body is not a decodable image.
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * 返回一个可以显示本地图片的ImageView对象实例
	 * 
	 * @param context
	 * @param filePath
	 *            本地图片文件
	 * @return ImageView 图像控件.
	 */
	public static ImageView createImageViewFromAsset(Context context,
			String filePath)
	{
		// filePath is read from the file system through decodeSampledFile, so the shown image is
		// downsampled to about 16384 pixels.
		ImageView imageView = new ImageView(context);
		Bitmap bitmap = BitmapUtil.decodeSampledFile(filePath);
		imageView.setImageBitmap(bitmap);

		return imageView;
	}

	/**
	 * 返回一个可以显示asset目录下图片的bitmap
	 * 
	 * @param context
	 * @param fileName
	 *            资源文件名
	 * @return bitmap 图像位图
	 */
	public static Bitmap loadAssetBitmap(Context context, String fileName)
	{
		AssetManager assetManager;
		InputStream istr;
		Bitmap bitmap;

		bitmap = null;

		assetManager = context.getAssets();
		// An asset that cannot be opened or read is printed and null is returned.
		try
		{
			istr = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 返回一个可以显示本地资源文件的bitmap
	 * 
	 * @param context
	 *            ui的上下文
	 * @param resourceId
	 *            图片资源id
	 * @return bitmap 图像位图
	 */
	public static Bitmap loadResourceBitmap(Context context, int resourceId)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resourceId);

		return bitmap;
	}
}
