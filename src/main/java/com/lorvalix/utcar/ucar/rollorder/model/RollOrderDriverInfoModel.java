/*
 * Holds the driver and vehicle details shown for an order: names, phone numbers, plate and model,
 * labels, honours, rating, collect state, messaging flags and the driver's live position. Most
 * fields are plain data, reached as public fields or through a getter and setter; the one piece of
 * logic is setDriverGradeF, which stores the grade text and, when it is not empty, parses it into
 * rating. Position is kept as lat and lon Strings that start empty, not as numbers.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.trip.mode.DriverHonorEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机信息model类
 */
public class RollOrderDriverInfoModel implements Serializable {
	public static ChangeQuickRedirect changeQuickRedirect;

	public String orderId = "";

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Starts null, unlike orderId and driverName, which start as empty strings.
	 */
	public String driverId;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}

	public String driverName = "";

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	/**
	 * Read through getShowDriverLocation and written through setShowDriverLocation further down;
	 * starts false.
	 */
	public boolean showDriverLocation;

	public int driverType = 0;

	public int getDriverType() {
		return driverType;
	}

	public void setDriverType(int driverType) {
		this.driverType = driverType;
	}

	public String carColor = "";

	public boolean distinguishDriver;

	public String getCarColor() {
		return carColor;
	}

	public void setCarColor(String carColor) {
		this.carColor = carColor;
	}

	public String vehicleNo = "";

	public String vehicleModel = "";

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public List<String> driverHotLabels = new ArrayList<String>();

	public List<String> getDriverHotLabels() {
		return driverHotLabels;
	}

	public void setDriverHotLabels(List<String> driverHotLabels) {
		this.driverHotLabels = driverHotLabels;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	/**
	 * 车辆燃料类型
	 */
	public int carEnergyType = 0;

	public int getCarEnergyType() {
		return carEnergyType;
	}

	public void setCarEnergyType(int carEnergyType) {
		this.carEnergyType = carEnergyType;
	}

	public String driverPhone = "";

	/**
	 * 司机图片
	 */
	public String driverIcon;

	public String getDriverIcon() {
		return driverIcon;
	}

	public void setDriverIcon(String driverIcon) {
		this.driverIcon = driverIcon;
	}

	public String getDriverPhone() {
		return driverPhone;
	}

	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}

	public String driverOriginalPhone = "";

	public String companyName;

	public String getDriverOriginalPhone() {
		return driverOriginalPhone;
	}

	public void setDriverOriginalPhone(String driverOriginalPhone) {
		this.driverOriginalPhone = driverOriginalPhone;
	}

	/**
	 * 是否收藏
	 */
	public boolean isCollect = false;

	public boolean getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * showIm, imMsgSize, companyName and the two transport-licence fields have no accessors, so
	 * code reads and writes them as public fields.
	 */
	public boolean showIm;

	public int imMsgSize;

	/**
	 * Starts null, so getDriverSuperCertifySettingsList returns null until set, while
	 * driverHotLabels starts as an empty list.
	 */
	public List<DriverHonorEntry> driverSuperCertifySettingsList;

	/**
	 * 司机评分
	 */
	public float rating = 0;

	/**
	 * rating starts at 0 and is also written by setDriverGradeF; calling setRating directly leaves
	 * driverGradeF unchanged, so the two can differ.
	 */
	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public List<DriverHonorEntry> getDriverSuperCertifySettingsList() {
		return driverSuperCertifySettingsList;
	}

	public void setDriverSuperCertifySettingsList(List<DriverHonorEntry> driverSuperCertifySettingsList) {
		this.driverSuperCertifySettingsList = driverSuperCertifySettingsList;
	}

	public String getEvaluateIconUrl() {
		return evaluateIconUrl;
	}

	public void setEvaluateIconUrl(String evaluateIconUrl) {
		this.evaluateIconUrl = evaluateIconUrl;
	}

	public String evaluateIconUrl;

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public String evaluate;
	
	public String driverNum;
	
	public String driverLabel;//非网约车标签
	
	public String vechileLabel;//车辆类型
	
	public String vehicleTransportLicense;//车辆运输证号
	
	public String driverTransportLicense;//司机运输证号

	/**
	 * Named getShowDriverLocation, not isShowDriverLocation; the setter's parameter is called
	 * isShowDriverLocation but writes showDriverLocation.
	 */
	public boolean getShowDriverLocation() {
		return showDriverLocation;
	}

	public void setShowDriverLocation(boolean isShowDriverLocation) {
		this.showDriverLocation = isShowDriverLocation;
	}

	public String driverGradeF;

	public String getDriverGradeF() {
		return driverGradeF;
	}

	/**
	 * 设置司机评分文本，非空时同时更新rating
	 */
	public void setDriverGradeF(String driverGradeF) {
		// When PatchProxy reports the call supported, neither driverGradeF nor rating is touched.
		if(!PatchProxy.proxy(new Object[]{driverGradeF}, this, changeQuickRedirect, false, 14378, new Class[]{String.class}, Void.TYPE).isSupported) {
			// The text is stored before it is parsed, so it is kept even if parseFloat then
			// throws.
			this.driverGradeF = driverGradeF;
			// Null or empty text leaves rating at its previous value instead of resetting it to 0.
			if (!TextUtils.isEmpty(driverGradeF)) {
				// Float.parseFloat turns the text 4.8 into 4.8f; text that is not a number, such
				// as abc, makes it throw NumberFormatException out of this setter.
				setRating(Float.parseFloat(driverGradeF));
			}
		}
	}

	/**
	 * 司机实时位置纬度
	 */
	public String lat = "";
	/**
	 * 司机实时位置经度
	 */
	public String lon = "";

	/**
	 * Returns the latitude text as stored; an empty string is the default before any set.
	 */
	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public String getDriverNum() {
		return driverNum;
	}

	public void setDriverNum(String driverNum) {
		this.driverNum = driverNum;
	}

	public String getCarbrand() {
		return carbrand;
	}

	public void setCarbrand(String carbrand) {
		this.carbrand = carbrand;
	}

	public String carbrand = "";

	public String getDriverLabel() {
		return driverLabel;
	}

	public void setDriverLabel(String driverLabel) {
		this.driverLabel = driverLabel;
	}

	public String getVechileLabel() {
		return vechileLabel;
	}

	public void setVechileLabel(String vechileLabel) {
		this.vechileLabel = vechileLabel;
	}

	public boolean isDistinguishDriver() {
		return distinguishDriver;
	}

	public void setDistinguishDriver(boolean distinguishDriver) {
		this.distinguishDriver = distinguishDriver;
	}
}
