/*
 * Size-limited bitmap cache that records accepted bitmaps in insertion order and hands out the
 * oldest as the next victim, first in, first out.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import memorycache.SizedBitmapCache;

public class ListBitmapCache extends SizedBitmapCache {
    public final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

    public ListBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        if (super.put(s, bitmap)) {
            bitmaps.add(bitmap);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public Bitmap remove(String s) {
        Bitmap bitmap = super.get(s);
        if (bitmap != null) {
            // Removes only the first equal element, so a bitmap stored under two keys keeps one
            // list entry.
            bitmaps.remove(bitmap);
        }
        return super.remove(s);
    }


    @Override
    public Bitmap removeNext() {
            // Takes the head, the earliest accepted put still tracked. On an empty list
            // LinkedList.remove(0) throws IndexOutOfBoundsException.
            return bitmaps.remove(0);
    }


    @Override
    public void clear() {
        bitmaps.clear();
        super.clear();
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }

    @Override
    public int getSize(Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }
}
