/*
 * Handles city switching. It starts with the city marked valid and the widget hidden, and setCity
 * always clears the city, whatever it is given. A click opens SelectCityActivity for a result. A
 * chosen city reaches cityInfo only through setSelectedCity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;

/**
 * 切换城市操作管理类
 */
public class CityPickPresenter extends StartLocationViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CityPickPresenter(Context context) {
        super(context);
        // Initial view state: the city counts as valid and the widget starts hidden.
        cityValid.setValue(true);
        visibleFlag.setValue(false);
    }

    /**
     * 重置城市信息
     * @param baseCityInfo 城市信息
     */
    @Override
    public void setCity(BaseCityInfo baseCityInfo) {
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 13565,
                new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // The argument is ignored, and cityInfo always becomes an empty BaseCityInfo.
        cityInfo.setValue(new BaseCityInfo());
    }

    /**
     * 点击后切换地点
     * @param view 控件
     */
    @Override
    public void onSelectStartClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13566, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Without a login there is no tracking and no navigation.
        if (!checkLogin()){
            return;
        }

        trackSelectStartPoint();
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        intent.putExtra("serviceType", serviceType);
        // Asks for city list type 250 for the current service type. The chosen city comes back to
        // the activity under request code 10172.
        intent.putExtra("cityListType", 250);
        ((Activity)mContext).startActivityForResult(intent, 10172);
    }

    /**
     * 切换城市
     * @param baseCityInfo 选定城市
     */
    public void setSelectedCity(BaseCityInfo baseCityInfo){
        if (PatchProxy.proxy(new Object[]{baseCityInfo}, this, changeQuickRedirect, false, 13567,
                new Class[]{BaseCityInfo.class}, void.class).isSupported) {
            return;
        }
        // Without a context the selection is dropped, and cityInfo keeps its previous value.
        if (mContext == null) {
            return;
        }
        cityInfo.setValue(baseCityInfo);
    }
}
