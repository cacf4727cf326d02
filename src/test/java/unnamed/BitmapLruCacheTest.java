/*
 * Checks that two bitmap caches, each given an 80000-byte budget, evict the least recently used
 * entry. Two 40000-byte bitmaps fill the budget, so a third put must drop the first key while the
 * later keys stay.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The bitmap cache, sized in bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapLruCacheTest {

    @Test
    public void aCacheOfTwoBitmapsBytesDropsTheOldestWhenAThirdComes() {
        // 100 x 100 ARGB_8888 is 40000 bytes
        BitmapLruCache cache = new BitmapLruCache(80000);
        cache.put("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cache.put("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // a and b total 80000 bytes, so c brings the total to 120000. Dropping the oldest entry,
        // a, brings it back to 80000.
        cache.put("c", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNull(cache.get("a"));
        assertNotNull(cache.get("b"));
        assertNotNull(cache.get("c"));
    }

    @Test
    public void theOtherBitmapCacheAlsoDropsTheOldestPastItsBytes() {
        // Uses the same sizes and budget as above on the second cache class. Only the oldest and
        // the newest keys are checked.
        BitmapCache$1 cache = new BitmapCache$1(80000);
        cache.put("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cache.put("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cache.put("c", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNull(cache.get("a"));
        assertNotNull(cache.get("c"));
    }
}
