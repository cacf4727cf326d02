/*
 * Draws a column of index labels down the view and maps a finger's vertical position to one of
 * them. It reports that label to a listener and shows hintView while the finger is down. Drawing
 * and hit-testing both split the height minus 30 pixels into equal integer slots, one per entry of
 * letters. selectedIndex carries the touched slot from dispatchTouchEvent into onDraw. Callers
 * assign hintView, listener and highlighted directly, and setLetters swaps the array that both
 * paths read.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

public class RightFastIndexView
  extends View
{
  public TextView hintView;
  public OnIndexChangeListener listener;
  private boolean touching = false;
  private boolean customLetters = false;
  public boolean highlighted = false;
  /**
   * Entries drawn top to bottom; slot m is both where entry m is drawn and what a touch at that
   * height selects.
   */
  public String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
  public String[] indexItems = { "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
  /**
   * -1 means no slot is selected; onDraw paints the slot with this index blue and bold.
   */
  int selectedIndex = -1;
  Paint paint = new Paint();

  public RightFastIndexView(Context paramContext) {
    super(paramContext);
  }

  public RightFastIndexView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  public RightFastIndexView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public final void setLetters(String[] paramArrayOfString) {
    customLetters = true;
    letters = paramArrayOfString;
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    if (touching) {
      paramCanvas.drawColor(Color.parseColor("#40000000"));
    }

    // Slot height k uses integer division with 30 pixels kept free at the bottom. With height 810
    // and 26 entries, k = 780 / 26 = 30, so entry m has its text baseline at m * 30 + 30: "A" at
    // 30 and "Z" at 780.
    int i = getHeight() - 30;
    int j = getWidth();
    int k = i / letters.length;

    for (int m = 0; m < letters.length; m++) {
      String str = letters[m];
      if (highlighted) {
        paint.setColor(Color.parseColor("#FA9908"));
      } else {
        // Opaque black when highlighted is false.
        paint.setColor(-16777216);
      }
      paint.setTypeface(Typeface.DEFAULT);
      paint.setAntiAlias(true);
      if (str.equals("热门"))
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dd_dimen_24px));
      else {
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
      }
      // Applied after the base colour, so the selected slot overrides both the orange and the
      // black setting.
      if (m == selectedIndex) {
        paint.setColor(Color.parseColor("#3399ff"));
        paint.setFakeBoldText(true);
      }
      float f = j / 2 - 
        paint.measureText(letters[m]) / 2.0F;
      paramCanvas.drawText(letters[m], f, m * k + k, paint);
      // The reset clears the fake bold so it does not carry into the next entry; colour, size,
      // typeface and anti-aliasing are set again on each pass.
      paint.reset();
    }
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool;
    // Action codes are the MotionEvent constants: 0 down, 2 move, 1 up, 3 cancel. Every branch
    // returns true, so this view keeps the whole gesture.
    switch (paramMotionEvent.getAction())
    {
    case 0:
      if (hintView != null) {
        hintView.setVisibility(VISIBLE);
      }
      touching = true;
      // fall through: a press selects the touched letter just like a move
    case 2:
      float y = paramMotionEvent.getY();
      int j = selectedIndex;
      OnIndexChangeListener localOnIndexChangeListener = listener;
      // The touch y is divided by the same integer slot size used for drawing. For example, y = 400
      // on a height of 810 with 26 letters gives 400 / 30 = 13.3, which truncates to 13 ("N"). The
      // unused strip below the last slot still gives the last letter.
      int k = (int)(y / ((getHeight() - 30) / letters.length));
      // A y slightly above the top truncates to slot 0. A y a full slot or more above the top
      // gives a negative index, which is rejected below. A y at or past the bottom edge keeps its
      // out-of-range index and is also rejected.
      if ((k >= letters.length) && (y < getHeight()))
        k = letters.length - 1;
      // The listener fires only when the slot changes, so moving within one slot reports nothing.
      // selectedIndex and the redraw are updated only inside the listener check, so with no
      // listener set the highlight never moves.
      if (j != k) {
        if (localOnIndexChangeListener != null) {
          if (k >= 0) {
            if (k < letters.length) {
              localOnIndexChangeListener.onIndexChanged(letters[k]);
              selectedIndex = k;
              invalidate();
            }
          }
        }
      }
      bool = true;
      break;
    // Lifting the finger or a cancelled gesture clears the highlight and hides the hint.
    case 3:
    case 1:
      // Resetting to -1 lets the next press report its slot again, even the same one.
      touching = false;
      selectedIndex = -1;
      invalidate();

      if (hintView != null) {
        hintView.setVisibility(GONE);
      }
      bool = true;
      break;
    default:
      bool = true;
    }

    return bool;
  }
  
  /**
   * Receives the entry string of the newly touched slot.
   */
  public static abstract interface OnIndexChangeListener {
    public abstract void onIndexChanged(String paramString);
  }
}
