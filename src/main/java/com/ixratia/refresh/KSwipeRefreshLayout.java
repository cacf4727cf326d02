/*
 * A pull-to-refresh container that lays out a header above, a content view in the middle and a
 * footer below, and moves all three together by one vertical offset as the user drags. The header
 * and footer classes are named in XML attributes and built by reflection during construction. The
 * first other child becomes the content view. A drag is intercepted when the content cannot scroll
 * further that way; it is then damped and applied through layoutChildren, while refreshState moves
 * from DEFAULT to DOWNPULL or UPPULL. On release, a drag past the header or footer height enters
 * REFRESHING and notifies the RefreshListener, and callers end it with setRefreshing(false).
 */
package com.ixratia.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.lang.reflect.Constructor;

import unnamed.CitySelectListener;
import unnamed.RefreshListener;
import unnamed.SwipeRefreshLayoutAttrs;

/**
 * 刷新控件（此控件继承Viewgroup，头部和底部view由属性中配置的类名创建）
 */
public class KSwipeRefreshLayout extends ViewGroup {
    /**
     * Passed to every PatchProxy.proxy call in this class. A method whose proxy result reports
     * isSupported returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only when the header view also implements CitySelectListener. It is told when a pull
     * starts, how far it has gone, when it ends in a refresh, and when it is cancelled.
     */
    private CitySelectListener headerIndicator;// 头部指示器
    private CitySelectListener footerIndicator;// 底部指示器
    /**
     * Read by both touch handling and layoutChildren. layoutChildren refuses to go back to offset
     * 0 while this is REFRESHING.
     */
    private RefreshState refreshState = RefreshState.DEFAULT;// 刷新状态
    private RefreshListener refreshListener;// 刷新状态监听

    /**
     * mTargetView is the first child that is neither header nor footer, found in onFinishInflate
     * or, failing that, in onMeasure.
     */
    private View mTargetView, headerView, footerView;
    /**
     * The defaults match refreshMode 0 (pull down only). setMode overwrites them when XML
     * attributes are present.
     */
    private boolean topRefreshEnabled = true, bottomRefreshEnabled = false;

    /*touch event fields*/
    private float lastTouchY = 0;
    /**
     * currentOffset is the last offset applied by layoutChildren, so onLayout keeps the children
     * where a drag or refresh left them. lastTouchY above is the raw Y that drag distances are
     * measured from.
     */
    private int currentOffset = 0;
    /**
     * Created on the first setRefreshing(true). It delays the start of a refresh and lets
     * setRefreshing(false) cancel one still pending.
     */
    private Handler refreshHandler;

