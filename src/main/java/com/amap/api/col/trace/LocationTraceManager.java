/*
 * Turns periodic location fixes into upload records for a vehicle and its current order, and runs
 * every start, stop and order change on one background looper thread. The constructor sets the
 * location options and creates the thread, its handler and the uploader. Public calls then post
 * what-codes 0 (start), 1 (stop) or 2 (order), which the handler runs in the order they were
 * posted. Each valid fix is cloned into lastLocation and passed to the uploader with the current
 * vehicle and order info, while an order change goes out as a separate record that carries that
 * last fix. destroy posts a stop and then quits the thread, after which posting does nothing.
 */
package com.amap.api.col.trace;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.trace.TraceConfig;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.VehicleInfo;

import unnamed.SctxUtil;

public final class LocationTraceManager
{
  private MyHandlerThread handlerThread = null;
  /**
   * Created once by init on the looper of handlerThread; destroy sets both to null, so sendMessage
   * stops posting.
   */
  private MyHandler handler = null;
  /**
   * Created lazily on the handler thread by startLocation, then destroyed and set to null by
   * stopLocation; applyConfig also reads it from the caller's thread.
   */
  AMapLocationClient locationClient = null;
  AMapLocationClientOption locationOption = null;
  TraceUploader uploader = null;
  private UploadListener uploadListener = null;
  /**
   * Monitor that serializes obtaining and posting messages in sendMessage.
   */
  byte[] lock = new byte[1];
  /**
   * Location interval in milliseconds given to the option; applyConfig replaces it and pushes it
   * to a live client at once.
   */
  private long traceInterval = 3000L;
  private VehicleInfo vehicleInfo = null;
  private OrderInfo orderInfo = null;
  /**
   * Most recent fix that passed SctxUtil.isLocationValid; it stays null until one arrives, so
   * order records built before then carry no location.
   */
  private AMapLocation lastLocation = null;
  boolean initialized = false;
  private Context context = null;
  /**
   * Set on the caller's thread when a start or stop is posted, not when the client actually
   * starts, so it reads true while the start message is still queued.
   */
  boolean collecting = false;
  /**
   * Receives fixes from the location client. A nonzero error code goes only to the upload listener
   * and the debug log. A valid fix becomes a vehicle record holding the fix together with the
   * vehicle and order info current at that moment. Any exception is caught here and printed only
   * when TraceConfig.DEBUG is set.
   */
  AMapLocationListener locationListener = new AMapLocationListener()
  {
    public final void onLocationChanged(AMapLocation paramAnonymousAMapLocation)
    {
      try
      {
        if (paramAnonymousAMapLocation.getErrorCode() != 0)
        {
          if (LocationTraceManager.this.uploadListener != null) {
            LocationTraceManager.this.uploadListener.onLocationFail(paramAnonymousAMapLocation.getErrorCode(), paramAnonymousAMapLocation.getErrorInfo(), paramAnonymousAMapLocation.getLocationDetail());
          }
          if (TraceConfig.DEBUG) {
            TraceLog.log(1, "定位失败, errorCode:" + paramAnonymousAMapLocation.getErrorCode() + ", 失败原因：" + paramAnonymousAMapLocation.getLocationDetail());
          }
          return;
        }
        if (TraceConfig.DEBUG) {
          TraceLog.log(0, "定位成功, 经纬度:[" + paramAnonymousAMapLocation.getLongitude() + "," + paramAnonymousAMapLocation.getLatitude() + "]");
        }
        // Invalid fixes are dropped without notifying the listener and without replacing
        // lastLocation.
        if (SctxUtil.isLocationValid(paramAnonymousAMapLocation))
        {
          // lastLocation holds the clone rather than the object given to this callback, and
          // TraceData.setLocation clones it again for the record.
          LocationTraceManager.this.lastLocation = paramAnonymousAMapLocation.clone();
          TraceData localTraceData = new TraceData();
          localTraceData.setLocation(LocationTraceManager.this.lastLocation);
          localTraceData.setOrderInfo(LocationTraceManager.this.orderInfo);
          localTraceData.setVehicleInfo(LocationTraceManager.this.vehicleInfo);
          if (LocationTraceManager.this.uploader != null) {
            LocationTraceManager.this.uploader.addVehicleInfo(localTraceData);
          }
        }
        return;
      }
      catch (Throwable localThrowable)
      {
        if (TraceConfig.DEBUG) {
          localThrowable.printStackTrace();
        }
      }
    }
  };
  
  /**
   * The options ask for no address lookup, an 8000 ms HTTP timeout and the current traceInterval.
   * An exception is reported to SctxUtil.reportError instead of being thrown; if it happens before
   * the handler exists, later posts do nothing.
   */
  public LocationTraceManager(Context paramContext)
  {
    try
    {
      this.context = paramContext;
      this.locationOption = new AMapLocationClientOption();
      this.locationOption.setNeedAddress(false);
      this.locationOption.setHttpTimeOut(8000L);
      this.locationOption.setInterval(this.traceInterval);
      init();
      return;
    }
    catch (Throwable localThrowable)
    {
      SctxUtil.reportError(localThrowable, "LocTraceManager", "<init>");
    }
  }
  
