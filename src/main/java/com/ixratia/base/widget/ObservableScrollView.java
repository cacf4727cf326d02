/*
 * A ScrollView that forwards scroll changes to a ScrollListener and can stretch its content when
 * pulled down from the top. The zoom path runs only while zoomEnabled is true. onFinishInflate
 * picks the first child of the single container as contentView, and onTouchEvent turns downward
 * drag past the top into an offset. setZoom resizes contentView by that offset, and
 * animateZoomReset animates it back to zero on finger up. contentWidth and contentHeight cache the
 * unzoomed size and are the base for every resize.
 */
package com.ixratia.base.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ScrollListener;

public class ObservableScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollListener scrollChangedListener = null;
    //是否开启缩放
    private boolean zoomEnabled = false;
    private float startY = 0;
    private int contentWidth = 0;
    private int contentHeight = 0;
    private boolean zooming = false;
    private View contentView;
    /**
     * The fraction of finger travel used as width growth; a 100 px drag adds 40 px.
     */
    private float dragFactor = 0.4f;
    /**
     * An offset larger than contentWidth pushes the ratio past 2, and setZoom ignores it.
     */
    private float maxZoomRatio = 2f;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 缩放返回系数
     */
    private float reboundDurationFactor = 0.5f;

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 648, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        super.onFinishInflate();
        if (!zoomEnabled) {
            return;
        }
        this.setOverScrollMode(OVER_SCROLL_NEVER);
        if (this.getChildAt(0) != null) {
            if (this.getChildAt(0) instanceof ViewGroup) {
                if (contentView == null) {
                    ViewGroup contentContainer = (ViewGroup) this.getChildAt(0);
                    if (contentContainer.getChildCount() > 0) {
                        contentView = contentContainer.getChildAt(0);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 649, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }


        if (!zoomEnabled) {
            return super.onTouchEvent(ev);
        }
        // The unzoomed size is read on the first touch, since contentView has not been measured
        // yet at inflate time.
        if (contentWidth <= 0 || contentHeight <= 0) {
            contentWidth = contentView.getMeasuredWidth();
            contentHeight = contentView.getMeasuredHeight();
        }
        if (contentView == null || contentWidth <= 0 || contentHeight <= 0) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                zooming = false;
                animateZoomReset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    // A zoom can only start while the view is scrolled to the very top. startY is
                    // taken from the first MOVE there, and later MOVEs in the same gesture keep
                    // it.
                    if (this.getScrollY() != 0) {
                        break;
                    }
                    startY = ev.getY();
                }
                int offset = (int) ((ev.getY() - startY) * dragFactor);
                // Upward drags give a negative offset and fall through to normal scrolling.
                if (offset < 0) {
                    break;
                }
                zooming = true;
                setZoom(offset);
                // Consuming the move stops ScrollView from scrolling while the content is
                // stretched.
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(float offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 650, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }


        // With contentWidth 500 and offset 100, the ratio is 1.2 and the view becomes 600 wide.
        float zoomRatio = (float) ((contentWidth + offset) / (contentWidth * 1.0));

        if (zoomRatio > maxZoomRatio) {
            return;
        }

        // The cast below requires MarginLayoutParams. The left margin is minus half the extra
        // width, so 600 against 500 gives -50.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = (int) (contentWidth + offset);
        // Height grows by the same ratio, so 300 becomes 360.
        params.height = (int) (contentHeight * ((contentWidth + offset) / contentWidth));
        ((MarginLayoutParams) params).setMargins(-(params.width - contentWidth) / 2, 0, 0, 0); // 水平居中
        contentView.setLayoutParams(params);
    }

    /**
     * 动画恢复内容的原始大小
     */
    private void animateZoomReset() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 651, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }



        int measuredWidth = contentView.getMeasuredWidth();
        // zoomValue is the current extra width: 600 measured minus 500 gives 100, which animates
        // to 0 over 100*0.5 = 50 ms, with each frame passed to setZoom.
        float zoomValue = (measuredWidth - contentWidth);

        ValueAnimator animator = ObjectAnimator.ofFloat(zoomValue, 0);

        animator.setDuration((long) ((zoomValue) * reboundDurationFactor));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 653, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }


                setZoom((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        if (PatchProxy.proxy(new Object[]{x, y, oldx, oldy}, this, changeQuickRedirect, false, 652, new Class[]{int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }


        super.onScrollChanged(x, y, oldx, oldy);
        // Forwarded after ScrollView's own handling, only when a listener is set.
        if (scrollChangedListener != null)
            scrollChangedListener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
