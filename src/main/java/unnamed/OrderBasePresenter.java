/*
 * Holds the shared state of an order being booked: order info, pickup and drop-off cities and
 * locations, and car types. It uses that state to launch city pickers, address pickers and a date
 * wheel from the hosting fragment or activity. Each picker is started for a result with a fixed
 * request code: 10171 and 10176 for the city pickers, 10160 and 10161 for the address pickers.
 * Subclasses supply customizeIntent for the pickup city picker and onTimeSelected after a date
 * pick. initCityAndLocation should run once orderInfo is filled, because the address pickers read
 * the resulting upLocation and city fields.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.ucar.book.mode.CarTypeEntry;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

import java.util.ArrayList;
import java.util.Date;

public abstract class OrderBasePresenter <V extends OrderView> extends BasePresenter<V> {
    /**
     * orderTime holds epoch milliseconds as a decimal string, as parseOrderTime reads it.
     * serviceType must be non-null before any click handler runs, because each handler calls
     * equals on it.
     */
    public UCarOrderInfo orderInfo;
    /**
     * Replaced wholesale by initCityAndLocation, so references taken before that call go stale.
     */
    public BaseCityInfo upCityInfo, downCityInfo;
    public NormalLocation upLocation, downLocation;
    public ArrayList<CarTypeEntry> carTypes;
    public CarTypeEntry carType;
    /**
     * Never assigned in this class. If a subclass leaves it null, setClickListener clears the
     * view's listener.
     */
    protected BaseBookClickListener clickListener;
    /**
     * These are keys for intent extras, not values. serviceType is also a key, and it carries the
     * raw service code.
     */
    private final String titleKey = "title";
    private final String cityInfoKey = "cityInfo";
    private final String cityListTypeKey = "cityListType";
    private final String serviceType = "serviceType";
    /**
     * Kept in fields so the anonymous callbacks can dismiss the dialog that show returned.
     */
    private AlertDialog pickTimeHintDialog;
    private AlertDialog hintDialog;

    /**
     * Gives every field a fresh empty object, so the handlers can dereference them before
     * initCityAndLocation runs.
     */
    public OrderBasePresenter(Context context, V view) {
        super(context, view);
        orderInfo = new UCarOrderInfo();
        upCityInfo = new BaseCityInfo();
        downCityInfo = new BaseCityInfo();
        upLocation = new NormalLocation();
        downLocation = new NormalLocation();
        carTypes = new ArrayList<>();
        carType = new CarTypeEntry();
    }
    /*===============================================================*
     * 设置接口
     *===============================================================*/
    /**
     * 设置点击监听
     */
    public void setClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    /**
     * 保存用车时间
     */
    public void saveUseTime(Bundle args) {
        // Puts a Date, or null when orderTime is empty, under "use_time". onTimePickClick hands
        // this bundle to the date wheel.
        args.putSerializable("use_time", parseOrderTime(orderInfo.orderTime));
    }

    /**
     * 初始化城市数据和经纬度数据
     */
    public void initCityAndLocation() {
        upCityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.startCityId));
        // With no end city, the drop-off city falls back to ObjectUtils.clone of the pickup city.
        if (StringUtils2.isEmpty(orderInfo.endCityId)) {
            downCityInfo = (BaseCityInfo) ObjectUtils.clone(upCityInfo);
        } else {
            downCityInfo = new BaseCityInfo(CityLookup.getCityEntry(orderInfo.endCityId));
        }
        // Writes into the existing location objects rather than replacing them.
        upLocation.name = orderInfo.startpoint;
        upLocation.address = orderInfo.startPositionDetail;
        upLocation.lat = orderInfo.startlatitude;
        upLocation.lng = orderInfo.startlongitude;
        downLocation.name = orderInfo.endPoint;
        downLocation.address = orderInfo.endPositionDetail;
        downLocation.lat = orderInfo.endlatitude;
        downLocation.lng = orderInfo.endlongitude;
    }

    /*===============================================================*
     * 抽象接口
     *===============================================================*/

    /**
     * 跳转城市选择前设置参数
     */
    public abstract void customizeIntent(Intent intent);

    /**
     * 时间选择后的回调
     */
    public abstract void onTimeSelected();

    /*===============================================================*
     * 功能接口
     *===============================================================*/

    /**
     * 请求预估价：the screen's presenter (its BookingView presenter) estimates the fee for the
     * addresses and time held here.
     */
    public void requestEstimate() {
        ((BookNextUCarBasePresenter) ((BookingView) getView()).getPresenter()).requestEstimate();
    }

    /**
     * 刷新界面数据
     */
    public void refreshPage() {
        // Unlike requestEstimate, this first checks that a view is attached.
        if (isViewAttached()) {
            // The screen's presenter must be a BookNextUCarBasePresenter, or this cast throws.
            BookNextUCarBasePresenter presenter = (BookNextUCarBasePresenter) ((BookingView) getView()).getPresenter();
            presenter.requestEstimate();
        }
    }

    /**
     * 关闭当前界面
     */
    public void finishActivity() {
        // The attached view must be an Activity, or the cast throws.
        if (isViewAttached()) {
            ((Activity) getView()).finish();
        }
    }

    /**
     * 清除显示的用车时间
     */
    public void clearOrderTime() {
        if (isViewAttached()) {
            ((OrderView) getView()).showDate(null);
        }
    }

    /**
     * Both button callbacks dismiss the dialog through the field. That field is set from show's
     * return value before any click can occur.
     */
    public void showPickTimeHint() {
        DialogParams dialogParams = DialogParams.
                oneTitleOneBtn(
                        mContext.getString(R.string.book_car_time_pick_hint),
                        mContext.getString(R.string.action_iknow));
        pickTimeHintDialog = new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {
                pickTimeHintDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int which) {
                pickTimeHintDialog.dismiss();
            }
        });
    }

    /**
     * Same single-button dialog, with the title taken from the given string resource id.
     */
    public void showHint(int id) {
        DialogParams dialogParams = DialogParams.
                oneTitleOneBtn(
                        mContext.getString(id),
                        mContext.getString(R.string.action_iknow));
        hintDialog = new CommonAlertDialog().show(mContext, dialogParams, new DialogCallback() {

            @Override
            public void onRightButtonClick(int which) {
                hintDialog.dismiss();
            }

            @Override
            public void onLeftButtonClick(int which) {
                hintDialog.dismiss();
            }
        });
    }


    /**
     * 开启上车城市或地址选择
     */
    public void onUpAddressClick() {

        // Analytics only. "14" is logged as immediate, "13" as reservation, and "11" and "12" as
        // charter. Other codes log nothing.
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzscdd_click", "立即-选择上车地点, 点击埋点");

        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzscdd_click", "预约-选择上车地点, 点击埋点");

        } else if (orderInfo.serviceType.equals("12") || orderInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzscdd_click", "包车-选择上车地点， 点击埋点");
        }
        // A known pickup city that CityLookup accepts for this service type goes straight to the
        // address picker. Otherwise the city picker opens with request code 10171 and the
        // subclass's customizeIntent extras.
        if ((upCityInfo != null) && (CityLookup.isCityInCategory(upCityInfo.cityId, orderInfo.serviceType))) {
            openAddressSelect(true, upCityInfo);
        } else {
            Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
            intent.putExtra("isFromUpAddress", true);
            customizeIntent(intent);
            // If the view is neither a BaseFragment nor a BaseActivity, nothing is launched.
            if (getView() instanceof BaseFragment) {
                ((BaseFragment) getView()).startActivityForResult(intent, 10171);
            } else if (getView() instanceof BaseActivity) {
                ((BaseActivity) getView()).startActivityForResult(intent, 10171);
            }
        }

    }

    public void onDownAddressClick() {
        if (orderInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzxcdd_click", "立即-选择下车地点， 点击埋点");
        } else if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzxcdd_click", "预约-选择下车地点， 点击埋点");
        }

        // Without a drop-off city, the city picker opens with code 10176, and customizeIntent is
        // not applied on this path.
        if (downCityInfo == null || StringUtils2.isEmpty(downCityInfo.cityId)) {
            Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
            if (getView() instanceof BaseFragment) {
                ((BaseFragment) getView()).startActivityForResult(intent, 10176);
            } else if (getView() instanceof BaseActivity) {
                ((BaseActivity) getView()).startActivityForResult(intent, 10176);
            }
        } else {
            openAddressSelect(false, downCityInfo);
        }
    }

    /**
     * 开启地址选择
     */
    public void openAddressSelect(boolean isUpAddress, BaseCityInfo cityInfo) {
        // Pickup uses request code 10160 and drop-off uses 10161, so the caller's result handling
        // tells the two apart by code.
        Intent intent;
        int requestCode;
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;
        if (isUpAddress) {
            intent = new Intent(Sdk.getApplication(), UpAddressActivity.class);
            intent.putExtra(titleKey, Sdk.getApplication().getString(R.string.select_start_address));
            if (!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
                // parseDouble throws if the stored coordinates are not numeric.
                intent.putExtra("lat", Double.parseDouble(upLocation.lat));
                intent.putExtra("lng", Double.parseDouble(upLocation.lng));
            }
            putServiceExtras(intent, orderInfo.serviceType);
            requestCode = 10160;
        } else {
            intent = new Intent(Sdk.getApplication(), DownAddressActivity.class);
            intent.putExtra("estimateBoardTime", orderInfo.orderTime);
            intent.putExtra(titleKey, Sdk.getApplication().getString(R.string.select_end_address));
            // The drop-off picker is also positioned with the pickup location's coordinates and
            // name, not downLocation's.
            if (!TextUtils.isEmpty(upLocation.lat) && !TextUtils.isEmpty(upLocation.lng)) {
                intent.putExtra("lat", Double.parseDouble(upLocation.lat));
                intent.putExtra("lng", Double.parseDouble(upLocation.lng));
            }
            if (!TextUtils.isEmpty(upLocation.name)) {
                intent.putExtra("name", upLocation.name);
            }
            // "allCity" matches no code in putServiceExtras, so cityListType becomes 250.
            putServiceExtras(intent, "allCity");
            requestCode = 10161;
        }
        intent.putExtra(cityInfoKey, cityInfo);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", configs);
        if (getView() instanceof BaseFragment) {
            ((BaseFragment) getView()).startActivityForResult(intent, requestCode);
        } else if (getView() instanceof BaseActivity) {
            ((BaseActivity) getView()).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * cityInfo must be non-null. The pickup picker is centred on the city's own coordinates rather
     * than upLocation. It reuses request code 10160, so its result arrives like
     * openAddressSelect(true, ...).
     */
    public void openUpAddressWithCity(BaseCityInfo cityInfo) {
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;
        Intent intent = new Intent(Sdk.getApplication(), UpAddressActivity.class);
        intent.putExtra(titleKey, Sdk.getApplication().getString(R.string.select_start_address));
        intent.putExtra("up_address", true);
        intent.putExtra(cityInfoKey, cityInfo);
        intent.putExtra("lat", cityInfo.cityLat);
        intent.putExtra("lng", cityInfo.cityLng);
        intent.putExtra("address", upLocation.name);
        putServiceExtras(intent, orderInfo.serviceType);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", configs);
        if (getView() instanceof BaseFragment) {
            ((BaseFragment) getView()).startActivityForResult(intent, 10160);
        } else if (getView() instanceof BaseActivity) {
            ((BaseActivity) getView()).startActivityForResult(intent, 10160);
        }
    }

    /**
     * 日期选择
     */
    public void onTimePickClick() {
        // Analytics only. Service codes without a matching event log nothing.
        if (orderInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzscsj_click", "预约-选择上车时间， 点击埋点");
        } else if (orderInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzscsj_click", "接机-选择上车时间， 点击埋点");
        } else if (orderInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzscsj_click", "送机-选择上车时间， 点击埋点");
        } else if (orderInfo.serviceType.equals("5")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzscsj_click", "接站-选择上车时间， 点击埋点");
        } else if (orderInfo.serviceType.equals("6")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzscsj_click", "送站-选择上车时间， 点击埋点");
        } else if (orderInfo.serviceType.equals("11") || orderInfo.serviceType.equals("12")) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzscsj_click", "包车-选择上车时间， 点击埋点");
        }
        Bundle bundle = new Bundle();
        // Seeds the wheel with the current order time, or null when none is set.
        saveUseTime(bundle);
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object bundle) {
                // A Date result is stored as its millisecond value and shown at once.
                // onTimeSelected runs for any result, including a non-Date one that leaves
                // orderTime unchanged.
                if (bundle instanceof Date) {
                    Date date = (Date) bundle;
                    setOrderTime(String.valueOf(date.getTime()), true);
                }
                onTimeSelected();
            }
        };
        DateWheelWidget widget = (DateWheelWidget) BaseFragment.create2(mContext, DateWheelWidget.class, bundle, callback);

        // The fragment path pushes the widget through mContext, which must then be a BaseActivity.
        // The activity path uses only the widget's class, with the same bundle and callback.
        if (getView() instanceof BaseFragment) {
            ((BaseActivity) mContext).pushFragment(widget);
        } else if (getView() instanceof BaseActivity) {
            ((BaseActivity) this.getView()).showFragment(-1, widget.getClass(), bundle, callback, 4);
        }

    }

    /**
     * 日期更换
     */
    public void setOrderTime(String time, boolean isCallNow) {
        // The time is always stored. It is redrawn only when a view is attached and isCallNow is
        // true, and an empty time clears the display.
        orderInfo.orderTime = time;
        if (isViewAttached() && isCallNow) {
            Date date = null;
            if (!StringUtils2.isEmpty(orderInfo.orderTime)) {
                date = new Date(Long.parseLong(orderInfo.orderTime));
            }
            ((OrderView) getView()).showDate(date);
        }
    }

    /*===============================================================*
     * 工具接口
     *===============================================================*/

    /**
     * 按服务类型设置城市列表类型
     */
    public void putServiceExtras(Intent intent, String s) {
        intent.putExtra(serviceType, s);
        // Only "13", "14", "8", "6", "11" and "12" get their own numeric list type. Every other
        // code falls through to 250; for example, "7" or "5" gives 250. s must be non-null.
        if (s.equals("13")) {
            intent.putExtra(cityListTypeKey, 13);
        } else if (s.equals("14")) {
            intent.putExtra(cityListTypeKey, 14);
        } else if (s.equals("8")) {
            intent.putExtra(cityListTypeKey, 8);
        } else if (s.equals("6")) {
            intent.putExtra(cityListTypeKey, 6);
        } else if (s.equals("11")) {
            intent.putExtra(cityListTypeKey, 11);
        } else if (s.equals("12")) {
            intent.putExtra(cityListTypeKey, 12);
        } else {
            intent.putExtra(cityListTypeKey, 250);
        }
    }

    public Date parseOrderTime(String time) {
        // Empty gives null, and digits are read as epoch milliseconds; for example, "60000" gives
        // one minute past the epoch. Non-numeric text throws NumberFormatException.
        return !StringUtils2.isEmpty(time) ? new Date(Long.parseLong(time)) : null;
    }

}
