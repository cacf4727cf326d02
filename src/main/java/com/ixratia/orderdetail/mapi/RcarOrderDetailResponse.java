/*
 * Holds a rental order's detail as mutable data: bill items, pickup and return city, outlet, date
 * and coordinate text, order identity and status, payment prompts and amounts, and the rented
 * vehicle model. Plain getters and setters read and write each field without checks.
 * getRcarOrderEntry turns the object into an RcarOrderDetailEntry. It first gives
 * PatchProxy.proxy, with the shared static changeQuickRedirect, the chance to supply the result;
 * otherwise it builds a fresh entry by copying every data field through its getter and caches it
 * in orderDetailEntry. Set the fields before calling that method, because later setter calls do
 * not reach an entry already built.
 */
package com.ixratia.orderdetail.mapi;

import com.ixratia.paycenter.mode.RcarOrderDetailEntry;
import com.ixratia.paycenter.mode.RcarOrderDetailFeeEntry;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable, so every non-static field, including the cached orderDetailEntry once
 * it is built, is part of the serialized form and must hold serializable values.
 */
public class RcarOrderDetailResponse implements Serializable {

    /**
     * Held by reference; getRcarOrderEntry copies this reference, not the list, so the entry and
     * this response share one list.
     */
    private ArrayList<RcarOrderDetailFeeEntry> balanceItemDTOs;//账单列表
    private int btnType; // 按钮类型
    /**
     * String fields stay null until set, and they are copied to the entry as the same String
     * instances.
     */
    private String cancelRuleNotify; // 取消规则提示
    private String fetchCarAddress; // 取车地址
    private String idTypeName; // 证件类型的名字
    private String imgUrl; // 车型的图片路径
    /**
     * isCancle and isPay are ints rather than booleans, and nothing here checks or interprets
     * their values.
     */
    private int isCancle; // 是否可以取消订单
    private int isPay; // 支付状态
    private int leaseCityId; // 取车城市id
    private String leaseCityName; // 取车城市名字
    private String leaseDate; // 取车时间 字符串
    /**
     * Set independently of leaseDate; nothing here derives month-day or weekday text from it, so
     * the three values can disagree if a caller sets them inconsistently.
     */
    private String leaseDateMonth; //月日
    private String leaseDateWeek; //星期
    private int leaseDeptId; // 取车网点的id
    /**
     * Coordinates are kept as text; nothing here parses or checks them as numbers, and
     * getRcarOrderEntry passes the strings along unchanged.
     */
    private String leaseDeptLatitude; // 取车网点纬度
    private String leaseDeptLongitude; // 取车网点经度
    private String leaseDeptName; // 取车网点名字
    /**
     * orderId is an int and orderNo a String; both are copied unchanged, and nothing here checks
     * that they refer to the same order.
     */
    private int orderId; // 订单id
    private String orderNo; // 订单编号
    private int orderStatus; // 订单状态的码
    private String orderStatusName; // 订单状态名字
    /**
     * payAbleAmount and totalAmount are set independently; nothing here derives one from the other
     * or from the bill items.
     */
    private int payAbleAmount; // 可支付的金额
    private String payBtnTips; // 支付按钮文案
    private String payDescTips; // 支付描述
    private int reletType; // 续租类型
    private int rentDays; // 租用天数
    private int returnCityId; // 还车城市id
    private String returnCityName; // 还车城市名字
    private String returnDate; // 还车时间 字符串
    /**
     * returnDateMonth and returnDateWeek, like their lease counterparts, are not derived from
     * returnDate.
     */
    private String returnDateMonth; //月日
    private String returnDateWeek; //星期
    private int returnDeptId; // 还车网点id
    private String returnDeptLatitude; // 还车网点纬度
    private String returnDeptLongitude; // 还车网点经度
    private String returnDeptName; // 还车网点名字
    /**
     * returnMode and takeMode are raw ints that this class stores and copies without interpreting.
     */
    private int returnMode; // 还车服务模式
    private String sendCarAddress; // 送车地址
    private int serviceType; // 服务类别
    private String takeDesc; // 取车说明
    private int takeMode; // 取车服务模式
    private int totalAmount; // 总金额
    private int vehicleModeId; // 租用车型的id
    private String vehicleModeName; // 租用车型的名字
    /**
     * Written only by getRcarOrderEntry, which replaces it on each normal call; no getter reads it
     * back, and as a non-transient field it is serialized with the response once set.
     */
    private RcarOrderDetailEntry orderDetailEntry;// 订单参数实体

    /**
     * Returns the live list, or null if none was set.
     */
    public ArrayList<RcarOrderDetailFeeEntry> getBalanceItemDTOs() {
        return balanceItemDTOs;
    }

