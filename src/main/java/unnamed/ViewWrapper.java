package unnamed;

import android.view.View;

/**
 * 持有单个 View 的包装类
 */
public class ViewWrapper {
    /**
     * Public and mutable; null until a caller assigns it.
     */
    public View view;
    public ViewWrapper() {
    }
}
