/*
 * Redraws a bitmap with rounded corners for Glide. It paints the source through a BitmapShader
 * onto a same-sized ARGB_8888 bitmap, taken from the pool or newly created. The corners come from
 * drawRoundRect, with a radius converted from dp to pixels in the constructor.
 */
package com.fenbetra.driver.activity.minibus.activity.index.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class GlideRoundTransform extends BitmapTransformation {

	/**
	 * This field is static. Each constructor call overwrites it, so the public
	 * toRoundBitmap uses the radius from the most recent one. Each instance keeps its own.
	 */
	public static float radius = 0f;

	/**
	 * Pixel radius fixed at construction and read by transform and getId.
	 */
	private final float mRadius;

	public GlideRoundTransform(Context context) {
		this(context, 4);
	}

	public GlideRoundTransform(Context context, int dp) {
		super(context);
		// Converts dp to pixels with the system density: dp 4 at density 3.0 gives 12 px, and the
		// one-argument constructor uses 4.
		this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
		mRadius = radius;
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return toRoundBitmap(pool, toTransform, mRadius);
	}

	public static Bitmap toRoundBitmap(BitmapPool pool, Bitmap bitmap) {
		return toRoundBitmap(pool, bitmap, radius);
	}

	private static Bitmap toRoundBitmap(BitmapPool pool, Bitmap bitmap, float radius) {
		if (bitmap == null)
			return null;
		// The pool may return null, in which case a new bitmap of the source's size is created.
		Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		if (result == null) {
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
		paint.setAntiAlias(true);
		RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(rectF, radius, radius, paint);
		return result;
	}

	@Override
	public String getId() {
		// Includes the rounded radius so transforms with different radii get different ids; 11.6
		// px and 12.4 px both round to 12 and share one.
		return GlideRoundTransform.class.getName() + Math.round(mRadius);
	}
}
