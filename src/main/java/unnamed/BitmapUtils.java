/*
 * Static bitmap helpers for screen density, scaling, copying, EXIF rotation lookup and rotation.
 * Each method first passes its arguments to PatchProxy.proxy. If the result reports isSupported,
 * the method returns that result and skips its own body. getRotationDegrees yields 0, 90, 180 or
 * 270. rotateBitmap has its own offsets for 90 and 180 and places every other angle as 270.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取屏幕密度
     */
    public static float getDensity(Context context) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4643, new Class[]{Context.class}, Float.TYPE);
        // Density is the display metrics scale factor of the context's resources, e.g. 2.0 at 320
        // dpi against the 160 dpi baseline.
        return proxyResult.isSupported ? ((Float) proxyResult.result).floatValue() : context.getResources().getDisplayMetrics().density;
    }

    public static Bitmap scaleBitmap(Bitmap bitmapOrg, float factor) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmapOrg, new Float(factor)}, null, changeQuickRedirect, true, 4646, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();
        float scale = factor;
        float scaleWidth = ((float) width);
        float scaleHeight = ((float) height);
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis scale is the target size truncated to an int and divided by the original size,
        // so the output lands on whole pixels: width 101 with factor 0.5 gives (int) 50.5 = 50, a
        // scale of 50/101 ≈ 0.495.
        matrix.postScale(((float) ((int) (width * scale))) / scaleWidth, ((float) ((int) (height * scale))) / scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns null for null input. Otherwise it returns an ARGB_8888 copy of bm, or bm itself if
     * compressing the copy throws.
     */
    public static Bitmap compressBitmap(Bitmap bm, int imageQuality) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bm, new Integer(imageQuality)}, null, changeQuickRedirect, true, 4647, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Logger.d("bm ==null" + (bm == null));
        ByteArrayOutputStream baos = null;
        if (bm == null) {
            return null;
        }
        // Passing false makes the copy immutable; the caller's bm is neither changed nor recycled.
        Bitmap newBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);

        try {
            baos = new ByteArrayOutputStream();
            newBitmap.compress(Bitmap.CompressFormat.PNG, imageQuality, baos);
        } catch (Exception e) {
            e.printStackTrace();
            return bm;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return newBitmap;
    }

    /**
     * Reads the file's EXIF orientation tag, treating a missing tag as normal; only the three
     * plain rotation values map to degrees, and flipped, transposed or unknown orientations stay
     * 0.
     */
    public static int getRotationDegrees(String filePath) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 4648, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            // A file that cannot be read is reported as 0 degrees rather than failing the caller.
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Draws into a new bitmap, with width and height swapped for 90 and 270 degrees, then recycles
     * the input, so callers must not use bmp afterwards.
     */
    public static Bitmap rotateBitmap(Bitmap bmp, float degrees) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bmp, new Float(degrees)}, null, changeQuickRedirect, true, 4649, new Class[]{Bitmap.class, Float.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Matrix matrix = new Matrix();
        // Rotating about the centre leaves a pivot-dependent translation in the matrix, which the
        // lines below replace with a fixed offset.
        matrix.setRotate(degrees, ((float) bmp.getWidth()) / 2, ((float) bmp.getHeight()) / 2);
        float translateX = 0, translateY = 0;
        // The offsets move the rotated image back into positive coordinates: a 200x100 bitmap
        // turned 90 degrees covers x in [-100, 0] and y in [0, 200], so shifting by (height, 0) =
        // (100, 0) fills the 100x200 canvas.
        if (degrees == 90) {
            translateX = bmp.getHeight();
            translateY = 0;
        } else if (degrees == 180) {
            translateX = bmp.getWidth();
            translateY = bmp.getHeight();
        } else {
            translateX = 0;
            translateY = bmp.getWidth();
        }
        final float[] values = new float[9];
        matrix.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        // Subtracting the pivot-derived x1, y1 and adding the offset makes the net translation
        // exactly (translateX, translateY), as if the image were rotated about the origin and then
        // shifted.
        matrix.postTranslate(translateX - x1, translateY - y1);
        // A half turn keeps the width and height; a quarter turn swaps them.
        boolean halfTurn = degrees == 180;
        Bitmap canvasBitmap = Bitmap.createBitmap(halfTurn ? bmp.getWidth() : bmp.getHeight(),
                halfTurn ? bmp.getHeight() : bmp.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bmp, matrix, paint);
        // The input is recycled only after drawBitmap has read its pixels; recycling it earlier
        // would make the draw fail.
        if (!bmp.isRecycled()) {
            bmp.recycle();
        }
        return canvasBitmap;
    }

}
