/*
 * Decides which traffic light along a route gets a countdown marker and keeps it in step with the
 * vehicle. update checks a light-info batch against a LightRequest snapshot. findNextInfo then
 * takes the first entry that still has time ranges, lies on the route ahead of the vehicle's index
 * and is within maxDistance, and a new LightCountdownController plays it. Location and route
 * callbacks move to the next entry once the vehicle index reaches the active one, and the
 * controller's finish callback does the same. The synchronized methods and the finish callback
 * share activeInfo, controller, activeIndex, matchedIndex and points under this object's lock.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LightStateManager {

	private final Context context;

	private final AMap map;

	/**
	 * The batch being played; findNextInfo removes its entries as they are used or skipped.
	 */
	private com.amap.sctx.lightinfo.bean.c activeInfo;

	/**
	 * A batch held back because its first entry's d did not match the request timestamp;
	 * tryShowPending retries it.
	 */
	private com.amap.sctx.lightinfo.bean.c pendingInfo;

	private LightCountdownController controller;

	private LightBitmaps bitmaps;

	/**
	 * The route index of the light now shown, or -1 when none is shown.
	 */
	private int activeIndex = -1;

	/**
	 * The latest vehicle index on the route, stored together with points for finishListener.
	 */
	private int matchedIndex = -1;

	private CopyOnWriteArrayList<LatLng> points;

	private boolean enabled = true;

	/**
	 * In metres; a value of 0 or less turns off the distance check.
	 */
	private int maxDistance = 0;

	/**
	 * This runs on the controller's scheduler thread when a countdown ends. It advances using the
	 * last matchedIndex and points, unless a countdown was started again before it got the lock.
	 */
	private final LightFinishListener finishListener = new LightFinishListener() {
		@Override
		public final void onFinished() {
			synchronized (LightStateManager.this) {
				if (controller != null && !controller.isRunning()) {
					advance(matchedIndex, points);
				}
			}
		}
	};

	public LightStateManager(Context context, AMap aMap) {
		this.context = context;
		this.map = aMap;
	}

	/**
	 * 控制红绿灯启停
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 允许显示时的距离阈值（米），<=0 表示不限制
	 */
	public void setMaxDistance(int maxDistance) {
		this.maxDistance = maxDistance;
	}

	/**
	 * 更新红绿灯路口信息
	 */
	public synchronized void update(com.amap.sctx.lightinfo.bean.c lightInfo, LightRequest request) {
		// The checks run in order, and any failure returns without touching the current display.
		// Only a timestamp mismatch has an effect: the batch is stored as pending.
		if (!enabled) {
			return;
		}

		if (null == request || null == context || null == map || null == lightInfo) {
			return;
		}

		if (request.mode != lightInfo.a) {
			return;
		}

		if (null == request.points) {
			return;
		}

		if (request.stopped) {
			return;
		}

		if (!request.active) {
			return;
		}

		if (null == lightInfo.b || lightInfo.b.isEmpty()) {
			return;
		}

		if (lightInfo.b.get(0).d != request.timestamp) {
			this.pendingInfo = lightInfo;
			return;
		}

		this.pendingInfo = null;

		// 重置并切换到新的路口信息
		reset();
		activeInfo = lightInfo;

		com.amap.sctx.lightinfo.bean.a_2 segmentInfo = findNextInfo(activeInfo.b, request.index, request.points);

		if (null == segmentInfo) {
			return;
		}

		this.matchedIndex = request.index;
		this.points = request.points;

		// 初始化灯
		bitmaps = bitmaps != null ? bitmaps : new LightBitmaps(context);
		controller = new LightCountdownController(context, map, bitmaps);
		controller.setListener(finishListener);
		controller.start(segmentInfo);
	}

	/**
	 * 自车更新处理
	 */
	public synchronized void onLocation(LightRequest request) {
		// Does nothing until update has created a controller.
		if (null == request || controller == null) {
			return;
		}

		if (request.stopped) {
			reset();
			return;
		}

		if (!request.active) {
			reset();
			return;
		}

		// When passing, everything is cleared, and a parked batch is shown only if its timestamp
		// matches this request.
		if (request.passing) {
			reset();
			tryShowPending(request);
			return;
		}

		if (request.forward) {
			tryShowActive(request);
			handlePassed(request);
		}
	}

	/**
	 * 路线更新时尝试显示红绿灯
	 */
	public synchronized void onRouteUpdate(LightRequest request) {
		tryShowActive(request);
		handlePassed(request);
	}

	/**
	 * 模式变更处理
	 */
	public synchronized void onModeChanged(int mode) {
		// Modes 1 and 3 are the only ones kept; a mode that differs from the active batch's mode
		// also resets.
		if (mode != 1 && mode != 3) {
			reset();
			return;
		}
		if (controller == null) {
			return;
		}
		if (activeInfo == null) {
			return;
		}
		if (mode != activeInfo.a) {
			reset();
		}
	}

	private void tryShowActive(LightRequest request) {
		if (null == activeInfo) {
			return;
		}

		if (activeInfo.b.isEmpty()) {
			return;
		}

		// Skips when a light is already shown. Otherwise update re-runs all of its checks and
		// rebuilds the controller.
		if (null != controller && activeIndex != -1) {
			return;
		}

		update(activeInfo, request);
	}

	private void tryShowPending(LightRequest request) {
		if (null == pendingInfo) {
			return;
		}

		if (null == pendingInfo.b || pendingInfo.b.isEmpty()) {
			return;
		}

		if (pendingInfo.b.get(0).d != request.timestamp) {
			return;
		}

		update(pendingInfo, request);
	}

	/**
	 * 已经过当前路口时隐藏红绿灯，并显示下一组红绿灯
	 */
	private void handlePassed(LightRequest request) {
		if (null == request || controller == null) {
			return;
		}
		matchedIndex = request.index;
		CopyOnWriteArrayList<LatLng> latestPoints = request.points;
		points = latestPoints;
		// Advances only once the vehicle index reaches the light: with the light at index 40, a
		// vehicle at 38 waits and a vehicle at 40 or more advances. With either index at -1 this
		// check passes, but advance returns at once when nothing is active.
		if (!isIndexOrdered(activeIndex, matchedIndex)) {
			return;
		}
		advance(matchedIndex, latestPoints);
	}

	/**
	 * 控制当前红绿灯隐藏，并显示下一个红绿灯
	 */
	private void advance(int currentIndex, CopyOnWriteArrayList<LatLng> currentPoints) {
		if (controller == null) {
			return;
		}
		if (activeIndex == -1) {
			return;
		}
		// Stopping first clears the old marker; findNextInfo sets activeIndex again only if
		// another entry qualifies.
		controller.stop();
		activeIndex = -1;
		if (activeInfo == null || activeInfo.b.isEmpty()) {
			return;
		}
		com.amap.sctx.lightinfo.bean.a_2 segmentInfo = findNextInfo(activeInfo.b, currentIndex, currentPoints);
		if (segmentInfo != null) {
			controller.start(segmentInfo);
		}
	}

	/**
	 * 重置活跃状态
	 */
	private void reset() {
		// Clearing the listener means a finish callback that runs after this point finds no
		// listener.
		if (controller != null) {
			controller.stop();
			controller.clearListener();
			controller = null;
		}
		activeInfo = null;
		activeIndex = -1;
		matchedIndex = -1;
		points = null;
	}

	/**
	 * 从集合中查找可用的下一条信息
	 */
	private com.amap.sctx.lightinfo.bean.a_2 findNextInfo(ArrayList<com.amap.sctx.lightinfo.bean.a_2> infoList, int currentIndex, CopyOnWriteArrayList<LatLng> currentPoints) {
		// Always looks at the head of the list. It removes entries with no range left, with no
		// place on the route, or whose route index is not after currentIndex; for example, target
		// 38 or 40 with current 40 is removed. The first entry ahead that lies beyond maxDistance
		// stops the search and stays for a later call. A currentIndex of -1 counts as ordered, so
		// every matched entry is removed.
		while (!infoList.isEmpty()) {
			com.amap.sctx.lightinfo.bean.a_2 info = infoList.get(0);
			if (!hasUpcoming(info)) {
				infoList.remove(info);
				continue;
			}
			int matchedTarget = matchIndex(info, currentPoints);
			if (matchedTarget < 0) {
				infoList.remove(info);
				continue;
			}
			if (isIndexOrdered(matchedTarget, currentIndex)) {
				infoList.remove(info);
				continue;
			}

			if (!isWithinRange(currentIndex, matchedTarget, currentPoints)) {
				break;
			}

			activeIndex = matchedTarget;
			infoList.remove(info);
			return info;
		}
		return null;
	}

	private boolean isWithinRange(int sourceIndex, int targetIndex, CopyOnWriteArrayList<LatLng> currentPoints) {
		if (maxDistance <= 0) {
			return true;
		}
		// Indices past the end of the list count as out of range.
		if (currentPoints == null || sourceIndex >= currentPoints.size() || targetIndex >= currentPoints.size()) {
			return false;
		}
		LatLng source = currentPoints.get(sourceIndex);
		LatLng target = currentPoints.get(targetIndex);
		if (source == null || target == null) {
			return false;
		}
		// Uses straight-line distance in metres: with maxDistance 300, a target 350 m away fails
		// and one exactly 300 m away passes.
		return !(AMapUtils.calculateLineDistance(source, target) > maxDistance);
	}

	/**
	 * 整理并排序时间区间，判断该信息是否仍有倒计时区间
	 */
	private boolean hasUpcoming(com.amap.sctx.lightinfo.bean.a_2 info) {
		// Normalises info.h in place. Reversed ranges are swapped, so b 1020 and c 1000 become
		// 1000..1020. The list is then sorted by start, which also sets the order collectUpcoming
		// later plays the ranges in.
		long currentSecond = System.currentTimeMillis() / 1000;
		ArrayList<com.amap.sctx.lightinfo.bean.b> rangeList = info.h;
		for (com.amap.sctx.lightinfo.bean.b range : rangeList) {
			if (range.b > range.c) {
				long tmp = range.b;
				range.b = range.c;
				range.c = tmp;
			}
		}
		Collections.sort(rangeList, new Comparator() {
			@Override
			public final int compare(Object a, Object b) {
				return compareStart((com.amap.sctx.lightinfo.bean.b) a, (com.amap.sctx.lightinfo.bean.b) b);
			}

			private int compareStart(com.amap.sctx.lightinfo.bean.b a, com.amap.sctx.lightinfo.bean.b b) {
				return Long.compare(a.b, b.b);
			}
		});
		// Returns true if any range ends after now; a range that has already started still counts.
		for (com.amap.sctx.lightinfo.bean.b range : rangeList) {
			if (currentSecond < range.c) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 找到路口在轨迹中的索引，未精确命中时将路口位置吸附到轨迹上
	 */
	private static int matchIndex(com.amap.sctx.lightinfo.bean.a_2 info, CopyOnWriteArrayList<LatLng> currentPoints) {
		if (info == null || currentPoints == null) {
			return -1;
		}

		// The first route point that SctxUtil.isNearlySameLatLng matches wins. Otherwise the light
		// is snapped to the nearest route point found by SpatialRelationUtil, and info's
		// coordinates are overwritten so the marker is drawn on the route.
		LatLng light = new LatLng(info.c, info.b_3);
		for (int i = 0; i < currentPoints.size(); i++) {
			if (SctxUtil.isNearlySameLatLng(currentPoints.get(i), light)) {
				return i;
			}
		}

		Pair<Integer, LatLng> nearestPoint = SpatialRelationUtil.calShortestDistancePoint(currentPoints, light, -1.0f, 20.0);
		if (nearestPoint != null) {
			// A returned index inside the list uses that route point; otherwise the point returned
			// with it is used.
			if (nearestPoint.first < currentPoints.size()) {
				info.c = currentPoints.get(nearestPoint.first).latitude;
				info.b_3 = currentPoints.get(nearestPoint.first).longitude;
			} else {
				info.c = nearestPoint.second.latitude;
				info.b_3 = nearestPoint.second.longitude;
			}
			return nearestPoint.first;
		}
		return -1;
	}

	/**
	 * Returns true when either index is -1 or prev <= matched, so (40, 38) is false and (40, 40)
	 * is true.
	 */
	private static boolean isIndexOrdered(int prev, int matched) {
		if (matched == -1 || prev == -1) {
			return true;
		}
		return prev <= matched;
	}

	/**
	 * A fluent snapshot of the vehicle's route state, read field by field by the enclosing class.
	 * Unset fields keep their defaults. With points null or active false, update returns without
	 * effect, and onLocation resets when active is false.
	 */
	public static final class LightRequest {
		private CopyOnWriteArrayList<LatLng> points;

		private int index;

		private boolean active;

		private boolean stopped;

		private boolean passing;

		private boolean forward;

		private int mode;

		private long timestamp;

		/**
		 * 设置当前的轨迹点集合
		 */
		public LightRequest setPoints(CopyOnWriteArrayList<LatLng> points) {
			this.points = points;
			return this;
		}

		/**
		 * 设置当前位置在轨迹中的匹配索引
		 */
		public LightRequest setIndex(int index) {
			this.index = index;
			return this;
		}

		/**
		 * 设置是否为停止状态
		 */
		public LightRequest setStopped(boolean stopped) {
			this.stopped = stopped;
			return this;
		}

		/**
		 * 设置是否正穿越路口
		 */
		public LightRequest setPassing(boolean passing) {
			this.passing = passing;
			return this;
		}

		/**
		 * 设置是否为前进方向移动
		 */
		public LightRequest setForward(boolean forward) {
			this.forward = forward;
			return this;
		}

		/**
		 * 设置红绿灯模式
		 */
		public LightRequest setMode(int mode) {
			this.mode = mode;
			return this;
		}

		/**
		 * 设置红绿灯时间戳，用于校验数据有效性
		 */
		public LightRequest setTimestamp(long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		/**
		 * 设置红绿灯是否处于激活状态
		 */
		public LightRequest setActive(boolean active) {
			this.active = active;
			return this;
		}

		public static LightRequest create() {
			return new LightRequest();
		}
	}
}
