/*
 * Pair of callbacks a caller receives around one route-drawing task.
 */
package unnamed;

public interface MapTaskListener {
	/**
	 * 获取到服务器返回结果，开始绘地图路线
	 */
	public void onStarted();
	/**
	 * 地图绘路线结束
	 */
	public void onStopped();
}
