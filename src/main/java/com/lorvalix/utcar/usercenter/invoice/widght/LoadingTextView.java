/*
 * Shows a spinning indicator in the right compound drawable slot of a TextView while loading.
 * startLoading saves the compound drawables once, puts a RotateDrawable in the right slot and
 * starts a Handler loop that raises the drawable's level every 30 ms. stopLoading ends the loop
 * and puts the saved right drawable back. The loading flag lets onAttachedToWindow restart the
 * loop after a detach has removed the pending callbacks.
 */
package com.lorvalix.utcar.usercenter.invoice.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

public class LoadingTextView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Current RotateDrawable level, raised by 100 per tick and wrapped back to 0 once it reaches
     * 10000, the top of the drawable level range.
     */
    int level = 0;
    /**
     * Left, top, right and bottom drawables, captured on the first start or stop call and reused
     * afterwards; index 2 is the slot the spinner replaces.
     */
    private Drawable[] compoundDrawables;
    private RotateDrawable loadingDrawable;
    private Handler handler = new Handler();
    private boolean loading;

    /**
     * 默认构造器
     *
     * @param context 上下文
     */
    public LoadingTextView(Context context) {
        this(context, null);
    }

    /**
     * 默认布局
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public LoadingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 默认布局
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 样式
     */
    public LoadingTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17343, new Class[]{},
                void.class).isSupported) {
            return;
        }
        level = 0;
        if (loadingDrawable == null) {
            // The resource must be a rotate drawable, or this cast throws ClassCastException.
            loadingDrawable = (RotateDrawable) getResources().getDrawable(R.drawable.utcar_progress_circle);
        }
        if (compoundDrawables == null) {
            compoundDrawables = this.getCompoundDrawables();
        }
        this.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
                loadingDrawable, compoundDrawables[3]);
        loading = true;
        // Clearing first keeps only one loop posted; a second loop would raise the level twice per
        // 30 ms and spin twice as fast.
        handler.removeCallbacksAndMessages(null);
        start();
    }

    public void stopLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17344, new Class[]{},
                void.class).isSupported) {
            return;
        }
        if (compoundDrawables == null) {
            compoundDrawables = this.getCompoundDrawables();
        }
        loading = false;
        handler.removeCallbacksAndMessages(null);
        this.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3]);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loading) {
            handler.removeCallbacksAndMessages(null);
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the loop halts while detached; loading stays set, so
        // onAttachedToWindow resumes it.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * 图片开始旋转
     */
    private void start() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17345, new Class[]{},
                void.class).isSupported) {
            return;
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17346, new Class[]{},
                        void.class).isSupported) {
                    return;
                }
                // Levels run 100, 200, up to 10000, then reset to 0 and step to 100, so one full
                // turn takes 100 ticks, about 3 seconds at 30 ms each.
                if (level >= 10000) {
                    level = 0;
                }
                loadingDrawable.setLevel(level += 100);
                // Each tick posts the next one, so the loop keeps running until its callbacks are
                // removed.
                start();
            }
        }, 30);
    }
}
