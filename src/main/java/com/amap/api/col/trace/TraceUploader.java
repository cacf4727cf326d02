/*
 * Buffers vehicle-location records and order records in two lists and sends them as JSON over
 * HTTPS from a single background worker. addVehicleInfo and addOrderInfo append under lock and
 * schedule an UploadTask when none is running. The task drains both lists, uploads orders before
 * vehicles, and puts a failed batch back at the front of its list. Each upload builds a signed
 * request, wraps the records in a message envelope and maps the response to a result code for the
 * UploadListener. The key and the compression flag are static, so every instance shares them.
 */
package com.amap.api.col.trace;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceConfig;
import com.amap.api.trace.UploadListener;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.UploadErrorInfo;
import com.amap.api.trace.model.VehicleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SctxUtil;

public final class TraceUploader
{
  /**
   * One worker thread with a queue of five pending tasks; under the default rejection policy, a
   * sixth pending task makes execute throw RejectedExecutionException.
   */
  private static int corePoolSize = 1;
  private static int maxPoolSize = 1;
  private static long keepAliveTime = 20000L;
  private static int queueCapacity = 5;
  private ThreadPoolExecutor executor;
  private static TimeUnit timeUnit = TimeUnit.MILLISECONDS;
  /**
   * Guards both lists; a task holds it only while moving records, never during network calls.
   */
  private Object lock = new Object();
  /**
   * True from the start of a task's run until its finally block; while it is true, adds only queue
   * records and schedule no task.
   */
  private volatile boolean uploading = false;
  // set once the server has accepted an upload
  private static boolean hasUploaded;
  /**
   * Fetched through KeyUtil.getKey when empty, on the first add or upload, and shared by all
   * instances.
   */
  private static String key = "";
  private Context context = null;
  private ThreadFactory threadFactory = new ThreadFactory()
  {
    public final Thread newThread(Runnable paramAnonymousRunnable)
    {
      Thread localThread = new Thread(paramAnonymousRunnable);
      localThread.setName("SyncDataThread");
      return localThread;
    }
  };
  private UploadListener uploadListener = null;
  /**
   * Records waiting for the next task; each add trims the list to at most 101 entries.
   */
  List<TraceData> vehicleQueue = new ArrayList();
  List<TraceData> orderQueue = new ArrayList();
  
  public TraceUploader(Context paramContext)
  {
    try
    {
      this.context = paramContext;
      initExecutor();
      return;
    }
    catch (Throwable localThrowable) {}
  }
  
