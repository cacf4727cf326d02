/*
 * Asks the server, without blocking, for a city's recharge and gift card switches and keeps the
 * last response content in a static field. The four is methods read that field and report false
 * until content has arrived. A missing or non-numeric city id is sent as 1. The single instance
 * lives in a nested holder class.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.request.BaseRechargeSwitchRequest;
import com.lorvalix.base.biz.basedata.response.BaseRechargeSwitchResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;

public class RechargeSwitchManager {

    /**
     * Shared by all callers. Every successful response overwrites it, and a response with null
     * content sets it back to null, so every switch reads false.
     */
    private static BaseRechargeSwitchResponse config;
    public static ChangeQuickRedirect changeQuickRedirect;

    private RechargeSwitchManager(){}

    /**
     * The JVM creates the instance once, when SingletonHolder is first initialized.
     */
    public static RechargeSwitchManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3122, new Class[0], RechargeSwitchManager.class);
        if (result.isSupported) {
            return (RechargeSwitchManager) result.result;
        }

        return SingletonHolder.instance;
    }

    /**
     * 请求北京默认配置
     */
    public void requestDefault(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3123, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Log.d("RechargeSwitch", "request recharge switch config default bj");
        // Equivalent to requestConfig("1").
        requestConfig("1");
    }

    public void requestConfig(final String cityId) {
        if (PatchProxy.proxy(new Object[]{cityId}, this, changeQuickRedirect, false, 3124, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            Log.d("RechargeSwitch", "request cityId: (" + cityId + ") recharge switch config");

            BaseRechargeSwitchRequest request = new BaseRechargeSwitchRequest();
            // Starts at 1 and is replaced only by a non-empty value that StringUtils2.isNumeric
            // accepts. For example, "abc" or null sends 1 and "12" sends 12.
            int cityId2 = Integer.parseInt("1"); // 1为北京，默认提交北京编号
            if (!TextUtils.isEmpty(cityId) && StringUtils2.isNumeric(cityId)) {
                cityId2 = Integer.parseInt(cityId);
            }

            request.setCityId(cityId2);
            // The callback runs later; cityId is captured only for the log lines.
            MapiClient.sendRequest(PilotApp.getInstance(), request, new MapiCallback<HttpMapiResponse<BaseRechargeSwitchResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<BaseRechargeSwitchResponse> rsp) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{rsp}, this, changeQuickRedirect, false, 3125, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    try{
                        // Exceptions here are swallowed, and config keeps whatever this assignment
                        // managed to set.
                        config = rsp.getContent();
                        if (config != null) {
                            Log.d("RechargeSwitch", "request cityId: (" + cityId + ") recharge switch config success: " + config.toString());
                        }
                    }catch (Exception e) {
                    }


                    return false;
                }

                @Override
                public boolean onFailure(boolean httpError, Object errorObj) {
                    // The boolean argument is passed to the patch proxy boxed as a Byte, 1 or 0. A
                    // failure leaves the previous config in place.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(httpError ? (byte) 1 : (byte) 0), errorObj}, this, changeQuickRedirect, false, 3126, new Class[]{boolean.class, Object.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }

                    Log.d("RechargeSwitch", "request cityId: (" + cityId + ") recharge switch config failure: " + errorObj);
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * This and the three getters below return false while no config has been received.
     */
    public boolean isRechargeEnabled() {

        if (config == null) {
            return false;
        }

        return config.rechargeSwitch;
    }

    public boolean isBuyGiftCardEnabled() {

        if (config == null) {
            return false;
        }

        return config.buyGiftCardSwitch;
    }

    public boolean isTotalGiftCardEnabled() {

        if (config == null) {
            return false;
        }

        return config.totalGiftCardSwitch;
    }

    public boolean isEmployeeRechargeEnabled() {

        if (config == null) {
            return false;
        }

        return config.employeeRechargeSwitch;
    }

    /**
     * Holds the single instance so it is created on first use of getInstance.
     */
    public static class SingletonHolder {
        private static RechargeSwitchManager instance = new RechargeSwitchManager();
    }
}
