/*
 * Keeps the company option state as a map from option type (1 to 5) to CompanyOptionInfo,
 * alongside tip text, service type rules and a cooperation flag. initContent creates or refreshes
 * the five entries from a CompanyConfigResponse, setOptionCodeAndDesc and setOptionInfo change
 * entries afterwards, and the query methods recompute their answers from the map on each call.
 * Methods that call PatchProxy.proxy return its result whenever it is marked supported and then
 * skip their own body.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.mode;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.ucar.book.companyoptions.mapi.companyConfig.CompanyConfigResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.bus;

public class CompanyConfig implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isOrderEnable = false;

    private boolean acceptCooperation = true;
    /**
     * Null until initContent gets a non-null rule list, which it stores by reference;
     * getServiceTypeRulesList can therefore return null.
     */
    private ArrayList<Integer> mServiceTypeRulesList;


    /**
     * Empty until initContent or setOptionInfo puts entries; initContent updates existing entries
     * in place, so codes and descs already set survive a refresh.
     */
    private HashMap<Integer, CompanyOptionInfo> optionMap = new HashMap<>();


    private boolean isTipShow = false;
    private String tipContent = "";

    private static final long serialVersionUID = 10L;

    /**
     * Keys of optionMap and values of CompanyOptionInfo.optionType; isFillIn checks types 1 and 5
     * by desc and the rest by code.
     */
    public static final int OPTION_TYPE_ORDER_PURPOSE = 1;//用车用途
    public static final int OPTION_TYPE_SETTLE_CENTER = 2;//结算中心
    public static final int OPTION_TYPE_COST_CENTER = 3;//成本中心
    public static final int OPTION_TYPE_PROJECT_CODE = 4;//项目编码
    public static final int OPTION_TYPE_REMARK = 5;//备注

    /**
     * 必填且没有填
     */
    public static final int REQUIRE_FILLED = 1;

    /**
     * 必填且填了
     */
    public static final int HAS_FILLED = 2;

    /**
     * 非必填
     */
    public static final int NON_REQUIRE_FILLED = 3;

    /**
     * Receives each result of getCompanyOptionTipType, which recomputes it from optionMap rather
     * than reading it.
     */
    private int companyOptionTipType;

    public boolean isAcceptCooperation() {
        return acceptCooperation;
    }

    public void setAcceptCooperation(boolean acceptCooperation) {
        this.acceptCooperation = acceptCooperation;
    }


    public ArrayList<Integer> getServiceTypeRulesList() {
        return mServiceTypeRulesList;
    }

    /**
     * Ignores isShow, unlike isOrderEnable. With purpose required and filled and cost center
     * required and empty, the result is REQUIRE_FILLED whatever the HashMap order, since an
     * unfilled required entry ends the loop; with no required entry it stays NON_REQUIRE_FILLED.
     */
    public int getCompanyOptionTipType() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11429, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            // A supported patch result returns here, before companyOptionTipType is updated.
            return (int) proxyResult.result;
        }
        /* 默认不是必填且没填 */

        companyOptionTipType = NON_REQUIRE_FILLED;
        for (Map.Entry<Integer, CompanyOptionInfo> entry : optionMap.entrySet()) {
            if (entry != null && entry.getValue().isRequired()) {
                // Each required entry raises the result to HAS_FILLED; an unfilled one sets
                // REQUIRE_FILLED and breaks, so no later entry can undo it.
                companyOptionTipType = HAS_FILLED;
                if (!entry.getValue().isFillIn()) {
                    companyOptionTipType = REQUIRE_FILLED;
                    break;
                }
            }

        }
        return companyOptionTipType;
    }


    /**
     * False only when some shown option is required and unfilled.
     */
    public boolean isOrderEnable() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11430, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        /* 展示的选项中有必填未填时不能下单 */
        for (Map.Entry<Integer, CompanyOptionInfo> entry : optionMap.entrySet()) {
            // Hidden entries never block: a required, empty remark with isShow false still lets
            // this return true, as does an empty map.
            if (entry != null && entry.getValue().isShow() && entry.getValue().isRequired() && !entry.getValue().isFillIn()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True if any entry has isShow set; an empty map, as before the first initContent, gives
     * false.
     */
    public boolean isCompanyOptionShown() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 11431, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        boolean _isCompanyOptionShown = false;

        for (Map.Entry<Integer, CompanyOptionInfo> entry : optionMap.entrySet()) {
            if (entry != null && entry.getValue().isShow()) {
                _isCompanyOptionShown = true;
            }

        }

        return _isCompanyOptionShown;
    }


    /**
     * Returns the live map, so entries put or removed by a caller change every query here.
     */
    public HashMap<Integer, CompanyOptionInfo> getOptionMap() {
        return optionMap;
    }


    public boolean isTipShow() {
        return isTipShow;
    }

    public String getTipContent() {
        return tipContent;
    }

    /**
     * 根据接口给自定义选项state赋值
     */
    public void initContent(CompanyConfigResponse response) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 11432, new Class[]{CompanyConfigResponse.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // A null response changes nothing. For each type, a missing entry is created with its name
        // and type; an existing one only gets required and show refreshed, keeping its name, code
        // and desc.
        if (response != null) {

            if (optionMap.get(OPTION_TYPE_ORDER_PURPOSE) == null) {

                CompanyOptionInfo optionInfo = new CompanyOptionInfo();
                // Only the exact string "1" turns a flag on; the response default "" turns it off,
                // and a null value throws here.
                optionInfo.setIsRequired(response.getPurposeRequired().equals("1"));
                optionInfo.setIsShow(response.getPurposeShow().equals("1"));
                // The display name comes from the app context's string resources and is set only
                // when the entry is created.
                optionInfo.setOptionName(PilotApp.getContext().getString(bus.StringIds.usecar_purpose));
                optionInfo.setOptionType(OPTION_TYPE_ORDER_PURPOSE);
                optionMap.put(OPTION_TYPE_ORDER_PURPOSE, optionInfo);
            } else {
                CompanyOptionInfo optionInfo = optionMap.get(OPTION_TYPE_ORDER_PURPOSE);
                optionInfo.setIsRequired(response.getPurposeRequired().equals("1"));
                optionInfo.setIsShow(response.getPurposeShow().equals("1"));

            }


            if (optionMap.get(OPTION_TYPE_PROJECT_CODE) == null) {

                CompanyOptionInfo optionInfo = new CompanyOptionInfo();
                optionInfo.setIsRequired(response.getProjectCodeRequired().equals("1"));
                optionInfo.setIsShow(response.getProjectCodeShow().equals("1"));
                optionInfo.setOptionName(PilotApp.getContext().getString(bus.StringIds.project_code));
                optionInfo.setOptionType(OPTION_TYPE_PROJECT_CODE);
                optionMap.put(OPTION_TYPE_PROJECT_CODE, optionInfo);
            } else {
                CompanyOptionInfo optionInfo = optionMap.get(OPTION_TYPE_PROJECT_CODE);
                optionInfo.setIsRequired(response.getProjectCodeRequired().equals("1"));
                optionInfo.setIsShow(response.getProjectCodeShow().equals("1"));
            }


            if (optionMap.get(OPTION_TYPE_SETTLE_CENTER) == null) {
                CompanyOptionInfo optionInfo = new CompanyOptionInfo();
                optionInfo.setIsRequired(response.getSettleCenterRequired().equals("1"));
                optionInfo.setIsShow(response.getSettleCenterShow().equals("1"));
                optionInfo.setOptionName(PilotApp.getContext().getString(bus.StringIds.account_center));
                optionInfo.setOptionType(OPTION_TYPE_SETTLE_CENTER);
                optionMap.put(OPTION_TYPE_SETTLE_CENTER, optionInfo);
            } else {
                CompanyOptionInfo optionInfo = optionMap.get(OPTION_TYPE_SETTLE_CENTER);
                optionInfo.setIsRequired(response.getSettleCenterRequired().equals("1"));
                optionInfo.setIsShow(response.getSettleCenterShow().equals("1"));
            }


            if (optionMap.get(OPTION_TYPE_COST_CENTER) == null) {
                CompanyOptionInfo optionInfo = new CompanyOptionInfo();
                optionInfo.setIsRequired(response.getCostCenterRequired().equals("1"));
                optionInfo.setIsShow(response.getCostCenterShow().equals("1"));
                optionInfo.setOptionName(PilotApp.getContext().getString(bus.StringIds.cost_center));
                optionInfo.setOptionType(OPTION_TYPE_COST_CENTER);
                optionMap.put(OPTION_TYPE_COST_CENTER, optionInfo);
            } else {
                CompanyOptionInfo optionInfo = optionMap.get(OPTION_TYPE_COST_CENTER);
                optionInfo.setIsRequired(response.getCostCenterRequired().equals("1"));
                optionInfo.setIsShow(response.getCostCenterShow().equals("1"));
            }

            if (optionMap.get(OPTION_TYPE_REMARK) == null) {
                CompanyOptionInfo optionInfo = new CompanyOptionInfo();
                optionInfo.setIsRequired(response.getRemarkRequired().equals("1"));
                optionInfo.setIsShow(response.getRemarkShow().equals("1"));
                optionInfo.setOptionName(PilotApp.getContext().getString(bus.StringIds.remark));
                optionInfo.setOptionType(OPTION_TYPE_REMARK);
                optionMap.put(OPTION_TYPE_REMARK, optionInfo);
            } else {
                CompanyOptionInfo optionInfo = optionMap.get(OPTION_TYPE_REMARK);
                optionInfo.setIsRequired(response.getRemarkRequired().equals("1"));
                optionInfo.setIsShow(response.getRemarkShow().equals("1"));
            }

            // This is the only place isTipShow and tipContent change. A later response with tips
            // switched off clears an earlier tip.
            if (response.getTipsShow().equals("1") && !TextUtils.isEmpty(response.getTipsContent())) {
                isTipShow = true;
                tipContent = response.getTipsContent();
            } else {
                isTipShow = false;
                tipContent = "";
            }

            // A null list keeps the previous one, unlike the tip fields, which are always reset.
            if (response.getServiceTypeRules() != null) {
                mServiceTypeRulesList = response.getServiceTypeRules();
            }

            // Unboxes the response's Boolean, which defaults to true there; a null set on the
            // response would throw NullPointerException.
            acceptCooperation = response.getAcceptCooperation();

        }


    }


    /**
     * 设置code和展示文案
     */
    public void setOptionCodeAndDesc(int optionType, String optionCode, String optionDesc) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{optionType, optionCode, optionDesc}, this, changeQuickRedirect, false, 11433, new Class[]{int.class, String.class, String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        // A type with no entry, such as any type before the first initContent, is ignored instead
        // of added. For purpose and remark isFillIn then reads the desc, and for the others the
        // code.
        CompanyOptionInfo optionInfo = optionMap.get(optionType);
        if (optionInfo != null) {
            optionInfo.setOptionCode(optionCode);
            optionInfo.setOptionDesc(optionDesc);
        }
    }


    /**
     * Returns the map's own entry, so changes to it reach every query here; null when the type has
     * no entry.
     */
    public CompanyOptionInfo getOptionInfo(int optionType) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{optionType}, this, changeQuickRedirect, false, 11434, new Class[]{int.class}, CompanyOptionInfo.class);
        if (proxyResult.isSupported) {
            return (CompanyOptionInfo) proxyResult.result;
        }

        if (optionMap != null) {
            return optionMap.get(optionType);
        }
        return null;
    }

    /**
     * Puts the entry under its own optionType, replacing any entry of that type; a later
     * initContent updates this object's flags but keeps its name. A null argument throws when its
     * type is read.
     */
    public void setOptionInfo(CompanyOptionInfo optionInfo) {
        if (PatchProxy.proxy(new Object[]{optionInfo}, this, changeQuickRedirect, false, 11435, new Class[]{CompanyOptionInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (optionMap != null) {
            optionMap.put(optionInfo.getOptionType(), optionInfo);
        }
    }
}
