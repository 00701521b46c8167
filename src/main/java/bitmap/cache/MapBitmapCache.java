/*
 * Size-limited bitmap cache that mirrors its entries in an access-ordered LinkedHashMap. The head
 * of that map is the least recently read or written key, and removeNext hands it out as the next
 * victim, which gives a least-recently-used policy.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import memorycache.SizedBitmapCache;

public class MapBitmapCache extends SizedBitmapCache {
    public static final int INITIAL_CAPACITY = 10;
    public static final float LOAD_FACTOR = 1.1f;
    /**
     * The third constructor argument, true, selects access order over insertion order; 10 and 1.1f
     * are the initial capacity and load factor.
     */
    public final Map<String, Bitmap> entries = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(INITIAL_CAPACITY, LOAD_FACTOR, true));

    public MapBitmapCache(int sizeLimit) {
        super(sizeLimit);
    }

    @Override
    public boolean put(String key, Bitmap value) {
        if (super.put(key, value)) {
            entries.put(key, value);
            return true;
        } else {
            return false;
        }

    }

    @Override
    public Bitmap remove(String key) {
        entries.remove(key);
        return super.remove(key);
    }

    @Override
    public Bitmap removeNext() {
        // Iterating a synchronized map needs a manual lock on it; otherwise a concurrent put could
        // make the iterator fail.
        synchronized (entries) {
            Iterator<Map.Entry<String, Bitmap>> iter = entries.entrySet().iterator();
            Bitmap result = null;
            // Example: put A, put B, then get A leaves the order B, A, so B is returned. An empty
            // map yields null.
            if (iter.hasNext()) {
                result = iter.next().getValue();
                // Drops the entry from this map only.
                iter.remove();
            }
            return result;
        }
    }

    @Override
    public void clear() {
        entries.clear();
        super.clear();
    }

    @Override
    public Bitmap get(String key) {
        // touch the entry so the access-ordered map moves it to the end
        entries.get(key);
        return super.get(key);
    }

    @Override
    public int getSize(Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }
}
