/*
 * Shakes a view vertically: each run moves translationY to the shake distance, its negative, the
 * distance again and 0, and an end listener restarts runs until repeatCount finish, then notifies
 * the AnimationEndListener. Defaults are 8 px, two runs, 500 ms total and accelerate-decelerate
 * easing; setters must precede start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 抖动View动画 构造动画器
 *
 */

public class ShakeAnimator extends BaseAnimator {

    private AnimatorSet animatorSet = null;

    private int repeatCount;

    private long duration;

    private AnimationEndListener endListener;

    private View targetView;

    private float shakeDistance;

    private Interpolator interpolator;

    /**
     * Counts finished runs; it returns to 0 only when repeatCount is reached.
     */
    private int animationCount = 0;

    public ShakeAnimator(View targetView) {

        this.targetView = targetView;
        this.shakeDistance = 8F;
        this.repeatCount = 2;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.duration = 500L;
        this.endListener = null;
    }

    public void start() {

        // duration of each of the four steps in one run, at least 1 ms
        long repeatLength = (duration / repeatCount) / 4;
        // Example: 500 ms over 2 runs gives 250 / 4 = 62 ms per step by integer division; 5 ms
        // over 2 runs gives 0, raised to 1. repeatCount must be non-zero because it divides
        // duration.
        if (repeatLength == 0) {
            repeatLength = 1;
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(
                ObjectAnimator.ofFloat(targetView, "translationY", shakeDistance),
                ObjectAnimator.ofFloat(targetView, "translationY", -shakeDistance),
                ObjectAnimator.ofFloat(targetView, "translationY", shakeDistance),
                ObjectAnimator.ofFloat(targetView, "translationY", 0));
        animatorSet.setInterpolator(interpolator);
        // AnimatorSet applies this length to each child animation, so one run lasts four steps,
        // about 248 ms with the defaults.
        animatorSet.setDuration(repeatLength);
        // targetView must be attached beneath a ViewGroup parent; the walk casts every ancestor up
        // to the root.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // find RootView
        ViewGroup rootView = (ViewGroup) targetView.getRootView();
        // disable clipping on every parent up to the root
        while (!parent.equals(rootView)) {
            // Clipping stays off after the shake ends; nothing here restores it.
            parent.setClipChildren(false);
            parent = (ViewGroup) parent.getParent();
        }
        // and on the root itself
        rootView.setClipChildren(false);

        // restart until repeatCount runs have finished, then notify the listener
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                animationCount++;
                if (animationCount == repeatCount) {
                    animationCount = 0;
                    if (getEndListener() != null) {
                        getEndListener().onAnimationEnd(ShakeAnimator.this);
                    }

                } else {
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                }
            }
        });
        animatorSet.start();

    }

    /**
     * Read by start and by the end listener, so change it only between shakes.
     */
    public ShakeAnimator setRepeatCount(int repeatCount) {

        this.repeatCount = repeatCount;
        return this;
    }

    public ShakeAnimator setDuration(long duration) {

        this.duration = duration;
        return this;
    }

    public AnimationEndListener getEndListener() {

        return endListener;
    }

    public ShakeAnimator setEndListener(AnimationEndListener endListener) {

        this.endListener = endListener;
        return this;
    }

    public void cancel() {

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