  private void initExecutor()
  {
    if (this.executor == null)
    {
      ArrayBlockingQueue<Runnable> localArrayBlockingQueue = new ArrayBlockingQueue<Runnable>(queueCapacity);
      this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, timeUnit, localArrayBlockingQueue, this.threadFactory);
    }
  }
  
  public final void setUploadListener(UploadListener paramUploadListener)
  {
    this.uploadListener = paramUploadListener;
  }
  
  /**
   * Appends a location record and schedules a task when none is running. The oldest record is
   * dropped once the list holds more than 100: at 101 entries one is removed before the add, so
   * the list holds 101 again. If execute is rejected, it throws after the record is queued, so the
   * record stays queued for a later task.
   */
  public final void addVehicleInfo(TraceData paramTraceData)
  {
    if (TextUtils.isEmpty(key)) {
      key = KeyUtil.getKey(this.context);
    }
    initExecutor();
    synchronized (this.lock)
    {
      if (this.vehicleQueue == null) {
        this.vehicleQueue = new ArrayList();
      }
      if (this.vehicleQueue.size() > 100) {
        this.vehicleQueue.remove(0);
      }
      this.vehicleQueue.add(paramTraceData);
      if (!this.uploading) {
        this.executor.execute(new UploadTask());
      }
      return;
    }
  }
  
  /**
   * Same queuing rules as addVehicleInfo, applied to order-change records.
   */
  public final void addOrderInfo(TraceData paramTraceData)
  {
    if (TextUtils.isEmpty(key)) {
      key = KeyUtil.getKey(this.context);
    }
    initExecutor();
    synchronized (this.lock)
    {
      if (this.orderQueue == null) {
        this.orderQueue = new ArrayList();
      }
      if (this.orderQueue.size() > 100) {
        this.orderQueue.remove(0);
      }
      this.orderQueue.add(paramTraceData);
      if (!this.uploading) {
        this.executor.execute(new UploadTask());
      }
      return;
    }
  }
  
  /**
   * One pass that moves both lists into its own batches and uploads them. A batch put back after a
   * failure is sent only when a later add schedules another task.
   */
  public final class UploadTask
    implements Runnable
  {
    List<TraceData> vehicleBatch = new ArrayList();
    List<TraceData> orderBatch = new ArrayList();
    
    UploadTask() {}
    
    public final void run()
    {
      // Set before draining, so adds during the upload queue their records without scheduling more
      // tasks; tasks already waiting in the executor queue still run.
      TraceUploader.this.uploading = true;
      try
      {
        // Both lists are copied and cleared under lock, so adds made during the network calls go
        // into the emptied shared lists.
        synchronized (TraceUploader.this.lock)
        {
          if ((TraceUploader.this.orderQueue != null) && (TraceUploader.this.orderQueue.size() > 0))
          {
            this.orderBatch.addAll(TraceUploader.this.orderQueue);
            TraceUploader.this.orderQueue.clear();
          }
          if ((TraceUploader.this.vehicleQueue != null) && (TraceUploader.this.vehicleQueue.size() > 0))
          {
            this.vehicleBatch.addAll(TraceUploader.this.vehicleQueue);
            TraceUploader.this.vehicleQueue.clear();
          }
        }
        if (this.orderBatch.size() > 0)
        {
          // Orders go first. On failure the batch is reinserted at index 0, so it stays ahead of
          // records added in the meantime.
          boolean bool = uploadBatch(2, this.orderBatch);
          if (!bool) {
            synchronized (TraceUploader.this.lock)
            {
              TraceUploader.this.orderQueue.addAll(0, this.orderBatch);
            }
          }
          this.orderBatch.clear();
        }
        if (this.vehicleBatch.size() > 0)
        {
          boolean bool = uploadBatch(1, this.vehicleBatch);
          if (!bool) {
            synchronized (TraceUploader.this.lock)
            {
              TraceUploader.this.vehicleQueue.addAll(0, this.vehicleBatch);
            }
          }
          this.vehicleBatch.clear();
        }
        return;
      }
      catch (Throwable localThrowable1) {}finally
      {
        TraceUploader.this.uploading = false;
      }
    }
    
    /**
     * Wraps the serialized records in the envelope; for example, type 2 gives msgid, type orders,
     * key, time and data holding an orders array. Records whose serializer returns null are left
     * out, so the array may be empty, and any code other than 1 or 2 yields an empty vehicles
     * array. Returns null if building the envelope throws.
     */
    private static JSONObject buildPayload(int paramInt, List<TraceData> paramList)
    {
      try
      {
        JSONArray localJSONArray = new JSONArray();
        String localType = "vehicles";
        JSONObject localItem;
        if (paramInt == 1)
        {
          localType = "vehicles";
          if ((paramList != null) && (paramList.size() > 0))
          {
            for (TraceData localTraceData : paramList)
            {
              localItem = buildVehicleJson(localTraceData);
              if (localItem != null) {
                localJSONArray.put(localItem);
              }
            }
          }
        }
        else if (paramInt == 2)
        {
          localType = "orders";
          if ((paramList != null) && (paramList.size() > 0))
          {
            for (TraceData localTraceData : paramList)
            {
              localItem = buildOrderJson(localTraceData);
              if (localItem != null) {
                localJSONArray.put(localItem);
              }
            }
          }
        }
        JSONObject localData = new JSONObject();
        localData.put(localType, localJSONArray);
        JSONObject localMessage = new JSONObject();
        String localMsgId = "";
        try
        {
          // msgid is a random UUID in lower case without dashes, 32 hex characters; it stays empty
          // if generation fails.
          UUID localUUID = UUID.randomUUID();
          if (localUUID != null) {
            localMsgId = localUUID.toString().replace("-", "").toLowerCase();
          }
        }
        catch (Throwable localThrowable3) {}
        localMessage.put("msgid", localMsgId);
        localMessage.put("type", localType);
        localMessage.put("key", TraceUploader.key);
        // time is sent as a string of milliseconds, unlike the numeric times inside the records.
        localMessage.put("time", String.valueOf(System.currentTimeMillis()));
        localMessage.put("data", localData);
        return localMessage;
      }
      catch (Throwable localThrowable) {}
      return null;
    }
    
    /**
     * Starts from the vehicle's own JSON and adds the fix. A record missing vehicle info or
     * location yields null and is dropped from the payload. Coordinates go out as longitude then
     * latitude, each passed through SctxUtil.truncCoord.
     */
    private static JSONObject buildVehicleJson(TraceData paramTraceData)
    {
      if (paramTraceData != null) {
        try
        {
          VehicleInfo localVehicleInfo = paramTraceData.getVehicleInfo();
          OrderInfo localOrderInfo = paramTraceData.getOrderInfo();
          AMapLocation localAMapLocation = paramTraceData.getLocation();
          if ((localVehicleInfo != null) && (localAMapLocation != null))
          {
            JSONObject localObject = localVehicleInfo.toJson();
            localObject.put("location", SctxUtil.truncCoord(localAMapLocation.getLongitude()) + "," + SctxUtil.truncCoord(localAMapLocation.getLatitude()));
            localObject.put("accuracy", TraceLog.formatValue(localAMapLocation.getAccuracy()));
            localObject.put("direction", TraceLog.formatValue(localAMapLocation.getBearing()));
            localObject.put("speed", TraceLog.formatSpeed(localAMapLocation.getSpeed()));
            localObject.put("height", TraceLog.formatValue(localAMapLocation.getAltitude()));
            int i = 0;
            // Maps the client's location type to the sent code: 0 to 0, 1 to 1, 5 to 2 and 6 to 3;
            // any other type is sent as 0.
            switch (localAMapLocation.getLocationType())
            {
            case 5: 
              i = 2;
              break;
            case 1: 
              i = 1;
              break;
            case 0: 
              i = 0;
              break;
            case 6: 
              i = 3;
            }
            localObject.put("locationtype", i);
            // deviceTime is when this record is serialized, while timestamp is the time carried by
            // the fix.
            localObject.put("deviceTime", System.currentTimeMillis());
            localObject.put("timestamp", localAMapLocation.getTime());
            // orderID is added only when an order was current when the record was built.
            if (localOrderInfo != null) {
              localObject.put("orderID", localOrderInfo.getOrderId());
            }
            return localObject;
          }
        }
        catch (Throwable localThrowable) {}
      }
      return null;
    }
    
    /**
     * Starts from the order's own JSON. A record missing order info or location yields null, which
     * drops order changes seen before the first valid fix. The vehicle fields start as empty
     * strings and are then filled from the vehicle info, or set to an empty id and type 0 when
     * there is none.
     */
    private static JSONObject buildOrderJson(TraceData paramTraceData)
    {
      if (paramTraceData != null) {
        try
        {
          OrderInfo localOrderInfo = paramTraceData.getOrderInfo();
          VehicleInfo localVehicleInfo = paramTraceData.getVehicleInfo();
          AMapLocation localAMapLocation = paramTraceData.getLocation();
          if ((localOrderInfo != null) && (localAMapLocation != null))
          {
            JSONObject localObject = localOrderInfo.toJson();
            localObject.put("amapOID", "");
            localObject.put("vehicleID", "");
            localObject.put("vehicleType", "");
            localObject.put("type", 1);
            // The time updateOrder stamped when it detected the change.
            localObject.put("statusTime", paramTraceData.getTime());
            if (localVehicleInfo != null)
            {
              localObject.put("vehicleID", localVehicleInfo.getVehicleID());
              localObject.put("vehicleType", localVehicleInfo.getVehicleType());
            }
            else
            {
              localObject.put("vehicleID", "");
              localObject.put("vehicleType", 0);
            }
            localObject.put("vehicleLocation", SctxUtil.truncCoord(localAMapLocation.getLongitude()) + "," + SctxUtil.truncCoord(localAMapLocation.getLatitude()));
            // These three points are always sent as fixed zero coordinates.
            localObject.put("serviceStart", "0.0,0.0");
            localObject.put("chargeStart", "0.0,0.0");
            localObject.put("chargeEnd", "0.0,0.0");
            return localObject;
          }
        }
        catch (Throwable localThrowable) {}
      }
      return null;
    }
    
    /**
     * Returns true once the server answered, so the batch is not queued again.
     */
    private boolean uploadBatch(int paramInt, List<TraceData> paramList)
    {
      UploadErrorInfo localUploadErrorInfo = new UploadErrorInfo();
      String str1 = "";
      // result reported to the listener: 0 success, 1 failure, 2 server error code
      int i = 2;
      boolean bool1 = false;
      try
      {
        TraceRequest localTraceRequest = new TraceRequest(TraceUploader.this.context);
        if (TextUtils.isEmpty(TraceUploader.key)) {
          TraceUploader.key = KeyUtil.getKey(TraceUploader.this.context);
        }
        // Type 2 goes to the order endpoint; anything else goes to the vehicle endpoint.
        if (2 == paramInt) {
          localTraceRequest.setUrl("https://tsapi.amap.com/v1/data/order");
        } else {
          localTraceRequest.setUrl("https://tsapi.amap.com/v1/data/vehicle");
        }
        Map<String, String> localMap = new HashMap<String, String>();
        localMap.put("key", TraceUploader.key);
        String str2 = SignUtil.nonce();
        // The signature covers a query string built from a map that holds only key, so ts and
        // scode are added after signing and are not part of the signed text.
        String str3 = SignUtil.sign(TraceUploader.this.context, str2, JsonUtil.toQueryString(localMap));
        localMap.put("ts", str2);
        localMap.put("scode", str3);
        localTraceRequest.setHeaders(localMap);
        localTraceRequest.setConnectionTimeout(10000);
        localTraceRequest.setSoTimeout(10000);
        // Bodies are compressed until some upload in this process has succeeded, since hasUploaded
        // is static and nothing here clears it.
        localTraceRequest.setCompressed(!TraceUploader.hasUploaded);
        JSONObject localJSONObject = buildPayload(paramInt, paramList);
        // If the payload cannot be built, no body is set and the listener receives an empty data
        // string.
        if (localJSONObject != null)
        {
          str1 = localJSONObject.toString();
          localTraceRequest.setBody(str1);
        }
        // With no network, the listener gets result 1 and error -1 at once and the batch is
        // requeued because false is returned; the listener call at the end is skipped.
        if (!SctxUtil.isNetworkConnected(TraceUploader.this.context))
        {
          localUploadErrorInfo.setErrorCode(-1);
          localUploadErrorInfo.setErrorMsg("网络不可用");
          localUploadErrorInfo.setErrorDetail("网络不可用");
          if (TraceConfig.DEBUG)
          {
            StringBuffer localStringBuffer = new StringBuffer();
            if (paramInt == 1) {
              localStringBuffer.append("上传车辆信息，");
            } else {
              localStringBuffer.append("上传订单信息，");
            }
            TraceLog.log(1, localStringBuffer.append("失败！！！").append("data:").append(str1).append("error:").append(localUploadErrorInfo.toJson().toString()).toString());
          }
          if (TraceUploader.this.uploadListener != null) {
            TraceUploader.this.uploadListener.onUploadFinished(1, paramInt, str1, localUploadErrorInfo);
          }
          return false;
        }
        HttpRequestManager.init();
        NetResponse localNetResponse = HttpRequestManager.execute(localTraceRequest, false);
        // A null response counts as result 1 and keeps the return value false, so the batch is
        // requeued.
        if (localNetResponse == null)
        {
          localUploadErrorInfo.setErrorCode(-1);
          localUploadErrorInfo.setErrorMsg("InnerError");
          localUploadErrorInfo.setErrorDetail("Response Body is empty!!");
          TraceLog.log("upTrace", "uploadError, entity is null!");
          i = 1;
        }
        else
        {
          // Any response marks the batch as delivered, even one carrying a server error code. Only
          // an info whose code reads 10000 turns the result to 0; other codes keep result 2, and
          // the batch is not requeued.
          bool1 = true;
          localUploadErrorInfo = parseResponse(localNetResponse.body);
          if (localUploadErrorInfo.getErrorCode() == 10000)
          {
            if (!TraceUploader.hasUploaded) {
              TraceUploader.hasUploaded = true;
            }
            i = 0;
          }
        }
      }
      catch (Throwable localThrowable)
      {
        // Exceptions map to result 1 and keep the return value false, so the batch is requeued. An
        // UploadException passes on its own code and message; anything else becomes -1 with the
        // exception message as detail.
        if (localThrowable instanceof UploadException)
        {
          UploadException localUploadException = (UploadException)localThrowable;
          localUploadErrorInfo.setErrorCode(localUploadException.getErrorCode());
          localUploadErrorInfo.setErrorMsg(localUploadException.getErrorMessage());
          localUploadErrorInfo.setErrorDetail(localUploadException.getErrorMessage());
          TraceLog.log("upTrace", "uploadError, responseCode: " + localUploadException.getErrorCode());
        }
        else
        {
          localUploadErrorInfo.setErrorCode(-1);
          localUploadErrorInfo.setErrorMsg("NetException");
          localUploadErrorInfo.setErrorDetail(localThrowable.getMessage());
          TraceLog.log("upTrace", "uploadError, error: " + localThrowable.getMessage());
        }
        i = 1;
      }
      if (TraceConfig.DEBUG)
      {
        StringBuffer localStringBuffer = new StringBuffer();
        if (paramInt == 1) {
          localStringBuffer.append("上传车辆信息，");
        } else {
          localStringBuffer.append("上传订单信息，");
        }
        if (i != 0)
        {
          localStringBuffer.append("失败！！！").append("data:").append(str1).append("error:").append(localUploadErrorInfo.toJson().toString());
          TraceLog.log(1, localStringBuffer.toString());
        }
        else
        {
          localStringBuffer.append("成功！！！").append("data:").append(str1);
          TraceLog.log(0, localStringBuffer.toString());
        }
        localStringBuffer.delete(0, localStringBuffer.length());
      }
      if (TraceUploader.this.uploadListener != null) {
        TraceUploader.this.uploadListener.onUploadFinished(i, paramInt, str1, localUploadErrorInfo);
      }
      return bool1;
    }
    
    /**
     * A null or empty body gives -1, and a body that fails to parse gives -2. Otherwise errcode,
     * which is 0 when absent, is copied unless it is 10000, and errmsg and errdetail are copied
     * only when nonempty. For example, errcode 5 with errmsg bad yields code 5 and message bad,
     * while errcode 10000 leaves the code at its UploadErrorInfo default.
     */
    private static UploadErrorInfo parseResponse(byte[] paramArrayOfByte)
    {
      UploadErrorInfo localUploadErrorInfo = new UploadErrorInfo();
      try
      {
        if (paramArrayOfByte == null)
        {
          localUploadErrorInfo.setErrorCode(-1);
          localUploadErrorInfo.setErrorMsg("NetworkError");
          localUploadErrorInfo.setErrorDetail("Response Body is null!!");
          return localUploadErrorInfo;
        }
        Object localObject = new String(paramArrayOfByte, "UTF-8");
        if (TextUtils.isEmpty((CharSequence)localObject))
        {
          localUploadErrorInfo.setErrorCode(-1);
          localUploadErrorInfo.setErrorMsg("NetworkError");
          localUploadErrorInfo.setErrorDetail("Response Body is null!!");
          return localUploadErrorInfo;
        }
        localObject = new JSONObject((String)localObject);
        int i = ((JSONObject)localObject).optInt("errcode", 0);
        String str2 = ((JSONObject)localObject).optString("errmsg");
        String str1 = ((JSONObject)localObject).optString("errdetail");
        if (i != 10000) {
          localUploadErrorInfo.setErrorCode(i);
        }
        if (!TextUtils.isEmpty(str2)) {
          localUploadErrorInfo.setErrorMsg(str2);
        }
        if (!TextUtils.isEmpty(str1)) {
          localUploadErrorInfo.setErrorDetail(str1);
        }
        return localUploadErrorInfo;
      }
      catch (Throwable localThrowable)
      {
        localUploadErrorInfo.setErrorCode(-2);
        localUploadErrorInfo.setErrorMsg("NetworkError");
        localUploadErrorInfo.setErrorDetail("Response Body is null!!");
        TraceLog.log("upTrace", "uploadError, error:" + localThrowable.getMessage());
      }
      return localUploadErrorInfo;
    }
  }
}
