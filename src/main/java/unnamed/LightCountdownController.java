/*
 * Plays the timed ranges of one light entry on the map, one second per tick. start collects the
 * ranges that have not yet ended. A single-thread scheduler then calls tick every second under
 * this object's lock. tick counts secondsLeft down, moves to the next range when it reaches zero,
 * and redraws the marker through showSegment. When the last range ends, stop clears the marker and
 * the listener is told outside the lock. start, tick and the scheduler task share pending,
 * currentSegment and secondsLeft.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 维护一段红绿灯倒计时：定时更新 Marker、倒计时结束回调。
 */
public final class LightCountdownController {

	private final Context context;

	/**
	 * The entry being played; its c and b_3 give the marker position.
	 */
	private com.amap.sctx.lightinfo.bean.a_2 currentInfo;
	private int stateCode;
	private final MarkerUpdater overlayManager;

	private final LinkedList<com.amap.sctx.lightinfo.bean.b> pending = new LinkedList<>();
	private com.amap.sctx.lightinfo.bean.b currentSegment;
	private int secondsLeft;
	/**
	 * stop clears this flag, and tick does nothing while it is false.
	 */
	private AtomicBoolean running = new AtomicBoolean(true);
	private ScheduledExecutorService scheduler;
	private LightFinishListener listener;
	private LightBitmaps bitmaps;

	public LightCountdownController(Context context, AMap aMap, LightBitmaps bitmaps) {
		this.context = context;
		this.overlayManager = new MarkerUpdater(aMap);
		this.bitmaps = bitmaps;
	}

	/**
	 * 开始一段灯态，显示至所有时段结束后回调。
	 */
	public final synchronized void start(com.amap.sctx.lightinfo.bean.a_2 info) {
		// Each call replaces the current playback: pending is refilled from scratch and
		// startScheduler swaps in a new scheduler.
		if (null == context || null == info) {
			return;
		}

		this.currentInfo = info;
		this.pending.clear();
		this.stateCode = info.a;
		collectUpcoming(info, this.pending);

		// If every range has already ended, the marker is cleared and the listener is told at
		// once, still inside this lock.
		if (this.pending.isEmpty()) {
			stop();
			notifyFinished();
			return;
		}

		running.set(true);
		currentSegment = pending.pollFirst();
		// The range length in seconds; for example, b 1000 and c 1010 give 10.
		secondsLeft = (int) (currentSegment.c - currentSegment.b);
		startScheduler();
	}

	public final void stop() {
		running.set(false);
		stopScheduler();
		clearOverlays();
	}

	private void startScheduler() {
		// shutdown stops further runs but lets a run already in progress finish; the scheduler ==
		// own check inside the task keeps that run from ticking.
		if (null != scheduler) {
			if (!scheduler.isShutdown()) {
				scheduler.shutdown();
			}
			scheduler = null;
		}

		final ScheduledExecutorService own = Executors.newSingleThreadScheduledExecutor();
		scheduler = own;
		scheduler.scheduleWithFixedDelay(new Runnable() {
			@Override
			public final void run() {
				boolean finished;
				synchronized (LightCountdownController.this) {
					// A task from a replaced scheduler sees a different scheduler field and
					// returns false without ticking.
					finished = scheduler == own && LightCountdownController.this.tick();
				}
				// The listener is called outside this lock: its owner holds its own lock while it
				// calls start, so taking that lock here could deadlock.
				if (finished) {
					notifyFinished();
				}
			}
		}, 0L, 1L, TimeUnit.SECONDS);
	}

	private void stopScheduler() {
		if (null != scheduler && !scheduler.isShutdown()) {
			scheduler.shutdown();
		}
	}

	private void clearOverlays() {
		overlayManager.removeMarker();
	}

	/**
	 * @description 刷新显示一次红绿灯状态
	 * @return true once the last segment has ended; the caller then notifies the listener
	 */
	private boolean tick() {
		if (!running.get()) {
			return false;
		}

		// With secondsLeft at 3, the ticks show 3, 2 and 1. The fourth tick sees 0 and either
		// loads the next range or, with none left, stops and returns true.
		if (secondsLeft <= 0) {
			if (pending.isEmpty()) {
				stop();
				return true;
			}
			currentSegment = pending.pollFirst();
			secondsLeft = (int) (currentSegment.c - currentSegment.b);
		}

		showSegment(currentSegment);
		// The count is decremented after drawing, so the value shown is the number of seconds left
		// including the current one.
		secondsLeft -= 1;
		return false;
	}

	public final void setListener(LightFinishListener listener) {
		this.listener = listener;
	}

	public final void clearListener() {
		this.listener = null;
	}

	public final boolean isRunning() {
		return running.get();
	}

	private void notifyFinished() {
		if (listener != null) {
			listener.onFinished();
		}
	}

	private void clearOverlay() {
		overlayManager.hide();
	}

	private void showSegment(com.amap.sctx.lightinfo.bean.b segment) {
		// Range type 1 draws a red countdown, types 10, 20 and 11 draw the green icon, and any
		// other type hides the marker. A new view is built on each tick and turned into the marker
		// image.
		if (segment.a == 1) {
			CountdownView cv = new CountdownView(this.context, bitmaps);
			// Splits secondsLeft into digits: 125 gives 1, 2, 5 and 42 gives 0, 4, 2.
			cv.showCountdown(stateCode, secondsLeft / 100, secondsLeft % 100 / 10, secondsLeft % 10);
			BitmapDescriptor image = BitmapDescriptorFactory.fromView(cv);
			overlayManager.update(SctxUtil.newLatLng(currentInfo.c, currentInfo.b_3), cv.scale[0],
				cv.scale[1], image);
		} else if (segment.a == 10 || segment.a == 20 || segment.a == 11) {
			LightSignalView v = new LightSignalView(this.context, bitmaps);
			v.showLight(stateCode);
			BitmapDescriptor image = BitmapDescriptorFactory.fromView(v);
			overlayManager.update(SctxUtil.newLatLng(currentInfo.c, currentInfo.b_3), v.scale[0],
				v.scale[1], image);
		} else {
			clearOverlay();
		}
	}

	/**
	 * Keeps the ranges whose end c is after now and raises a past start b to now, so the first
	 * range lasts only its remaining seconds. At now 1000, a range with b 990 and c 1010 becomes b
	 * 1000, giving 10 seconds. The range objects in info.h are changed in place, and their order
	 * is kept.
	 */
	private static void collectUpcoming(com.amap.sctx.lightinfo.bean.a_2 info, LinkedList<com.amap.sctx.lightinfo.bean.b> out) {
		ArrayList<com.amap.sctx.lightinfo.bean.b> segments = info.h;
		long nowSec = System.currentTimeMillis() / 1000;
		for (com.amap.sctx.lightinfo.bean.b s : segments) {
			if (nowSec < s.c) {
				s.b = Math.max(nowSec, s.b);
				out.add(s);
			}
		}
	}
}
