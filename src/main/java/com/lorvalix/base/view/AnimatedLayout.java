/*
 * A FrameLayout that can play an entrance animation on itself when it is attached to a window.
 * Three XML attributes decide whether the entrance runs, which style it uses (fade, fade plus
 * slide from top, or fade plus slide from bottom) and its start delay. onAttachedToWindow calls
 * playEnterAnimation, which dispatches to playFadeIn, playTopIn or playBottomIn. Each of these
 * hides the view, cancels the current animation through cancelAnimation, starts the new one, and
 * makes the view visible again in an AnimationEndAdapter callback. The lifecycle, play and cancel
 * methods each first ask PatchProxy whether to run and skip their body when it reports
 * isSupported.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.AppResources2;

public class AnimatedLayout extends FrameLayout {

    /**
     * Declaration order matters. The enterAnimType attribute is read as an integer and used as an
     * index into values(), so 0 selects FADE_IN, 1 TOP_IN and 2 BOTTOM_IN. Reordering the
     * constants would change what existing layouts select.
     */
    public enum EnterAnimType {
        FADE_IN,
        TOP_IN,
        BOTTOM_IN;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults when no attributes are given: no entrance, fade style, and offset 0. The fade and
     * top variants turn an offset of 0 into a 100 ms delay.
     */
    private boolean enterAnimEnabled = false;
    private EnterAnimType enterAnimType = EnterAnimType.FADE_IN;
    private int enterAnimOffset = 0;

    private Animation topInAnimation;
    private Animation topOutAnimation;
    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Interpolator mInterpolator;

    public AnimatedLayout(Context context) {
        this(context, null);
    }

    public AnimatedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The animations are loaded once per instance and then reconfigured on each play call
        // (interpolator, duration, offset, listener). The same objects are reused rather than
        // rebuilt.
        topInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in);
        topOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
        bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mInterpolator = new AccelerateDecelerateInterpolator();

        // With the one-argument constructor attrs is null, so the field defaults above stay in
        // effect.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources2.Styleable.BannerAttrs);
            if (typedArray != null) {
                enterAnimEnabled = typedArray.getBoolean(AppResources2.Styleable.AmimatedLayout_enterAnimEnable, false);
                // The stored integer must be 0 to 2. It indexes values() directly, so any other
                // value throws ArrayIndexOutOfBoundsException during inflation.
                enterAnimType = EnterAnimType.values()[typedArray.getInt(AppResources2.Styleable.AmimatedLayout_enterAnimType, EnterAnimType.FADE_IN.ordinal())];
                enterAnimOffset = typedArray.getInt(AppResources2.Styleable.AmimatedLayout_enterAnimOffset, 0);
                // Must come after all reads, since recycle hands the TypedArray back to the
                // framework for reuse.
                typedArray.recycle();
            }
        }
    }

    /**
     * 只关心动画结束的监听
     */
    public abstract class AnimationEndAdapter implements Animation.AnimationListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * This is an inner, non-static class, so each instance, such as the anonymous ones in the
         * play methods, holds its AnimatedLayout and can call setVisibility on it.
         */
        AnimationEndAdapter() {}

        @Override
        public void onAnimationStart(Animation animation) {}

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only the end event is forwarded, to handleAnimationEnd; start and repeat are
            // ignored.
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4948,
                    new Class[]{Animation.class}, void.class).isSupported) {
                return;
            }
            handleAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {}

        abstract void handleAnimationEnd(Animation animation);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4918, new Class[0], void.class).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Runs after super so that the view is already attached when the entrance starts. It does
        // nothing unless enterAnimEnabled was set from attributes.
        playEnterAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4919, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Stops a pending or running entrance when the view leaves the window.
        cancelAnimation();
    }

    /**
     * Apart from the proxy check this only delegates to super, as do onSizeChanged and
     * onWindowFocusChanged below.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, 4920,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this,
                changeQuickRedirect, false, 4921, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The boolean goes into the proxy argument array boxed as a Byte, 1 for true and 0 for
        // false, while the declared parameter class stays boolean.class.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4922,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void playFadeIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4923, new Class[0], void.class).isSupported) {
            return;
        }
        // Hidden first so that nothing shows during the start delay; the view becomes visible
        // again only in the end callback below.
        setVisibility(View.INVISIBLE);
        cancelAnimation();
        // The interpolator and the 300 ms duration are set again on the shared fadeInAnimation on
        // every call, overriding whatever the XML resource set.
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnimation.setDuration(300);
        setAnimation(fadeInAnimation);
        // An offset of 0 counts as unset and becomes 100 ms. For example, enterAnimOffset 250
        // delays the fade by 250 ms, and 0 delays it by 100 ms.
        fadeInAnimation.setStartOffset(enterAnimOffset == 0 ? 100 : enterAnimOffset);
        fadeInAnimation.start();
        // Each call attaches a new anonymous listener, which replaces the previous one on the
        // shared animation.
        fadeInAnimation.setAnimationListener(new AnimationEndAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            void handleAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4943,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                setVisibility(View.VISIBLE);
            }
        });
    }

    public void playTopIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4924, new Class[0], void.class).isSupported) {
            return;
        }
        setVisibility(View.INVISIBLE);
        cancelAnimation();
        // Passing true makes the set share its interpolator with its children. fadeInAnimation and
        // topInAnimation are the same instances that playFadeIn uses, and here both run together
        // for the set's 300 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fadeInAnimation);
        set.addAnimation(topInAnimation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        setAnimation(set);
        set.setStartOffset(enterAnimOffset == 0 ? 100 : enterAnimOffset);
        set.start();
        set.setAnimationListener(new AnimationEndAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            void handleAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4944,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                setVisibility(View.VISIBLE);
            }
        });
    }

    public void playBottomIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4925, new Class[0], void.class).isSupported) {
            return;
        }
        setVisibility(View.INVISIBLE);
        cancelAnimation();
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fadeInAnimation);
        set.addAnimation(bottomInAnimation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        setAnimation(set);
        // Unlike playFadeIn and playTopIn, this passes an offset of 0 through unchanged, so
        // without the attribute the bottom entrance starts with no delay.
        set.setStartOffset(enterAnimOffset);
        set.start();
        set.setAnimationListener(new AnimationEndAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            void handleAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4945,
                        new Class[]{Animation.class}, void.class).isSupported) {
                    return;
                }
                setVisibility(View.VISIBLE);
            }
        });
    }

    private void playEnterAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4936, new Class[0], void.class).isSupported) {
            return;
        }
        // When the entrance is disabled, attaching leaves the view at whatever visibility it
        // already had.
        if (enterAnimEnabled) {
            // 开始播放入场动画
            switch (enterAnimType) {
                case FADE_IN: playFadeIn(); break;
                case TOP_IN: playTopIn(); break;
                case BOTTOM_IN: playBottomIn(); break;
            }
        }
    }

    private void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4942, new Class[0], void.class).isSupported) {
            return;
        }
        // getAnimation returns the animation last passed to setAnimation, which each play method
        // sets. So this cancels the previous entrance before a new one begins, and also on detach.
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
    }
}
