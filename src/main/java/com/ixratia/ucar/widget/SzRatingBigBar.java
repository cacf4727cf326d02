/*
 * Shows a five-star rating row like SzRatingBar, but with large star images, a public setProgress
 * and a listener. Touches on the stars are ignored until a caller sets clickable, since it starts
 * false. Each call to setProgress with 1 to 5 repaints the stars and reports the count to
 * ratingListener when both it and listenerView are set. Setting the rating from code therefore
 * reports it just as a touch does. The static drawables belong to this class and are separate from
 * SzRatingBar's.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

public class SzRatingBigBar extends LinearLayout
  implements View.OnTouchListener
{
  /**
   * Static, so every big bar shares the drawables loaded by the first one constructed.
   */
  private static Drawable lightStar;
  private static Drawable darkStar;
  private ImageView starOne;
  private ImageView starTwo;
  private ImageView starThree;
  private ImageView starFour;
  private ImageView starFive;
  /**
   * False by default, so the bar shows a rating but ignores touches until this is set to true.
   */
  public boolean clickable;
  /**
   * Starts at 0, outside the 1 to 5 range that a touch stores.
   */
  private int progress = 0;
  /**
   * Only checked for null; the listener is called only when this is also set.
   */
  public View listenerView;
  /**
   * Receives the star count on every setProgress call with 1 to 5, even when the count is
   * unchanged.
   */
  public OnBigRatingListener ratingListener = null;

  public SzRatingBigBar(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.sz_rating_big_bar, this);
    starOne = ((ImageView)findViewById(R.id.rating_one));
    starTwo = ((ImageView)findViewById(R.id.rating_two));
    starThree = ((ImageView)findViewById(R.id.rating_three));
    starFour = ((ImageView)findViewById(R.id.rating_four));
    starFive = ((ImageView)findViewById(R.id.rating_five));
    if (darkStar == null) {
      darkStar = getResources().getDrawable(R.drawable.appraise_big_black);
    }
    if (lightStar == null) {
      lightStar = getResources().getDrawable(R.drawable.appraise_big_light);
    }
    starOne.setOnTouchListener(this);
    starTwo.setOnTouchListener(this);
    starThree.setOnTouchListener(this);
    starFour.setOnTouchListener(this);
    starFive.setOnTouchListener(this);
  }

  /**
   * Lights stars 1 to n, darkens the rest, then notifies; a value outside 1 to 5 neither repaints
   * nor notifies.
   */
  public final void setProgress(int paramInt)
  {
    switch (paramInt)
    {
    case 1:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(darkStar);
      starThree.setBackgroundDrawable(darkStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener != null) && (listenerView != null))
        ratingListener.onRatingChanged(1);
      break;
    case 2:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(darkStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener != null) && (listenerView != null))
        ratingListener.onRatingChanged(2);
      break;
    case 3:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener != null) && (listenerView != null))
        ratingListener.onRatingChanged(3);
      break;
    case 4:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(lightStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener != null) && (listenerView != null))
        ratingListener.onRatingChanged(4);
      break;
    case 5:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(lightStar);
      starFive.setBackgroundDrawable(lightStar);
      if ((ratingListener != null) && (listenerView != null))
        ratingListener.onRatingChanged(5);
      break;
    }
  }

  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Every action is handled the same way, so each touch event that reaches a star repaints and
    // reports again.
    if (clickable) {
      switch (paramView.getId()) {
      case R.id.rating_one:
        progress = 1;
        setProgress(1);
        break;
      case R.id.rating_two:
        progress = 2;
        setProgress(2);
        break;
      case R.id.rating_three:
        progress = 3;
        setProgress(3);
        break;
      case R.id.rating_four:
        progress = 4;
        setProgress(4);
        break;
      case R.id.rating_five:
        progress = 5;
        setProgress(5);
      }

    }

    // Returning false leaves the event to the star's own handling.
    return false;
  }

  public static abstract interface OnBigRatingListener
  {
    /**
     * Receives the star count, from 1 to 5.
     */
    public abstract void onRatingChanged(int paramInt);
  }
}
