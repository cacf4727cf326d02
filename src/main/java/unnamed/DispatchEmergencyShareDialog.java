/*
 * Shows an emergency trip-sharing view in the activity's pop layout, filled with order, driver,
 * vehicle, route and time details from a DispatchEmergencyTravelResponse, and shares that trip on
 * tap. showResult stores the response and callback that onClick later reads to build each share.
 * The pop layout is looked up from the activity on every call, and its child count decides both
 * the hidden state and whether a new view is added. onClick first applies a two-second throttle.
 * It then either clears the pop layout or records a monitor event, shows loading, notifies the
 * callback and hands a ShareEntity to ShareManager. Calls pass through the PatchProxy hook, and
 * clicks are tracked through an AspectJ join point.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.ucar.rollorder.mapi.emergency.DispatchEmergencyTravelResponse;

import java.util.Date;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DispatchEmergencyShareDialog implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickJoinPoint = null;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Supplies the pop layout and the inflater context, and is passed to the monitor and share
   * managers.
   */
  private BaseActivity baseActivity;
  private OrderStatusCallback shareListener;
  /**
   * Time of the last accepted click, in milliseconds since the epoch. Starting at 0 means the
   * first click is always accepted.
   */
  private long time = 0L;
  /**
   * Read by onClick to build share entities, so a share tap assumes showResult has already set it.
   */
  private DispatchEmergencyTravelResponse travelResponse;
  
  static
  {
    initJoinPoints();
  }
  
  private static void initJoinPoints()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14087, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Factory factory = new Factory("DispatchEmergencyShareDialog.java", DispatchEmergencyShareDialog.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.DispatchEmergencyShareDialog", "android.view.View", "v", "", "void"), 101);
  }
  
  public DispatchEmergencyShareDialog(BaseActivity activity)
  {
    this.baseActivity = activity;
  }
  
  public boolean isDialogHidden()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14082, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean)proxyResult.result).booleanValue();
    }
    if (this.baseActivity == null) {
      return true;
    }
    // Any child counts, including a view added there by another dialog.
    return ((FrameLayout)this.baseActivity.findViewById(R.id.poplayout)).getChildCount() <= 0;
  }
  
  public void clearPopup()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14083, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (this.baseActivity == null) {
      return;
    }
    ((FrameLayout)this.baseActivity.findViewById(R.id.poplayout)).removeAllViews();
  }
  
  public void showResult(DispatchEmergencyTravelResponse response, boolean hasLocation, OrderStatusCallback callback)
  {
    if (PatchProxy.proxy(new Object[] { response, new Byte((byte)(hasLocation ? 1 : 0)), callback }, this, changeQuickRedirect, false, 14084, new Class[] { DispatchEmergencyTravelResponse.class, Boolean.TYPE, OrderStatusCallback.class }, Void.TYPE).isSupported) {
      return;
    }
    if (this.baseActivity == null) {
      return;
    }
    // Stored before the child-count check, so it is replaced even when the call adds no new view.
    this.travelResponse = response;
    FrameLayout popLayout = (FrameLayout)this.baseActivity.findViewById(R.id.poplayout);
    // Skips when one or more children are present, matching isDialogHidden.
    if (popLayout.getChildCount() > 0) {
      return;
    }
    View dialogView = LayoutInflater.from(this.baseActivity).inflate(R.layout.dialog_wait_emergency_result_layout, null);
    // The callback is only stored when a view is actually added.
    this.shareListener = callback;
    TextView titleTxt = (TextView)dialogView.findViewById(R.id.emergency_share_dialog_title);
    TextView orderNumTxt = (TextView)dialogView.findViewById(R.id.order_num_txt);
    TextView driverNameTxt = (TextView)dialogView.findViewById(R.id.driver_name_txt);
    TextView vehicleNumTxt = (TextView)dialogView.findViewById(R.id.vehicle_num_txt);
    TextView vehicleBrandTxt = (TextView)dialogView.findViewById(R.id.vehicle_brand_txt);
    TextView startLocationTxt = (TextView)dialogView.findViewById(R.id.start_location_txt);
    TextView arrivedLocationTxt = (TextView)dialogView.findViewById(R.id.arrived_location_txt);
    TextView serviceTimeTxt = (TextView)dialogView.findViewById(R.id.service_time_txt);
    // The location flag only chooses the title; the detail rows are the same either way.
    if (hasLocation) {
      titleTxt.setText(R.string.dispatch_emergency_share);
    } else {
      titleTxt.setText(R.string.dispatch_emergency_share_no_location);
    }
    // Each row is a fixed label plus the response value joined as a string, so a null value is
    // shown as the text "null".
    orderNumTxt.setText("订单号：" + this.travelResponse.getOrderNo());
    driverNameTxt.setText("司机姓名：" + this.travelResponse.getDriverName());
    vehicleNumTxt.setText("车牌号：" + this.travelResponse.getVehicleNo());
    // With a color, the row shows brand and color joined by a slash, for example brand X and color
    // white give "X/white". Without a color, the row shows the brand alone.
    if (!TextUtils.isEmpty(this.travelResponse.getVehicleColor())) {
      vehicleBrandTxt.setText("车辆品牌/颜色：" + this.travelResponse.getVehicleBrand() + "/" + this.travelResponse.getVehicleColor());
    } else {
      vehicleBrandTxt.setText("车辆品牌：" + this.travelResponse.getVehicleBrand());
    }
    startLocationTxt.setText("上车地点：" + this.travelResponse.getUpLocation());
    arrivedLocationTxt.setText("下车地点：" + this.travelResponse.getOffLocaton());
    serviceTimeTxt.setText("用车时间：" + this.travelResponse.getServiceTime());
    // The close button and the outer dialog view dismiss. The three icon layouts below each start
    // a share.
    dialogView.findViewById(R.id.closebutton).setOnClickListener(this);
    dialogView.findViewById(R.id.dialog).setOnClickListener(this);
    dialogView.findViewById(R.id.waitresult_weixin_icon_layout).setOnClickListener(this);
    dialogView.findViewById(R.id.waitresult_sms_icon_layout).setOnClickListener(this);
    dialogView.findViewById(R.id.waitresult_qq_icon_layout).setOnClickListener(this);
    popLayout.addView(dialogView);
  }
  
  @Override
  public void onClick(View view)
  {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14085, new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    try
    {
      // The throttle runs before every other check, so a dismiss tap within the window is ignored
      // too.
      if (isClickTooFast()) {
        return;
      }
      if (this.baseActivity == null) {
        return;
      }
      int id = view.getId();
      if ((id == R.id.closebutton) || (id == R.id.dialog)) {
        ((FrameLayout)this.baseActivity.findViewById(R.id.poplayout)).removeAllViews();
      } else if (id == R.id.waitresult_weixin_icon_layout) {
        // Each share branch records its own event key, shows loading, notifies the callback if one
        // is set, and then passes a ShareEntity built from the stored response to ShareManager.
        MonitorManager.getInstance().recordSimpleEvent(this.baseActivity, "XCYDD_wx");
        this.baseActivity.showLoading(true);
        if (this.shareListener != null) {
          this.shareListener.onWeChatShareClick();
        }
        ShareManager.getInstance().shareToChannel1(this.baseActivity, new ShareEntity(this.travelResponse.getShareTitle(), this.travelResponse.getShareContentWX(), this.travelResponse.getShareUrl(), this.travelResponse.getShareLogo()));
      } else if (id == R.id.waitresult_sms_icon_layout) {
        MonitorManager.getInstance().recordSimpleEvent(this.baseActivity, "XCYDD_dx");
        this.baseActivity.showLoading(true);
        if (this.shareListener != null) {
          this.shareListener.onSmsShareClick();
        }
        // The SMS share sends no URL or logo. Its recipient is the close contact's mobile number
        // from the response.
        ShareEntity shareEntity = new ShareEntity(this.travelResponse.getShareTitle(), this.travelResponse.getShareContentSMS(), null, null);
        shareEntity.setPhoneAddress(this.travelResponse.getCloseContactPersonMobile());
        ShareManager.getInstance().shareToChannel32(this.baseActivity, shareEntity);
      } else if (id == R.id.waitresult_qq_icon_layout) {
        MonitorManager.getInstance().recordSimpleEvent(this.baseActivity, "XCYDD_qqhy");
        this.baseActivity.showLoading(true);
        if (this.shareListener != null) {
          this.shareListener.onQqShareClick();
        }
        ShareManager.getInstance().shareToChannel8(this.baseActivity, new ShareEntity(this.travelResponse.getShareTitle(), this.travelResponse.getShareContentQQ(), this.travelResponse.getShareUrl(), this.travelResponse.getShareLogo()));
      }
      return;
    }
    finally
    {
      // Runs in finally, so every click past the hook is tracked, including throttled ones.
      ClickEventTracker.getInstance().trackClick(joinPoint);
    }
  }
  
  /* Ignores clicks that come within two seconds of the last accepted one. */
  private boolean isClickTooFast()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14086, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean)proxyResult.result).booleanValue();
    }
    long now = new Date().getTime();
    // The boundary counts as too fast. For example, with the last accepted click at t, a click at
    // t+1500 or t+2000 is ignored and t+2001 is accepted. Ignored clicks do not move the time, so
    // the window is always measured from the last accepted click.
    if (now - this.time <= 2000L) {
      return true;
    }
    this.time = now;
    return false;
  }
}
