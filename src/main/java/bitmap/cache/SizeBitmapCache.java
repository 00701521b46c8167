/*
 * Size-limited bitmap cache that records each accepted bitmap's byte size and picks the largest
 * one when removeNext is asked for a victim, so one big image goes before several small ones.
 * Sizes are stored once at put and dropped on remove, on clear and on selection.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import memorycache.SizedBitmapCache;

public class SizeBitmapCache extends SizedBitmapCache {
    public final Map<Bitmap, Integer> sizes = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public SizeBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        if (super.put(s, bitmap)) {
            // Stores the size now, so removeNext compares stored numbers instead of measuring
            // every bitmap again.
            sizes.put(bitmap, getSize(bitmap));
            return true;
        } else {
            return false;
        }

    }

    @Override
    public Bitmap remove(String s) {
        Bitmap bitmap = super.get(s);
        if (bitmap != null) {
            sizes.remove(bitmap);
        }
        return super.remove(s);
    }

    @Override
    public Bitmap removeNext() {
        Set<Map.Entry<Bitmap, Integer>> sizeSet = sizes.entrySet();
        Bitmap largestBitmap = null;
        // A synchronized map must be locked by hand while its entry set is iterated.
        synchronized (sizes) {
            Integer size = null;
            for (Map.Entry<Bitmap, Integer> entry : sizeSet) {
                if (largestBitmap == null) {
                    largestBitmap = entry.getKey();
                    size = entry.getValue();
                } else {
                    Integer entrySize = entry.getValue();
                    // The test is strictly greater, so ties keep the first entry seen; with sizes
                    // 20000, 80000 and 80000, the first 80000 in iteration order is picked.
                    if (entrySize > size) {
                        size = entrySize;
                        largestBitmap = entry.getKey();
                    }
                }
            }
        }
        // Only the size entry is dropped. When nothing is tracked the method returns null.
        sizes.remove(largestBitmap);
        return largestBitmap;
    }

    @Override
    public void clear() {
        sizes.clear();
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
