package unnamed;

import com.amap.sctx.core.routeinfo.b;

/**
 * Notified from selectSegment once for each alternate route whose id matches.
 */
public interface SegmentSelectListener {
    /**
     * 主路选择改变事件。
     *
     * @param routeInfo 被选中的路线信息
     */
    void onSegmentSelected(b routeInfo);
}
