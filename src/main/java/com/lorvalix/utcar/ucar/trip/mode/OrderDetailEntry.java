/*
 * Holds every field of one order's detail: abnormality flags, coupons, driver, pricing, places,
 * times, payment, invoices, reward and related sub-entries. Non-null defaults guard most text
 * fields and driverInfo, while boxed coordinates and several nested objects start null and need
 * checks.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.ucar.rollorder.model.EmergencyCallingResult;

import java.util.ArrayList;
import java.util.List;

/**
 * title:订单详情实体类
 */
public class OrderDetailEntry extends BaseEntry {


    /**
     * The three abnormal-feedback fields work together: the two text fields apply when
     * abnormalable is true.
     */
    public boolean abnormalable = false;// 是否可以反馈异常
    public String abnormalDispName = "";// 异常文字
    public String abnormalDesc = "";// 异常文字点击后跳出文字

    /**
     * Starts false, so an order cannot be cancelled until this is set.
     */
    public boolean cancelable = false;// 判断订单状态是否可取消

    public String cashCouponId = "";// 代金券id
    public String cashCouponAmount = "";// 代金券金额字符串
    public String cashCouponDesc = "";// 代金券详情
    public String cityName = "";// 所在城市的名字
    public String cityId = "";

    /**
     * Starts as a new empty DriverInfoEntry, so driverInfo is never null on a new instance.
     */
    public DriverInfoEntry driverInfo = new DriverInfoEntry();
    /**
     * Starts true even though driverInfo starts empty; the presence of driverInfo does not change
     * this flag.
     */
    public boolean isHaveDriverInfo = true;
    public boolean isCompany = false;
    public String remainFee = "";
    public String remainFeeDesc = "";
    public String remainSec = "";
    public String remainSecDesc = "";
    public boolean isDisplayPayInfo = false;
    public boolean isShowShare = false;
    /**
     * 是否需要红点展示
     */
    public boolean isShowRedPoint = false;
    /**
     * 是否显示返回按钮
     */
    public boolean isShowBack = false;
    /**
     * 是否显示添加图标
     */
    public boolean isShowAddIcon = false;
    public boolean isShowPoint;


    //起点
    public String startpoint = "";
    public String endPoint = "";
    //订单信息
    public String orderTime = "";
    public String time = "";
    /**
     * 接口无该字段，此处为支付状态描述
     */
    public String payStateDesc = "";
    //价格
    public String price;
    /**
     * Starts empty, while price above starts null.
     */
    public String moneySign = "";
    public String priceDesc = "";
    public String priceColor = "";
    //地点
    public String boardPositionDetail = "";
    public String offPositionDetail = "";
    //乘车人信息
    public String passangerName = "";
    public String passangerMobile = "";
    public String tips = "";

    //司机信息

    public ArrayList<String> orderDriverLabel = new ArrayList<>();//司机标签列表


    public String fiveMsg = "";
    public String noFiveMsg = "";


    public String orderId = "";
    public String orderNo = "";

    /**
     * Both status and type default to 0 when unset.
     */
    public int status = 0;
    public String statusDesc = "";
    public int type = 0;
    public String typeDesc = "";


    public boolean isShowEndPoint = false;
    public String countryCode = "";//国家ID


    public String companyId = "";//公司ID

    public String promotionDesc = "";//行程结束后的代金券的说明（活动信息）

    public int partyPayType;//活动支付类型
    public String cashCouponTitle = "";
    public String meetingCouponDesc = "";//行程结束后的免费券的描述
    public String meetingCouponTitle = "";//行程结束后的免费券的标题

    /**
     * Null until assigned, unlike companyId above, which starts empty.
     */
    public String entId;  //企业ID

    /**
     * These ints read 0 when absent.
     */
    public int startCityId;
    public int endCityId;
    public int boardAddressId;
    public int offAddressId;
    public boolean isMeetingOrder;
    public int car_type_id;//车型Id

    /**
     * Boxed Double, so these four are null when unset, unlike the primitive boardLat group, which
     * reads 0.0. Check for null before unboxing.
     */
    public Double actualBoardLon;
    public Double actualBoardLat;
    public Double actualOffLon;
    public Double actualOffLat;

    /**
     * A primitive double, so an unset value reads as 0.0.
     */
    public double boardLat; // 上车点纬度
    public double boardLon;
    public double offLat;
    public double offLon;

    public double distance; // 行驶距离

    public double originalPrice; // 原价

    public String actualBoardTime = "";
    public String actualOffTime = "";
    public String payerId = "";

    public int orderScore; // 订单评分
    public String meetingId = "";
    public boolean hasReceipt;
    /**
     * Null until assigned.
     */
    public String invoiceId;

    //取消费规则
    public String comfortCancelFeeRuleTitle;
    public String comfortCancelFeeRuleUrl;


    public boolean isPassenger;  // 是否是乘车人
    public boolean isPayer;  // 是否是付款人

    public boolean isPaying;  // 是否是正在支付


    /**
     * 紧急呼叫信息
     */
    public EmergencyCallingResult emergencyCallingResult;
    /**
     * 免密支付失效说明
     */
    public String freePayInvalidDesc;

    public int payMode;

    /**
     * 是不是活动订单
     */
    public boolean isParty;
    public String cancelOrderDesc = "";

    public String actualBoardDay = "";
    public String actualOffDay = "";

    public boolean isOver48;
    public boolean showEmergencyCalling;//是否显示紧急呼叫

    /**
     * 问卷
     */
    public QuestionnaireEntry questionnaire;

    public String multiOrderId;
    /**
     * 开票方式 机构发票false 机器发票true
     */
    public boolean machineInvoice;

    public String cashDeductionAmount;//代金券抵扣金额

    public String leadOpenDesc;
    /**
     * 是否显示更多功能列表
     */
    public boolean showFunctionList;
    /**
     * Null until assigned, even when showFunctionList is true; check for null before looping.
     */
    public List<TripMoreFunctionInfo> functionList;
    public String commentDesc;//点评按钮文案
    /**
     * 是否显示接机VIP按钮
     */
    public int showPickupVipButton;

    public boolean acceptCooperation;

    /**
     * The reward count defaults to 0 and the message and amount to empty strings.
     */
    public boolean isRewarded;//是否已被打赏
    public boolean isCanReward;//是否可以打赏
    public String rewardMoney = "";//打赏金额
    public String rewardMessage = "";//打赏内容
    public int rewardCount;//打赏次数

    /**
     * Null until assigned.
     */
    public PickupVipInfoResultEntry pickupVipInfoResult;
}
