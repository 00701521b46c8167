/*
 * Wraps another bitmap cache so that storing a key first evicts an existing key that the
 * comparator judges equal to it; reads, removals, clearing and key listing go straight to the
 * delegate.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;
import memorycache.BitmapCache;

public class ComparatorBitmapCache implements BitmapCache {
    public final BitmapCache delegate;
    public final Comparator<String> comparator;

    public ComparatorBitmapCache(BitmapCache delegate, Comparator<String> comparator) {
        this.delegate = delegate;
        this.comparator = comparator;
    }

    @Override
    public boolean put(String s, Bitmap bitmap) {
        // Locks the delegate while the keys are scanned and the match is removed, so this is not
        // interleaved with other code that synchronizes on it. Only the first matching key is
        // removed, and the new put runs after the lock is released.
        synchronized (delegate) {
            String toRemove = null;
            for (String key : delegate.keys()) {
                if (comparator.compare(s, key) == 0) {
                    toRemove = key;
                    break;
                }
            }
            if (toRemove != null) {
                delegate.remove(toRemove);
            }
        }
        return delegate.put(s, bitmap);
    }

    @Override
    public Bitmap remove(String s) {
        return delegate.remove(s);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public Bitmap get(String s) {
        return delegate.get(s);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }
}
