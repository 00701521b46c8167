/*
 * Size-limited bitmap cache that counts hits per bitmap and picks the bitmap with the fewest hits
 * when removeNext is asked for a victim. Counts are keyed by the Bitmap object, not the string
 * key. They start at 0 on each accepted put and rise by one on each successful get. They are
 * dropped on remove, on clear and when removeNext selects the bitmap. createReference hands out
 * weak references, and getSize measures pixel bytes.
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

public class LeastUsedBitmapCache extends SizedBitmapCache {
    public final Map<Bitmap, Integer> hitCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

    public LeastUsedBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        if (super.put(s, bitmap)) {
            hitCounts.put(bitmap, 0);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public Bitmap remove(String s) {
        // Looks up the bitmap first, because counts are keyed by bitmap and the string alone
        // cannot find its count.
        Bitmap bitmap = super.get(s);
        if (bitmap != null) {
            hitCounts.remove(bitmap);
        }
        return super.remove(s);
    }

    @Override
    public Bitmap removeNext() {
        Set<Map.Entry<Bitmap, Integer>> hitCountSet = hitCounts.entrySet();
        Bitmap leastUsedBitmap = null;
        synchronized (hitCounts) {
            Integer leastHits = null;
            for (Map.Entry<Bitmap, Integer> entry : hitCountSet) {
                if (leastUsedBitmap == null) {
                    leastUsedBitmap = entry.getKey();
                    leastHits = entry.getValue();
                } else {
                    Integer entryHits = entry.getValue();
                    // The test is strictly less, so among equal counts the first entry the HashMap
                    // iterates wins; with counts 3, 0, 0, whichever 0 comes first is picked.
                    if (entryHits < leastHits) {
                        leastHits = entryHits;
                        leastUsedBitmap = entry.getKey();
                    }
                }
            }
        }
        // This method changes only hitCounts and calls remove on no key. When nothing is tracked
        // it returns null.
        hitCounts.remove(leastUsedBitmap);
        return leastUsedBitmap;
    }

    @Override
    public void clear() {
        hitCounts.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String s) {
        Bitmap result = super.get(s);
        if (result != null) {
            Integer count = hitCounts.get(result);
            if (count != null) {
                hitCounts.put(result, count + 1);
            }
        }
        return result;
    }


    @Override
    public int getSize(Bitmap value) {
        // Bytes per row times rows, e.g. 400 row bytes × 50 rows = 20000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }
}
