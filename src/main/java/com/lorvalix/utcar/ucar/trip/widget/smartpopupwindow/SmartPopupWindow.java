/*
 * A PopupWindow that, when shown, remembers its anchor and offsets and hooks a one-shot global
 * layout listener on its content view, so the content's real width and height can be read after
 * layout. When that listener runs with positionPending false, it turns the stored anchor, offsets
 * and vertical and horizontal modes into coordinates through computeX and computeY and moves the
 * window with update. Either way, it then detaches itself. On dismiss it animates the host
 * Activity window's alpha back to opaque and detaches the listener. A content view must be set
 * before showAtLocation, because the listener is attached to it there.
 */
package com.lorvalix.utcar.ucar.trip.widget.smartpopupwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class SmartPopupWindow extends PopupWindow {

    private Context mContext;
    /**
     * These start as WRAP_CONTENT and are overwritten with the content's measured size each time
     * the layout listener fires.
     */
    private int mWidth = LinearLayout.LayoutParams.WRAP_CONTENT;
    private int mHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Host window alpha that dismiss animates back from; at 1 or above there is nothing to
     * restore.
     */
    private float mAlpha = 1.0f;
    private boolean enableAnimation = true;
    private int gravity = -1;
    private View mAnchorView;
    private int mOffsetX;
    private int mOffsetY;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SmartPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public SmartPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Read by the layout listener: true means it only detaches itself, false means it also
     * repositions the window first.
     */
    private boolean positionPending = true;
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (PatchProxy.proxy(new Object[]{parent, gravity, new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 15692, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters here: the anchor and offsets are stored and the listener attached before
        // super.showAtLocation, so the first layout pass of the shown content finds them ready.
        positionPending = true;
        mAnchorView = parent;
        mOffsetX = x;
        mOffsetY = y;
        addLayoutListener(getContentView());
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Turns the vertical mode into a y offset for update, which places the popup relative to the
     * anchor's bottom edge. With anchor height 40, content height 100 and offsetY 0: BELOW falls
     * to the default and gives 0, ALIGN_TOP gives -40, ALIGN_BOTTOM -100, ABOVE -140, and CENTER
     * -(20 + 50) = -70. Halves use integer division, so odd sizes round toward zero.
     */
    private int computeY(View anchorView, int verticalMode, int contentHeight, int offsetY) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anchorView, new Integer(verticalMode), new Integer(contentHeight), new Integer(offsetY)}, this, changeQuickRedirect, false, 15697, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        int y = offsetY;
        switch (verticalMode) {
            case CENTER:
                y -= anchorView.getHeight() / 2 + contentHeight / 2;
                break;
            case ABOVE:
                y -= contentHeight + anchorView.getHeight();
                break;
            case ALIGN_TOP:
                y -= anchorView.getHeight();
                break;
            case ALIGN_BOTTOM:
                y -= contentHeight;
                break;
            default:
                break;
        }

        return y;
    }


    /**
     * Turns the horizontal mode into an x offset from the anchor's left edge. With anchor width
     * 100, content width 60 and offsetX 10: CENTER gives 10 + 50 - 30 = 30, LEFT gives 10 - 60 =
     * -50, RIGHT gives 10 + 100 = 110, and ALIGN_RIGHT gives 10 - (60 - 100) = 50, so both right
     * edges line up. Any unlisted value keeps the left edges aligned.
     */
    private int computeX(View anchorView, int horizontalMode, int contentWidth, int offsetX) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{anchorView, new Integer(horizontalMode), new Integer(contentWidth), new Integer(offsetX)}, this, changeQuickRedirect, false, 15698, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        int x = offsetX;
        switch (horizontalMode) {
            case CENTER:
                x += anchorView.getWidth() / 2 - contentWidth / 2;
                break;
            case LEFT:
                x -= contentWidth;
                break;
            case RIGHT:
                x += anchorView.getWidth();
                break;
            case ALIGN_RIGHT:
                x -= contentWidth - anchorView.getWidth();
                break;
            default:
                break;
        }
        return x;
    }

    /**
     * Needs the measured content size, so it is called from the layout listener after the content
     * has been laid out. The size also goes to update, fixing the popup at that measured width and
     * height.
     */
    private void updatePosition(int contentWidth, int contentHeight, @NonNull View anchorView, int vertical, int horizontal, int x, int y) {
        if (PatchProxy.proxy(new Object[]{contentWidth, contentHeight, anchorView, vertical, horizontal, x, y}, this, changeQuickRedirect, false, 15699, new Class[]{int.class, int.class, View.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        int xCoordinate = computeX(anchorView, horizontal,
                contentWidth, x);
        int yCoordinate = computeY(anchorView, vertical,
                contentHeight, y);

        this.update(anchorView, xCoordinate, yCoordinate, contentWidth, contentHeight);
    }

    /**
     * Detaches the shared listener. Below API 16 the older removeGlobalOnLayoutListener name is
     * required. A null content view is skipped.
     */
    private void removeLayoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15700, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getContentView() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
        }

    }

    private void addLayoutListener(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 15701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
    }
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
        // Restores the host window's alpha once the popup is gone, then detaches the listener in
        // case the popup is dismissed before its first layout pass.
        animateAlphaIn();
        removeLayoutListener();
    }

    /**
     * Vertical codes (CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM) and horizontal codes (CENTER,
     * LEFT, RIGHT, ALIGN_RIGHT) are separate sets. Equal values, such as ABOVE and LEFT both being
     * 1, do not clash because computeY reads only verticalMode and computeX reads only
     * horizontalMode.
     */
    private static final int CENTER = 0;
    private static final int ABOVE = 1;
    private static final int BELOW = 2;
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int ALIGN_TOP = 3;
    private static final int ALIGN_RIGHT = 4;
    private static final int ALIGN_BOTTOM = 4;
    private int verticalMode = BELOW;
    private int horizontalMode = LEFT;
    /**
     * One shared instance is used by both addLayoutListener and removeLayoutListener, which
     * removal needs in order to find the registered listener.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onGlobalLayout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15706, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The size is read here rather than in showAtLocation because the content has zero
            // size until it has been laid out.
            mWidth = getContentView().getWidth();
            mHeight = getContentView().getHeight();
            //onShow
            if (positionPending) {
                // Detaching after one pass means later layout passes, including any caused by
                // update, do not run this again.
                removeLayoutListener();
            } else {
                updatePosition(mWidth, mHeight, mAnchorView, verticalMode, horizontalMode, mOffsetX, mOffsetY);
                removeLayoutListener();
            }
        }
    };

    private void animateAlphaIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mAlpha >= 1) {
            return;
        }

        // Animates from the current alpha up to 1 over 360 ms, writing each frame's value to the
        // host window.
        ValueAnimator animator = ValueAnimator.ofFloat(mAlpha, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 15710, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float alpha = (float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.setDuration(360L);
        animator.start();
    }

    /**
     * Only an Activity context has a window to change; a null or non-Activity context leaves alpha
     * untouched. The value set is the Activity window's own alpha, not the popup's.
     */
    private void setWindowAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 15705, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }
}
