/*
 * Switches for map controls and gestures: the zoom buttons, rotate, scroll, tilt and zoom
 * gestures, the my-location button, and the center point used for gesture and button zooming.
 */
package unnamed;

public interface MapUiSettings {
    //控制缩放控件的显示/隐藏
    void setZoomControlsEnabled(boolean is);

    //控制是否可旋转地图
    void setRotateGesturesEnabled(boolean is);

    //控制是否可拖动地图平移地图
    void setScrollGesturesEnabled(boolean is);

    //控制是否可通过双指上下拖动修改地图倾斜角度（开启/关闭 俯视图效果）
    void setTiltGesturesEnabled(boolean is);

    //控制是否可通过双击或双指单击修改地图缩放级别
    void setZoomGesturesEnabled(boolean is);

    void setMyLocationButtonEnabled(boolean is);

    void setGestureScaleByMapCenter(boolean is);

    void setZoomInByScreenCenter(boolean is);
}
