/*
 * An LruCache whose entry size is a bitmap's byte count, rowBytes times height, so maxSize limits
 * total bytes rather than the number of entries.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class BitmapCache$1 extends LruCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected BitmapCache$1(int maxSize) {
        super(maxSize);
    }

    public int measure(String key, Bitmap value) {
        PatchProxyResult operater = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 18700, new Class[]{String.class, Bitmap.class}, Integer.TYPE);
        if (operater.isSupported) {
            return ((Integer) operater.result).intValue();
        }
        // Example: a 100 by 50 ARGB_8888 bitmap has 400 row bytes, giving 400 × 50 = 20,000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public int sizeOf(Object key, Object value) {
        // The casts throw ClassCastException for a non-String key or a non-Bitmap value.
        return measure((String) key, (Bitmap) value);
    }
}
