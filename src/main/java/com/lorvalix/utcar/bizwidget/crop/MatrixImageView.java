/*
 * Shows a bitmap under a fixed square crop frame, lets the user drag and pinch it, and then cuts
 * out the part of the bitmap under the frame. onLayout derives the frame and a base matrix that
 * fits the bitmap's width to the view. Each touch step copies the matrix on screen into
 * workMatrix, then drags it with clamping or scales it, and applies the result. When the finger
 * lifts, restoreMatrix either snaps back to the base matrix or pulls the image edges back over the
 * frame. getCroppedBitmap inverts the final matrix to map the frame into bitmap pixels.
 */
package com.lorvalix.utcar.bizwidget.crop;

import static android.graphics.Matrix.MSCALE_X;
import static android.graphics.Matrix.MSCALE_Y;
import static android.graphics.Matrix.MTRANS_X;
import static android.graphics.Matrix.MTRANS_Y;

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

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * is responsible for managing the scaling and translation methods
 * using a Matrix.
 */
public class MatrixImageView extends ImageView {
  /**
   * Passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private int viewWidth;
  private int viewHeight;

  /**
   * The square crop frame in view coordinates. It is created in setup and recomputed on every
   * onLayout.
   */
  private Rect cropRect;

  private Bitmap bitmap;

  private float strokeWidth;

  private final Paint maskPaint = new Paint();
  private final Paint borderPaint = new Paint();

  /**
   * Cached as floats for the clamp and crop arithmetic; set only by setImageBitmap.
   */
  private float bitmapWidth;
  private float bitmapHeight;

  /**
   * Finger spacing at the last applied zoom step. Each step scales by the ratio of the new spacing
   * to this value.
   */
  private float lastPinchDistance;
  float maxScale = 6f;
  float minScale = 2f;