  /**
   * The initialized flag makes this run only once. The looper is read after start because
   * HandlerThread.getLooper waits until the started thread has prepared it.
   */
  private void init()
  {
    try
    {
      if (this.initialized) {
        return;
      }
      if (TraceConfig.DEBUG) {
        TraceLog.log(0, "初始化...");
      }
      this.handlerThread = new MyHandlerThread("traceThread");
      this.handlerThread.setPriority(5);
      this.handlerThread.start();
      this.handler = new MyHandler(this.handlerThread.getLooper());
      this.uploader = new TraceUploader(this.context);
      this.initialized = true;
      return;
    }
    catch (Throwable localThrowable)
    {
      SctxUtil.reportError(localThrowable, "LocTraceManager", "init");
    }
  }
  
  public final void setUploadListener(UploadListener paramUploadListener)
  {
    if (TraceConfig.DEBUG) {
      TraceLog.log(0, "设置上传监听");
    }
    this.uploadListener = paramUploadListener;
    if (this.uploader != null) {
      this.uploader.setUploadListener(this.uploadListener);
    }
  }
  
  /**
   * Ignored while collecting is true. The vehicle info is cloned before the start is posted; a
   * null argument throws inside the try, so no start is posted and collecting stays false.
   */
  public final void startCollect(VehicleInfo paramVehicleInfo)
  {
    if (this.collecting)
    {
      if (TraceConfig.DEBUG) {
        TraceLog.log(0, "采集已经开始，无需重复开启");
      }
      return;
    }
    if (TraceConfig.DEBUG) {
      TraceLog.log(0, "开始采集");
    }
    try
    {
      this.vehicleInfo = paramVehicleInfo.clone();
      sendMessage(0, null);
      this.collecting = true;
      return;
    }
    catch (Throwable localThrowable)
    {
      this.collecting = false;
    }
  }
  
  /**
   * Runs on the handler thread for message 0. The option is rebuilt only if missing, and the
   * client is created and given the listener only once. The option is reapplied on every start, so
   * an interval set by applyConfig takes effect. Exceptions are dropped, which leaves collection
   * not started although collecting is already true.
   */
  private void startLocation()
  {
    if (this.locationOption == null)
    {
      this.locationOption = new AMapLocationClientOption();
      this.locationOption.setInterval(this.traceInterval);
    }
    try
    {
      if (this.locationClient == null)
      {
        this.locationClient = new AMapLocationClient(this.context);
        this.locationClient.setLocationListener(this.locationListener);
      }
      this.locationClient.setLocationOption(this.locationOption);
      this.locationClient.startLocation();
      return;
    }
    catch (Exception localException) {}
  }
  
  /**
   * Posts the stop even when nothing is collecting. Clearing collecting here lets the next
   * startCollect post a start again, which the looper handles after this stop.
   */
  public final void stopCollect()
  {
    sendMessage(1, null);
    this.collecting = false;
    if (TraceConfig.DEBUG) {
      TraceLog.log(0, "停止采集");
    }
  }
  
  /**
   * Runs on the handler thread. The client is destroyed and nulled, so the next start builds a new
   * one and registers the listener again. A start or order message posted after this stop stays
   * queued and is handled after it.
   */
  private void stopLocation()
  {
    if (this.locationClient != null)
    {
      this.locationClient.stopLocation();
      this.locationClient.onDestroy();
      this.locationClient = null;
    }
  }
  
  @SuppressLint({"NewApi"})
  public final void destroy()
  {
    // The stop is posted first: quitSafely, on API 18 and later, still delivers messages that are
    // already due, so the client is stopped and destroyed; quit drops all pending ones. Once
    // handler is null, every later call that posts a message does nothing.
    stopCollect();
    if (this.handlerThread != null) {
      if (Build.VERSION.SDK_INT >= 18) {
        this.handlerThread.quitSafely();
      } else {
        this.handlerThread.quit();
      }
    }
    this.handler = null;
    this.handlerThread = null;
    if (TraceConfig.DEBUG) {
      TraceLog.log(0, "销毁采集，释放所有资源");
    }
  }
  
  /**
   * A null config is ignored. The new interval goes into the option and, if a client exists,
   * straight into the client; otherwise the next startLocation applies it. For example, a config
   * interval of 5000 replaces 3000, and a running client is reconfigured at once.
   */
  public final void applyConfig(TraceConfig paramTraceConfig)
  {
    if (paramTraceConfig != null)
    {
      long l = paramTraceConfig.getTraceInterval();
      if (this.traceInterval != l) {
        this.traceInterval = l;
      }
      if (this.locationOption == null) {
        this.locationOption = new AMapLocationClientOption();
      }
      this.locationOption.setInterval(this.traceInterval);
      if (this.locationClient != null) {
        this.locationClient.setLocationOption(this.locationOption);
      }
    }
  }
  
  public final boolean isCollecting()
  {
    return this.collecting;
  }
  
