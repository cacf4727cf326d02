/*
 * Shows a row of five star images inflated from a layout; touching a star lights it and every star
 * before it and darkens the rest. onTouch maps the touched star's view id to a count from 1 to 5,
 * stores it in progress and passes it to setProgress, which repaints all five backgrounds. The lit
 * and dark drawables are static, loaded by the first instance and reused by every later one.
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

public class SzRatingBar extends LinearLayout
  implements View.OnTouchListener
{
  /**
   * Shared by every instance; each is loaded only while still null, so the first bar constructed
   * sets them for the process.
   */
  private static Drawable lightStar;
  private static Drawable darkStar;
  private ImageView starOne;
  private ImageView starTwo;
  private ImageView starThree;
  private ImageView starFour;
  private ImageView starFive;
  /**
   * Touches are honoured by default.
   */
  private boolean clickable = true;
  /**
   * Starts at 4, but the stars are not painted from it; they show the layout's images until the
   * first touch.
   */
  private int progress = 4;
  private View listenerView;
  private OnRatingListener ratingListener = null;

  public SzRatingBar(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(R.layout.sz_rating_bar, this);
    starOne = ((ImageView)findViewById(R.id.rating_one));
    starTwo = ((ImageView)findViewById(R.id.rating_two));
    starThree = ((ImageView)findViewById(R.id.rating_three));
    starFour = ((ImageView)findViewById(R.id.rating_four));
    starFive = ((ImageView)findViewById(R.id.rating_five));
    if (darkStar == null) {
      darkStar = getResources().getDrawable(R.drawable.appraise_small_black);
    }
    if (lightStar == null) {
      lightStar = getResources().getDrawable(R.drawable.appraise_small_light);
    }
    starOne.setOnTouchListener(this);
    starTwo.setOnTouchListener(this);
    starThree.setOnTouchListener(this);
    starFour.setOnTouchListener(this);
    starFive.setOnTouchListener(this);
  }

  /**
   * A value n lights stars 1 to n and darkens the rest; any value outside 1 to 5 changes nothing.
   */
  private void setProgress(int paramInt)
  {
    switch (paramInt)
    {
    case 1:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(darkStar);
      starThree.setBackgroundDrawable(darkStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener == null) || (listenerView == null));
      break;
    case 2:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(darkStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener == null) || (listenerView == null));
      break;
    case 3:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(darkStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener == null) || (listenerView == null));
      break;
    case 4:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(lightStar);
      starFive.setBackgroundDrawable(darkStar);
      if ((ratingListener == null) || (listenerView == null));
      break;
    case 5:
      starOne.setBackgroundDrawable(lightStar);
      starTwo.setBackgroundDrawable(lightStar);
      starThree.setBackgroundDrawable(lightStar);
      starFour.setBackgroundDrawable(lightStar);
      starFive.setBackgroundDrawable(lightStar);
      break;
    }
  }

  /**
   * Does not check the action, so every touch event that reaches a star repaints, not only a
   * press. Returning false lets the star's own touch handling run as well.
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if (clickable) {
      // The touched view's id picks the star count.
      switch (paramView.getId()) {
      case R.id.rating_one:
        progress = 1;
        setProgress(1);
        if ((ratingListener == null) || (listenerView == null));
        break;
      case R.id.rating_two:
        progress = 2;
        setProgress(2);
        if ((ratingListener == null) || (listenerView == null));
        break;
      case R.id.rating_three:
        progress = 3;
        setProgress(3);
        if ((ratingListener == null) || (listenerView == null));
        break;
      case R.id.rating_four:
        progress = 4;
        setProgress(4);
        if ((ratingListener == null) || (listenerView == null));
        break;
      case R.id.rating_five:
        progress = 5;
        setProgress(5);
      }

    }

    return false;
  }

  /**
   * Declares no methods.
   */
  public static abstract interface OnRatingListener
  {
  }
}