  public MatrixImageView(Context context, AttributeSet att) {
    super(context, att);
    setup();
    setBackgroundColor(Color.BLACK);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    // Each method here starts with a PatchProxy call; when it reports isSupported, the method
    // returns that result and skips its own body.
    if (PatchProxy.proxy(new Object[]{bm}, this, changeQuickRedirect, false, 9633, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
      return;
    }
    super.setImageBitmap(bm);
    bitmap = bm;
    // bm must be non-null, since its size is read at once.
    bitmapWidth = bitmap.getWidth();
    bitmapHeight = bitmap.getHeight();
  }


  private static final int TOUCH_DRAG = 1;
  private static final int TOUCH_ZOOM = 2;
  /**
   * Set on ACTION_DOWN when the scale type is CENTER. A second finger is then ignored, and moves
   * do nothing because neither drag nor zoom matches.
   */
  private static final int TOUCH_DISABLE = 3;

  /**
   * Base matrix built in onLayout. restoreMatrix falls back to it, and isScaledDown compares
   * against its scale.
   */
  private Matrix mMatrix = new Matrix();
  /**
   * Starts at 0, which matches no mode, so a move before any ACTION_DOWN does nothing.
   */
  private int touchMode = 0;
  /**
   * Scratch matrix reused by each gesture step: it is copied from the image matrix, changed, then
   * applied.
   */
  private Matrix workMatrix = new Matrix();
  private PointF lastTouchPoint = new PointF();

  public boolean onTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9634, new Class[]{MotionEvent.class}, Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Masking off the pointer index lets ACTION_POINTER_DOWN match no matter which finger went
    // down.
    int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        touchMode = TOUCH_DRAG;
        lastTouchPoint.set(event.getX(), event.getY());

        // MATRIX scale type is what makes the later setImageMatrix calls take effect on screen.
        ensureScaleType();

        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        restoreMatrix();

        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        if (touchMode == TOUCH_DISABLE) {
          return true;
        }
        touchMode = TOUCH_ZOOM;
        lastPinchDistance = getPointerDistance(event);

        break;
      case MotionEvent.ACTION_MOVE:
        if (touchMode == TOUCH_ZOOM) {
          zoomImage(event);

        } else if (touchMode == TOUCH_DRAG) {
          dragImage(event);

        }

        break;
    }
    // Every event is consumed, so the view keeps receiving the rest of the gesture.
    return true;
  }

  public void dragImage(MotionEvent event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9635, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
      return;
    }
    float x = event.getX() - lastTouchPoint.x;
    float y = event.getY() - lastTouchPoint.y;

    // ignore tiny movements
    if (Math.sqrt(x * x + y * y) > 10) {
      // The anchor moves only once a step passes 10 px. Slow moves therefore add up until they
      // cross the threshold instead of being lost.
      lastTouchPoint.set(event.getX(), event.getY());

      // Starting from the matrix on screen makes each step add to earlier drags and zooms.
      workMatrix.set(getImageMatrix());
      float[] values = new float[9];
      workMatrix.getValues(values);
      x = clampTranslateX(values, x);
      y = clampTranslateY(values, y);

      workMatrix.postTranslate(x, y);
      setImageMatrix(workMatrix);

    }
  }

  /**
   * Limits a vertical shift so the scaled bitmap keeps covering the frame, keeping translation
   * between top minus the overhang and top. For example, with top 420, frame height 1080 and
   * bitmap height 3000 at scale 0.54 (1620 px), translation stays in [-120, 420]; from 150, a
   * shift of 300 would reach 450 and is cut to 270.
   */
  private float clampTranslateY(float[] values, float y) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{values, new Float(y)}, this, changeQuickRedirect, false, 9636, new Class[]{float[].class, Float.TYPE}, Float.TYPE);
    if (result.isSupported) {
      return (Float) result.result;
    }
    final float height = cropRect.height();
    float scaledHeight = bitmapHeight * values[MSCALE_Y];
    if (scaledHeight < height) {
      // don't move when scaled is smaller as mask
      y = 0;

    } else if (values[MTRANS_Y] + y > cropRect.top) {
      // do not clear the crop borders
      y = -values[MTRANS_Y] + (cropRect.top);

    } else if (values[MTRANS_Y] + (y) < -(bitmapHeight * values[MSCALE_Y] - (height)) + (cropRect.top)) {
      // do not clear the crop borders
      y = -(bitmapHeight * values[MSCALE_Y] - (height)) - values[MTRANS_Y] + cropRect.top;

    }
    return y;
  }

  /**
   * Horizontal counterpart, bounded by the view width with 0 as the left limit: translation stays
   * in [-(scaled width - view width), 0]. For example, a 2000 px bitmap at scale 0.54 is exactly
   * 1080 px in a 1080 px view, so the range is [0, 0] and no horizontal drag happens.
   */
  private float clampTranslateX(float[] values, float x) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{values, new Float(x)}, this, changeQuickRedirect, false, 9637, new Class[]{float[].class, Float.TYPE}, Float.TYPE);
    if (result.isSupported) {
      return (Float) result.result;
    }
    final float width = getWidth();
    float scaledWidth = bitmapWidth * values[MSCALE_X];
    if (scaledWidth < width) {
      // don't move when scaled is smaller as mask
      x = 0;

    } else if (values[MTRANS_X] + x > 0) {
      // do not clear the crop borders
      x = -values[MTRANS_X];

    } else if (values[MTRANS_X] + x < -(bitmapWidth * values[MSCALE_X] - width)) {
      // do not clear the crop borders
      x = -(bitmapWidth * values[MSCALE_X] - width) - values[MTRANS_X];
    }
    return x;
  }

  private void zoomImage(MotionEvent event) {
    if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9638, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
      return;
    }
    // getPointerDistance reads pointer index 1, so a move with a single finger must stop here.
    if (event.getPointerCount() < 2) {
      return;
    }

    float pinchDistance = getPointerDistance(event);
    // The spacing must exceed 10 px. The factor is the ratio to the previous step, e.g. 200 to 240
    // px gives 1.2.
    if (pinchDistance > 10f) {
      float scaleFactor = pinchDistance / lastPinchDistance;
      lastPinchDistance = pinchDistance;
      workMatrix.set(getImageMatrix());
      float[] values = new float[9];
      workMatrix.getValues(values);

      // No scale bound is applied here; only restoreMatrix, on lift, handles zooming out below the
      // base scale.
      scaleImage(scaleFactor, values);


      setImageMatrix(workMatrix);
    }
  }

  private float scaleImage(float scaleFactor, float[] values) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(scaleFactor), values}, this, changeQuickRedirect, false, 9639, new Class[]{Float.TYPE, float[].class}, Float.TYPE);
    if (result.isSupported) {
      return (Float) result.result;
    }

    // Scales about the view centre, not the finger midpoint; the halves use integer division.
    workMatrix.postScale(scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
    return scaleFactor;
  }

  private void restoreMatrix() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9640, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Zoomed out past the base fit: the base matrix is restored whole, translation included.
    if (isScaledDown()) {
      workMatrix.set(mMatrix);
      setImageMatrix(workMatrix);

    } else {
      workMatrix.set(getImageMatrix());
      float[] values = new float[9];
      workMatrix.getValues(values);
      // Clamping a zero shift returns the move needed to bring an out-of-range translation back
      // inside the limits, such as when a zoom about the centre left an edge inside the frame.
      float x = clampTranslateX(values, 0);
      float y = clampTranslateY(values, 0);

      workMatrix.postTranslate(x, y);
      setImageMatrix(workMatrix);

    }
  }

  /**
   * Compares only the x scale, since every zoom step scales x and y by the same factor.
   */
  private boolean isScaledDown() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9641, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    float[] values = new float[9];
    getImageMatrix().getValues(values);
    float currentScale = values[MSCALE_X];
    mMatrix.getValues(values);
    return currentScale < values[MSCALE_X];
  }

  private void ensureScaleType() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9642, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (getScaleType() != ScaleType.CENTER) {
      setScaleType(ScaleType.MATRIX);
    } else {
      touchMode = TOUCH_DISABLE;
    }
  }


  private float getPointerDistance(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 9643, new Class[]{MotionEvent.class}, Float.TYPE);
    if (result.isSupported) {
      return (Float) result.result;
    }
    // Uses pointers 0 and 1 only; any further fingers are ignored.
    float x = event.getX(1) - event.getX(0);
    float y = event.getY(1) - event.getY(0);
    return (float) Math.sqrt(x * x + y * y);
  }

  public void setup() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9644, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    cropRect = new Rect();

    // Grey at alpha 125 of 255, so the image stays partly visible outside the frame.
    maskPaint.setARGB(125, 50, 50, 50);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    // Converted once here and applied to borderPaint on each draw.
    strokeWidth = toPixels(2);
  }

  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 9645, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    super.onLayout(changed, left, top, right, bottom);
    viewHeight = bottom - top;
    viewWidth = right - left;

    cropRect.left = 0;
    // The frame is a square as wide as the view, centred vertically; e.g. a 1080x1920 view gives
    // top 420 and bottom 1500. A view wider than tall gives a negative top.
    cropRect.top = (viewHeight - viewWidth) / 2;
    cropRect.right = viewWidth;
    cropRect.bottom = viewHeight - ((viewHeight - viewWidth) / 2);

    float[] values = new float[9];
    mMatrix.getValues(values);

    if (bitmap != null) {
      // Fits the width and centres the height. For example, a 2000x3000 bitmap in a 1080x1920 view
      // gets scale 0.54, height 1620 and translation -(1620-1920)/2 = 150.
      float scale = (viewWidth) * 1.0f / bitmap.getWidth();
      mMatrix.setScale(scale, scale);
      mMatrix.postTranslate(0, -(scale * bitmap.getHeight() - viewHeight) / 2);
      // Each layout resets the image to the base matrix, discarding any drag or zoom.
      setImageMatrix(mMatrix);
    }


  }

  private float toPixels(float dp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 9646, new Class[]{Float.TYPE}, Float.TYPE);
    if (result.isSupported) {
      return (Float) result.result;
    }
    return dp * getResources().getDisplayMetrics().density;
  }

  public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9647, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onDraw(canvas);
    drawCropOverlay(canvas);
  }


  public void drawCropOverlay(Canvas canvas) {
    if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 9648, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
      return;
    }
    // save/restore confines the clip to the mask, so the border drawn afterwards can cover the
    // frame edge.
    canvas.save();
    Path path = new Path();
    borderPaint.setStrokeWidth(strokeWidth);

    Rect rect = new Rect();
    this.getDrawingRect(rect);

    path.addRect(new RectF(cropRect), Path.Direction.CW);
    borderPaint.setColor(Color.WHITE);
    // DIFFERENCE removes the frame from the clip, so the mask only darkens the area around it.
    canvas.clipPath(path, Region.Op.DIFFERENCE);
    canvas.drawRect(rect, maskPaint);
    canvas.restore();
    canvas.drawRect(cropRect, borderPaint);
  }

  /**
   * Maps the frame's corner back to bitmap pixels as (view position - translation) / scale. For
   * example, translation y 150, scale 0.54 and frame top 420 give y = 500; the width and height
   * are 1080 / 0.54 = 2000 each.
   */
  public Bitmap getCroppedBitmap() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9649, new Class[0], Bitmap.class);
    if (result.isSupported) {
      return (Bitmap) result.result;
    }
    Matrix imageMatrix = getImageMatrix();
    float[] values = new float[9];
    imageMatrix.getValues(values);

    int origX = Math.round((-values[MTRANS_X]) / values[MSCALE_X]);
    int x = origX < 0 ? 0 : origX;
    int origY = Math.round((-values[MTRANS_Y] + (cropRect.top)) / values[MSCALE_Y]);
    int y = origY < 0 ? 0 : origY;
    // Width and height are capped at the bitmap room left past x and y, and x and y at zero.
    // createBitmap throws if x + width or y + height passes the bitmap edge.
    int origWidth = Math.round(cropRect.width() / values[MSCALE_X]);
    int width = origWidth > bitmapWidth - x ? (int) bitmapWidth - x : origWidth;
    int origHeight = Math.round(cropRect.height() / values[MSCALE_Y]);
    int height = origHeight > bitmapHeight - y ? (int) bitmapHeight - y : origHeight;

    // extract bitmap by crop rect
    Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);

    return cropped;
  }

  public void recycleBitmap() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9650, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Skips a missing or already recycled bitmap, so repeated calls do nothing.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
    }
  }
}
