/*
 * Describes one custom quick-booking icon: what it shows, its pickup and drop-off addresses, its
 * passenger and company data, and flags for editing, deleting, GPS and SMS. Flags are stored as
 * "0"/"1" strings and are compared against the class constants. MAX_DISPLAY (24) and
 * MAX_NON_DISPLAY (20) cap the home display area and the edit-order area. toString first asks the
 * patch proxy for text and builds its own log line only when the proxy declines.
 */
package com.lorvalix.utcar.ucar.trip.mode;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mode.BaseEntry;

import java.io.File;

/**
 * title:自定义快捷预约实体类
 */

public class CustomIconInfo extends BaseEntry {
    /**
     * 显示未配置
     */
    public static final String NO_CONFIG = "-1";

    /**
     * 取车增加标识
     */
    public static final String ADD = "0";

    /**
     * 常用标识
     */
    public static final String COMMON = "2";

    /**
     * 快车标识
     */
    public static final String FAST_CAR = "1";

    /**
     * 机票标识
     */
    public static final String FLIGHT = "3";

    /**
     * 企业下单为自己订车
     */
    public static final String CAR_FOR_SELF = "0";

    /**
     * 企业下单为他人订车
     */
    public static final String CAR_FOR_OTHER = "1";

    /**
     * 自定义扩展标识
     */
    public static final String CUSTOM = "5";

    /**
     * 非预览下单
     */
    public static final String DIRECT_ORDER = "0";
    /**
     * 预览下单
     */
    public static final String PREVIEW_ORDER = "1";

    /**
     * 行情标识
     */
    public static final String MARKET = "4";

    /**
     * 豪华标识
     */
    public static final String LUXURY = "4";

    /**
     * 商务标识
     */
    public static final String BUISNESS = "3";

    /**
     * 活动标识pregnant
     */
    public static final String PREGNANT_ID = "9000";

    /**
     * 活动标识
     */
    public static final String PARTY = "6";

    /**
     * 预订标识
     */
    public static final String BOOK_CAR = "2";
    /**
     * 可以编辑
     */
    public static final String CAN_EDIT = "1";
    /**
     * 可以删除
     */
    public static final String CAN_DELETE = "1";
    /**
     * 不可以删除
     */
    public static final String CAN_NOT_DELETE = "0";
    /**
     * 不可以编辑
     */
    public static final String CAN_NOT_EDIT = "0";


    /**
     * 显示
     */
    public static final String DISPLAY = "1";
    /**
     * 不显示
     */
    public static final String NON_DISPLAY = "0";

    /**
     * 使用GPS
     */
    public static final String USE_GPS = "1";
    /**
     * 不使用GPS
     */
    public static final String NOT_USE_GPS = "0";

    /**
     * 短信通知
     */
    public static final String SMS_NOTIFY = "1";
    /**
     * 不短信通知
     */
    public static final String NOT_SMS_NOTIFY = "0";

    /**
     * 编辑时下车城市可编辑
     */
    public static final String EDIT_DOWNCITY = "1";
    /**
     * 编辑时下车城市不可以编辑
     */
    public static final String NOT_EDIT_DOWNCITY = "0";


