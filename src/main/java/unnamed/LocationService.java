/*
 * Wraps one AMap location client as a lazily created, process-wide singleton that fans each
 * location fix out to registered callbacks. getInstance builds the client with a repeating,
 * two-second, high-accuracy option set. startLocation and stopLocation drive the client, and fixes
 * arrive through locationListener, which walks the shared listener list under its lock. destroy
 * tears down the client, empties the list and clears the singleton, so the next getInstance call
 * builds a fresh service.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationService {

	/**
	 * Volatile so that the unsynchronised first null check in getInstance sees a fully published
	 * instance.
	 */
	private static volatile LocationService instance;
	private AMapLocationClient client;
	private AMapLocationClientOption option;

	public interface LocationCallback {
		void onLocationChanged2(AMapLocation loc);
	}

	/**
	 * Shared between callers and the location thread; additions, removals and the dispatch loop
	 * each lock on it.
	 */
	private List<LocationCallback> listeners = new ArrayList<>();

	/**
	 * Get the single instance
	 *
	 * @param context
	 * Used only when initiating instance first time
	 * @return
	 */
	public static LocationService getInstance(Context context) {
		if (instance == null) {
			synchronized (LocationService.class) {
				if (instance == null) {
					if (context == null)
						return null;
					LocationService created = new LocationService(context);
					// An instance whose client could not be built is not kept, so a later call
					// tries again.
					if (created.client == null)
						return created;
					instance = created;
				}
			}
		}
		return instance;
	}

	// construction
	private LocationService(Context context) {
		super();
		init(context);
	}

	private void init(Context context) {
		// init option
		// 设置定位间隔,单位毫秒
		option = new AMapLocationClientOption();
		option.setInterval(2000);
		// 设置是否返回地址信息
		option.setNeedAddress(false);
		// 设置是否只定位一次
		option.setOnceLocation(false);
		// 设置定位模式为高精度模式
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

		try {
			if (client == null) {
				// init client
				client = new AMapLocationClient(context);
				client.setLocationOption(option);
				client.setLocationListener(locationListener);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private AMapLocationListener locationListener = new AMapLocationListener() {

		@Override
		public final void onLocationChanged(AMapLocation location) {

			if (listeners != null && listeners.size() > 0) {
				synchronized (listeners) {
					// Each callback runs in its own try block, so one that throws does not stop
					// the rest from receiving the fix.
					for (int i = 0; i < listeners.size(); i++) {
						try {
							listeners.get(i).onLocationChanged2(location);
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	};

	/**
	 * add listener to callback
	 *
	 * @param listener
	 */
	public final void addListener(LocationCallback listener) {
		if (listeners == null)
			listeners = new ArrayList<>();
		synchronized (listeners) {
			// Registering the same callback twice is ignored, so it is notified once per fix.
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}
	}

	/**
	 * remove listener from list
	 *
	 * @param listener
	 */
	public final void removeListener(LocationCallback listener) {
		if (listeners == null)
			return;
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public final void startLocation() {
		if (client != null)
			client.startLocation();
	}

	public final void stopLocation() {
		if (client != null)
			client.stopLocation();
	}

	public final void destroy() {
		try {
			if (client != null) {
				client.onDestroy();
				client = null;
			}
			if (listeners != null) {
				listeners.clear();
				listeners = null;
			}
			instance = null;
		} catch (Throwable t) {
			t.printStackTrace();
		}

	}
}
