/*
 * Carries four boolean display switches for recharge-related screens and renders them as text in
 * toString, where a PatchProxy call given changeQuickRedirect can supply the returned string
 * instead.
 */
package com.lorvalix.base.biz.basedata.response;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

public class BaseRechargeSwitchResponse implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 开关：是否展示充值页面（true展示，false不展示）
     */
    public boolean rechargeSwitch;
    /**
     * 开关：是否展示企业买礼品充值金（true展示，false不展示）
     */
    public boolean buyGiftCardSwitch;
    /**
     * 开关：是否展示企业礼品充值金总量（true展示，false不展示）
     */
    public boolean totalGiftCardSwitch;
    /**
     * 开关：企业用户是否允许充值到员工余额账户中
     */
    public boolean employeeRechargeSwitch;


    @Override
    public String toString() {
        // 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3338, new Class[]{}, String.class);
        // When the proxy result reports isSupported, its result is cast to String and returned,
        // and the text built below is skipped.
        if (result.isSupported) {
            return (String) result.result;
        }
        // With every switch true except buyGiftCardSwitch, the output reads
        // BaseRechargeSwitchResponse{rechargeSwitch=true, buyGiftCardSwitch=false,
        // totalGiftCardSwitch=true, employeeRechargeSwitch=true}.
        return "BaseRechargeSwitchResponse{" +
                "rechargeSwitch=" + rechargeSwitch +
                ", buyGiftCardSwitch=" + buyGiftCardSwitch +
                ", totalGiftCardSwitch=" + totalGiftCardSwitch +
                ", employeeRechargeSwitch=" + employeeRechargeSwitch +
                '}';
    }
}