    /**
     * 最大显示数量：首页展示区域
     */
    public static final int MAX_DISPLAY = 24;
    /**
     * 最大显示数量：编辑顺序区域
     */
    public static final int MAX_NON_DISPLAY = 20;
    /**
     * toString passes this static hook to PatchProxy.proxy and uses the proxy's result only when
     * result.isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String speedyId = "";// 快捷取车id
    public String memberId = "";
    public String name = "";// 名称
    public String url = "";// 快捷取车图标路径
    public String disabledUrl = "";//灰色图标url
    /**
     * Defaults to CUSTOM ("5"). Several constants share strings: FLIGHT and BUISNESS are both "3",
     * and MARKET and LUXURY are both "4". A type value alone therefore cannot tell those pairs
     * apart.
     */
    public String type = "5"; // 5：用户自定义
    public String marketingId = "";// 快捷取车营销id
    public String isDisplay = "";// 是否显示
    /**
     * Defaults to DISPLAY, whose value "1" is the same string as PREVIEW_ORDER, so under the 1/0
     * meaning in the comment a new instance reads as a preview order.
     */
    public String isPre = DISPLAY;//是否是预览订单   1：是   0：否
    public String sortId = "";// 位置排序
    /**
     * Starts as USE_GPS ("1"), so GPS location is assumed until the field is set to NOT_USE_GPS.
     */
    public String isGps = USE_GPS;  //  是否使用GPS定位    0 手动输入              1 GPS定位
    /**
     * Starts as NOT_SMS_NOTIFY ("0"), so the passenger gets no SMS unless the field is changed.
     */
    public String isPassengerSms = NOT_SMS_NOTIFY;    // “是” “否” 短信通知乘车人
    public String driverMessage = "";   //司机留言
    /**
     * Starts as COMMON ("2").
     */
    public String estimateCarType = COMMON;  //估价产品id  常用为2
    /**
     * 上车的地址信息
     */
    public String startCityId = "";//估价 上车城市
    /**
     * The pickup position and coordinates are kept as text and start empty; parse the coordinates
     * before any numeric use.
     */
    public String estimateBoardPosition = "";
    public String estimateBoardPositionDetail = "";
    public String estimateBoardLon = "";
    public String estimateBoardLat = "";
    /**
     * 下车的地址信息
     */
    public String endCityId = "";//估价 下车城市
    /**
     * The drop-off fields mirror the pickup group, with endCityId as the city and
     * estimateOffLon/Lat as the coordinates.
     */
    public String endPosition = "";
    public String endPositionDetail = "";
    public String estimateOffLon = "";
    public String estimateOffLat = "";


    //冗余的企业信息
    public String isSelf = CAR_FOR_SELF;     // 0 自己叫车 1 为他人叫车
    public String passengerName = "";//用车人的名字
    public String passengerMobile = "";//用车人的手机号
    public String passengerCountryCode = ""; // 用车人的国家区号
    /**
     * The edit, delete and edit-page flags all start as "1", so a new icon can be edited and
     * deleted until they are cleared.
     */
    public String isEdit = CAN_EDIT;// 是否可以编辑
    public String isDelete = CAN_DELETE;// 是否可以删除
    public String isServiceEdit = CAN_EDIT; // “是1”  “否0”是否使用编辑页面的标识
    public String accountId = ""; //企业账户id
    /**
     * Starts at 1 rather than the int default of 0.
     */
    public int accountType = 1;//计费类型
    /**
     * Starts true, unlike the other booleans here, which start false.
     */
    public boolean acceptCooperation = true;

    public String accountName = "";

    //个人用，开票需要的车型
    public String busType = "";

    /**
     * Distance is a string that starts as "0", not empty, so parsing a new instance yields zero.
     */
    public String distance = "0";

    /**
     * False on a new instance.
     */
    public boolean isFromDispatchRecommend;

    /**
     * 设置自定义图标是否立即展示的字段
     */
    public boolean isDisplayInPromptly = true;

    /**
     * 日志打印信息
     */
    @Override
    public String toString() {
        // 热修复补丁入口
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15564, new Class[0],
                String.class);
        // When the proxy reports support, its result replaces the locally built text.
        if (result.isSupported) {
            return (String) result.result;
        }
        // The labels are "speedId" and "smarketingid", which differ from the field names, so
        // search logs by these labels. For example, speedyId "7" and name "Home" log as
        // "CustomIconInfo: speedId= 7 name= Home ...". Address and passenger fields are never
        // logged.
        return "CustomIconInfo: speedId= " + speedyId + " name= " + name + " sortId= " + sortId
                + " isDisplay= " + isDisplay + " type= " + type + " smarketingid= " + marketingId;
    }

    //是否选中
    public boolean isDefault;

    /**
     * Reads 0 until assigned.
     */
    public int imgResId;//图标资源 id

    /**
     * Null until assigned; nothing in this class creates or reads the file.
     */
    public File imageUploadFile;

}
