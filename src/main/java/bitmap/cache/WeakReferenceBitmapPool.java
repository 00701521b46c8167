/*
 * Reference-based bitmap cache whose entries are held through weak references.
 */
package bitmap.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import memorycache.ReferenceBitmapCache;

public class WeakReferenceBitmapPool extends ReferenceBitmapCache {
    @Override
    public Reference<Bitmap> createReference(Bitmap value) {
        return new WeakReference<Bitmap>(value);
    }
}
