/*
 * Copies a trip detail API response into a new TCarOrderDetailEntry: order, payment, trip position
 * and time values field by field, the driver block when one is present, and the fee rows as
 * key/value pairs. A null response or null content yields an empty entry rather than null, so
 * callers always get an object. The method returns the patch proxy's result instead when the proxy
 * reports the call as supported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.tcar.trip.mapi.detail.TCarTripDetailResponse;
import com.lorvalix.utcar.tcar.trip.model.TCarOrderDetailEntry;
import com.lorvalix.utcar.tcar.trip.model.TCarTripDriverInfo;

/**
 * 详情映射
 */
public class TripDetailMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When content is present, getDetailFeeList() and, for a present driver,
     * getOrderDriverLabelName() are iterated directly, so each must return a list; an empty one is
     * fine.
     */
    public static TCarOrderDetailEntry toOrderDetailEntry(HttpMapiResponse<TCarTripDetailResponse> response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 11102, new Class[]{HttpMapiResponse.class}, TCarOrderDetailEntry.class);
        if (result.isSupported) {
            return (TCarOrderDetailEntry) result.result;
        }
        TCarOrderDetailEntry orderDetailEntry = new TCarOrderDetailEntry();
        // Returns an entry with default field values rather than null, so callers need no null
        // check.
        if (response == null || response.getContent() == null) {
            return orderDetailEntry;
        }

        TCarTripDetailResponse detailResponse = response.getContent();
        orderDetailEntry.orderNo = detailResponse.getOrderNo();//订单号
        orderDetailEntry.id = detailResponse.getOrderId();//订单id
        orderDetailEntry.status = detailResponse.getStatus();//订单状态
        orderDetailEntry.isOutTimePay = detailResponse.getIsOutTimePay();//是否超时支付
        orderDetailEntry.orderScore = detailResponse.getOrderScore();//是否评价
        orderDetailEntry.isShowPhone = detailResponse.getIsShowPhone();//是否显示司机电话
        orderDetailEntry.payType = detailResponse.getPayType();//支付方式
        orderDetailEntry.payableMoney = detailResponse.getPayableMoney();//实际金额
        orderDetailEntry.payableMoneyDesc = detailResponse.getPayableMoneyDesc();//实际支付的动态描述
        orderDetailEntry.totalFee = detailResponse.getTotalFee();
        orderDetailEntry.payStatusDesc = detailResponse.getPayStatusDesc();//支付方式
        orderDetailEntry.nonePay = detailResponse.getNonePay();//无需支付标识
        orderDetailEntry.payableMoneyUnSingle = detailResponse.getPayableMoneyUnSingle();
        orderDetailEntry.totalFeeUnSigle = detailResponse.getTotalFeeUnSigle();
        orderDetailEntry.couponDeductionDesc = detailResponse.getCouponDeductionDesc();
        orderDetailEntry.isShowShare = detailResponse.isShowShare();//是否显示分享有奖

        orderDetailEntry.dueMoney = detailResponse.getDueMoney();
        orderDetailEntry.dueMoneyDesc = detailResponse.getDueMoneyDesc();

        orderDetailEntry.boardLat = detailResponse.getBoardLat();//启动纬度
        orderDetailEntry.boardLon = detailResponse.getBoardLon();//启动经度
        orderDetailEntry.offLat = detailResponse.getOffLat();//结束纬度
        orderDetailEntry.offLon = detailResponse.getOffLon();//结束经度
        orderDetailEntry.boardDay = detailResponse.getBoardDay();//启动日期
        orderDetailEntry.boardTime = detailResponse.getBoardTime();//启动时间
        orderDetailEntry.offDay = detailResponse.getOffDay();//结束日期
        orderDetailEntry.offTime = detailResponse.getOffTime();//结束时间
        // Always created, but attached to the entry only when the response has driver data;
        // otherwise driverInfos keeps the entry's default.
        TCarOrderDetailEntry.DriverInfo driverInfo = new TCarOrderDetailEntry.DriverInfo();

        if (detailResponse.getDriverInfo() != null) {
            TCarTripDriverInfo driver = detailResponse.getDriverInfo();

            driverInfo.driverId = driver.getDriverId();
            driverInfo.driverName = driver.getDriverName();//司机名称
            driverInfo.driverCompany = driver.getDriverCompany();//司机所在公司
            driverInfo.driverGradeF = driver.getDriverGradeF();//司机评分
            driverInfo.driverHeadImg = driver.getDriverHeadImg();//司机头像
            driverInfo.vehicleNo = driver.getVehicleNo();//司机车牌号
            driverInfo.driverOriginalPhone = driver.getDriverOriginalPhone();//真实电话
            driverInfo.driverPhone = driver.getDriverPhone();//司机电话
            driverInfo.lat = driver.getLat();
            driverInfo.lon = driver.getLon();

            //司机标签部分
            for (int i = 0; i < driver.getOrderDriverLabelName().size(); i++) {
                // Labels are appended in response order to the list already held by the new
                // DriverInfo, so that list must exist on construction.
                driverInfo.orderDriverLabelName.add(driver.getOrderDriverLabelName().get(i));
            }
            orderDetailEntry.driverInfos = driverInfo;
        }

        orderDetailEntry.orderScore = detailResponse.getOrderScore();
        // Each fee item becomes a new FeeInfo with k and v copied; example: two items produce two
        // FeeInfo entries in the same order at the end of feeList.
        for (int i = 0; i < detailResponse.getDetailFeeList().size(); i++) {
            TCarOrderDetailEntry.FeeInfo feeInfo = new TCarOrderDetailEntry.FeeInfo();
            feeInfo.k = detailResponse.getDetailFeeList().get(i).getK();
            feeInfo.v = detailResponse.getDetailFeeList().get(i).getV();
            orderDetailEntry.feeList.add(feeInfo);
        }

        return orderDetailEntry;
    }


}
