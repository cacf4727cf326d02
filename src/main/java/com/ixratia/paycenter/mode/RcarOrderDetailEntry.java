package com.ixratia.paycenter.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

/**
 * Order detail model. balanceItemDTOs starts as an empty list and is null only if reassigned. The
 * money fields here are ints, while RcarOrderDetailFeeEntry.totalAmount is a double.
 */
public class RcarOrderDetailEntry extends BaseEntry {

    public String cancelRuleNotify;	//取消规则
    public String payBtnTips;
    public String payDescTips;
    public ArrayList<RcarOrderDetailFeeEntry> balanceItemDTOs = new ArrayList<RcarOrderDetailFeeEntry>();

    public int isCancle;	//是否能取消
    public int isPay;	//是否能支付
    public int leaseCityId;	//取车城市id
    public String leaseCityName;	//取车城市名称
    public String leaseDate;	//取车时间
    /**
     * Already formatted text for showing, as in the example, not a date value to parse. The same
     * holds for the week field and the return fields.
     */
    public String leaseDateMonth;	//取车时间包含月日 11月8日
    public String leaseDateWeek;	//取车时间包含周几 周二
    public int leaseDeptId;	//取车门店id
    public String leaseDeptName;	//取车门店名称
    public String leaseDeptLatitude;	//取车门店纬度
    public String leaseDeptLongitude;	//取车门店经度
    public String orderNo;	//订单编号
    public int orderStatus;	//订单状态标示
    public String orderStatusName;	//订单状态名称
    public int payAbleAmount;	//可支付金额
    public int rentDays;	//租用天数
    public int returnCityId;	//还车城市id
    public String returnCityName;	//还车城市名称
    public String returnDate;	//还车时间
    public String returnDateMonth;	//还车时间包含月日 11月8日
    public String returnDateWeek;	//还车时间包含周几 周二
    public int returnDeptId;	//还车门店id
    public String returnDeptName;	//还车门店名称
    public String returnDeptLatitude;	//还车门店纬度
    public String returnDeptLongitude;	//还车门店经度
    public int totalAmount;	//订单总额
    public int vehicleModeId;	//车型id
    public String vehicleModeName;	//车型名称

    public int orderId;	//用车订单id
    public String imgUrl;	//车型图片地址
    public String idTypeName;	//证件类型名称
    public String fetchCarAddress;	//取车地址
    public int serviceType;	//服务类型
    public int takeMode;//取车方式
    public int returnMode;//还车方式
    public String sendCarAddress;//送车上门地址
    public String takeDesc;//取车说明
    public int btnType; //按钮类型
    public int reletType;  //续租状态
}
