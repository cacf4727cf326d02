/*
 * Builds the pre-check request for a use-car application from an EntApplyInfo. setParams copies
 * the rule, service type, places and coordinates, parses the two city ids to int, adds the current
 * map flag and sets the enterprise id. apiPath returns the fixed check path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;

import unnamed.MapFlagManager;

/**
 * 机构用车申请预估检验
 */
public class EntVerifyApplyRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long entId; // 企业id
    public Long carRuleId; // 用车规则id
    public int serviceType; // 服务类型
    public String boardPosition;    //上车地点
    public String estimateBoardLon;
    public String estimateBoardLat;
    public String offPosition;
    public String estimateOffLon;
    public String estimateOffLat;
    public int startCityId; // 起点城市
    public int endCityId; //目的地城市
    public int mapFlag;

    public void setParams(EntApplyInfo info) {
        // If PatchProxy reports the call as supported, the method returns at once and leaves every
        // field unchanged.
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 16287,
                new Class[]{EntApplyInfo.class}, void.class).isSupported) {
            return;
        }
        carRuleId = info.carRuleId;
        serviceType = info.serviceType;
        boardPosition = info.boardPosition;
        estimateBoardLon = info.boardLon;
        estimateBoardLat = info.boardLat;
        offPosition = info.offPosition;
        estimateOffLon = info.offLon;
        estimateOffLat = info.offLat;
        // Integer.parseInt turns "310100" into 310100 but throws NumberFormatException for null or
        // non-numeric text; fields after the failing line then stay unset.
        startCityId = Integer.parseInt(info.startCityId);
        endCityId = Integer.parseInt(info.endCityId);
        mapFlag = MapFlagManager.getInstance().getFlag();
        entId = info.companyId;
    }


    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/useCarApplyCheck";
    }
}
