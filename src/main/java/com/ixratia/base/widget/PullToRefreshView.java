/*
 * Hosts a scrollable AdapterView or ScrollView between a header that is pulled down to refresh and
 * a footer that is pulled up to load more. Both effects come from one value, the header's top
 * margin. It rests at -headerHeight, rises to 0 or above to show the header, and falls to
 * -(headerHeight + footerHeight) to push the content up and show the footer. onInterceptTouchEvent
 * asks shouldInterceptMove whether the content is at its top or bottom. onTouchEvent then drags
 * the margin and, on release, starts or cancels a refresh or load. Callers end each one with
 * onHeaderRefreshComplete or onFooterLoadComplete.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 下拉刷新，以及底部加载更多
 * 
 */
public class PullToRefreshView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PTListViewHeader headerView;
    private PTListViewFooter footerView;
    int offset = 0;
    private int headerHeight;
    private int footerHeight;
    private Context mContext = null;
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    /**
     * Set to 1 for a pull that shows the header and 0 for a pull that shows the footer; it starts
     * at 0. It is set only in shouldInterceptMove and read by onTouchEvent and
     * updateHeaderPosition.
     */
    private int pullDirection;
    /**
     * These flags limit the pulls that shouldInterceptMove accepts. canPullUp is checked for both
     * content types, canPullDown only for an AdapterView.
     */
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    /**
     * Y of the last handled event; onTouchEvent advances it on every move, so each delta is
     * measured from the previous move.
     */
    private int mLastMotionY;
    private int mCount = 0;
    private  RefreshListener refreshListener;
    private  LoadMoreListener loadMoreListener;
    private  StateChangeListener stateListener;
    /**
     * Set by startRefresh or startLoadMore and cleared by the matching complete method; while
     * either is true no new pull is intercepted and the margin is not dragged.
     */
    private boolean isRefreshing = false;
    private  boolean isLoadingMore = false;
    private int downX;

    public interface RefreshListener {
        void onRefresh(PullToRefreshView view);
    }

    public interface LoadMoreListener {
        void onLoadMore(PullToRefreshView view);
    }
    
    public interface StateChangeListener{
    	void onStateChanged(int state);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
    	// When the PatchProxy result reports isSupported, the method returns at once and the body
    	// below is skipped; the same guard opens most methods here.
    	if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 709, new Class[]{Context.class}, Void.TYPE).isSupported){
            return;
        }
    	
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // The constructor runs before inflation adds the XML children, so the header is always
        // child 0.
        addHeader();
    }

    private void addHeader() {
    	if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 710, new Class[0], Void.TYPE).isSupported){
            return;
        }
    	
        headerView = new PTListViewHeader(mContext);
        headerHeight = headerView.getHeaderHeight();
        headerView.setGravity(Gravity.BOTTOM);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the header's height hides it above the top edge; e.g. a 60 px
        // header gets topMargin -60.
        lp.topMargin = -headerHeight;
        addView(headerView, lp);
    }

    private void addFooter() {
    	if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 713, new Class[0], Void.TYPE).isSupported){
            return;
        }
    	
        // The footer is appended after the inflated children, so it sits below the content and
        // shows only when the header margin is pushed past -headerHeight.
        footerView = new PTListViewFooter(mContext);
        footerHeight = footerView.getFooterHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
        addView(footerView, lp);
    }

    @Override
    public void onFinishInflate() {
    	if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 714, new Class[0], Void.TYPE).isSupported){
            return;
        }
    	
        super.onFinishInflate();
        // The footer must be added before the scan, since findScrollableChild counts it and skips
        // the last child.
        addFooter();
        findScrollableChild();
    }

	private void findScrollableChild() {
		if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE).isSupported){
            return;
        }
    	
        // The three children are header, content and footer; e.g. a layout that inflates one list
        // gives exactly 3.
        int count = getChildCount();
        if(count < 3){
        	throw new IllegalArgumentException(
			"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        
        // The last child, the footer, is left out of the scan; if several candidates exist, the
        // later one wins.
        for(int i = 0; i < count - 1; ++i){
        	View view = getChildAt(i);
        	if(view instanceof AdapterView<?> )
        		adapterView = (AdapterView<?>) view;
        	if(view instanceof ScrollView)
        		scrollView = (ScrollView) view;
        }
        if(adapterView == null && scrollView == null)
        	throw new IllegalArgumentException(
                    "must contain a AdapterView or ScrollView in this layout!");
	}
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 716, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        } else {
            int x = (int) event.getX();
            int y = (int) event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // DOWN is never intercepted, so the child still receives taps; the Y recorded
                    // here is what onTouchEvent measures its first delta from.
                    downX = x;
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a move of 4 px across and 15 px down passes the first two tests,
                    // leaving the decision to shouldInterceptMove.
                    int deltaX = x - downX;
                    int deltaY = y - mLastMotionY;
                    // 如果X轴位移大于Y轴位移，那么将事件交给其子view处理。
                    if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 10 && shouldInterceptMove(deltaY))
                        return true;
                    break;
            }
            return false;
        }
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 717, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        } else {
            int y = (int) event.getY();
            int headerTopMargin = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // moveHeader and moveFooter both pass this incremental delta to
                    // updateHeaderPosition.
                    int deltaY = y - mLastMotionY;
                    if (pullDirection == 1) {
                        moveHeader(deltaY);
                        if(stateListener != null)
                        	stateListener.onStateChanged(5);
                    } else if (pullDirection == 0) {
                        moveFooter(deltaY);
                    }
                    mLastMotionY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A down pull starts a refresh only when the header is fully out (margin 0 or
                    // more). An up pull loads more only once the margin reaches -(headerHeight +
                    // footerHeight), e.g. -110 with a 60 px header and a 50 px footer.
                    headerTopMargin = getHeaderTopMargin();
                    if (pullDirection == 1) {
                        if (headerTopMargin >= 0) {
                            startRefresh();
                        } else {
                            // 未拉到位，收起头部
                            this.setHeaderTopMargin(-headerHeight);
                            if(stateListener != null)
                            	stateListener.onStateChanged(6);
                        }
                    } else if (pullDirection == 0) {
                        if (Math.abs(headerTopMargin) >= headerHeight + footerHeight) {
                            startLoadMore();
                        } else {
                            this.setHeaderTopMargin(-headerHeight);
                            if(stateListener != null)
                            	stateListener.onStateChanged(6);
                        }
                    }
                    break;
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * 根据手指滑动的距离,判断是否截获触摸事件
     *
     * @param deltaY
     * @return 返回true表示截获
     */
    private boolean shouldInterceptMove(int deltaY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 718, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        } else {
            // 父视图在子视图下拉刷新或加载更多过程中不进行拦截
            if (isRefreshing || isLoadingMore) {
                return false;
            }
            if (adapterView != null) {
                // A positive delta means the finger moves down, which is a pull toward the header.
                if (deltaY > 0) {
                    // 如果不能下拉则不消耗该事件
                    if (!canPullDown) {
                        return false;
                    }
                    View child = adapterView.getChildAt(0);
                    if (child == null) {
                        // 如果没有子View,当然不用刷新了
                        return false;
                    }
                    if (adapterView.getFirstVisiblePosition() == 0
                            && child.getTop() == 0) {
                        pullDirection = 1;
                        return true;
                    }
                    // e.g. a top padding of 8 and a first-child top of 16 differ by 8, inside the
                    // tolerance, so the pull is taken.
                    int top = child.getTop();
                    int paddingTop = adapterView.getPaddingTop();
                    if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - paddingTop) <= 11) {// 11为容差值,用以判断滑动到顶部
                        pullDirection = 1;
                        return true;
                    }
                } else if (deltaY < 0) {
                    // 如果不能上拉则不消耗该事件
                    if (!canPullUp) {
                        return false;
                    }
                    // With no rows the index is -1, getChildAt returns null and the check below
                    // ends the test.
                    View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);

                    if (lastChild == null) {
                        // 如果没有子View,当然不用刷新了
                        return false;
                    }
                    // 最后一个子view的Bottom小于父View的高度说明item的高度
                    // 小于listview的高度
                    if (((View) lastChild).getBottom() <= getHeight()
                            && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                        pullDirection = 0;
                        return true;
                    }
                }
            }

            if (scrollView != null ) {
                // For a ScrollView, a downward drag pulls the header at scroll 0. An upward drag
                // pulls the footer once the content fits within this view's height plus the
                // scroll, e.g. 1200 px of content, an 800 px view and scrollY 400.
                View child = scrollView.getChildAt(0);
                if (deltaY > 0 && scrollView.getScrollY() == 0) {
                    pullDirection = 1;
                    return true;
                } else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                    if(!canPullUp)
                    	return false;
                    pullDirection = 0;
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 1.HeaderView状态改变<br/>
     * 2.HeaderView移动
     */
    private void moveHeader(int deltaY) {
        if(PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 719, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }

        // 正在刷新或者加载更多的时候不改变
        if (isRefreshing || isLoadingMore) {
            return;
        }
        // At or below -headerHeight neither branch runs, so the header state and listener are left
        // as they were.
        int topMargin = updateHeaderPosition(deltaY);
        // 头部完全拉出，松开即可刷新
        if (topMargin >= 0 && headerView.getState() != 2) {
            headerView.setState(1);
            if(stateListener != null)
            	stateListener.onStateChanged(1);
        }
        // 头部未完全拉出
        else if (topMargin < 0 && topMargin > -headerHeight) {
            headerView.setState(0);
            if(stateListener != null)
            	stateListener.onStateChanged(0);
        }
    }

    private void moveFooter(int deltaY) {
        if(PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 720, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }

        if (isRefreshing || isLoadingMore) {
            return;
        }
        int topMargin = updateHeaderPosition(deltaY);
        // Past the threshold the footer goes to state 1 unless it is already in state 2. Short of
        // the threshold it is set to 0.
        if (Math.abs((topMargin)) >= headerHeight + footerHeight && footerView.getState() != 2) {
            footerView.setState(1);
        } else if (Math.abs((topMargin)) < headerHeight + footerHeight) {
            footerView.setState(0);
        }
    }

    private int updateHeaderPosition(int deltaY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 721, new Class[]{Integer.TYPE}, Integer.TYPE);
        if(result.isSupported){
            return ((Integer) result.result).intValue();
        } else {
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            // The drag is damped to 30 percent, so a 20 px finger move shifts the header 6 px. The
            // margin is rounded in the drag direction: from -60, a -3 px move gives -60.9 and becomes -61.
            float deltayFloat = deltaY * 0.3f;
            float topMarginFloat = lp.topMargin + deltayFloat;
            // These returns hold the margin where it is. A finger moving down during an up pull
            // stops once the margin is within -headerHeight, e.g. -60 for a 60 px header. A finger
            // moving up during a down pull stops once the margin's size reaches headerHeight.
            if (deltaY > 0 && pullDirection == 0 && Math.abs(lp.topMargin) <= headerHeight) {
                return lp.topMargin;
            }
            if (deltaY < 0 && pullDirection == 1 && Math.abs(lp.topMargin) >= headerHeight) {
                return lp.topMargin;
            }

            lp.topMargin = deltaY > 0 ? (int) Math.ceil(topMarginFloat) : (int) Math.floor(topMarginFloat);
            // Reassigning the params requests a new layout, which moves the header and, through
            // the vertical LinearLayout, every child below it.
            headerView.setLayoutParams(lp);
            invalidate();
            return lp.topMargin;
        }
    }

    public void startRefresh() {
    	if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 722, new Class[0], Void.TYPE).isSupported){
            return;
        }
    	
        // The flag and state are set before the listener runs, so the callback sees a refreshing
        // view. Margin 0 keeps the header fully shown, and new pulls stay blocked until
        // onHeaderRefreshComplete is called.
        isRefreshing = true;
        headerView.setState(2);
        if(stateListener != null)
        	stateListener.onStateChanged(2);
        setHeaderTopMargin(0);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Ends a refresh: the header folds away and pulls are taken again.
     */
    public void onHeaderRefreshComplete() {
        // Clearing the flag lets shouldInterceptMove accept pulls again; the listener gets 6, as
        // for a pull released short.
        isRefreshing = false;
        headerView.setState(0);
        setHeaderTopMargin(-headerHeight);
        if(stateListener != null)
        	stateListener.onStateChanged(6);
    }

    /**
     * Ends a load more: the footer moves back out of view and pulls are taken again.
     */
    public void onFooterLoadComplete() {
        // Unlike onHeaderRefreshComplete, this reports no state change.
        isLoadingMore = false;
        footerView.setState(0);
        setHeaderTopMargin(-headerHeight);
    }

    private void startLoadMore() {
    	if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 723, new Class[0], Void.TYPE).isSupported){
            return;
        }

        isLoadingMore = true;
        // Holding the margin at -(headerHeight + footerHeight), e.g. -110, keeps the content
        // pushed up with the footer showing until onFooterLoadComplete.
        setHeaderTopMargin(-(headerHeight + footerHeight));
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }
    
    /**
     * Reads the one value that both pulls move; onTouchEvent judges each release by it.
     */
    private int getHeaderTopMargin(){
    	PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 726, new Class[0], Integer.TYPE);
    	if(result.isSupported){
            return ((Integer) result.result).intValue();
        } else {
            LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
            return lp.topMargin;
        }
    }

    /**
     * Jumps straight to the target margin with no animation; it shows, holds or hides the header
     * and footer.
     */
    private void setHeaderTopMargin(int topMargin) {
    	if(PatchProxy.proxy(new Object[]{new Integer(topMargin)}, this, changeQuickRedirect, false, 727, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }

        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
        invalidate();
    }
}
