/*
 * Collects monitoring records as string maps in a static, size-capped queue and persists the queue
 * through CMonitorUtil after every insertion. The record types are events, page routes,
 * exceptions, device details, DNS results and debug logs. init must run first: it registers a
 * single client with UCarApplication, reloads the stored records, queues an init event and a
 * device record, then starts CMonitorService and schedules its alarm through CAlarmManager. Each
 * record builder reads the registered client for the shared identity fields, and drops the record
 * when no client exists or when the global switch or its own switch is off; pollMessage takes
 * records from the head. Methods that consult PatchProxy return early when it reports the call as
 * supported.
 */
package com.lorvalix.UCARDeviceSDK.monitor;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.commons.CAlarmManager;
import com.lorvalix.UCARDeviceSDK.commons.CConstant;
import com.lorvalix.UCARDeviceSDK.utils.CLog;
import com.lorvalix.UCARDeviceSDK.utils.CUtils;
import com.lorvalix.UCARDeviceSDK.utils.StringUtils;
import com.renbeto.framework.netty.facade.NettyClient;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CMonitor客户端
 */
public class CMonitorClient {
	/**
	 * Hook passed to PatchProxy at the start of most methods. When the proxy reports a call as
	 * supported, the method returns at once, and methods that return a value hand back the proxy's
	 * result.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Volatile, so threads that read host and port see a new target written by changeTarget.
	 */
	public volatile String host;
	public volatile int port;
	/**
	 * Copied from DeviceInfo in init. It is a boxed Integer and stays null if the caller supplied
	 * none.
	 */
	public Integer interval;

	private String clientId;
	private Context context;
	private Notification notification;
	private String userId;
	private String userType;
	private String imei;
	private String openId;
	private String deviceType;
	private String channel;
	private String cityId;
	private String appVersion;
	/**
	 * Set through setNettyClient. When present, changeTarget forwards a new host and port to it.
	 */
	private NettyClient nettyClient;

	/**
	 * Master switch read by init and every record builder. The per-type switches below matter only
	 * while it is true, and device records have no per-type switch.
	 */
	private static boolean isOpen = true;
	private static boolean isEventOpen = true;
	private static boolean isRouteOpen = true;
	private static boolean isDNSOpen = true;
	private static boolean isExceptionOpen = true;
	private static boolean isLogOpen = true;
	/**
	 * Shared FIFO of pending records with the oldest at the head. init replaces it with the
	 * records returned by CMonitorUtil.getMessage.
	 */
	protected static ConcurrentLinkedQueue<Map<String, String>> monitorCacheList = new ConcurrentLinkedQueue<>();
	/**
	 * Kept beside the queue because ConcurrentLinkedQueue.size walks the whole queue. addMessage
	 * and pollMessage adjust it alongside the queue, and addMessage uses it to decide how many old
	 * records to drop.
	 */
	protected static AtomicInteger cacheListSize = new AtomicInteger(0);//标示当前队列长度信息

	/**
	 * Read only by addLogMessage, which queues log records only while this is true.
	 */
	private static boolean debug;