    public KSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public KSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a null AttributeSet (the code-only constructors) no header or footer is built, and
        // they must be supplied with setHeaderView and setFooterView.
        initAttributes(attrs);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1729, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // The header and footer were already added as children in the constructor, so they are
        // skipped. The first remaining child becomes the content, and any later children are never
        // placed by layoutChildren.
        int childCount = getChildCount();
        View child = null;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            if (child != headerView && child != footerView) {
                mTargetView = child;
                break;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1728, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onMeasure sets this view's own size. The children are then measured with the same
        // specs, so layoutChildren can give the content the full inner height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Covers content added after inflation or a layout built entirely in code.
        ensureTargetView();
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (mTargetView != null) {
            measureChildWithMargins(mTargetView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte)1 : (byte)0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 1727, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Reapplies the current offset rather than 0, so a relayout during a pull or refresh does
        // not snap the content back.
        layoutChildren(currentOffset);
    }

    /**
     * Same search as onFinishInflate, but returns at once once a content view is known.
     */
    private void ensureTargetView() {
        if (mTargetView != null) return;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                mTargetView = child;
                return;
            }
        }
    }

    /**
     * 初始化
     * @param attrs
     */
    private void initAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 1730, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs == null)return;
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, SwipeRefreshLayoutAttrs.Styleable.KSwipeRefreshLayout);
        // 0 = top only, 1 = bottom only, 2 = both, and 3 or any other value disables both (see
        // setMode and RefreshMode).
        int refreshMode = a
                .getInt(SwipeRefreshLayoutAttrs.Styleable.KSwipeRefreshLayout_refreshMode, 0);
        String refreshViewClass = a.getString(
                SwipeRefreshLayoutAttrs.Styleable.KSwipeRefreshLayout_refreshView);
        String loadViewClass = a
                .getString(SwipeRefreshLayoutAttrs.Styleable.KSwipeRefreshLayout_loadView);

        setMode(refreshMode);
        // The named class must have a public constructor taking a Context. A missing attribute,
        // unknown class, missing constructor or non-View result leaves no header, and the
        // exception is only printed.
        try {
            Class<?> refreshViewClazz = Class.forName(refreshViewClass);
            Constructor<?> constructor = refreshViewClazz.getConstructor(Context.class);
            Object o = constructor.newInstance(getContext());
            if (o instanceof View) {
                setHeaderView((View) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same rules as the header build; a failure here leaves no footer but keeps any header
        // already set.
        try {
            Class<?> loadViewClazz = Class.forName(loadViewClass);
            Constructor<?> constructor = loadViewClazz.getConstructor(Context.class);
            Object o = constructor.newInstance(getContext());
            if (o instanceof View) {
                setFooterView((View) o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // TypedArray instances are pooled, so this one is recycled after both reflective builds
        // have read its values.
        a.recycle();
    }


    /**
     * 根据refreshMode设置上下拉是否可用，未知的值表示都不可用
     * @param mode
     */
    private void setMode(int mode) {
        switch (mode) {
            case 0:
                topRefreshEnabled = true;
                bottomRefreshEnabled = false;
                break;
            case 1:
                topRefreshEnabled = false;
                bottomRefreshEnabled = true;
                break;
            case 2:
                topRefreshEnabled = true;
                bottomRefreshEnabled = true;
                break;
            // NEVER (3) shares the branch for unknown values.
            case 3:
            default:
                topRefreshEnabled = false;
                bottomRefreshEnabled = false;
                break;
        }

    }

    /**
     * 下拉显示刷新
     * @param diff 偏移量
     */
    private void startTopRefresh(int diff) {
        if (PatchProxy.proxy(new Object[]{new Integer(diff)}, this, changeQuickRedirect, false, 1731, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is applied first, then the state becomes REFRESHING. After that, onRefresh is
        // called, then the header's onSelectionEnd.
        layoutChildren(diff);
        refreshState = RefreshState.REFRESHING;
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (headerIndicator != null) {
            headerIndicator.onSelectionEnd();
        }
    }

    /**
     * 上拉显示刷新
     * @param diff 偏移量，内容向上偏移该距离
     */
    private void startBottomRefresh(int diff) {
        if (PatchProxy.proxy(new Object[]{new Integer(diff)}, this, changeQuickRedirect, false, 1732, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The offset is negated so the content moves up by diff and the footer slides into the
        // space freed below it.
        layoutChildren(-diff);
        refreshState = RefreshState.REFRESHING;
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
        if (footerIndicator != null) {
            footerIndicator.onSelectionEnd();
        }
    }

    /**
     *  计算偏移阻尼
     *
     * @param xi distance坐标，单位px
     * @return 阻尼后的距离，符号与xi相同，
     * 函数：y = 0.25 * |x| + 100 * |x| / (|x| + 100)
     */
    private int calculateDamping(float xi) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(xi)}, this, changeQuickRedirect, false, 1733, new Class[]{Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // For xi = 100: 0.25*100 + 100*100/200 = 25 + 50 = 75, and xi = -100 gives -75. For xi =
        // 400: 100 + 80 = 180. The second term never reaches 100, so long drags grow at about a
        // quarter of the finger distance. The int cast truncates toward zero.
        float abs = Math.abs(xi);
        float damped = 0.25f * abs + abs * 100 / (abs + 100);
        return xi > 0 ? (int) damped : (int) -damped;
    }

    /**
     * Set the header for this SwipeRefreshLayout.
     */
    public final void setHeaderView(View refreshView) {
        if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 1734, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null view is ignored and the current header stays.
        if (refreshView != null) {
            // Only one header is kept as a child; the old one is removed before the new one is
            // added.
            if (headerView != null) {
                removeView(headerView);
            }

            headerView = refreshView;
            // Full width with its own height. layoutChildren uses the measured height to park the
            // header just above the top padding.
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(lp);

            addView(headerView);

            // If the new view does not implement CitySelectListener, headerIndicator keeps
            // whatever value it had.
            if (headerView instanceof CitySelectListener) {
                headerIndicator = (CitySelectListener) headerView;
            }
        }
    }

    /**
     * Set the footer for this SwipeRefreshLayout.
     */
    public final void setFooterView(View loadView) {
        if (PatchProxy.proxy(new Object[]{loadView}, this, changeQuickRedirect, false, 1735, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same rules as setHeaderView: null is ignored, the old footer is replaced, and
        // footerIndicator is set only when the view implements CitySelectListener.
        if (loadView != null) {
            if (footerView != null) {
                removeView(footerView);
            }
            footerView = loadView;
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // layoutChildren places the footer just below the bottom padding, using its measured
            // height.
            footerView.setLayoutParams(lp);
            addView(footerView);

            if (footerView instanceof CitySelectListener) {
                footerIndicator = (CitySelectListener) footerView;
            }

        }
    }

    /**
     * 下拉条件
     *      1.mTargetView是否滚动至最上方，2.topRefreshEnabled和headerView的设置值
     * @return 展示下拉刷新
     */
    private boolean canPullDown() {
        // The return is !(canScroll || !enabled) && header present. That means the content cannot
        // scroll up, top refresh is enabled, and a header exists.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1736, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // canScrollVertically(-1)的值表示是否能向上滚动，false表示已经滚动到顶部
        return !(ViewCompat.canScrollVertically(mTargetView, -1)
                || !topRefreshEnabled)
                && headerView != null;
    }

    /**
     *   上拉条件，
     *      1.mTargetView是否位于最底部，2.bottomRefreshEnabled和footerView的设置值
     * @return 展示上拉刷新
     */
    private boolean canPullUp() {
        // Mirror of canPullDown for the bottom edge: the content cannot scroll down, bottom
        // refresh is enabled, and a footer exists.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1737, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // canScrollVertically(1)的值表示是否能向下滚动，false表示已经滚动到底部
        return !(ViewCompat.canScrollVertically(mTargetView, 1)
                || !bottomRefreshEnabled)
                && footerView != null;
    }

    /**
     *
     * @param diff  偏移距离，表示需要在Y轴方向上移动的距离
     */
    private void layoutChildren(int diff) {
        if (PatchProxy.proxy(new Object[]{new Integer(diff)}, this, changeQuickRedirect, false, 1738, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.e("hhhhhhhh___-", "diff  "+diff+"  "+(refreshState == RefreshState.REFRESHING));
        // While REFRESHING, a request for offset 0 is dropped, so the content stays pulled open.
        // setRefreshing(false) resets the state before asking for 0.
        if (diff == 0 && refreshState == RefreshState.REFRESHING) {// 刷新中不回到初始位置
            return;
        }
        // Nothing is placed before a content view exists, and currentOffset is left unchanged.
        if (mTargetView == null) {
            return;
        }
        // Stored before placing children so onLayout can reapply the same offset.
        currentOffset = diff;
        if (headerView != null) {
            int childLeft = getPaddingLeft();
            // The header's bottom edge sits at the top padding plus diff. With padding 0, a 150 px
            // header spans -150..0 at diff 0 and 0..150 at diff 150.
            int childTop = getPaddingTop() - headerView.getMeasuredHeight() + diff;
            int childRight = getMeasuredWidth() - getPaddingRight();
            int childBottom = childTop + headerView.getMeasuredHeight();
            headerView.layout(childLeft, childTop, childRight, childBottom);// 布局HeaderView
        }
        if (mTargetView != null) {
            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop() + diff;
            int childRight = getMeasuredWidth() - getPaddingRight();
            // The content keeps the container's full inner height and only moves by diff.
            int childBottom = getMeasuredHeight() - getPaddingBottom() + diff;
            mTargetView.layout(childLeft, childTop, childRight, childBottom);// 布局mTargetView
        }
        if (footerView != null) {
            int childLeft = getPaddingLeft();
            // The footer's top is the inner bottom plus diff. With padding 0 and diff -120, a 120
            // px footer fills the last 120 px of the container.
            int childTop = getMeasuredHeight() - getPaddingBottom() + diff;
            int childRight = getMeasuredWidth() - getPaddingRight();
            int childBottom = childTop + footerView.getMeasuredHeight();
            footerView.layout(childLeft, childTop, childRight, childBottom);// 布局footerView
        }
    }

    /**
     * 设置刷新监听
     * @param refreshListener
     */
    public final void setRefreshListener(RefreshListener refreshListener) {
        // Replaces any earlier listener. null stops the onRefresh and onLoadMore calls.
        this.refreshListener = refreshListener;
    }

    /**
     * 刷新数据
     * @param refreshing
     */
    public final void setRefreshing(boolean refreshing) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 1739, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (refreshing) {
            // The handler is created on the first call and binds to that thread's Looper, so this
            // must run on a thread that has one, normally the main thread.
            if (refreshHandler == null) {
                refreshHandler = new Handler();
            }
            // The header height is read when the task runs, 50 ms after the call. With no header,
            // a fixed 200 px offset is used. Each call posts another delayed start.
            refreshHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1746, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    int diff = KSwipeRefreshLayout.this.headerView == null ? 200 // 判断参数偏移量
                            : KSwipeRefreshLayout.this.headerView.getMeasuredHeight();
                    KSwipeRefreshLayout.this.startTopRefresh(diff);
                }
            }, 50);
        } else {
            if (refreshHandler != null) {
                // removeCallbacksAndMessages(null) drops every task pending on this handler, so a
                // true quickly followed by false never opens the header.
                refreshHandler.removeCallbacksAndMessages(null);
            }
            // A pull still in progress is cancelled on its indicator. REFRESHING falls into the
            // default branch, so no indicator gets a cancel call for it.
            switch (this.refreshState) {
                case DEFAULT:
                default:
                    break;
                case DOWNPULL:
                    if (headerIndicator != null) {
                        headerIndicator.onSelectionCancel();
                    }
                    break;
                case UPPULL:
                    if (footerIndicator != null) {
                        footerIndicator.onSelectionCancel();
                    }
                    break;
            }
            // The state must be reset before layoutChildren(0), because layoutChildren ignores
            // offset 0 while REFRESHING.
            refreshState = RefreshState.DEFAULT;
            layoutChildren(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1741, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture start is recorded here as well, because when a child takes the DOWN,
                // onTouchEvent never sees it.
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float fy = event.getRawY() - lastTouchY;
                // A 10 px dead zone leaves small moves with the child. For example, a 12 px
                // downward move with the content at its top and a header present is taken over,
                // and the rest of the gesture goes to onTouchEvent.
                boolean canScroll = (fy > 10 && canPullDown())
                        || (fy < -10 && canPullUp());
                if (canScroll) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1742, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning true keeps the rest of the gesture coming here when no child claimed
                // the DOWN.
                lastTouchY = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                float fy = event.getRawY() - lastTouchY;
                // fy is the total distance since the gesture start or the last snap-back, not
                // since the previous event.
                int dragOffset = calculateDamping(fy);
                switch (refreshState) {
                    case DEFAULT:
                        dragOffset = calculateDamping(fy);
                        // The first move of a pull fixes its direction; fy = 0 counts as pulling
                        // down.
                        refreshState = fy >= 0 ? RefreshState.DOWNPULL : RefreshState.UPPULL;
                        layoutChildren(dragOffset);
                        switch (refreshState) {
                            case DOWNPULL:
                                if (headerIndicator != null) {
                                    headerIndicator.onSelectionStart();
                                    headerIndicator.onSectionSelected(dragOffset);
                                }
                                break;
                            case UPPULL:
                                if (footerIndicator != null) {
                                    footerIndicator.onSelectionStart();
                                    footerIndicator.onSectionSelected(dragOffset);
                                }
                                break;
                        }
                        break;
                    case DOWNPULL:
                        // The pull continues only while still moving down and pulling is still
                        // allowed. Otherwise the content returns to 0 and the start point moves to
                        // the finger, so a new pull is measured from here; the state stays
                        // DOWNPULL.
                        if (fy >= 0 && canPullDown()) {
                            layoutChildren(dragOffset);
                            if (headerIndicator != null) {
                                headerIndicator.onSectionSelected(dragOffset);
                            }
                        } else {
                            layoutChildren(0);
                            lastTouchY = event.getRawY();
                        }
                        break;
                    case UPPULL:
                        // Mirror of the DOWNPULL branch for upward pulls, which keep fy at or
                        // below 0.
                        if (fy <= 0 && canPullUp()) {
                            layoutChildren(dragOffset);
                            if (footerIndicator != null) {
                                footerIndicator.onSectionSelected(dragOffset);
                            }
                        } else {
                            layoutChildren(0);
                            lastTouchY = event.getRawY();
                        }
                        break;
                    case REFRESHING:
                        // Drags are ignored while refreshing, and the content stays at its refresh
                        // offset.
                        break;
                }
            }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Only the size of the drag counts here. With a 150 px header, a 300 px drag damps
                // to 150, which is not greater, so the content snaps back. A 400 px drag damps to
                // 180 and starts the refresh with the content held at 150.
                int dragOffset = calculateDamping(Math.abs(event.getRawY() - lastTouchY));
                switch (refreshState) {
                    case REFRESHING:
                        break;
                    case DOWNPULL:
                        int headerHeight = headerView != null ? headerView.getMeasuredHeight() :
                                200;
                        if (dragOffset > headerHeight) {
                            startTopRefresh(headerHeight);
                        } else {
                            // Below the threshold the pull is dropped without an onSelectionCancel
                            // call to the indicator.
                            refreshState = RefreshState.DEFAULT;
                            layoutChildren(0);
                        }
                        break;
                    case UPPULL:
                        // Same threshold for the footer; a refresh then holds the content
                        // footerHeight above its rest position.
                        int footerHeight = footerView != null ?
                                footerView.getMeasuredHeight() : 200;
                        if (dragOffset > footerHeight) {
                            startBottomRefresh(footerHeight);
                        } else {
                            refreshState = RefreshState.DEFAULT;
                            layoutChildren(0);
                        }
                        break;
                }
            }
            break;
        }
        // Every action except DOWN returns the base View result.
        return super.onTouchEvent(event);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1743, new Class[0], ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        // Children without their own params fill the container and carry MarginLayoutParams, which
        // measureChildWithMargins casts to.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 1744, new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        // Params from elsewhere are converted to MarginLayoutParams for the same cast.
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 1745, new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (ViewGroup.LayoutParams) proxyResult.result;
        }
        // Inflated children get layout_width, layout_height and their margins read from XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

}
