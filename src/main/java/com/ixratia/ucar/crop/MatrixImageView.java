/*
 * Shows the picture under a fixed square crop frame and lets the user drag it with one finger and
 * pinch it with two. onLayout sizes cropRect and builds a base matrix that fits the bitmap's width
 * to the view. onTouchEvent changes the current image matrix with posted translations and scales,
 * which constrainHorizontal and constrainVertical clamp. On release it snaps back to the base
 * matrix if the image was zoomed out past it. onDraw dims everything outside cropRect and outlines
 * the frame; the bitmap, its size and cropRect have package visibility so CropImageActivity can
 * read them.
 */
package com.ixratia.ucar.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MatrixImageView extends ImageView {
    private Matrix mMatrix = new Matrix();
    Bitmap bitmap;     // 用于显示及保存快照

    private int viewHeight;
    private int viewWidth;
    float imageHeight;
    float imageWidth;

    /**
     * 0 before any touch, 1 while dragging with one finger, 2 while pinching, 3 when the scale
     * type is CENTER and gestures are ignored.
     */
    private int touchMode = 0;
    private Matrix savedMatrix = new Matrix();
    private PointF startPoint = new PointF();
    private float lastSpacing;
    /**
     * Pinch zoom-in stops once the matrix's x scale would go past maxScale.
     */
    float maxScale = 6f;
    float minScale = 2f;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private float borderStrokeWidth;
    Rect cropRect = new Rect();    // 剪切框

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask is translucent gray (alpha 125 of 255). The border width is 2 dp converted to
        // pixels using the display density.
        maskPaint.setARGB(125, 50, 50, 50);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderStrokeWidth = getResources().getDisplayMetrics().density * 2;

        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        // The bitmap must be non-null, because its size is read here and cached for the clamps and
        // for cropImage.
        this.imageWidth = this.bitmap.getWidth();
        this.imageHeight = this.bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                startPoint.set(event.getX(), event.getY());
                // Switching to MATRIX lets later setImageMatrix calls take effect; a view set to
                // CENTER ignores the gesture instead.
                if (getScaleType() != ScaleType.CENTER) {
                    setScaleType(ScaleType.MATRIX);
                } else {
                    touchMode = 3;
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchMode != 3) {
                    touchMode = 2;
                    // lastSpacing records the starting finger distance, so each move scales by its
                    // ratio to the previous event.
                    lastSpacing = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 2 && event.getPointerCount() >= 2) {
                    float sx = spacing(event);
                    // Example: a spacing change from 200 to 220 gives scale 1.1. With an x scale
                    // of 5.8 and a maxScale of 6, 5.8 * 1.1 would pass the cap, so scale becomes
                    // max(1, 6 / 5.8), about 1.034. Zooming out is not limited here. Finger
                    // spacings of 10 px or less are skipped.
                    if (sx > 10f) {
                        float scale = sx / lastSpacing;
                        lastSpacing = sx;
                        savedMatrix.set(getImageMatrix());
                        float[] values = new float[9];
                        savedMatrix.getValues(values);
                        if (scale > 1f && values[Matrix.MSCALE_X] * scale > maxScale) {
                            scale = Math.max(1f, maxScale / values[Matrix.MSCALE_X]);
                        }
                        // The scale pivots on the centre of the view.
                        savedMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
                        setImageMatrix(savedMatrix);
                    }
                } else if (touchMode == 1) {
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    // startPoint is reset only after a step is applied, so small moves add up
                    // until they pass 10 px.
                    if (Math.sqrt(dx * dx + dy * dy) > 10f) {
                        startPoint.set(event.getX(), event.getY());
                        savedMatrix.set(getImageMatrix());
                        float[] values = new float[9];
                        savedMatrix.getValues(values);
                        dx = constrainHorizontal(values, dx);
                        dy = constrainVertical(values, dy);
                        savedMatrix.postTranslate(dx, dy);
                        setImageMatrix(savedMatrix);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float[] values_current = new float[9];
                getImageMatrix().getValues(values_current);
                float[] values_base = new float[9];
                mMatrix.getValues(values_base);
                // Snap back to the initial fit when zoomed out below it
                boolean isRespectful = values_current[Matrix.MSCALE_X] < values_base[Matrix.MSCALE_X];
                if (isRespectful) {
                    savedMatrix.set(mMatrix);
                    setImageMatrix(savedMatrix);
                } else {
                    // When not snapping back, a zero-delta clamp pulls any edge that has left the
                    // frame back into place, for example after pinching near an edge.
                    savedMatrix.set(getImageMatrix());
                    float[] values = new float[9];
                    savedMatrix.getValues(values);
                    float dx = constrainHorizontal(values, 0);
                    float dy = constrainVertical(values, 0);
                    savedMatrix.postTranslate(dx, dy);
                    setImageMatrix(savedMatrix);
                }
                break;
        }
        return true;
    }

    /**
     * Returns the part of dy that keeps the scaled image covering cropRect vertically, with its
     * top no lower than cropRect.top and its bottom no higher than cropRect.bottom; an image
     * shorter than the frame can't move. Example: scaled height 2000, frame height 1080, top 420,
     * translation 400 and dy 50 would give 450 > 420, so dy becomes 20. The lowest allowed
     * translation is -(2000 - 1080) + 420 = -500.
     */
    private float constrainVertical(float[] values, float dy) {
        float viewHeight = cropRect.height();
        if (imageHeight * values[Matrix.MSCALE_Y] < viewHeight)
            dy = 0;
        else if (values[Matrix.MTRANS_Y] + dy > cropRect.top)
            dy = -values[Matrix.MTRANS_Y] + cropRect.top;
        else if (values[Matrix.MTRANS_Y] + dy < -(imageHeight * values[Matrix.MSCALE_Y] - viewHeight) + cropRect.top)
            dy = -(imageHeight * values[Matrix.MSCALE_Y] - viewHeight) - values[Matrix.MTRANS_Y] + cropRect.top;
        return dy;
    }


    /**
     * Applies the same rule against the full view width with the left edge at 0; cropRect spans
     * the view width, so this matches the frame.
     */
    private float constrainHorizontal(float[] values, float dx) {
        float viewWidth = getWidth();
        if (imageWidth * values[Matrix.MSCALE_X] < viewWidth)
            dx = 0;
        else if (values[Matrix.MTRANS_X] + dx > 0)
            dx = -values[Matrix.MTRANS_X];
        else if (values[Matrix.MTRANS_X] + dx < -(imageWidth * values[Matrix.MSCALE_X] - viewWidth))
            dx = -(imageWidth * values[Matrix.MSCALE_X] - viewWidth) - values[Matrix.MTRANS_X];
        return dx;
    }

    // 计算两点之间距离
    private static float spacing(MotionEvent event) {
        // Only pointers 0 and 1 are measured, so any further fingers are ignored.
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame is a square as wide as the view and centred vertically; on a 1080x1920 view,
        // top is 420 and bottom is 1500.
        viewHeight = bottom - top;
        viewWidth = right - left;
        cropRect.left = 0;
        cropRect.top = (viewHeight - viewWidth) / 2;
        cropRect.right = viewWidth;
        cropRect.bottom = viewHeight - (viewHeight - viewWidth) / 2;

        float[] values = new float[9];
        mMatrix.getValues(values);
        if (bitmap != null) {
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            // This runs on every layout and resets the image matrix to the base fit. Example: a
            // 540x960 bitmap in a 1080x1920 view gets scale 2 and a scaled height of 1920, so
            // centerY is 0.
            float scale = (float) viewWidth * 1 / bitmap.getWidth();
            mMatrix.setScale(scale, scale);
            float centerY = (bHeight * scale - viewHeight) / 2;
            mMatrix.postTranslate(0, -centerY);
            setImageMatrix(mMatrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The crop frame is clipped out with DIFFERENCE so the mask fills only the area around it.
        // The canvas is then restored so the border is stroked without the clip.
        super.onDraw(canvas);
        canvas.save();
        Path path = new Path();
        borderPaint.setStrokeWidth(borderStrokeWidth);
        Rect rect = new Rect();
        getDrawingRect(rect);
        path.addRect(new RectF(cropRect), Path.Direction.CW);
        borderPaint.setColor(Color.WHITE);
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawRect(rect, maskPaint);
        canvas.restore();
        canvas.drawRect(cropRect, borderPaint);
    }

}
