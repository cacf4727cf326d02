package com.lorvalix.utcar.ucar.rollorder.model;

import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.ucar.trip.mode.PickupVipInfoResultEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Order state for the dispatch cards. String fields with a "" initializer start non-null, and
 * those without one start null, so readers must handle both.
 */
public class RollOrderModel extends BaseEntry {


    public static final int SHOW_ADD_DOWN_ADDRESS = 1;       //展示手填地址
    public static final int SHOW_ADD_CUSTOM = 2;             //展示添加常用地址
    public static final int UN_SHOW = 0;                     //不展示
    public static final int HOT_NOTIFY = 3;                  //热点区域提醒左上角标红logo
    public static final int ADD_CUSTOM = 4;                  //添加常用地址标红logo
    public static final int ADD_ADDRESS = 5;                  //添加上下车地址标红logo
    /**
     * ONLINE_RECHARGE and SERVING_RECHARGE reuse the values 1 and 2 of SHOW_ADD_DOWN_ADDRESS and
     * SHOW_ADD_CUSTOM, so a bare value does not say which group it belongs to. Compare it only
     * against the field it came from.
     */
    public static final int ONLINE_RECHARGE = 1;             //网络验车线上充值
    public static final int SERVING_RECHARGE = 2;            //网络验车到店充值
    public static final int ONLINE_PAYING = 6;             //车费线上支付中
    public static final int MULTI_OTHER_NEED_PAY = 7;      //合乘中他人需要线上支付

    /**
     * Equals the int default of showGuidanceFlag, so guidance stays hidden until that field is
     * set.
     */
    public static final int UN_SHOW_GUIDEANCE = 0;    //不显示引导

