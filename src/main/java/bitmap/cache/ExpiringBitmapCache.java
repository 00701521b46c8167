/*
 * Wraps another bitmap cache and records when each key was stored, so that get drops any entry
 * older than the configured age and misses on it. Expiry is checked only on get, and keys() still
 * lists expired keys until they are read or removed.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import memorycache.BitmapCache;

public class ExpiringBitmapCache implements BitmapCache {
    public final BitmapCache delegate;
    public final long maxAgeMillis;
    public final Map<String, Long> insertTimes = Collections.synchronizedMap(new HashMap<String, Long>());

    public ExpiringBitmapCache(BitmapCache delegate, long maxAgeSeconds) {
        this.delegate = delegate;
        // Converts seconds to milliseconds, e.g. 60 becomes 60000.
        maxAgeMillis = maxAgeSeconds * 1000;
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        boolean result = delegate.put(s, bitmap);
        // Only a put that the delegate accepts records or refreshes the timestamp.
        if (result) {
            insertTimes.put(s, System.currentTimeMillis());
        }
        return result;
    }

    @Override
    public Bitmap remove(String s) {
        insertTimes.remove(s);
        return delegate.remove(s);
    }

    @Override
    public void clear() {
        delegate.clear();
        insertTimes.clear();
    }

    @Override
    public Bitmap get(String s) {
        Long insertTime = insertTimes.get(s);
        if (insertTime != null) {
            // The test is strictly greater, so with a 60 s limit an entry exactly 60000 ms old is
            // still served.
            if ((System.currentTimeMillis() - insertTime) > maxAgeMillis) {
                delegate.remove(s);
                insertTimes.remove(s);
            }
        }
        return delegate.get(s);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }
}
