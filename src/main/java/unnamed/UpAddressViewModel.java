/*
 * Drives the pick-up address field of an order screen by holding its city, location, address text,
 * text colour and enabled flag in LiveData fields for the view to observe. Callers push a city and
 * location through the setters, which funnel into applyCityLocation to decide city validity and
 * text colour. A click runs a login check, records a tracking event and then opens either the
 * address picker or the city picker, using the current service type. Both pickers are started for
 * a result on the host activity, so mContext must be a BaseActivity until unbind clears it.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.bizwidget.address.activity.UpAddressActivity;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

public class UpAddressViewModel {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call; when a call reports
     * isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guard checked by most methods, which do nothing once unbind has set it to null; the picker
     * launchers cast it to BaseActivity.
     */
    public Context mContext;

    /* 城市有效性 */
    public MutableLiveData<Boolean> cityValid = new MutableLiveData<>();

    /* 地点名称 */
    public MutableLiveData<String> address = new MutableLiveData<>();

    /* 定位信息 */
    public MutableLiveData<NormalLocation> location = new MutableLiveData<>();

    /* 城市信息 */
    public MutableLiveData<BaseCityInfo> cityInfo = new MutableLiveData<>();

    /* 用户是否手动定位了 */
    public MutableLiveData<Boolean> manualLocation = new MutableLiveData<>();

    /* 地点栏点击有效性 */
    public MutableLiveData<Boolean> enabled = new MutableLiveData<Boolean>();

    /* 地点名称的文字颜色 */
    public MutableLiveData<Integer> addressColor = new MutableLiveData<>();

    /**
     * Runs reset so observers see defaults at once; addressColor has no value until
     * applyCityLocation gets a non-empty name.
     */
    public UpAddressViewModel(Context context) {
        mContext = context;

        reset();
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restores the empty state: an invalid city, blank city and location objects rather than
        // null, no manual flag, an empty address and a clickable field.
        cityValid.setValue(false);
        cityInfo.setValue(new BaseCityInfo());
        location.setValue(new NormalLocation());
        manualLocation.setValue(false);
        address.setValue("");

        enabled.setValue(true);
    }

    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13641, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The field name shadows the parameter, so this is needed to reach the LiveData.
        this.enabled.setValue(enabled);
    }

    /**
     * 设置城市和定位信息
     */
    public void setCityAndLocation(BaseCityInfo bci, NormalLocation loc) {
        if (PatchProxy.proxy(new Object[]{bci, loc}, this, changeQuickRedirect, false, 13642, new Class[]{BaseCityInfo.class, NormalLocation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes an empty name, so applyCityLocation sets address to "" and leaves addressColor
        // unchanged.
        applyCityLocation(bci, loc, "", false);
    }

    public void setCityLocationAddress(BaseCityInfo bci, NormalLocation loc, String address) {
        if (PatchProxy.proxy(new Object[]{bci, loc, address}, this, changeQuickRedirect, false, 13643, new Class[]{BaseCityInfo.class, NormalLocation.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as setCityAndLocation but keeps the given address, which can then change the text
        // colour.
        applyCityLocation(bci, loc, address, false);
    }

    /**
     * 应用城市和定位信息
     */
    public void applyCityLocation(BaseCityInfo cityInfo, NormalLocation loc, String name, boolean manualLoc) {
        if (PatchProxy.proxy(new Object[]{cityInfo, loc, name, new Byte(manualLoc ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13644, new Class[]{BaseCityInfo.class, NormalLocation.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With no context nothing is stored, because the colour lookup below needs resources.
        if (mContext == null)
            return;

        // Address and manual flag are written before the location check, so they change even when
        // the early return below fires.
        address.setValue(name);

        this.manualLocation.setValue(manualLoc);

        // A missing location or one without a name stores the city and location as given, null
        // included, and forces the city invalid without touching the colour.
        if (loc == null || StringUtils2.isEmpty(loc.name)) {
            this.cityInfo.setValue(cityInfo);
            this.location.setValue(loc);
            cityValid.setValue(false);
            return;
        }

        this.location.setValue(loc);

        // A null city keeps the previous cityInfo and cityValid values.
        if (cityInfo != null) {
            this.cityInfo.setValue(cityInfo);

            // Valid only when OrderUtils.isOtherCity accepts the name and the name is non-empty;
            // for example, an empty showCityName that isOtherCity accepts still ends as false.
            if (!OrderUtils.isOtherCity(cityInfo.showCityName)) {
                cityValid.setValue(false);
            }else if(!TextUtils.isEmpty(cityInfo.showCityName)){
                cityValid.setValue(true);
            } else {
                cityValid.setValue(false);
            }
        }

        // An empty or null name leaves the last colour in place.
        if (!StringUtils2.isEmpty(name)) {
            // Red-toned color_fd5a49 marks the inaccurate-location text; any other name gets grey
            // color_b2b2b2.
            if (StringUtils2.isEqual(name, mContext.getResources().getString(R.string.location_inaccuracy))) {
                addressColor.setValue(mContext.getResources().getColor(R.color.color_fd5a49));
            } else {
                addressColor.setValue(mContext.getResources().getColor(R.color.color_b2b2b2));
            }
        }
    }

    public void setCityInfo(BaseCityInfo cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this,
                changeQuickRedirect, false, 13645,
                new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // Choosing a city drops the old location and address, since they may belong to another
        // city.
        cityValid.setValue(false);
        this.cityInfo.setValue(cityInfo);
        location.setValue(new NormalLocation());
        address.setValue("");
        manualLocation.setValue(false);
    }

    /**
     * Bound as the click handler of the address field.
     */
    public void onStartAddressClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13646, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null)
            return;
        if (!ensureLoggedIn())
            return;
        trackSelectStartClick();
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // A known city that CityLookup lists for the current service type goes straight to the
        // address picker; otherwise the user must pick a city first.
        if (this.cityInfo.getValue() != null && CityLookup.isCityInCategory(this.cityInfo.getValue().cityId, serviceType)) {
            openUpAddress(this.cityInfo.getValue());
        } else {
            openSelectCity();
        }
    }

    /**
     * Returns true only when already logged in; otherwise it starts verification and returns false
     * so the click stops.
     */
    public boolean ensureLoggedIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13647, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (PilotApp.getInstance().isLogin())
            return true;
        if (mContext != null) {
            LoginFlow.startVerify(mContext, null);
        }
        return false;
    }

    public void openSelectCity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        intent.putExtra("isFromUpAddress", true);
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // "-1" maps to list type 255; any other type is read as a number, so it must be numeric
        // here.
        if ("-1".equals(serviceType)) {
            intent.putExtra("serviceType", "-1");
            intent.putExtra("cityListType", 255);
        } else {
            intent.putExtra("serviceType", serviceType);
            intent.putExtra("cityListType", Integer.parseInt(serviceType));
        }
        ((BaseActivity) mContext).startActivityForResult(intent, 10171);
    }

    /**
     * 打开选择地址界面
     */
    public void openUpAddress(BaseCityInfo bci) {
        if (PatchProxy.proxy(new Object[]{bci}, this, changeQuickRedirect, false, 13649, new Class[]{BaseCityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContext == null)
            return;

        // Tells the picker to show a clickable star on the right and allow changing the city.
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;

        Intent intent = new Intent(mContext, UpAddressActivity.class);
        intent.putExtra("title", mContext.getString(R.string.select_start_address));
        /* 有定位经纬度时优先使用, 否则使用城市经纬度 */
        if (location.getValue() != null && !TextUtils.isEmpty(location.getValue().lat) && !TextUtils.isEmpty(location.getValue().lng)) {
            intent.putExtra("lat", Double.parseDouble(location.getValue().lat));
            intent.putExtra("lng", Double.parseDouble(location.getValue().lng));
        } else {
            // Without a usable location, the map opens on the city's own coordinates.
            intent.putExtra("lat", bci.cityLat);
            intent.putExtra("lng", bci.cityLng);
        }

        putServiceExtras(intent);
        intent.putExtra("cityInfo", bci);
        intent.putExtra("fromOrder", true);
        intent.putExtra("config", configs);
        ((BaseActivity) mContext).startActivityForResult(intent, 10160);
    }

    /**
     * Only types 6, 8, 11, 12, 13 and 14 keep their own number as list type; every other type,
     * "-1" and "7" included, becomes 250, unlike openSelectCity, which sends 255 for "-1".
     */
    private void putServiceExtras(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 13650, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        intent.putExtra("serviceType", serviceType);
        if (serviceType.equals("13")) {
            intent.putExtra("cityListType", 13);
        } else if (serviceType.equals("14")) {
            intent.putExtra("cityListType", 14);
        } else if (serviceType.equals("8")) {
            intent.putExtra("cityListType", 8);
        } else if (serviceType.equals("6")) {
            intent.putExtra("cityListType", 6);
        } else if (serviceType.equals("11")) {
            intent.putExtra("cityListType", 11);
        } else if (serviceType.equals("12")) {
            intent.putExtra("cityListType", 12);
        } else {
            intent.putExtra("cityListType", 250);
        }
    }

    /**
     * After this, the guarded methods return without acting; openSelectCity has no such guard.
     */
    public void unbind() {
        mContext = null;
    }

    /**
     * Records one click event for types 5, 6, 7, 8, 13 and 14, a shared one for 11 and 12, and
     * nothing for any other type.
     */
    void trackSelectStartClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzscdd_click", "立即-选择上车地点, 点击埋点");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzscdd_click", "预约-选择上车地点, 点击埋点");
        } else if ("12".equals(serviceType) || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzscdd_click", "包车-选择上车地点， 点击埋点");
        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzscdd_click", "送机-选择上车地点, 点击埋点");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzscdd_click", "接机-选择上车地点, 点击埋点");
        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzscdd_click", "送站-选择上车地点, 点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzscdd_click", "接站-选择上车地点, 点击埋点");
        }
    }
}
