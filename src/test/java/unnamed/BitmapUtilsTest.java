/*
 * Checks rotateBitmap on a 40 by 20 all-red photo. A 270 degree turn must swap the sides to 20 by
 * 40, a 180 degree turn must keep 40 by 20, and the centre pixel must stay red, so the picture is
 * not moved off the canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The turn a photo's EXIF orientation asks for, before the verification screen uploads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapUtilsTest {

    @Test
    public void aPhotoTurnedAQuarterBackOrAHalfTurnStaysOnTheCanvas() {
        Bitmap quarter = BitmapUtils.rotateBitmap(photo(), 270);
        assertEquals(20, quarter.getWidth());
        assertEquals(40, quarter.getHeight());
        // (10, 20) is the centre of the 20 by 40 result.
        assertEquals(Color.RED, quarter.getPixel(10, 20));

        Bitmap half = BitmapUtils.rotateBitmap(photo(), 180);
        assertEquals(40, half.getWidth());
        assertEquals(20, half.getHeight());
        // (20, 10) is the centre of the 40 by 20 result.
        assertEquals(Color.RED, half.getPixel(20, 10));
    }

    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        return photo;
    }
}