    public String orderStatusTipsV2;//派单状态提示信息V2
    public String orderNo = "";//订单号
    public int ddriverNum = 0;//可用的派发策略数
    /**
     * Starts at -1, one of the two values the field comment lists as not shown.
     */
    public int dispatchFlag = -1;//派发方式 -1 和 -2不显示电梯 0阶梯加价 1 同时派发
    public String startLat = "";//出发地纬度
    public String startLon = "";//出发地经度
    public String endLat = "";//目的地纬度
    public String endLon = "";//目的地经度
    public boolean isDisplayRealTimePrice;//是否显示实时价格含里程otherFee
    public String maxUserEstimateDispatchFee; //最大加价
    public boolean isDisplayPayInfo = false; //是否显示剩余，后续操作
    public boolean isShowOffPayButton = false;//独享线下按钮是否显示
    public String remainFee = ""; //剩余费用，元为单位
    public String remainFeeDesc = ""; //车费描述
    public String remainSec = ""; //剩余秒数，单位秒
    public String remainSecDesc = "";//剩余时间描述，如10分钟50秒
    public int allotSubResult = 0; //是否订单退回单子池
    public int priceStrategy;//定价策略
    public String orderStatusDesc = "";//派单状态描述
    public String orderStatusTips = "";//派单状态提示信息
    public long countDownSec = 0;   //倒计时
    public int orderType = 0;               //订单类型  0：实时, 1：预约
    public String orderTypeDesc = ""; //订单类型描述
    public String orderTypeDescV2 = ""; //订单类型描述
    /**
     * Preset with ten empty strings so indices 0 to 9 read as non-null. Any other length needs the
     * whole array replaced.
     */
    public String[] priceDesc = {"", "", "", "", "", "", "", "", "", ""};//预计车费描述
    public String price = "";     //车费或者预计车费
    public String startPoint = "";          //出发点经纬度
    public String endPoint = "";            //目的点经纬度
    public String startPlace = "";          //出发地信息
    public String endPlace = "";            //目的地信息
    public String endPointDetail;//目的地车站门牌号
    public String startPointDetail;//出发地车站门牌号
    /**
     * Built eagerly so driverInfo is non-null unless it is reassigned to null.
     */
    public RollOrderDriverInfoModel driverInfo = new RollOrderDriverInfoModel();    //司机信息
    public String estimateTime = "";//预估时间
    public String estimateDistance = "";//预估距离
    public String serviceType;//服务类型
    public String serviceTypeDesc;//服务类型描述
    public String startCityId = "";          //出发地城市id
    public String endCityId = "";            //目的地城市id
    public boolean isShowEndPoint = true;    //是否显示目的地标点
    public boolean canBeReOrder = true;      //是否可以重新下单
    public boolean canModifyEndPoint = true; //是否有权限修改目的地
    public boolean canModifyStartPoint = true; //是否有权限修改起点
    /**
     * Starts at -2. Like payMode and partyPayType at -1, a negative start marks a value not yet
     * received.
     */
    public int allotResult = -2;             //订单状态
    public int payResult = 0;                //支付状态
    public int partyPayType = -1;            //合乘支付类型
    public String updateDesc = "";           //合乘升级描述
    public String allotDesc = "";            //订单状态描述
    public String tips = "";                 //订单状态描述下面的提示
    public boolean isShowPoint = true;       //是否显示边上的起点和终点
    public String companyId = "";            //公司id
    public int payMode = -1;                 //是否企业用车
    public boolean isPayer = false;          //是否是付款方
    public boolean isReDispatch = false;            //订单是否可以重发
    public String reDispatchDesc = "";       //重发描述
    /**
     * Counts down from 15 seconds. The share dialog below uses 5.
     */
    public int dialogRemainSec = 15;         //订单后提示弹窗倒计时时间
    public int shareDialogRemainSec = 5;     //分享有礼弹窗倒计时时间
    public String pickUpTitle = "";          //接送机弹窗对应的title
    public String pickUpMsg = "";            //接送机弹窗对应的文案
    /**
     * Starts null, unlike functionList, which starts as an empty list.
     */
    public ArrayList<String> retainageOrderIdList; //合乘未结算订单id列表
    public String titleDesc = "";       //订单列表标题描述
    public List<ShowFunctionItem> functionList = new ArrayList<>();   //功能列表
    public String lackFeeDesc = "";               //金额不足描述
    /**
     * Default -1 is the "no description" case; 0 to 4 select a description.
     */
    public int driverDescType = -1;                    // -1 无描述,0 我在路上,1 车已到机场,2 车已到火车站,3 车已到汽车站,4 车已开启代驾服务
    public String realTimePrice = "";         //实时里程价格
    public String dispatchSuccessDesc = "";  //派发成功描述
    public String serviceTel;       // 客服电话
    public String serviceTelText;   // 立即联系的小电话
    public String serviceTelSmallText; // 客服支持说明文案
    public String closeContactTel;       // 密友联系电话
    public String closeContactTelText;   // 密友联系的小电话
    public boolean serviceTelFlag;          // 在行程中电话展示标记
    public boolean isRemainEnough = true;             //乘车费余额是否够
    public String remainNotEnoughDesc = "";  //余额不足描述
    public String rechargePromotionUrlDesc;  // 充值优惠文案
    public String rechargeCountDownTimeDesc; // 充值倒计时长
    public int remainSecType;                // 充值类型
    public EmergencyCallingResult emergencyCallingResult;//安全中心接口结果(紧急联系人信息)
    public int notificationDisplayFlag;    //进入行程是否展示消息通知，0:不展示，1：展示
    public String policeTel;             //紧急联系人电话
    public String policeTelText;         //紧急联系人文本
    public String redpacketGuidDesc = "";//新用户拉新送红包
    public int realTimeCalculateFlag;      //资金隐藏开关
    public String hotSpotNotification;      // 热点区域提醒
    public boolean isShowHotSpotNotification;    //热点区域提醒开关
    public String prePayTips;   // 派单页的预付费文字提示
    public String prePayDesc;    // 预付车费描述
    public String prePayFrozenMoneyDesc; // 预付冻结金额文字
    /**
     * A boxed Long that starts null. Unboxing it before assignment throws NullPointerException.
     */
    public Long useCarTime;            //派单用车时间
    public String recommendAreaName;   //订单完成页热点区域名称
    public String recommendPointTip;    //订单完成页热点区域提示语
    public String recommendPointFullName;   //订单完成页上车热点区域推荐点
    public String cardRemainFeeDesc;        //子卡剩余车费
    public String newUserCouponUrl = "";//订单完成页顶部提示信息
    public String luxuryDegradeDesc = "";// 高端车型降级提示信息
    public boolean canDegradeDispatch;// 用户是否降级
    /**
     * Uses the int values 1 and 0, not a boolean, and starts at 0, meaning hidden.
     */
    public int isClickPickUpVip;               //是否需要显示vip摇摇车弹窗, 1: 显示, 0:隐藏
    public PickupVipInfoResultEntry pickupVipInfoResult; //vip摇摇车弹窗内容

    public String multiOrderId;  //合乘订单号

    public String carTypeId;

    public boolean isPassenger; //是否是合乘乘客

    public int luxuryWaitTime;//高端车型等待时间

    public String estimateBoardTime = "";//精确上车时间

    public String estimateCarDesc = "";//精确上车时间描述

    public String relatedOrderId; //关联订单号

    public String passengerName;//乘客姓名

    public String passengerMobile;//乘客手机号

    public String passengerCountryCode;//乘客手机号国家编号

    public boolean acceptDispatchFee;// 是否接受加价

    public String cancelOrderHint;// 降级单子,需要用户再次确认时,不取消提示

    public String choiceDesc;// 选择降级提示情况下描述

    public boolean isParty;
    public boolean showEmergencyCalling;
    public boolean showFunctionList;
    public boolean showShareJourney;//是否显示分享行程
    public int showGuidanceFlag;//是否显示引导

    public String actualDispatchFeeDesc;

    public boolean addedCompany;//是否保存了公司地址
    public boolean addedHome; //是否保存了家里地址
    public boolean isHaveMessage;

    public String flightNo = "";//航班号
    public boolean showPayButton = true;//是否显示支付按钮
    public boolean isGrabHallOrder = false;//是否抢单大厅订单
}
