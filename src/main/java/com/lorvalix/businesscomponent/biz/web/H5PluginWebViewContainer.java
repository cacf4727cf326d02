/*
 * Hosts one content view over a hidden provider panel and lets a downward pull slide the content
 * down to reveal the panel, but only when the content cannot scroll further up.
 * onInterceptTouchEvent watches each gesture and claims it once the finger has moved down past the
 * touch slop. onTouchEvent then moves the content through setTargetOffset at half the finger's
 * speed, capped at the provider text's height. On release, animateToStart runs an Animation on the
 * panel whose frames call moveToStart to bring the content's top back to zero. These steps share
 * mCurrentOffset, the initial Y and the active pointer id.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.ixratia.ucar.pilot.R;

public class H5PluginWebViewContainer extends ViewGroup {

    /**
     * When PatchProxy.proxy reports a call as supported, each method returns at once (with the
     * proxy's result where one is expected) and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Content child chosen by ensureTarget; stays null until a child other than mProviderView
     * exists and a measure or layout pass has run.
     */
    private View mTarget;
    private RelativeLayout mProviderView;
    private TextView mProviderText;

    private int mTouchSlop;
    /**
     * Target's top as read right after the last setTargetOffset call; drag moves compute their
     * deltas from it, and animateToStart starts from it.
     */
    private int mCurrentOffset;

    private boolean mIsBeingDragged;
    /**
     * Id of the pointer whose Y drives the drag; -1 means none, and move and release handling then
     * bails out.
     */
    private int mActivePointerId;
    /**
     * Y of the active pointer at ACTION_DOWN; every drag distance is measured from it.
     */
    private float mInitialMotionY;
    /**
     * Target top when the return animation starts; moveToStart scales it down to zero.
     */
    private int mFrom;
    private float mDragPercent;
    /**
     * Both heights are re-read from the provider text's height on every touch event of a drag, so
     * the pull range follows that view's current size.
     */
    private int mHeaderHeight;
    private int mDragBaseHeight;
    private Interpolator mDecelerateInterpolator;
    /**
     * Both durations start at the platform's medium animation time; animateToStart uses
     * mAnimationDuration.
     */
    public int mDefaultDuration;
    public int mAnimationDuration;


    public H5PluginWebViewContainer(Context context) {
        this(context, null);
    }

    public H5PluginWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultDuration = mAnimationDuration = getResources().getInteger(
                android.R.integer.config_mediumAnimTime);

        // A factor of 2 makes the return animation slow down more sharply toward its end than the
        // default factor of 1.
        mDecelerateInterpolator = new DecelerateInterpolator(2f);

        initProviderView();

        // A ViewGroup skips its own drawing by default; this turns it back on.
        setWillNotDraw(false);
        ViewCompat.setChildrenDrawingOrderEnabled(this, true);

    }

    /**
     * 初始化渠道视图
     */
    private void initProviderView() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6330, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Added at index 0, so any content child added later sits after it and draws over it in
        // index order.
        mProviderView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.plugin_webview_provider_view_layout, null);
        mProviderText = (TextView) mProviderView.findViewById(R.id.webview_provider);
        // Hidden until the first drag move in onTouchEvent makes it visible.
        mProviderView.setVisibility(View.GONE);
        addView(mProviderView, 0);
    }

    /**
     * 设置渠道视图内容
     */
    public void setProviderText(String text) {

        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 6331, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // findViewById gives null when the layout lacks that id; the text is then dropped.
        if (mProviderText != null) {
            mProviderText.setText(text);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 6332, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // super.onMeasure fixes this container's own size from the specs; both children are then
        // measured to exactly that size minus padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ensureTarget();
        // With no content child, only the container is measured and the provider view is left
        // unmeasured as well.
        if (mTarget == null) {
            return;
        }

        int width = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                MeasureSpec.EXACTLY);

        mTarget.measure(width, height);
        mProviderView.measure(width, height);
    }

    /**
     * 确保target有效
     */
    private void ensureTarget() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6333, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Once found, the target is cached and not looked up again, even if children change later.
        if (mTarget != null) {
            return;
        }
        if (getChildCount() > 0) {
            // The loop keeps overwriting, so with several candidates the last child other than the
            // provider view wins.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mProviderView) {
                    mTarget = child;
                }
            }
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        PatchProxyResult onInterceptTouchEventParams = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6334, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (onInterceptTouchEventParams.isSupported) {
            return (Boolean) onInterceptTouchEventParams.result;
        }

        // A pull can only start at the top of the content, so while the content can still scroll
        // up, every event is left to it.
        if (!isEnabled() || canChildScrollUp()) {
            // Fail fast if we're not in a state where a swipe is possible
            return false;
        }

        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // An offset of 0 moves nothing but refreshes mCurrentOffset from the target's
                // present top before a new gesture starts.
                setTargetOffset(0, true);
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mIsBeingDragged = false;
                final float initialMotionY = getPointerY(event, mActivePointerId);
                // -1 is getPointerY's marker for a pointer that is missing from the event.
                if (initialMotionY == -1) {
                    return false;
                }
                mInitialMotionY = initialMotionY;
                mDragPercent = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == -1) {
                    return false;
                }
                final float y = getPointerY(event, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - mInitialMotionY;

                // Only downward movement past the slop starts a drag: with a slop of 8, a finger
                // 10 px below its start is intercepted, while 10 px above never is.
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    mIsBeingDragged = true;
                }
                break;

            // Lifting a non-primary finger hands tracking to another finger if the lifted one was
            // the active pointer.
            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = -1;
                break;
        }

        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the child.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        PatchProxyResult onTouchEventParams = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6335, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (onTouchEventParams.isSupported) {
            return (Boolean) onTouchEventParams.result;
        }

        // Events that arrive without an intercepted drag get the default ViewGroup handling.
        if (!mIsBeingDragged) {
            return super.onTouchEvent(event);
        }

        final int action = MotionEventCompat.getActionMasked(event);
        final float TENSION = 2f;
        mDragBaseHeight = mHeaderHeight = mProviderText.getHeight();
        float originalDragPercent;
        switch (action) {

            case MotionEventCompat.ACTION_POINTER_DOWN:
                final int index = MotionEventCompat.getActionIndex(event);
                // A newly pressed finger takes over as the active pointer.
                mActivePointerId = MotionEventCompat.getPointerId(event, index);
                break;

            case MotionEventCompat.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                break;

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mActivePointerId);

                if (pointerIndex < 0) {
                    return false;
                }

                final float y = MotionEventCompat.getY(event, pointerIndex);
                // Half the finger's travel divided by the header height; e.g. a 60 px header and a
                // finger 90 px below its start give 45 / 60 = 0.75.
                originalDragPercent = ((y - mInitialMotionY) * 0.5f) / mHeaderHeight;

                // A finger above its start point leaves the content in place and reports the event
                // as unhandled.
                if (originalDragPercent < 0) {
                    return false;
                }
                // Capped at 1: with a 60 px header, a finger 200 px down gives 100 / 60 ≈ 1.67,
                // clamped to 1.
                float dragPercent = Math.min(1f, Math.abs(originalDragPercent));
                mDragPercent = dragPercent;
                float extraOS = Math.abs((y - mInitialMotionY) * 0.5f) - mHeaderHeight;
                float extraMove = (mDragBaseHeight) * dragPercent;
                float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, mDragBaseHeight * TENSION) / mDragBaseHeight);
                float tensionPercent = (float) ((tensionSlingshotPercent / 4) - Math.pow((tensionSlingshotPercent / 4), 2)) * TENSION;
                // Absolute target top for this move is header height times the capped percent: 45
                // px for 0.75 with a 60 px header, and never more than 60.
                int targetY = (int) (extraMove);
                if (mProviderView.getVisibility() != View.VISIBLE) {
                    mProviderView.setVisibility(View.VISIBLE);
                }
                // setTargetOffset moves by a delta, so subtracting mCurrentOffset turns targetY
                // into an absolute top; a current top of 30 and a targetY of 45 give a shift of
                // 15.
                setTargetOffset((int) targetY - mCurrentOffset, true);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no active pointer the content stays where it is; otherwise the return
                // animation starts and the pointer is cleared. Both cases report the event as
                // unhandled.
                if (mActivePointerId == -1) {
                    return false;
                } else {
                    animateToStart();
                    mActivePointerId = -1;
                    return false;
                }
        }

        // Down, move and pointer-change events of an ongoing drag are consumed.
        return true;
    }

    /**
     * do create animation
     */
    private void animateToStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6336, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Take the currentOffset to where we started the animation from.
        mFrom = mCurrentOffset;

        // Cancel any existing animations
        this.mAnimateToStartPosition.reset();

        // Set animation duration to the default
        this.mAnimateToStartPosition.setDuration(mAnimationDuration);

        // Set the interpolator
        this.mAnimateToStartPosition.setInterpolator(mDecelerateInterpolator);

        // The animation is stepped by the provider view's drawing; its frames move the target
        // through moveToStart and leave the provider view's own transformation untouched.
        mProviderView.clearAnimation();

        // Start the animation
        mProviderView.startAnimation(mAnimateToStartPosition);
    }

    /**
     * 执行回弹动画
     */
    private final Animation mAnimateToStartPosition = new Animation() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            if (PatchProxy.proxy(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false, 6344, new Class[]{Float.TYPE, Transformation.class}, Void.TYPE).isSupported) {
                return;
            }

            // Each frame passes the interpolated progress, from 0 to 1, on to moveToStart.
            moveToStart(interpolatedTime);
        }
    };

    private void moveToStart(float interpolatedTime) {

        if (PatchProxy.proxy(new Object[]{interpolatedTime}, this, changeQuickRedirect, false, 6337, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Goes from mFrom at progress 0 to 0 at progress 1; e.g. mFrom 60 at progress 0.5 gives a
        // top of 30.
        int targetTop = mFrom - (int) (mFrom * interpolatedTime);
        // Turned into a delta because setTargetOffset moves relative to the target's current top.
        int offset = targetTop - mTarget.getTop();
        setTargetOffset(offset, false /* requires update */);
    }


    private void onSecondaryPointerUp(MotionEvent ev) {

        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 6338, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == mActivePointerId) {

            // The replacement is the other of the first two pointers: index 1 if the lifted finger
            // was at index 0, otherwise index 0.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
    }

    private float getPointerY(MotionEvent ev, int pointerId) {

        PatchProxyResult getPointerYParams = PatchProxy.proxy(new Object[]{ev, pointerId}, this, changeQuickRedirect, false, 6339, new Class[]{MotionEvent.class, Integer.TYPE}, Float.TYPE);
        if (getPointerYParams.isSupported) {
            return (Float) getPointerYParams.result;
        }

        final int index = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (index < 0) {
            // -1 signals that the pointer id is not present in this event.
            return -1;
        }
        return MotionEventCompat.getY(ev, index);
    }

    private void setTargetOffset(int offset, boolean requiresUpdate) {

        if (PatchProxy.proxy(new Object[]{offset, requiresUpdate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 6340, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The offset is added to the target's top and bottom; mCurrentOffset then holds the
        // resulting top.
        mTarget.offsetTopAndBottom(offset);
        mCurrentOffset = mTarget.getTop();
        // An explicit invalidate is requested only below API 11, and only when the caller asks for
        // it.
        if (requiresUpdate && Build.VERSION.SDK_INT < 11) {
            invalidate();
        }
    }


    /**
     * @return Whether it is possible for the child view of this layout to
     * scroll up.
     */
    private boolean canChildScrollUp() {

        PatchProxyResult canChildScrollUpParams = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6341, new Class[]{}, Boolean.TYPE);
        if (canChildScrollUpParams.isSupported) {
            return (Boolean) canChildScrollUpParams.result;
        }

        // Below API 14 only the target's own scroll position is checked; from API 14 on, the view
        // is asked whether it can scroll toward its top.
        if (Build.VERSION.SDK_INT < 14) {
            return mTarget.getScrollY() > 0;
        } else {
            return ViewCompat.canScrollVertically(mTarget, -1);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (PatchProxy.proxy(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, false, 6342, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        ensureTarget();
        if (mTarget == null) {
            return;
        }
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();

        final View child = mTarget;
        final int childLeft = paddingLeft;
        // The target's current top is kept when it lies below the padding, so a layout pass
        // during a drag keeps the content where it was dragged.
        final int childTop = Math.max(paddingTop, mTarget.getTop());
        final int childWidth = width - paddingLeft - paddingRight;
        final int childHeight = height - paddingTop - paddingBottom;
        child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        // The provider view always fills the padded area at a fixed place, so the target slides
        // over it while it stays still.
        mProviderView.layout(paddingLeft, paddingTop, paddingLeft + childWidth, paddingTop + childHeight);
    }
}
