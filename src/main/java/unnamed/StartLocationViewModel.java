/*
 * Base view model for a location row on a booking form, exposing city, location, tip, validity and
 * display flags as LiveData for data binding. Setters write these fields, and setCityLocationText
 * decides cityValid from the city name and the location name. Clicks check login and log a
 * tracking event keyed by the service type. They then open, for a result, the address picker, the
 * city list or the add-address screen. unbind drops the Context, after which the base
 * onSelectStartClick returns early.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.mode.NormalLocation;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.usercenter.setting.activity.AddCommonAddress;
import com.lorvalix.utcar.usercenter.setting.activity.Configs;

public class StartLocationViewModel {

    /**
     * True only after setCityLocationText accepts a city and location; resetState and setCity set
     * it back to false.
     */
    public MutableLiveData<Boolean> cityValid = new MutableLiveData<>();
    public MutableLiveData<Boolean> visibleFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabledFlag = new MutableLiveData<>();
    public MutableLiveData<NormalLocation> location = new MutableLiveData<>();
    public MutableLiveData<Boolean> extraFlag = new MutableLiveData<>();
    public MutableLiveData<BaseCityInfo> cityInfo = new MutableLiveData<>();
    public MutableLiveData<String> tip = new MutableLiveData<>();
    public MutableLiveData<Integer> textColor = new MutableLiveData<>();

    /**
     * Must be a BaseActivity for the click handlers, which cast it to start screens for results.
     */
    public Context mContext;

    public StartLocationViewModel(Context context) {
        mContext = context;
        // Sets every flag except textColor, which the constructor sets separately and resetState
        // leaves alone.
        resetState();
        textColor.setValue(mContext.getResources().getColor(R.color.color_dbac6f));
    }

    public void resetState() {
        cityValid.setValue(false);
        visibleFlag.setValue(true);
        cityInfo.setValue(new BaseCityInfo());
        location.setValue(new NormalLocation());
        tip.setValue("");
        enabledFlag.setValue(true);
        extraFlag.setValue(false);
    }

    public void resetColor() {
        textColor.setValue(mContext.getResources().getColor(R.color.color_999999));
    }

    public void setEnabled(boolean enable) {
        enabledFlag.setValue(enable);
    }

    public void setExtraFlag(boolean flag) {
        extraFlag.setValue(flag);
    }

    public void setCityAndLocation(BaseCityInfo baseCityInfo, NormalLocation bdLocation) {
        setCityLocationText(baseCityInfo, bdLocation, "");
    }

    public void setCityLocationText(BaseCityInfo baseCityInfo, NormalLocation bdLocation, String tipStr) {
        // cityValid turns true only when isOtherCity accepts the display name, the name is
        // non-empty and the location has a name. For example, a named city with a location whose
        // name is empty stays invalid. Both arguments must be non-null.
        if (!OrderUtils.isOtherCity(baseCityInfo.showCityName)
                || StringUtils2.isEmpty(baseCityInfo.showCityName)
                || StringUtils2.isEmpty(bdLocation.name)) {
            cityValid.setValue(false);

        } else {
            cityValid.setValue(true);
        }
        // City, location and tip are stored whatever the validity result.
        cityInfo.setValue(baseCityInfo);
        location.setValue(bdLocation);
        tip.setValue(tipStr);
    }

    /**
     * Keeps the city but discards the location and tip, so the user must pick a new address for
     * it.
     */
    public void setCity(BaseCityInfo baseCityInfo) {
        cityValid.setValue(false);
        cityInfo.setValue(baseCityInfo);
        location.setValue(new NormalLocation());
        tip.setValue("");
    }

    public void setTip(String tipStr) {
        tip.setValue(tipStr);
    }

    public void onSelectStartClick(View view) {
        if (mContext == null) {
            return;
        }

        if (!checkLogin()) {
            return;
        }
        trackSelectStartPoint();
        // A city with an id goes straight to the address picker; without one the user first picks
        // a city under request code 10176.
        if (cityInfo.getValue() != null && !StringUtils2.isEmpty(cityInfo.getValue().cityId)) {
            openEndAddressPicker(cityInfo.getValue());
        } else {
            Intent intent = new Intent(Sdk.getApplication(), SelectCityActivity.class);
            ((BaseActivity) mContext).startActivityForResult(intent, 10176);
        }
    }

    /**
     * When logged out, starts the verification flow if a Context is still bound, and returns false
     * so callers stop.
     */
    public boolean checkLogin() {
        if (PilotApp.getInstance().isLogin()) {
            return true;
        }
        if (mContext != null) {
            LoginFlow.startVerify(mContext, null);
        }
        return false;
    }

    /**
     * The picker opens with the star shown on the right and clickable, the city clickable, the
     * given city and list type 250. Its result returns under request code 10161, the same code
     * onAddAddressClick uses.
     */
    public void openEndAddressPicker(BaseCityInfo cityInfo) {
        Configs configs = new Configs();
        configs.showStar = true;
        configs.starClickable = true;
        configs.starAtLeft = false;
        configs.cityClickable = true;
        Intent i = new Intent(Sdk.getApplication(),
                DownAddressActivity.class);
        i.putExtra("title", Sdk.getApplication().getString(R.string.select_end_address));
        i.putExtra("serviceType", "allCity");
        i.putExtra("cityListType", 250);
        i.putExtra("cityInfo", cityInfo);
        i.putExtra("fromOrder", true);
        i.putExtra("config", configs);
        ((BaseActivity) mContext).startActivityForResult(i, 10161);
    }

    public void onAddAddressClick(View view) {
        trackAddClick();
        Intent intent = new Intent();
        intent.setClass(mContext, AddCommonAddress.class);
        intent.putExtra("ADDRESS_IS_CLICKABLE", true);
        ((BaseActivity) mContext).startActivityForResult(intent, 10161);
    }

    public void unbind() {
        mContext = null;
    }

    private void trackAddClick() {
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // Only service types "14", "13" and "7" record an event here.
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_lj_scclick");
        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_yy_scclick");
        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordSimpleEvent(mContext, "XQ_jj_scclick");
        } else if ("5".equals(serviceType)) {

        }
    }

    void trackSelectStartPoint() {
        // Each listed service type maps to its own event name and label; other types record
        // nothing.
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_xzxcdd_click", "立即-选择下车地点， 点击埋点");

        } else if ("13".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzxcdd_click", "预约-选择下车地点， 点击埋点");

        } else if ("12".equals(serviceType)
                || "11".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzxcdd_click", "包车-选择下车地点， 点击埋点");

        } else if ("8".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzxcdd_click", "送机-选择下车地点， 点击埋点");

        } else if ("7".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzxcdd_click", "接机-选择下车地点， 点击埋点");

        } else if ("6".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzxcdd_click", "送站-选择下车地点， 点击埋点");
        } else if ("5".equals(serviceType)) {
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzxcdd_click", "接站-选择下车地点， 点击埋点");
        }
    }
}