    /**
     * Stores the caller's list itself; an entry built earlier keeps the previous list, while one
     * built afterwards shares this one.
     */
    public void setBalanceItemDTOs(ArrayList<RcarOrderDetailFeeEntry> balanceItemDTOs) {
        this.balanceItemDTOs = balanceItemDTOs;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public String getCancelRuleNotify() {
        return cancelRuleNotify;
    }

    public void setCancelRuleNotify(String cancelRuleNotify) {
        this.cancelRuleNotify = cancelRuleNotify;
    }

    public String getFetchCarAddress() {
        return fetchCarAddress;
    }

    public void setFetchCarAddress(String fetchCarAddress) {
        this.fetchCarAddress = fetchCarAddress;
    }

    public String getIdTypeName() {
        return idTypeName;
    }

    public void setIdTypeName(String idTypeName) {
        this.idTypeName = idTypeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsCancle() {
        return isCancle;
    }

    public void setIsCancle(int isCancle) {
        this.isCancle = isCancle;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getLeaseCityId() {
        return leaseCityId;
    }

    public void setLeaseCityId(int leaseCityId) {
        this.leaseCityId = leaseCityId;
    }

    public String getLeaseCityName() {
        return leaseCityName;
    }

    public void setLeaseCityName(String leaseCityName) {
        this.leaseCityName = leaseCityName;
    }

    public String getLeaseDate() {
        return leaseDate;
    }

    public void setLeaseDate(String leaseDate) {
        this.leaseDate = leaseDate;
    }

    public int getLeaseDeptId() {
        return leaseDeptId;
    }

    public void setLeaseDeptId(int leaseDeptId) {
        this.leaseDeptId = leaseDeptId;
    }

    public String getLeaseDeptLatitude() {
        return leaseDeptLatitude;
    }

    public void setLeaseDeptLatitude(String leaseDeptLatitude) {
        this.leaseDeptLatitude = leaseDeptLatitude;
    }

    public String getLeaseDeptLongitude() {
        return leaseDeptLongitude;
    }

    public void setLeaseDeptLongitude(String leaseDeptLongitude) {
        this.leaseDeptLongitude = leaseDeptLongitude;
    }

    public String getLeaseDeptName() {
        return leaseDeptName;
    }

    public void setLeaseDeptName(String leaseDeptName) {
        this.leaseDeptName = leaseDeptName;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public int getPayAbleAmount() {
        return payAbleAmount;
    }

    public void setPayAbleAmount(int payAbleAmount) {
        this.payAbleAmount = payAbleAmount;
    }

    public String getPayBtnTips() {
        return payBtnTips;
    }

    public void setPayBtnTips(String payBtnTips) {
        this.payBtnTips = payBtnTips;
    }

    public String getPayDescTips() {
        return payDescTips;
    }

    public void setPayDescTips(String payDescTips) {
        this.payDescTips = payDescTips;
    }

    public int getReletType() {
        return reletType;
    }

    public void setReletType(int reletType) {
        this.reletType = reletType;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public int getReturnCityId() {
        return returnCityId;
    }

    public void setReturnCityId(int returnCityId) {
        this.returnCityId = returnCityId;
    }

    public String getReturnCityName() {
        return returnCityName;
    }

    public void setReturnCityName(String returnCityName) {
        this.returnCityName = returnCityName;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public int getReturnDeptId() {
        return returnDeptId;
    }

    public void setReturnDeptId(int returnDeptId) {
        this.returnDeptId = returnDeptId;
    }

    public String getReturnDeptLatitude() {
        return returnDeptLatitude;
    }

    public void setReturnDeptLatitude(String returnDeptLatitude) {
        this.returnDeptLatitude = returnDeptLatitude;
    }

    public String getReturnDeptLongitude() {
        return returnDeptLongitude;
    }

    public void setReturnDeptLongitude(String returnDeptLongitude) {
        this.returnDeptLongitude = returnDeptLongitude;
    }

    public String getReturnDeptName() {
        return returnDeptName;
    }

    public void setReturnDeptName(String returnDeptName) {
        this.returnDeptName = returnDeptName;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    public String getSendCarAddress() {
        return sendCarAddress;
    }

    public void setSendCarAddress(String sendCarAddress) {
        this.sendCarAddress = sendCarAddress;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getTakeDesc() {
        return takeDesc;
    }

    public void setTakeDesc(String takeDesc) {
        this.takeDesc = takeDesc;
    }

    public int getTakeMode() {
        return takeMode;
    }

    public void setTakeMode(int takeMode) {
        this.takeMode = takeMode;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getVehicleModeId() {
        return vehicleModeId;
    }

    public void setVehicleModeId(int vehicleModeId) {
        this.vehicleModeId = vehicleModeId;
    }

    public String getVehicleModeName() {
        return vehicleModeName;
    }

    public void setVehicleModeName(String vehicleModeName) {
        this.vehicleModeName = vehicleModeName;
    }

    public String getLeaseDateMonth() {
        return leaseDateMonth;
    }

    public void setLeaseDateMonth(String leaseDateMonth) {
        this.leaseDateMonth = leaseDateMonth;
    }

    public String getLeaseDateWeek() {
        return leaseDateWeek;
    }

    public void setLeaseDateWeek(String leaseDateWeek) {
        this.leaseDateWeek = leaseDateWeek;
    }

    public String getReturnDateMonth() {
        return returnDateMonth;
    }

    public void setReturnDateMonth(String returnDateMonth) {
        this.returnDateMonth = returnDateMonth;
    }

    public String getReturnDateWeek() {
        return returnDateWeek;
    }

    public void setReturnDateWeek(String returnDateWeek) {
        this.returnDateWeek = returnDateWeek;
    }

    /**
     * Static and shared by all instances; getRcarOrderEntry passes it to PatchProxy.proxy on every
     * call, and because it is static it is not serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new entry on every normal call rather than reusing the cached one, so the result
     * reflects the fields as they stand at call time.
     */
    public RcarOrderDetailEntry getRcarOrderEntry() {
        // Asks PatchProxy.proxy first, passing no arguments, this instance, the shared redirect,
        // false, an int constant, no parameter types and the expected return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1640, new Class[0],
                RcarOrderDetailEntry.class);
        // When the proxy reports the call as supported, its result is cast and returned and none
        // of the copying below runs, so orderDetailEntry keeps whatever it held before.
        if (result.isSupported) {
            return (RcarOrderDetailEntry) result.result;
        }
        // Replaces any entry built by an earlier call; that earlier entry is not modified here, so
        // callers holding it keep its old values.
        orderDetailEntry = new RcarOrderDetailEntry();
        // The list reference is shared, not copied; a null list stays null in the entry.
        orderDetailEntry.balanceItemDTOs = getBalanceItemDTOs();
        orderDetailEntry.btnType = getBtnType();
        orderDetailEntry.cancelRuleNotify = getCancelRuleNotify();
        orderDetailEntry.fetchCarAddress = getFetchCarAddress();
        orderDetailEntry.idTypeName = getIdTypeName();
        orderDetailEntry.imgUrl = getImgUrl();
        // Primitive fields are copied by value, so a field that was never set arrives in the entry
        // as 0.
        orderDetailEntry.isCancle = getIsCancle();
        orderDetailEntry.isPay = getIsPay();
        orderDetailEntry.leaseCityId = getLeaseCityId();
        orderDetailEntry.leaseCityName = getLeaseCityName();
        // The weekday and month texts are copied alongside leaseDate rather than computed from it.
        orderDetailEntry.leaseDate = getLeaseDate();
        orderDetailEntry.leaseDateWeek = getLeaseDateWeek();
        orderDetailEntry.leaseDateMonth = getLeaseDateMonth();
        orderDetailEntry.leaseDeptId = getLeaseDeptId();
        orderDetailEntry.leaseDeptLatitude = getLeaseDeptLatitude();
        orderDetailEntry.leaseDeptLongitude = getLeaseDeptLongitude();
        orderDetailEntry.leaseDeptName = getLeaseDeptName();
        orderDetailEntry.orderId = getOrderId();
        orderDetailEntry.orderNo = getOrderNo();
        orderDetailEntry.orderStatus = getOrderStatus();
        orderDetailEntry.orderStatusName = getOrderStatusName();
        orderDetailEntry.payAbleAmount = getPayAbleAmount();
        orderDetailEntry.payBtnTips = getPayBtnTips();
        orderDetailEntry.payDescTips = getPayDescTips();
        orderDetailEntry.reletType = getReletType();
        orderDetailEntry.rentDays = getRentDays();
        orderDetailEntry.returnCityId = getReturnCityId();
        orderDetailEntry.returnCityName = getReturnCityName();
        orderDetailEntry.returnDate = getReturnDate();
        orderDetailEntry.returnDateMonth = getReturnDateMonth();
        orderDetailEntry.returnDateWeek = getReturnDateWeek();
        orderDetailEntry.returnDeptId = getReturnDeptId();
        orderDetailEntry.returnDeptLatitude = getReturnDeptLatitude();
        orderDetailEntry.returnDeptLongitude = getReturnDeptLongitude();
        orderDetailEntry.returnDeptName = getReturnDeptName();
        orderDetailEntry.returnMode = getReturnMode();
        orderDetailEntry.sendCarAddress = getSendCarAddress();
        orderDetailEntry.serviceType = getServiceType();
        orderDetailEntry.takeDesc = getTakeDesc();
        orderDetailEntry.takeMode = getTakeMode();
        orderDetailEntry.totalAmount = getTotalAmount();
        orderDetailEntry.vehicleModeId = getVehicleModeId();
        // This is the last field copied; the copy list covers every data field of this class
        // except orderDetailEntry, so a new field added above also needs a line here to reach the
        // entry.
        orderDetailEntry.vehicleModeName = getVehicleModeName();
        // Returns the same object now held in orderDetailEntry, so changes made through the
        // returned value also show in the cached field.
        return orderDetailEntry;
    }
}
