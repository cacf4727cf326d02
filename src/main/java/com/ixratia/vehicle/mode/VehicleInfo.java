/*
 * Serializable model of one rentable vehicle model in a result list. It joins pickup store
 * details, location, display tags, deposit and insurance amounts, a VehiclePriceInfo price
 * breakdown, marketing activities and recommended stores. Every field is reached through a plain
 * getter and setter with no checks or derived values, so the object holds exactly what was stored.
 * Lists are returned and stored by reference, so callers share and can change the same list
 * objects.
 */
package com.ixratia.vehicle.mode;

import com.ixratia.model.BaseSelectCarInfo;
import com.ixratia.storelist.model.StoreInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class VehicleInfo implements Serializable {
    /**
     * Paired values for the int flags below: isChain uses CHAIN_FLAG_*, hotFlag uses HOT_FLAG_*
     * and newCarTypeFlag uses NEW_FLAG_*; this class never compares against them itself.
     */
    public static final int CHAIN_FLAG_NO = 0;
    public static final int CHAIN_FLAG_YES = 1;
    public static final int HOT_FLAG_NO = 0;
    public static final int HOT_FLAG_YES = 1;
    public static final int NEW_FLAG_NO = 0;
    public static final int NEW_FLAG_YES = 1;


    /**
     * Held as text; no numeric parsing happens in this class.
     */
    private String lowestPriceFlag;// '车辆最低价显示(当前车型每天最低价)',
    /**
     * rentDays and the price totals are stored independently; nothing here divides one by the
     * other to get a daily rate.
     */
    private int rentDays;// '租用天数',
    private int serviceType;// '业务类型(自驾/代驾)',
    private int rentType;// '门店取车类型',
    /**
     * Raw int distance; distanceDesc, declared further down among the accessors, holds a separate
     * text form, and nothing keeps the two in step.
     */
    private int distance;// 距离,
    private String fromStoreName;// '门店名称',
    private String fromStoreAddress;// '门店地址',
    private int vehicleId;// '车型Id',
    private String vehicleName;// '车型名称',
    private String vehiclePic;// '车型展示图',
    private String vehicleDesc;// '车型描述',
    private String newCarDesc;// '新车型标记名称',
    private int newCarTypeFlag;// '新车标记(0：不是新车型，1：新车型)',
    private String hotCarDesc;// '热销车型标记名称',
    private int hotFlag;// '热销标记(0：无热销，1：热销)',
    private String electricCarDesc;// '新能源标记名称',
    private String specialCarDesc;// '非标车型(豪华/特价)标记名称',
    private int specialCarType;// '非标类型(豪华/特价)',
    /**
     * Null until setPrice is called; getPrice returns it unchecked, so callers that read totals
     * must handle null.
     */
    private VehiclePriceInfo price;//车型价格明细信息(整个套餐)
    private int modeSort;// '车型排序',
    /**
     * Whole-number amounts, with no unit conversion done here.
     */
    private int insurance;// '保险费',
    private int forgift;// '押金',
    /**
     * Defaults to false, so an object that was never filled in reads as unavailable.
     */
    private boolean have;// '车辆有无',
    private boolean is24hour;// '是否支持24小时取还',
    /**
     * Coordinates are strings; any distance math needs them parsed first, and Double.parseDouble
     * throws on null or malformed text.
     */
    private String latitude;// '纬度',
    private String longitude;// '经度',
    private int leaseDepartmentId;// '租用门店Id',
    private int returnDepartmentId;// '还车门店Id',
    private int modeLevel;// '车型等级',
    /**
     * Only 1 counts as yes, so test against CHAIN_FLAG_YES: a value such as 2 is a no, but it
     * would pass a check of != CHAIN_FLAG_NO.
     */
    private int isChain;// '是否联盟(1：是，其他：否)',
    /**
     * Null until setOrderBaseInfo is called; it carries order base data apart from the store
     * fields above.
     */
    private BaseSelectCarInfo orderBaseInfo;// '订单基本信息',
    /**
     * Unlike vehiclePicList and activeList, this list and recomeDeptses start null, so getRuleDesc
     * and getRecomeDeptses may return null.
     */
    private ArrayList<RuleDescription> ruleDesc;//本车型活动的活动描述
    private ArrayList<StoreInfo> recomeDeptses;//推荐门店列表
    /**
     * Starts empty, so getVehiclePicList is non-null until setVehiclePicList stores a null.
     */
    private ArrayList<String> vehiclePicList = new ArrayList<String>();//车型图片集合
    /**
     * Per-activity details; the single-string activeTips, imageFlag, imageTips and activeUrl below
     * are separate vehicle-level fields and are not built from this list.
     */
    private ArrayList<VehicleActiveInfo> activeList = new ArrayList<VehicleActiveInfo>();// 车型营销活动信息(不含基本活动)
    private String activeTips;//多条活动描述信息(活动特价)
    private String imageFlag;//右上角标签(活动特价)
    private String imageTips;//图片描述
    private String activeUrl;//活动链接

    private String tipsUrl;// '描述图标链接'

    public String getActiveTips() {
        return activeTips;
    }

    public void setActiveTips(String activeTips) {
        this.activeTips = activeTips;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getDistanceDesc() {
        return distanceDesc;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    /**
     * Declared among the accessors rather than with the other fields; like them, it defaults to
     * null.
     */
    private String distanceDesc;

    public String getElectricCarDesc() {
        return electricCarDesc;
    }

    public void setElectricCarDesc(String electricCarDesc) {
        this.electricCarDesc = electricCarDesc;
    }

    public int getForgift() {
        return forgift;
    }

    public void setForgift(int forgift) {
        this.forgift = forgift;
    }

    public String getFromStoreAddress() {
        return fromStoreAddress;
    }

    public void setFromStoreAddress(String fromStoreAddress) {
        this.fromStoreAddress = fromStoreAddress;
    }

    public String getFromStoreName() {
        return fromStoreName;
    }

    public void setFromStoreName(String fromStoreName) {
        this.fromStoreName = fromStoreName;
    }

    public boolean isHave() {
        return have;
    }

    public void setHave(boolean have) {
        this.have = have;
    }

    public String getHotCarDesc() {
        return hotCarDesc;
    }

    public void setHotCarDesc(String hotCarDesc) {
        this.hotCarDesc = hotCarDesc;
    }

    public int getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(int hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getImageFlag() {
        return imageFlag;
    }

    public void setImageFlag(String imageFlag) {
        this.imageFlag = imageFlag;
    }

    public String getImageTips() {
        return imageTips;
    }

    public void setImageTips(String imageTips) {
        this.imageTips = imageTips;
    }

    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    /**
     * The bean-style name getIs24hour maps to a property called is24hour, which matches the field
     * name.
     */
    public boolean getIs24hour() {
        return is24hour;

    }

    public void setIs24hour(boolean is24hour) {
        this.is24hour = is24hour;
    }

    public int getIsChain() {
        return isChain;
    }

    public void setIsChain(int isChain) {
        this.isChain = isChain;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLeaseDepartmentId() {
        return leaseDepartmentId;
    }

    public void setLeaseDepartmentId(int leaseDepartmentId) {
        this.leaseDepartmentId = leaseDepartmentId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLowestPriceFlag() {
        return lowestPriceFlag;
    }

    public void setLowestPriceFlag(String lowestPriceFlag) {
        this.lowestPriceFlag = lowestPriceFlag;
    }

    public int getModeLevel() {
        return modeLevel;
    }

    public void setModeLevel(int modeLevel) {
        this.modeLevel = modeLevel;
    }

    public int getModeSort() {
        return modeSort;
    }

    public void setModeSort(int modeSort) {
        this.modeSort = modeSort;
    }

    public String getNewCarDesc() {
        return newCarDesc;
    }

    public void setNewCarDesc(String newCarDesc) {
        this.newCarDesc = newCarDesc;
    }

    public int getNewCarTypeFlag() {
        return newCarTypeFlag;
    }

    public void setNewCarTypeFlag(int newCarTypeFlag) {
        this.newCarTypeFlag = newCarTypeFlag;
    }

    public int getRentDays() {
        return rentDays;
    }

    public void setRentDays(int rentDays) {
        this.rentDays = rentDays;
    }

    public int getRentType() {
        return rentType;
    }

    public void setRentType(int rentType) {
        this.rentType = rentType;
    }

    public int getReturnDepartmentId() {
        return returnDepartmentId;
    }

    public void setReturnDepartmentId(int returnDepartmentId) {
        this.returnDepartmentId = returnDepartmentId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getSpecialCarDesc() {
        return specialCarDesc;
    }

    public void setSpecialCarDesc(String specialCarDesc) {
        this.specialCarDesc = specialCarDesc;
    }

    public int getSpecialCarType() {
        return specialCarType;
    }

    public void setSpecialCarType(int specialCarType) {
        this.specialCarType = specialCarType;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public String getVehicleDesc() {
        return vehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        this.vehicleDesc = vehicleDesc;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehiclePic() {
        return vehiclePic;
    }

    public void setVehiclePic(String vehiclePic) {
        this.vehiclePic = vehiclePic;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's activities.
     */
    public ArrayList<VehicleActiveInfo> getActiveList() {
        return activeList;
    }

    /**
     * Replaces the list reference; passing null makes later getActiveList calls return null.
     */
    public void setActiveList(ArrayList<VehicleActiveInfo> activeList) {
        this.activeList = activeList;
    }

    public BaseSelectCarInfo getOrderBaseInfo() {
        return orderBaseInfo;
    }

    public void setOrderBaseInfo(BaseSelectCarInfo orderBaseInfo) {
        this.orderBaseInfo = orderBaseInfo;
    }

    public VehiclePriceInfo getPrice() {
        return price;
    }

    public void setPrice(VehiclePriceInfo price) {
        this.price = price;
    }

    public ArrayList<RuleDescription> getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(ArrayList<RuleDescription> ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public ArrayList<StoreInfo> getRecomeDeptses() {
        return recomeDeptses;
    }

    /**
     * Stores the given list reference as it is, with no copy.
     */
    public void setRecomeDeptses(ArrayList<StoreInfo> recomeDeptses) {
        this.recomeDeptses = recomeDeptses;
    }

    public ArrayList<String> getVehiclePicList() {
        return vehiclePicList;
    }

    public void setVehiclePicList(ArrayList<String> vehiclePicList) {
        this.vehiclePicList = vehiclePicList;
    }
}
