/*
 * Holds one upload record: an order, a vehicle, a location fix and a time in milliseconds. Each
 * setter stores a clone of its argument or null, and each getter returns the stored object, so the
 * serializers read the state as it was when the record was built.
 */
package com.amap.api.col.trace;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.model.OrderInfo;
import com.amap.api.trace.model.VehicleInfo;

public final class TraceData
{
  private OrderInfo orderInfo;
  private VehicleInfo vehicleInfo;
  private AMapLocation location;
  /**
   * Stays 0 unless set; only order records set it, and it becomes their statusTime.
   */
  private long time = 0L;
  
  public final OrderInfo getOrderInfo()
  {
    return this.orderInfo;
  }
  
  public final void setOrderInfo(OrderInfo paramOrderInfo)
  {
    if (paramOrderInfo != null) {
      this.orderInfo = paramOrderInfo.clone();
    } else {
      this.orderInfo = null;
    }
  }
  
  public final VehicleInfo getVehicleInfo()
  {
    return this.vehicleInfo;
  }
  
  public final void setVehicleInfo(VehicleInfo paramVehicleInfo)
  {
    if (paramVehicleInfo != null) {
      this.vehicleInfo = paramVehicleInfo.clone();
    } else {
      this.vehicleInfo = null;
    }
  }
  
  public final AMapLocation getLocation()
  {
    return this.location;
  }
  
  public final void setLocation(AMapLocation paramAMapLocation)
  {
    if (paramAMapLocation != null) {
      this.location = paramAMapLocation.clone();
    } else {
      this.location = null;
    }
  }
  
  public final long getTime()
  {
    return this.time;
  }
  
  public final void setTime(long paramLong)
  {
    this.time = paramLong;
  }
}
