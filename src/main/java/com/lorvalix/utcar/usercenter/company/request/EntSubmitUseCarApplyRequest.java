/*
 * Carries a complete use-car application: rule, service and audit settings, time window, boarding
 * and drop-off places with coordinates, auditors, remark, cities and company. setMyApplyInfo fills
 * every field from an EntApplyInfo in one step, and apiPath returns the fixed application path.
 */
package com.lorvalix.utcar.usercenter.company.request;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;

import java.util.List;

public class EntSubmitUseCarApplyRequest extends HttpMapiRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed, so it can stay null, unlike the int fields below, which default to 0.
     */
    public Long carRuleId; // 用车规则id
    public int maxUseCount; // 最大上车人数
    public int serviceType; // 服务类型
    public int auditType; // 审核方式
    public int auditStatus; // 审核状态
    public String applyNo; // 申请单号
    public String beginTime; // 用车开始时间
    public String endTime; // 用车结束时间
    public String boardPosition; // 上车地点
    public String boardLon; // 上车地点经度
    public String boardLat; // 上车地点纬度
    public String offPosition; // 下车地点
    public String offLon; // 下车地点经度
    public String offLat; // 下车地点纬度
    public List<Long> auditEmpIds; // 审核人列表
    public String remark; // 备注
    public String boardPositionDetail; // 上车详细地址
    public String offPositionDetail; // 下车详细地址
    public String startCityId; // 城市编码
    public String endCityId; // 城市编码
    public long companyId; // 企业id

    /**
     * Copies each field from info one to one with no conversion; auditEmpIds keeps the same list
     * reference as info, and a null info throws NullPointerException at the first read.
     */
    public void setMyApplyInfo(EntApplyInfo info) {
        carRuleId = info.carRuleId;
        maxUseCount = info.maxUseCount;
        serviceType = info.serviceType;
        auditType = info.auditType;
        auditStatus = info.auditStatus;
        applyNo = info.applyNo;
        beginTime = info.beginTime;
        endTime = info.endTime;
        boardPosition = info.boardPosition;
        boardLon = info.boardLon;
        boardLat = info.boardLat;
        offPosition = info.offPosition;
        offLon = info.offLon;
        offLat = info.offLat;
        auditEmpIds = info.auditEmpIds;
        remark = info.remark;
        boardPositionDetail = info.boardPositionDetail;
        offPositionDetail = info.offPositionDetail;
        startCityId = info.startCityId;
        endCityId = info.endCityId;
        companyId = info.companyId;
    }

    @Override
    public String apiPath() {
        return "/resource/m/ucar/crm/ent/useCarApply";
    }
}
