/*
 * Lets a user draw a signature with a finger and export it as an image. Strokes build up in path
 * while the finger is down and are painted into the backing bitmap when it lifts, while onDraw
 * shows the bitmap with the live path on top. The bitmap only grows with the view size and keeps
 * earlier strokes at the top-left. captureView, saveToExternalStorage and saveJpeg turn a view or
 * a bitmap into a JPEG file.
 */
package com.fenbetra.driver.activity.payout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SignatureView extends View {
    /**
     * Previous touch point, used as the control point of the next quadratic segment.
     */
    public float lastX;
    public float lastY;
    public Canvas canvas;
    public Bitmap bitmap;
    public Paint paint;
    public Path path;// 线条容器


    public SignatureView(Context context) {
        super(context);
        this.initPaint();
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public SignatureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    private void initPaint(){//绘制基础画布参数
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        path = new Path();
        // A 10x10 placeholder keeps canvas non-null before the first layout; onSizeChanged
        // replaces it.
        bitmap = Bitmap.createBitmap(10,10, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
    }

    public Bitmap captureView(View view) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        // An unmeasured view has no size, so null is returned instead of a bitmap.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bmp = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        if (bmp == null) {
            return null;
        }

        Canvas c = new Canvas(bmp);
        // White goes under the view so transparent parts stay white in a JPEG, which has no alpha.
        c.drawColor(Color.WHITE);
        view.draw(c);

        return bmp;
    }

    public Bitmap getBitmap(){
        // Returns the backing bitmap itself, which holds finished strokes only; a stroke still in
        // progress is not in it.
        return this.bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap,0,0,null);
        canvas.drawPath(path,paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Canvas newCanvas = null;
        int currentWidth = 0;
        int currentHeight = 0;
        if(bitmap!= null) {
            currentWidth = bitmap.getWidth();
            currentHeight = bitmap.getHeight();
        }

        // Each side becomes the larger of old and new. Going from 1080x600 to 1200x400 gives a
        // 1200x600 bitmap, while shrinking to 800x400 returns here and keeps 1080x600.
        if(currentWidth >= w && currentHeight >= h)
            return;
        if(currentWidth < w)
            currentWidth = w;
        if(currentHeight < h)
            currentHeight = h;
        Bitmap newBitmap = Bitmap.createBitmap(currentWidth,currentHeight, Bitmap.Config.ARGB_8888);
        newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        newCanvas.drawColor(Color.WHITE);
        if(bitmap != null){
            newCanvas.drawBitmap(bitmap,0,0,null);
        }
        bitmap = newBitmap;
        canvas = newCanvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                path.moveTo(x,y);
                break;
            case MotionEvent.ACTION_UP:
                // Commits the finished stroke into the bitmap and empties the path, so onDraw
                // stops drawing it separately.
                canvas.drawPath(path,paint);
                path.reset();
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the current point is the end, which
                // smooths the line between touch samples.
                path.quadTo(lastX,lastY,x,y);
                lastX = x;
                lastY = y;
                break;
        }

        invalidate();
        // Returning true claims the gesture, so MOVE and UP events keep arriving.
        return true;
    }

    public File saveToExternalStorage(Bitmap bmp, String fileName){
        File dirFile = null;
        // When external storage is not mounted, dirFile stays null and null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String fileAddress = Environment.getExternalStorageDirectory() + "/" + "BmpImage/";
            dirFile = new File(fileAddress);
            if (!dirFile.exists()) { // 判断文件夹是否存在,如果不存在就创建文件夹
                dirFile.mkdirs(); // 创建文件夹
            }
            // The name comes from the current time in milliseconds, so each save creates a new
            // file.
            File file = new File(fileAddress, "" + System.currentTimeMillis() + ".jpg");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return file;
        }

        return dirFile ;
    }

    public void clear(){
        if (canvas != null) {
            // Fills the whole bitmap with white paint, then sets the paint back to black for later
            // strokes.
            paint.setColor(Color.WHITE);
            canvas.drawPaint(paint);
            paint.setColor(Color.BLACK);
            canvas.drawColor(Color.WHITE);
            invalidate();
        }
    }

    public static File saveJpeg(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // close runs in the finally block even if compress or flush throws; any IOException
            // makes the method return null.
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
