/*
 * Controller for one map view. It adds markers, lines, polygons and marker groups, moves or
 * animates the camera, animates a car along a path, and exposes the camera status and UI settings.
 * It also takes listeners for status changes, clicks, loading, touches and marker filtering. The
 * nested interfaces at the end define those listener and visitor callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 地图容器Controller.
 */
public interface MapController {

	/**
	 * 添加marker.
	 */
	public MarkerOverlay addViewMarker(View view);
	
	/**
	 * Places a marker drawn from a drawable resource id at the given point.
	 */
	public MarkerOverlay addResMarker(int res, GeoPoint point);

	/**
	 * Places a marker showing the given bitmap at the point.
	 */
	public MarkerOverlay addBitmapMarker(Bitmap btmp, GeoPoint point);

	/**
	 * Like addViewMarker, but with an explicit position for the view.
	 */
	public MarkerOverlay addMarkerWithView(View view, GeoPoint point);

	/**
	 * Uses the given text as the marker's content; the WithFlag variant below also takes the
	 * blackMode switch.
	 */
	public MarkerOverlay addTextMarker(String string, GeoPoint point);

	public MarkerOverlay addTextMarkerWithFlag(String string, GeoPoint point, boolean blackMode);

	/**
	 * Adds a line described by CircleData and returns its handle as a MapCircle.
	 */
	public MapCircle addPolyline(CircleData lineInfo);

	/**
	 * Adds a polygon from PolygonData and returns a handle for later changes.
	 */
	public MapPolygon addPolygon(PolygonData circleInfo);

	/**
	 * Returns the markers built for one CarGroup around the average point, using the given zIndex
	 * and visibility.
	 */
	List<MarkerOverlay> createMarkerCluster(CarGroup item, GeoPoint average, int sumLo, int sumLa, int zIndex, boolean visible);

	/**
	 * Takes the points, a marker center, a pixel width and height, one icon, a zIndex and a
	 * visibility flag, and returns the markers made from them.
	 */
	List<MarkerOverlay> createMarkerGroup(List<GeoPoint> points, GeoPoint markerCenter, int markerWidth, int markerHeight, Bitmap markerIcon, int zIndex, boolean visible);

	/**
	 * The AnimationOptions callbacks report whether the zoom animation finished or was cancelled.
	 */
	public void animateToZoom(double zoom, AnimationOptions animationOptions);

	/**
	 * As animateToZoom, the AnimationOptions callbacks report finish or cancel of the move to this
	 * latitude and longitude.
	 */
	public void animateToLocation(double latitude, double longitude, AnimationOptions animationOptions);

	/**
	 * Moves the center and changes the zoom in one step, with no completion callback.
	 */
	public void animateToPointWithZoom(GeoPoint center, double zoom);

	/**
	 * 移动地图.
	 *
	 * @param max    x,y 最大值的setCenterPoint
	 * @param min    x,y最小值的setCenterPoint
	 */
	public void setCenterPoint(GeoPoint centerPoint, int max, int min, boolean isRedraw);

	/**
	 * The listener gets start, change and finish notifications of camera movement, each with the
	 * current MapStatusProvider.
	 */
	public void setMapStatusListener(MapStatusListener listener);

	/**
	 * Receives taps on the map as GeoPoints through MapClickListener.
	 */
	public void setMapClickListener(MapClickListener listener);

	/**
	 * 地图初始化完成回调接口.
	 */
	public void setMapLoadedListener(MapLoadedListener listener);

	/**
	 * 添加遮罩层触摸事件.
	 */
	public void setTouchListener(TouchListener listener);

	/**
	 * 过滤master marker.
	 */
	public void setMarkerFilter(MarkerFilter filter);

	/**
	 * 移动并缩放地图到指定级别.
	 */
	public void setCameraPosition(double lat, double lng, double zoom);

	/**
	 * 地图展示位置,范围自适应.
	 *
	 * @param points 所有需要展示的点
	 * @param w      当前地图pixel宽度
	 * @param h      当前地图pixel高度
	 */
	public void zoomToBounds(List<GeoPoint> points, int w, int h);

	/**
	 * 绘制动画路线.
	 *
	 * @param wpMarkers 需要绘制的点
	 */
	public void drawPath(List<GeoPoint> wpMarkers, GeoPoint carPoint, int width, int height);

	/**
	 * 小车直线动画.
	 *
	 * @param width           当前地图偏移量左右偏移量
	 * @param topOffset       车辆动画上下偏移量
	 * @param animationOption 动画过程接口参数描述
	 */
	public void animateAlongPath(List<GeoPoint> points, GeoPoint current, int width, int height, int topOffset, int bottomOffset, AnimationOptions animationOption);

	/**
	 * 小车直线动画.只显示小车移动轨迹,路线以外的区域不显示
	 *
	 * @param width           当前地图偏移量左右偏移量
	 * @param animationOption 动画过程接口参数描述
	 */
	public void animateAlongPathWithCallback(List<GeoPoint> points, GeoPoint current, int width, int height, AnimationOptions animationOption);

	/**
	 * 根据下标获取marker.
	 */
	public MarkerOverlay getMarkerAt(int i);

	/**
	 * 停止动画.
	 */
	public void stopAnimation();

	/**
	 * 获取地图最大缩放级别
	 */
	public float getMaxZoom();

	/**
	 * 移动地图中心店
	 */
	public void moveTo(double lat, double lng);

	/**
	 * 设置地图的缩放级别
	 */
	public void setZoomLevel(double i);

	/**
	 * 获取人机坐标转换系数 像素转地理位置坐标.
	 */
	public double getScalePerPixel();

	/**
	 * @param enable 显示我的位置
	 */
	public void setMyLocationEnabled(boolean enable);

	/**
	 * Current camera state; use MapStatusProvider.getNativeStatus for SDK-specific detail.
	 */
	public MapStatusProvider getMapStatus();

	/**
	 * 设置交通状况
	 */
	public void setTrafficEnabled(boolean set);

	/**
	 * 清空地图上所有覆盖物、Marker等
	 */
	public void clearOverlays();

	/**
	 * 地图配置类
	 */
	public MapUiSettings getUiSettings();

	/**
	 * Receives the camera status at the start of a change, during it and at its end.
	 */
	public interface MapStatusListener {
		void onStatusChangeStart(MapStatusProvider status);

		void onStatusChange(MapStatusProvider status);

		void onStatusChangeFinish(MapStatusProvider status);
	}

	public interface MapLoadedListener {
		void onMapLoaded();
	}

	/**
	 * Receives the tapped map position as a GeoPoint.
	 */
	public interface MapClickListener {
		void onClick(GeoPoint point);
	}

	/**
	 * Decides for each marker, through its boolean result, whether the marker passes the filter
	 * set by setMarkerFilter.
	 */
	public interface MarkerFilter {
		boolean accept(MarkerOverlay marker);
	}

	public interface TouchListener {
		/**
		 * 触摸事件监听方法.
		 * <p>
		 * MotionEvent.ACTION_DOWN;MotionEvent.ACTION_UP;MotionEvent.ACTION_MOVE;
		 * </p>
		 */
		void onTouch(MotionEvent event);
	}

	public interface MarkerVisitor {
		/**
		 * 根据当前marker的状态,获取view,给对应view添加mapMarker的位置变化listener实现动画
		 */
		void visit(MarkerOverlay marker);
	}
}
