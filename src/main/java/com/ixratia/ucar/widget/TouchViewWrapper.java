/*
 * Forwards every touch event to wrappedView when it is set and returns that view's result;
 * otherwise it handles the event as a plain View would.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TouchViewWrapper extends View
{
  /**
   * The event is passed on unchanged, so its coordinates stay relative to this view, not to the
   * target.
   */
  public View wrappedView;

  public TouchViewWrapper(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  public TouchViewWrapper(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
  }

  public TouchViewWrapper(Context paramContext) {
    super(paramContext);
  }

  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (wrappedView != null) {
      return wrappedView.dispatchTouchEvent(paramMotionEvent);
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }
}
