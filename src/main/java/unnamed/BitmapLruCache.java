/*
 * Keeps Bitmaps in a least-recently-used cache keyed by String. Each entry is measured in bytes,
 * so the limit given to the constructor is a byte budget, not an entry count.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class BitmapLruCache extends LruCache<String, Bitmap> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * maxSize is in the same unit that sizeOfBitmap returns, which is bytes.
         */
        protected BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public int sizeOf(String key, Bitmap value) {
            return sizeOfBitmap(key, value);
        }

        /**
         * Example: a 100x50 ARGB_8888 bitmap has 400 row bytes, so it counts as 400 * 50 = 20000
         * toward maxSize.
         */
        public int sizeOfBitmap(String key, Bitmap value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 8753, new Class[]{String.class, Bitmap.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            // 以位图占用的字节数作为缓存大小
            return value.getRowBytes() * value.getHeight();
        }
    }
