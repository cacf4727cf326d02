/*
 * Static helpers that turn a scroll delta on a PullToRefreshBase into over-scroll pull state.
 * pullBy and pullByWithLimit fill in defaults and delegate to applyPullOffset. applyPullOffset
 * decides whether the header or footer is pulled out, then sets the view's state and header
 * scroll. Nothing changes unless over-scroll is enabled on the view and it is not refreshing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;

@TargetApi(9)
public final class PullRefreshScrollHelper {
	/**
	 * Static methods pass null as the instance and true as the static flag to PatchProxy.proxy.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static void pullBy(PullToRefreshBase<?> refreshView, int direction,
							  int positiveOffset, 
							  int totalPullOffset, 
							  int newPullOffset, boolean inScrolling) {
        if (PatchProxy.proxy(new Object[]{refreshView, new Integer(direction), new Integer(positiveOffset), new Integer(totalPullOffset), new Integer(newPullOffset), new Byte(inScrolling ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2431, new Class[]{PullToRefreshBase.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		// Delegates with otherPullOffset set to 0.
		PullRefreshScrollHelper.pullByWithLimit(refreshView, direction, 
				positiveOffset, totalPullOffset, newPullOffset, 0, inScrolling);
	}
	
	public static void pullByWithLimit(PullToRefreshBase<?> refreshView,
				int direction,
				int positiveOffset, 
				int totalPullOffset, 
				int newPullOffset, 
				int otherPullOffset, boolean inScrolling) {
		if (PatchProxy.proxy(new Object[]{refreshView, new Integer(direction), new Integer(positiveOffset), new Integer(totalPullOffset), new Integer(newPullOffset), new Integer(otherPullOffset), new Byte(inScrolling ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2432, new Class[]{PullToRefreshBase.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		// Fixes overScollExtent at 0 and inertiaRate at 1, so the header scroll is the unscaled
		// old offset plus the sum.
		PullRefreshScrollHelper.applyPullOffset(refreshView, direction, positiveOffset, totalPullOffset,
				newPullOffset, otherPullOffset, 0, 1f, inScrolling);
	}


    public static void applyPullOffset(PullToRefreshBase<?> refreshView, int direction,
                                       int positiveOffset,
                                       int totalPullOffset,
                                       int newPullOffset,
                                       int otherPullOffset,
                                       int overScollExtent, float inertiaRate, boolean inScrolling) {
        if (PatchProxy.proxy(new Object[]{refreshView, new Integer(direction), new Integer(positiveOffset), new Integer(totalPullOffset), new Integer(newPullOffset), new Integer(otherPullOffset), new Integer(overScollExtent), new Float(inertiaRate), new Byte(inScrolling ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2433, new Class[]{PullToRefreshBase.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PullToRefreshBase.Orientation pullToRefreshScrollDirection = refreshView.getPullToRefreshScrollDirection();

        // 按滚动方向选取对应的偏移量
        int oldPullOffset = 0;
        // The sum tested below is direction plus positiveOffset when horizontal, and
        // totalPullOffset plus newPullOffset when vertical or unset; the current scroll X or Y is
        // the old offset.
        switch (pullToRefreshScrollDirection) {
            case HORIZONTAL:
                oldPullOffset = refreshView.getScrollX();
                newPullOffset = positiveOffset;
                break;
            case VERTICAL:
            default:
                oldPullOffset = refreshView.getScrollY();
                direction = totalPullOffset;
                break;
        }
        if (refreshView.isPullToRefreshOverScrollEnabled() && !refreshView.isRefreshing()) {
            PullToRefreshBase.Mode mode = refreshView.getMode();
            // A zero direction after that swap skips the pull; when inScrolling is set, only the
            // reset branch below applies.
            if (mode.permitsPullToRefresh() && !inScrolling
                    && direction != 0) {
                int newScrollDis = direction + newPullOffset;
                // Vertical example: totalPullOffset -30 and newPullOffset 10 sum to -20, below 0
                // when overScollExtent is 0; with scrollY -50 the header scroll becomes
                // inertiaRate times -70.
                if (newScrollDis < 0 - overScollExtent) {
                    if (mode.showHeaderLoadingLayout()) {
                        // OVERSCROLLING is set only on the first step away from a resting scroll
                        // of 0.
                        if (oldPullOffset == 0) {
                            refreshView.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }
                        refreshView.setHeaderScroll((int) (inertiaRate * (oldPullOffset + newScrollDis)));
                    }
                } else if (newScrollDis > otherPullOffset + overScollExtent) {
                    if (mode.showFooterLoadingLayout()) {
                        if (oldPullOffset == 0) {
                            refreshView.setState(PullToRefreshBase.State.OVERSCROLLING);
                        }

                        refreshView.setHeaderScroll((int) (inertiaRate * (oldPullOffset + newScrollDis - otherPullOffset)));
                    }
                } else if (Math.abs(newScrollDis) <= overScollExtent || Math.abs(newScrollDis - otherPullOffset) <= overScollExtent) {
                    refreshView.setState(PullToRefreshBase.State.RESET);
                }
            } else if (inScrolling) {
                // Once scrolling, a left-over OVERSCROLLING state is cleared.
                if (PullToRefreshBase.State.OVERSCROLLING == refreshView.getState()) {
                    refreshView.setState(PullToRefreshBase.State.RESET);
                }
            }
        }

    }

	public static boolean canOverScroll(View view) {
        boolean overScroll = true;

        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2434, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Only OVER_SCROLL_NEVER yields false; ALWAYS and IF_CONTENT_SCROLLS both allow
        // over-scroll.
        if (view.getOverScrollMode() == View.OVER_SCROLL_NEVER) {
            overScroll = false;
        }
		return overScroll;
	}

}
