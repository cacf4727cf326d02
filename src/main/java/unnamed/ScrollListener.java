/*
 * Callback for scroll changes in an ObservableScrollView, giving the new and old x and y offsets.
 */
package unnamed;

import com.ixratia.base.widget.ObservableScrollView;

/**
 * ObservableScrollView接口回调接口，用于实现对ScrollView状态的监听，获取实时滚动状态
 */
public interface ScrollListener {
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
