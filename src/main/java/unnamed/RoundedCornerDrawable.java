/*
 * Draws a bitmap stretched to fill the drawable's bounds inside a rounded rectangle whose four
 * corners can each be kept round or squared. onBoundsChange maps the bitmap onto the bounds
 * through the shader's matrix, and draw paints the rounded rectangle with that shader, then paints
 * a square of the same shader over each corner whose bit in cornerFlags is clear.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class RoundedCornerDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for both the x and the y radius, and as the side of each squaring patch.
     */
    protected final float radius;
    /**
     * Bit 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right; a set bit keeps that corner
     * round.
     */
    private int cornerFlags;
    protected final BitmapShader shader;
    protected final RectF boundsRect = new RectF();
    protected final RectF bitmapRect;
    protected final Paint paint;

    public RoundedCornerDrawable(Bitmap bitmap, int radius, int cornerFlags) {
        this.radius = radius;
        this.cornerFlags = cornerFlags;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 4996, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onBoundsChange(bounds);
        boundsRect.set(0, 0, bounds.width(), bounds.height());

        // Resize the original bitmap to fit the new bound
        Matrix shaderMatrix = new Matrix();
        // FILL scales each axis on its own without keeping the aspect ratio; for example, a 100x50
        // bitmap in 200x200 bounds is scaled 2x across and 4x down.
        shaderMatrix.setRectToRect(bitmapRect, boundsRect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4997, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        canvas.drawRoundRect(boundsRect, radius, radius, paint);
        // Corners whose bit (1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right) is not set are drawn square
        int cornerFlags = (this.cornerFlags ^ 0xf);
        if ((cornerFlags & 1) != 0) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }

        if ((cornerFlags & 2) != 0) {
            canvas.drawRect(boundsRect.right - radius, 0, boundsRect.right, radius, paint);
        }

        if ((cornerFlags & 4) != 0) {
            canvas.drawRect(0, boundsRect.bottom - radius, radius, boundsRect.bottom, paint);
        }

        if ((cornerFlags & 8) != 0) {
            canvas.drawRect(boundsRect.right - radius, boundsRect.bottom - radius, boundsRect.right, boundsRect.bottom, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 4998, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        if (PatchProxy.proxy(new Object[]{cf}, this, changeQuickRedirect, false, 4999, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColorFilter(cf);

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
