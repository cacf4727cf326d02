/*
 * Draws an on/off switch from an on background, an off background and a thumb bitmap. onTouch
 * records the finger's x in currentX while dragging, and on release sets open from whether the
 * finger passed half the background width. onDraw picks the background from currentX. It places
 * the thumb under the finger while dragging, and otherwise at the rest spot that matches open.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixratia.ucar.pilot.R;

public class SlipButton extends View
  implements View.OnTouchListener
{
  private Bitmap onBitmap;
  private Bitmap offBitmap;
  private Bitmap thumbBitmap;
  private boolean enabled = true;
  /**
   * When set, the next onDraw moves currentX to 80 and clears the flag.
   */
  public boolean resetPending = false;
  public boolean open = false;
  private boolean dragging = false;
  public float downX = 0.0F;
  public float currentX = 0.0F;
  private boolean wasPressed = false;
  /**
   * Thumb rest spots: offRect sits at the left edge, and onRect is right-aligned to the off
   * background's width.
   */
  private Rect onRect;
  private Rect offRect;

  public SlipButton(Context paramContext)
  {
    super(paramContext);
    init();
  }

  public SlipButton(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    init();
  }

  private void init() {
    onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setup_open);
    offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setup_close);
    thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setup_btn);
    int i = thumbBitmap.getWidth();
    int j = thumbBitmap.getHeight();
    offRect = new Rect(0, 0, i, j);
    // For example, a 100-pixel-wide off background and a 40-pixel thumb give onRect.left = 60.
    onRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), j);

    setOnTouchListener(this);
  }

  /**
   * Only stores the flag that onTouch checks; the framework's own enabled state is left as it was.
   */
  public void setEnabled(boolean paramBoolean)
  {
    if (paramBoolean)
      this.enabled = true;
    else
      this.enabled = false;
  }

  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    Matrix localMatrix = new Matrix();
    Paint localPaint = new Paint();

    if (resetPending) {
      currentX = 80.0F;
      resetPending = false;
    }
    // Shows the off background while currentX is below half the on width: with width 100, a
    // currentX of 49 shows off and 50 shows on.
    if (currentX < onBitmap.getWidth() / 2)
      paramCanvas.drawBitmap(offBitmap, localMatrix, localPaint);
    else
      paramCanvas.drawBitmap(onBitmap, localMatrix, localPaint);
    float f;
    // While dragging, the thumb is centred on the finger. With width 100 and thumb 40, x = 70
    // gives 50, and any x at or past 100 is held at 80 before the clamp below.
    if (dragging)
      if (currentX >= onBitmap.getWidth())
        f = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
      else
        f = currentX - thumbBitmap.getWidth() / 2;
    else if (open)
      f = onRect.left;
    else {
      f = offRect.left;
    }
    // Keeps the thumb inside the background, from 0 to width minus thumb width (60 in the example
    // above).
    if (f < 0.0F)
      f = 0.0F;
    else if (f > onBitmap.getWidth() - thumbBitmap.getWidth())
      f = onBitmap.getWidth() - thumbBitmap.getWidth();
    paramCanvas.drawBitmap(thumbBitmap, f, 0.0F, localPaint);
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    if (enabled) {
      switch (paramMotionEvent.getAction())
      {
      case 0:
        // A press outside the on bitmap's bounds returns false, so the gesture is not taken.
        if ((paramMotionEvent.getX() > onBitmap.getWidth()) || 
          (paramMotionEvent.getY() > onBitmap.getHeight()))
          return bool;
        dragging = true;
        downX = paramMotionEvent.getX();
        currentX = downX;
        break;
      case 2:
        currentX = paramMotionEvent.getX();
        break;
      case 3:
        dragging = false;
        // Cancel snaps currentX back to the side matching the unchanged open state.
        currentX = open ? onBitmap.getWidth() : 0.0F;
        break;
      case 1:
        dragging = false;
        // Release uses the lift point, not the drag distance, to choose the state.
        if (paramMotionEvent.getX() >= onBitmap.getWidth() / 2)
          open = true;
        else {
          open = false;
        }
      }
      invalidate();
      bool = true;
    }

    return bool;
  }
}
