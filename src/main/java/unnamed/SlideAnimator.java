/*
 * Animates the anchor view held by MapOverlayManager along the Y axis with cubic ease-out.
 * slideByPixels turns a scroll position into a target offset, slideBy passes an absolute target,
 * and animateTo runs a ValueAnimator whose length grows with distance.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.map.MapContainer;

/**
 * 锚点View 的Y轴位移动画
 */
public class SlideAnimator {


    /**
     * Computes (v-1)^3 + 1: 0 maps to 0, 1 to 1 and 0.5 to 0.875, so most of the travel happens
     * early.
     */
    private static final Interpolator cubicOutInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float v) {

            // 立方速率动画变化 先快后慢
            v -= 1.0f;
            return v * v * v + 1;
        }
    };

    /**
     * 按给定像素计算锚点View 的Y轴偏移量
     *
     * @param scrollByY
     */
    public void slideByPixels(int scrollByY) {


        float top440 = PilotApp.getInstance().getResources().getDimensionPixelSize(R.dimen.dd_dimen_440px);
        float customMinY = top440;
        float customMaxY = MapContainer.mapTopOffset + top440;

        float scrollY = scrollByY;

        // If the dimension resolves to 440 px and mapTopOffset is 200, scrollByY 540 leaves 100
        // and slides to -45; 440 or less slides to 0, and above 640 stays at -90.
        if (scrollY <= customMinY) {
            scrollY = customMinY;
        } else if (scrollY > customMaxY) {
            scrollY = customMaxY;
        }

        scrollY = scrollY - customMinY;
        slideBy(-(scrollY * 0.45f));
    }

    /**
     * 锚点View 移动到指定Y轴位置
     *
     * @param translationYBy
     */
    public void slideBy(float translationYBy) {

        animateTo(translationYBy, null);

    }

    /**
     * 锚点View 移动到指定Y轴位置 动画
     *
     * @param translationY
     * @param listener
     */
    public void animateTo(float translationY, Animator.AnimatorListener listener) {

        if (MapOverlayManager.getInstance().getAnchorView() == null) {
            return;
        }
        float startY = MapOverlayManager.getInstance().getAnchorView().getTranslationY();
        ValueAnimator animator = ValueAnimator.ofFloat(startY, translationY);
        float distance = startY - translationY;
        // 400 ms per 267 px of travel with a 300 ms floor: 534 px takes 800 ms, 100 px takes 300
        // ms.
        int duration = (int) (400F * Math.abs((distance / 267F)));
        duration = Math.max(duration, 300);
        animator.setDuration(duration).start();
        animator.setInterpolator(cubicOutInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {


                // The view is looked up on every frame, so frames after it is cleared are dropped.
                if (MapOverlayManager.getInstance().getAnchorView() != null) {
                    MapOverlayManager.getInstance().getAnchorView().setTranslationY((float) animation.getAnimatedValue());
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
    }


}