  /**
   * Posts a clone, or null, as message 2, so the comparison with the stored order and any order
   * record happen on the handler thread, in order with starts and stops.
   */
  public final void setOrderInfo(OrderInfo paramOrderInfo)
  {
    if (paramOrderInfo != null) {
      paramOrderInfo = paramOrderInfo.clone();
    } else {
      paramOrderInfo = null;
    }
    sendMessage(2, paramOrderInfo);
    if (TraceConfig.DEBUG) {
      TraceLog.log(0, "设置订单信息");
    }
  }
  
  /**
   * Unlike orders, the vehicle info is replaced directly on the caller's thread and nothing is
   * sent; the next location and order records use it. A null argument leaves the previous info in
   * place.
   */
  public final void setVehicleInfo(VehicleInfo paramVehicleInfo)
  {
    if (paramVehicleInfo == null)
    {
      if (TraceConfig.DEBUG)
      {
        TraceLog.log(1, "设置车辆信息，车辆信息为null，不生效");
        return;
      }
    }
    else
    {
      if (TraceConfig.DEBUG) {
        TraceLog.log(0, "设置车辆信息");
      }
      this.vehicleInfo = paramVehicleInfo.clone();
    }
  }
  
  /**
   * Sends an order record only when the order changes: a first order, or an order whose id or
   * status differs from the stored one. For example, with stored id A status 1, a new A status 1
   * sends nothing, while A status 2 or B status 1 sends a record. Null clears the stored order
   * without sending anything, so the next non-null order counts as new.
   */
  private void updateOrder(OrderInfo paramOrderInfo)
  {
    boolean bool2 = false;
    boolean bool1;
    if (paramOrderInfo == null)
    {
      this.orderInfo = null;
      if (TraceConfig.DEBUG) {
        TraceLog.log(0, "设置订单信息为null");
      }
    }
    else
    {
      if (TraceConfig.DEBUG) {
        TraceLog.log(0, "设置订单:" + paramOrderInfo.toJson());
      }
      if (this.orderInfo == null)
      {
        if (TraceConfig.DEBUG) {
          TraceLog.log(0, "设置新订单，订单信息:" + paramOrderInfo.toJson());
        }
        bool1 = true;
      }
      else if ((this.orderInfo.getOrderId().equals(paramOrderInfo.getOrderId())) && (this.orderInfo.getStatus() == paramOrderInfo.getStatus()))
      {
        bool1 = bool2;
      }
      else
      {
        bool1 = true;
        if (TraceConfig.DEBUG) {
          TraceLog.log(0, "订单状态改变，上次状态：" + this.orderInfo.getStatus() + "， 新状态：" + paramOrderInfo.getStatus());
        }
      }
      if (bool1)
      {
        TraceData localTraceData = new TraceData();
        // Becomes statusTime in the order payload: the moment the change was seen here, not the
        // time of the fix.
        localTraceData.setTime(System.currentTimeMillis());
        this.orderInfo = paramOrderInfo.clone();
        if (this.uploader != null)
        {
          localTraceData.setVehicleInfo(this.vehicleInfo);
          localTraceData.setOrderInfo(paramOrderInfo);
          // lastLocation may still be null here; the uploader's order serializer then drops this
          // record.
          localTraceData.setLocation(this.lastLocation);
          this.uploader.addOrderInfo(localTraceData);
        }
      }
    }
  }
  
  /**
   * Posting is skipped silently when handler is null, which is the case after destroy or when init
   * did not complete.
   */
  private void sendMessage(int paramInt, Object paramObject)
  {
    if (this.handler != null) {
      synchronized (this.lock)
      {
        Message localMessage = Message.obtain();
        localMessage.what = paramInt;
        localMessage.obj = paramObject;
        this.handler.sendMessage(localMessage);
        return;
      }
    }
  }
  
  public final class MyHandler
    extends Handler
  {
    MyHandler(Looper paramLooper)
    {
      super(paramLooper);
    }
    
    /**
     * Dispatches 0 to startLocation, 1 to stopLocation and 2 to updateOrder; other codes are
     * ignored. Only the order case catches exceptions, and it drops them.
     */
    public final void handleMessage(Message paramMessage)
    {
      Object localObject = paramMessage.obj;
      switch (paramMessage.what)
      {
      default: 
        return;
      case 2: 
        try
        {
          if (localObject != null)
          {
            LocationTraceManager.this.updateOrder((OrderInfo)localObject);
            return;
          }
          LocationTraceManager.this.updateOrder((OrderInfo)null);
          return;
        }
        catch (Throwable localThrowable) {}
        return;
      case 1: 
        LocationTraceManager.this.stopLocation();
        return;
      case 0: 
        LocationTraceManager.this.startLocation();
      }
    }
  }
  
  public final class MyHandlerThread
    extends HandlerThread
  {
    public MyHandlerThread(String paramString)
    {
      super(paramString);
    }
    
    /**
     * A throwable from the looper loop is reported through SctxUtil.reportError instead of
     * propagating; the thread then ends and handles no more messages.
     */
    public final void run()
    {
      try
      {
        super.run();
        return;
      }
      catch (Throwable localThrowable)
      {
        SctxUtil.reportError(localThrowable, "LocTraceManager$MyHandlerThread", "run");
      }
    }
  }
}
