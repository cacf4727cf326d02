/*
 * Five-star rating bar whose stars are ImageViews, with this class as their touch listener. When
 * rating is enabled through setRatingCallback, a touch picks a star count: 5 in the default mode,
 * or the touched star's position in per-star mode. That count goes to setProgress, which stores
 * it, paints each star light or dark and notifies the RatingListener. The light and dark drawables
 * are static, so every instance reuses the ones loaded by the first.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.ixratia.ucar.pilot.R;

public class SzRatingBigBar extends LinearLayout implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView starOne; //第1个评分图片
    private ImageView starTwo; //第2个评分图片
    private ImageView starThree; //第3个评分图片
    private ImageView starFour; //第4个评分图片
    private ImageView starFive; //第5个评分图片

    //使用静态变量，在该类中只会加载2次图片
    private static Drawable darkStarDrawable; // 暗色灰色图片
    /**
     * Both drawables stay null until the first loadDrawables call. After that they are kept for
     * the life of the class and shared by all instances.
     */
    private static Drawable lightStarDrawable; //亮色星星图片

    /**
     * Holds whatever setProgress last received, including values outside 1 to 5, and getProgress
     * returns it unchanged.
     */
    private int progress = 0; //评星等级
    private RatingListener listener = null;
    private View ratingView;
    /**
     * False by default, so touches are ignored until setRatingCallback passes true.
     */
    private boolean ratingEnabled;
    /**
     * When false, touching any star rates 5. When true, the touched star's position sets the
     * rating.
     */
    private boolean perStarMode = false;

    public SzRatingBigBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sz_rating_big_bar, this);
        starOne = findViewById(R.id.rating_one);
        starTwo = findViewById(R.id.rating_two);
        starThree = findViewById(R.id.rating_three);
        starFour = findViewById(R.id.rating_four);
        starFive = findViewById(R.id.rating_five);
        // The drawables must be loaded before any setProgress call, because the switch there
        // paints the stars with them.
        loadDrawables();
        starOne.setOnTouchListener(this);
        starTwo.setOnTouchListener(this);
        starThree.setOnTouchListener(this);
        starFour.setOnTouchListener(this);
        starFive.setOnTouchListener(this);
    }

    /**
     * 设置评分触发的的回调
     * @param ratingView 控件
     * @param img_listener 回调
     * @param can_rating 是否可以评分
     */
    public void setRatingCallback(View ratingView,
                                  RatingListener img_listener,
                                  boolean can_rating) {
        // The listener is only called when both it and ratingView are non-null. ratingView is
        // passed back to the listener, so one listener can serve several bars.
        this.ratingView = ratingView;
        this.listener = img_listener;
        this.ratingEnabled = can_rating;
    }

    public void setPerStarMode(boolean perSartMode) {
        this.perStarMode = perSartMode;
    }

    private void loadDrawables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null checks load each drawable once per class. Later instances find the fields
        // already set and skip getResources.
        if (darkStarDrawable == null) {
            darkStarDrawable = getResources().getDrawable(R.drawable.appraise_big_black);
        }
        if (lightStarDrawable == null) {
            lightStarDrawable = getResources().getDrawable(R.drawable.appraise_big_light);
        }
    }

    /*
     * 获取评分等级
     */
    public int getProgress () {
        return progress;
    }

    /*
     * 设置评分等级
     */
    public void setProgress (int new_progress) {
        // This stores the value in progress and repaints, so getProgress returns the value set here.
        if (PatchProxy.proxy(new Object[]{new_progress}, this, changeQuickRedirect, false, 15634, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        progress = new_progress;
        // Example: setProgress(3) lights stars one to three, darkens stars four and five, and
        // calls onRatingChanged(ratingView, 3).
        switch (new_progress) {
            case 1:
                starOne.setBackgroundDrawable(lightStarDrawable);
                starTwo.setBackgroundDrawable(darkStarDrawable);
                starThree.setBackgroundDrawable(darkStarDrawable);
                starFour.setBackgroundDrawable(darkStarDrawable);
                starFive.setBackgroundDrawable(darkStarDrawable);
                if ((listener != null) && (ratingView != null)) {
                    listener.onRatingChanged(ratingView, 1);
                }
                break;
            case 2:
                starOne.setBackgroundDrawable(lightStarDrawable);
                starTwo.setBackgroundDrawable(lightStarDrawable);
                starThree.setBackgroundDrawable(darkStarDrawable);
                starFour.setBackgroundDrawable(darkStarDrawable);
                starFive.setBackgroundDrawable(darkStarDrawable);
                if ((listener != null) && (ratingView != null)) {
                    listener.onRatingChanged(ratingView, 2);
                }
                break;
            case 3:
                starOne.setBackgroundDrawable(lightStarDrawable);
                starTwo.setBackgroundDrawable(lightStarDrawable);
                starThree.setBackgroundDrawable(lightStarDrawable);
                starFour.setBackgroundDrawable(darkStarDrawable);
                starFive.setBackgroundDrawable(darkStarDrawable);
                if ((listener != null) && (ratingView != null)) {
                    listener.onRatingChanged(ratingView, 3);
                }
                break;
            case 4:
                starOne.setBackgroundDrawable(lightStarDrawable);
                starTwo.setBackgroundDrawable(lightStarDrawable);
                starThree.setBackgroundDrawable(lightStarDrawable);
                starFour.setBackgroundDrawable(lightStarDrawable);
                starFive.setBackgroundDrawable(darkStarDrawable);
                if ((listener != null) && (ratingView != null)) {
                    listener.onRatingChanged(ratingView, 4);
                }
                break;
            case 5:
                starOne.setBackgroundDrawable(lightStarDrawable);
                starTwo.setBackgroundDrawable(lightStarDrawable);
                starThree.setBackgroundDrawable(lightStarDrawable);
                starFour.setBackgroundDrawable(lightStarDrawable);
                starFive.setBackgroundDrawable(lightStarDrawable);
                if ((listener != null) && (ratingView != null)) {
                    listener.onRatingChanged(ratingView, 5);
                }
                break;
            // Any value other than 1 to 5, such as 0 or 6, darkens every star and does not notify
            // the listener.
            default:
                starOne.setBackgroundDrawable(darkStarDrawable);
                starTwo.setBackgroundDrawable(darkStarDrawable);
                starThree.setBackgroundDrawable(darkStarDrawable);
                starFour.setBackgroundDrawable(darkStarDrawable);
                starFive.setBackgroundDrawable(darkStarDrawable);
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // handleTouch.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 15635, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The touch listener is called for each MotionEvent delivered to the star. One gesture can
        // therefore run handleTouch, and with it setProgress and the callback, several times with
        // the same value.
        handleTouch(v);
        // Returning false leaves the event unconsumed, so the star's own onTouchEvent still
        // receives it.
        return false;
    }

    private void handleTouch(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15636, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!ratingEnabled) return;
        if (!perStarMode) {
            // progress is written here and again by setProgress.
            progress = 5;
            setProgress(5);  //默认是5颗星的评分
            return;
        }
        // Star ids map to positions, from rating_one giving 1 through rating_five giving 5. A view
        // with any other id changes nothing.
        int rid = v.getId();
        if (rid == R.id.rating_one) {
            progress = 1;
            setProgress(1);
        } else if (rid == R.id.rating_two) {
            progress = 2;
            setProgress(2);
        } else if (rid == R.id.rating_three) {
            progress = 3;
            setProgress(3);
        } else if (rid == R.id.rating_four) {
            progress = 4;
            setProgress(4);
        } else if (rid == R.id.rating_five) {
            progress = 5;
            setProgress(5);
        }
    }

    /**
     * Implemented by the caller of setRatingCallback. The rating is always between 1 and 5,
     * because setProgress only calls this from those cases.
     */
    public interface RatingListener {
        /**
         * 评分变化
         * @param ratingView  评分控件
         * @param rating 评分值
         */
        void onRatingChanged(View ratingView,int rating);
    }

}