	/**
	 * Only the first call takes effect; later calls return while a client is registered, until
	 * stop clears it. A null host throws before anything is registered, and deviceInfo must not be
	 * null. The init event and device record are queued only after the fields are filled, so they
	 * carry the identity values.
	 */
	public static void init(String orderId, String userPhone, String clientId, Context context, Notification notification, String host, int port, DeviceInfo deviceInfo) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, clientId, context, notification, host, new Integer(port), deviceInfo}, null, changeQuickRedirect, true, 2818, new Class[]{String.class, String.class, String.class, Context.class, Notification.class, String.class, Integer.TYPE, DeviceInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}
		if (UCarApplication.getcMonitorClient() != null) {
			return;
		}
		if (host == null) {
			throw new RuntimeException("CMonitorClient => host is null");
		}

		CMonitorClient cmc = new CMonitorClient();
		UCarApplication.setcMonitorClient(cmc);

		String brand = Build.BRAND;
		String model = Build.MODEL;
		String sysVersion = Build.VERSION.RELEASE;

		cmc.clientId = clientId;
		cmc.notification = notification;
		cmc.context = context;

		cmc.userId = deviceInfo.userId;
		cmc.userType = deviceInfo.userType;
		cmc.imei = deviceInfo.imei;
		cmc.openId = deviceInfo.openId;
		cmc.deviceType = "android";
		cmc.channel = deviceInfo.channel;
		cmc.interval = deviceInfo.interval;
		cmc.appVersion = deviceInfo.appVersion;
		cmc.cityId = deviceInfo.cityId;

		cmc.host = host;
		cmc.port = port;

		// Sets the counter to the number of loaded records, so the size limit in addMessage counts
		// them too.
		monitorCacheList = CMonitorUtil.getMessage();
		cacheListSize.set(monitorCacheList.size());

		// The remark is clientId, host and port joined by colons, with each string passed through
		// StringUtils.dealNullMessage first.
		CMonitorClient.addEventMessage(orderId, userPhone, null, "CMonitorClient=>init", StringUtils.dealNullMessage(clientId) + ":" + StringUtils.dealNullMessage(host) + ":" + port);
		// The device record uses the Build brand, model and release read above, plus the fixed
		// device type android.
		CMonitorClient.addDeviceMessage(cmc.deviceType, brand, model, sysVersion, deviceInfo.mobileOperator, deviceInfo.deviceStatus, deviceInfo.screenResolution, deviceInfo.cityId, deviceInfo.deviceRemark);

		Intent intent = new Intent(context, CMonitorService.class);
		// Start failures are swallowed. The alarm is scheduled in its own try block, so it is
		// still set when startService throws.
		try {
			context.startService(intent);
		} catch (Exception e) {
		}
		try {
			CAlarmManager.startMonitorServiceAlarm(context);
		} catch (Exception e) {
		}
	}

	/**
	 * Updates the registered client's target. If a NettyClient has been attached, it also passes
	 * the port to it as a decimal string.
	 */
	public static void changeTarget(String orderId, String userPhone,  String host, int port) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, host, new Integer(port)}, null, changeQuickRedirect, true, 2819, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// The event is queued before the switch and records the new target. Does nothing without a
		// registered client; a service created later reads the new target from the fields.
		addEventMessage(orderId, userPhone, null, "CMonitorClient=>changeTarget", StringUtils.dealNullMessage(host) + ":" + port);
		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			return;
		}

		cmc.host = host;
		cmc.port = port;
		if (cmc.nettyClient != null) {
			cmc.nettyClient.setHostAndPort(host, String.valueOf(port));
		}
	}

	/**
	 * 停止CMonitor服务
	 */
	public static void stop(String orderId, String userPhone) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone}, null, changeQuickRedirect, true, 2820, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Without an application context the call does nothing, and the stop event is not queued
		// either.
		if (UCarApplication.getContext() == null) {
			return;
		}
		// Queued before the client is cleared below, because addEventMessage drops records once no
		// client is registered.
		addEventMessage(orderId, userPhone, null, "CMonitorClient=>stop", "");
		CAlarmManager.stopMonitorServiceAlarm(UCarApplication.getContext());
		Intent intent = new Intent(UCarApplication.getContext(), CMonitorService.class);
		UCarApplication.getContext().stopService(intent);
		// Clearing the registration lets a later init create a new client. Records already in the
		// shared queue stay there.
		UCarApplication.setcMonitorClient(null);
	}


	/**
	 * 设置用户与clientId的对应关系
	 */
	public static void setUserId(String userId) {
		if (PatchProxy.proxy(new Object[]{userId}, null, changeQuickRedirect, true, 2821, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Requires a registered client, because the result of getcMonitorClient is dereferenced
		// without a null check. Only records built after this call carry the new user id.
		UCarApplication.getcMonitorClient().userId = userId;
	}


	/**
	 * 增加缓存
	 */
	public synchronized static void addMessage(Map<String, String> jsonMessage) {
		if (PatchProxy.proxy(new Object[]{jsonMessage}, null, changeQuickRedirect, true, 2822, new Class[]{Map.class}, Void.TYPE).isSupported) {
			return;
		}
		// Synchronized with addAll so that trimming, inserting and saving form one step for
		// adders. pollMessage is not synchronized and can remove records at the same time.
		if (!isOpen) {
			return;
		}
		//检查缓存的大小，如果超过，就需要删除
		int deleteNum = cacheListSize.get() - CMonitorConstant.MAX_NUM.intValue();
		// Drops records from the head, the oldest first, until the count equals MAX_NUM, and then
		// the new record is added. For example, with the count 3 above MAX_NUM, three records are
		// removed and the queue ends at MAX_NUM + 1; at exactly MAX_NUM nothing is removed. The
		// counter is decremented even when remove throws.
		if (deleteNum > 0) {
			for (int i = deleteNum; i > 0; i--) {
				try {
					monitorCacheList.remove();
				} catch (Exception e) {
				}
				cacheListSize.decrementAndGet();

			}
		}

		monitorCacheList.add(jsonMessage);
		cacheListSize.incrementAndGet();
		// Saves the whole queue after every insertion, so addAll saves once per record.
		CMonitorUtil.saveMessage(monitorCacheList);
	}


	/**
	 * 取出缓存的消息
	 */
	public static Map<String, String> pollMessage() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2823, new Class[0], Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		// Removes and returns the oldest record, or null when the queue is empty. The counter is
		// decremented only when a record was taken.
		Map<String, String> message = monitorCacheList.poll();
		if (message != null) {
			cacheListSize.decrementAndGet();
		}

		return message;
	}


	public static void addEventMessage(String orderId, String userPhone, String carNo, String event_code, String event_remark) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, carNo, event_code, event_remark}, null, changeQuickRedirect, true, 2824, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Delegates with a null event name.
		addEventMessage(orderId, userPhone, carNo, event_code, event_remark, null);
	}


	public static void addEventMessage(String orderId, String userPhone, String carNo, String event_code, String event_remark, String event_name) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, carNo, event_code, event_remark, event_name}, null, changeQuickRedirect, true, 2825, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}

		if (!isEventOpen) {
			return;
		}

		// Records are dropped, with a debug log, until init has registered a client.
		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addEventMessage client is null");
			return;
		}

		// Every event record repeats the client's identity fields. carNo is stored under
		// event_order_id, and null arguments are stored as null values, which HashMap accepts.
		Map<String, String> map = new HashMap<>();
		map.put("event_id", orderId);
		map.put("current_info", userPhone);
		map.put("type", "event");
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("user_type", cmc.userType);
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_type", cmc.deviceType);
		map.put("device_channel", cmc.channel);
		map.put("device_city_id", cmc.cityId);
		map.put("app_version", cmc.appVersion);
		map.put("event_order_id", carNo);
		map.put("event_event_code", event_code);
		// The timestamp comes from the shared formatter CConstant.SDF when the record is built.
		map.put("event_event_time", CConstant.SDF.format(new Date()));
		map.put("event_event_remark", event_remark);
		map.put("event_event_name", event_name);

		addMessage(map);
	}


	public static void addRouteMessage(String orderId, String userPhone, String currentPageCode, String targetPageCode, String event) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, currentPageCode, targetPageCode, event}, null, changeQuickRedirect, true, 2826, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Delegates with a null route remark.
		addRouteMessage(orderId, userPhone, currentPageCode, targetPageCode, event, null);
	}


	public static void addRouteMessage(String orderId, String userPhone, String currentPageCode, String targetPageCode, String event, String route_remark) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, currentPageCode, targetPageCode, event, route_remark}, null, changeQuickRedirect, true, 2827, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}

		if (!isRouteOpen) {
			return;
		}

		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addRouteMessage client is null");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("event_id", orderId);
		map.put("current_info", userPhone);
		map.put("type", "route");
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("user_type", cmc.userType);
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_type", cmc.deviceType);
		map.put("device_channel", cmc.channel);
		map.put("device_city_id", cmc.cityId);
		map.put("app_version", cmc.appVersion);
		// The current and target page codes are stored under route_activity_code and
		// route_widget_code.
		map.put("route_activity_code", currentPageCode);
		map.put("route_widget_code", targetPageCode);
		map.put("route_event", event);
		map.put("route_time", CConstant.SDF.format(new Date()));
		map.put("route_remark", route_remark);

		addMessage(map);
	}


	public static void addExceptionMessage(String orderId, String userPhone, String exceptionCode, Throwable throwable, String remark) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, exceptionCode, throwable, remark}, null, changeQuickRedirect, true, 2828, new Class[]{String.class, String.class, String.class, Throwable.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}

		if (!isExceptionOpen) {
			return;
		}

		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addExceptionMessage client is null");
			return;
		}

		// This fixed text is kept when throwable is null or printing the trace fails. Otherwise
		// the full printed stack trace replaces it.
		String exceptionStackInfo = "系统异常";
		try {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			if (throwable != null) {
				throwable.printStackTrace(pw);
				exceptionStackInfo = sw.toString();
			}
		} catch (Exception e) {
			CLog.e("记录异常信息异常", e);
		}

		Map<String, String> map = new HashMap<>();
		map.put("event_id", orderId);
		map.put("current_info", userPhone);
		map.put("type", "exception");
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("user_type", cmc.userType);
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_type", cmc.deviceType);
		map.put("device_channel", cmc.channel);
		map.put("device_city_id", cmc.cityId);
		map.put("app_version", cmc.appVersion);
		map.put("exception_code", exceptionCode);
		map.put("exception_stack", exceptionStackInfo);
		map.put("exception_time", CConstant.SDF.format(new Date()));
		map.put("exception_remark", remark);

		addMessage(map);
	}

	public static void addDeviceMessage(String deviceType, String brand, String model, String sysVersion, String mobileOperator, String deviceStatus, String screenResolution, String cityId, String deviceRemark) {
		if (PatchProxy.proxy(new Object[]{deviceType, brand, model, sysVersion, mobileOperator, deviceStatus, screenResolution, cityId, deviceRemark}, null, changeQuickRedirect, true, 2829, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Only the master switch applies here. Device type and city id come from the arguments
		// rather than the client, and the app version goes under device_app_version.
		if (!isOpen) {
			return;
		}

		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addDeviceMessage client is null");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_type", deviceType);
		map.put("device_channel", cmc.channel);
		map.put("type", "device");
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("user_type", cmc.userType);
		map.put("device_app_version", cmc.appVersion);
		map.put("device_brand", brand);
		map.put("device_model", model);
		map.put("device_sys_version", sysVersion);
		// The network type is read from the application context when the record is built.
		map.put("device_net_type", CUtils.getCurrentNetType(UCarApplication.getContext()));
		map.put("device_mobile_operator", mobileOperator);
		map.put("device_device_status", deviceStatus);
		map.put("device_screen_resolution", screenResolution);
		map.put("device_city_id", cityId);
		map.put("device_remark", deviceRemark);
		map.put("device_time", CConstant.SDF.format(new Date()));

		addMessage(map);
	}


	public static void addDNSMessage(String orderId, String userPhone, String domain, String dnsList, String poi, String cityId) {
		if (PatchProxy.proxy(new Object[]{orderId, userPhone, domain, dnsList, poi, cityId}, null, changeQuickRedirect, true, 2830, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}

		if (!isDNSOpen) {
			return;
		}

		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addDNSMessage client is null");
			return;
		}

		// DNS records carry user type and user id under both plain and dns_ keys. The cityId
		// argument fills dns_city_id, while device_city_id comes from the client.
		Map<String, String> map = new HashMap<>();
		map.put("event_id", orderId);
		map.put("current_info", userPhone);
		map.put("type", "dns");
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_channel", cmc.channel);
		map.put("device_type", cmc.deviceType);
		map.put("app_version", cmc.appVersion);
		map.put("device_city_id", cmc.cityId);
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("device_domain", domain);
		map.put("dns_ip", dnsList);
		map.put("dns_user_type", cmc.userType);
		map.put("dns_user_id", cmc.userId);
		map.put("dns_poi", poi);
		map.put("dns_city_id", cityId);
		map.put("dns_time", CConstant.SDF.format(new Date()));
		map.put("dns_app_version", cmc.appVersion);
		map.put("user_type", cmc.userType);

		addMessage(map);
	}

	public static void addLogMessage(String tag, String str) {
		if (PatchProxy.proxy(new Object[]{tag, str}, null, changeQuickRedirect, true, 2831, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!isOpen) {
			return;
		}

		if (!isLogOpen) {
			return;
		}

		CMonitorClient cmc = UCarApplication.getcMonitorClient();
		if (cmc == null) {
			CLog.d("CMonitorClient => addLogMessage client is null");
			return;
		}

		// Log records also need debug on. This check comes after the client lookup, so a missing
		// client is still logged when debug is off.
		if (!debug)
			return;

		Map<String, String> map = new HashMap<>();
		map.put("device_imei", cmc.imei);
		map.put("device_openid", cmc.openId);
		map.put("device_channel", cmc.channel);
		map.put("device_type", cmc.deviceType);
		map.put("app_version", cmc.appVersion);
		map.put("device_city_id", cmc.cityId);

		map.put("type", "log");
		map.put("client_id", cmc.clientId);
		map.put("user_id", cmc.userId);
		map.put("log_tag", tag);
		map.put("log_content", str);
		map.put("log_time", CConstant.SDF.format(new Date()));
		map.put("user_type", cmc.userType);
		addMessage(map);
	}


	/**
	 * Adds each map in list order through addMessage, so each one may evict old records and
	 * triggers a save. Because the method is synchronized, other adders cannot interleave with the
	 * batch. A null list throws.
	 */
	public synchronized static void addAll(List<Map<String, String>> jsonMessageList) {
		if (PatchProxy.proxy(new Object[]{jsonMessageList}, null, changeQuickRedirect, true, 2832, new Class[]{List.class}, Void.TYPE).isSupported) {
			return;
		}
		for (Map<String, String> jsonMessage : jsonMessageList) {
			addMessage(jsonMessage);
		}
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		CMonitorClient.debug = debug;
	}

	public static String getClientId() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2833, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}

		// Returns null, with a debug log, when no client is registered.
		CMonitorClient client = UCarApplication.getcMonitorClient();
		if (client == null) {
			CLog.d("CMonitorClient => getClientId client is null");
			return null;
		}
		return client.clientId;
	}


	/**
	 * Returns the notification passed to init.
	 */
	public Notification getNotification() {
		return notification;
	}

	public static boolean isOpen() {
		return isOpen;
	}

	/**
	 * Turning this off stops new records from every record builder and makes init return without
	 * registering a client. Records already queued stay in the queue.
	 */
	public static void setIsOpen(boolean isOpen) {
		CMonitorClient.isOpen = isOpen;
	}

	public static boolean isEventOpen() {
		return isEventOpen;
	}

	/**
	 * Gates only addEventMessage, which includes the init, changeTarget and stop events.
	 */
	public static void setIsEventOpen(boolean isEventOpen) {
		CMonitorClient.isEventOpen = isEventOpen;
	}

	public static boolean isRouteOpen() {
		return isRouteOpen;
	}

	/**
	 * Gates only addRouteMessage.
	 */
	public static void setIsRouteOpen(boolean isRouteOpen) {
		CMonitorClient.isRouteOpen = isRouteOpen;
	}

	public static boolean isDNSOpen() {
		return isDNSOpen;
	}

	/**
	 * Gates only addDNSMessage.
	 */
	public static void setIsDNSOpen(boolean isDNSOpen) {
		CMonitorClient.isDNSOpen = isDNSOpen;
	}

	public static boolean isExceptionOpen() {
		return isExceptionOpen;
	}

	/**
	 * Gates only addExceptionMessage.
	 */
	public static void setIsExceptionOpen(boolean isExceptionOpen) {
		CMonitorClient.isExceptionOpen = isExceptionOpen;
	}

	public static boolean isLogOpen() {
		return isLogOpen;
	}

	/**
	 * Gates addLogMessage, which also needs debug to be on.
	 */
	public static void setIsLogOpen(boolean isLogOpen) {
		CMonitorClient.isLogOpen = isLogOpen;
	}

	public static void setCityId(String cityId) {
		if (PatchProxy.proxy(new Object[]{cityId}, null, changeQuickRedirect, true, 2834, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Does nothing without a registered client. Later records carry the new city under
		// device_city_id, while device records take the city from their own argument.
		if (UCarApplication.getcMonitorClient() != null) {
			UCarApplication.getcMonitorClient().cityId = cityId;
		}
	}

	/**
	 * Without an attached client, changeTarget updates only the host and port fields.
	 */
	public void setNettyClient(NettyClient nettyClient) {
		this.nettyClient = nettyClient;
	}
}
