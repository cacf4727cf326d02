/*
 * Overlay view that outlines a detected face as a stroked rectangle. setDetectionFrame stores the
 * frame's rectangle and requests a redraw through postInvalidate, which lets it be called off the
 * UI thread. onDraw scales that rectangle's coordinates by the view's width and height, treating
 * them as fractions of the view, and can flip it horizontally for a mirrored preview.
 */
package com.lorvalix.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.livenessdetection.DetectionFrame;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class FaceMask extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    Paint paint = null;

    /**
     * Coordinates are fractions of the view size; null hides the box on the next draw.
     */
    RectF faceRect = new RectF();

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    RectF mappedRect = null;

    private int boxColor = 0xFF00B4FF;
    private int failColor = 0xFFFF0000;

    private boolean mirrored = true;

    public FaceMask(Context context, AttributeSet as) {
        super(context, as);

        mappedRect = new RectF();

        paint = new Paint();
        paint.setColor(boxColor);
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDetectionFrame(DetectionFrame detectionFrame) {
        if (PatchProxy.proxy(new Object[]{detectionFrame}, this, changeQuickRedirect, false, 8196, new Class[]{DetectionFrame.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detectionFrame != null) {
            faceRect = detectionFrame.rD();
        } else {
            faceRect = null;
        }
        postInvalidate();
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8197, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Read into a local once, so a concurrent setDetectionFrame that sets the field to null
        // cannot change it between the null check and the drawing.
        RectF faceRect = this.faceRect;
        if (faceRect == null) {
            return;
        }
        if (mirrored) {
            // Mirroring flips and swaps the horizontal edges so left stays below right: with width
            // 1000, left 0.2 and right 0.5 map to 500 and 800.
            mappedRect.set(getWidth() * (1 - faceRect.right),
                    getHeight() * faceRect.top,
                    getWidth() * (1 - faceRect.left),
                    getHeight() * faceRect.bottom);

        } else {
            mappedRect.set(getWidth() * faceRect.left,
                    getHeight() * faceRect.top,
                    getWidth() * faceRect.right,
                    getHeight() * faceRect.bottom);
        }

        canvas.drawRect(mappedRect, paint);
    }
}
