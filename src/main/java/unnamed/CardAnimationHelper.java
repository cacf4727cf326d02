/*
 * Computes a width ratio and drives vertical slide animations for a card view. slideCardByOffset
 * clamps a raw offset into a band above a peek height and turns it into a negative translation.
 * animateTranslationY then delegates to animateTranslationYWithListener, which animates from the
 * view's current translationY using a shared ease-out curve and a duration based on distance.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

public class CardAnimationHelper {
    /**
     * Consulted by PatchProxy.proxy at the top of each method; when the proxy reports the call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once when the class loads, so the application returned by Sdk must already exist;
     * it sets how far above the peek height a card may slide.
     */
    public static final int maxOffsetPx = Sdk.getApplication().getResources().getDimensionPixelOffset(R.dimen.dd_dimen_330px);
    /**
     * Cubic ease-out, (t-1)^3 + 1: 0 maps to 0 and 1 to 1, and 0.5 already reaches 0.875, so
     * motion starts fast and settles slowly.
     */
    private static final Interpolator sInterpolator = new Interpolator() {
        @Override // android.animation.TimeInterpolator
        public float getInterpolation(float input) {
            float input2 = input - 1.0f;
            return (input2 * input2 * input2) + 1.0f;
        }
    };

    public static float getWidthRatio(ImageView image, View loadingTextView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, loadingTextView}, null, changeQuickRedirect, true, 14721, new Class[]{ImageView.class, View.class}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        float ratio = 0.0f;
        int imageWidth = image.getWidth();
        int curViewWidth = loadingTextView.getWidth();
        // A ratio is produced only when both widths are positive and the image is narrower than
        // twice the view, so it lies strictly between 0 and 1; image 150 and view 100 give 150/200
        // = 0.75, while image 250 gives 0.
        if (imageWidth < curViewWidth * 2 && curViewWidth > 0 && imageWidth > 0) {
            ratio = imageWidth / (curViewWidth * 2.0f);
        }
        return ratio;
    }

    public static void slideCardByOffset(int rawOffset, View target) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(rawOffset), target}, null, changeQuickRedirect, true, 14722, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        float offset = rawOffset;
        float peekHeight = Sdk.getApplication().getResources().getDimensionPixelSize(R.dimen.dd_dimen_360px);
        float maxOffset = peekHeight + maxOffsetPx;
        // Clamps into [peekHeight, peekHeight + maxOffsetPx]. With 300 and 200, a raw 450 gives
        // (450-300) * -0.45 = -67.5, and any raw value past 500 stops at -90.
        if (offset <= peekHeight) {
            offset = peekHeight;
        } else if (offset > maxOffset) {
            offset = maxOffset;
        }
        animateTranslationY((offset - peekHeight) * (-0.45f), target);
    }

    public static void animateTranslationY(float newTranlationY, View align) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(newTranlationY), align}, null, changeQuickRedirect, true, 14723, new Class[]{Float.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        animateTranslationYWithListener(newTranlationY, align, null);
    }

    public static void animateTranslationYWithListener(final float newTranlationY, final View align, Animator.AnimatorListener animatorListener) {
        long duration;
        // A null view ends the call, so no animation runs and the listener is never attached.
        if (PatchProxy.proxy(new Object[]{Float.valueOf(newTranlationY), align, animatorListener}, null, changeQuickRedirect, true, 14724, new Class[]{Float.TYPE, View.class, Animator.AnimatorListener.class}, Void.TYPE).isSupported || align == null) {
            return;
        }
        float oldTranlationY = align.getTranslationY();
        ValueAnimator anim = ValueAnimator.ofFloat(oldTranlationY, newTranlationY);
        // 400 ms per 267 px of travel, truncated to int, never below 300 ms: moving 534 px takes
        // 800 ms, while moving 100 px computes 149 and is raised to 300.
        duration = Math.max((int) (400.0f * Math.abs((oldTranlationY - newTranlationY) / 267.0f)), 300);
        anim.setDuration(duration);
        anim.setInterpolator(sInterpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.ValueAnimator.AnimatorUpdateListener
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14725, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                align.setTranslationY((Float) animation.getAnimatedValue());
            }
        });
        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }
        anim.start();
    }
}
