package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's server (see StandInServer): the trip endpoints (dispatch and
 * the ride, a new drop-off during the ride, cancel (a multi-day order's days as one), messages and IM with the driver, emergency
 * help, shares, the trip list and detail, fees, pay, rating, fee disputes, blocked drivers, the
 * concierge service, meeting invitations).
 * <p>
 * It moves the orders the booking part placed ("orders", see BookHandlers) through their states,
 * kept in allotResult as the app reads it: 2 dispatching, 1 a driver accepted, 4 the driver is on
 * the way, 3 the driver arrived, 5 in the ride, 7 finished; 10 cancelled; 0 no driver found. "status"
 * follows allotResult (as BookHandlers reads it) and tripStatus is the state of the trip detail:
 * 3210 to be paid, 5100 to be rated, 5200 rated, 7100 cancelled without fee, 7110 cancelled
 * with a fee to pay, 7300 cancelled and paid.
 * <p>
 * An order moves on by itself as the app polls it: after config "trip" pace polls in one state
 * (2 by default) the next poll finds it in the next state; pace 0 keeps it where it is until a
 * test calls advance(state, orderId) (or the app cancels it). A driver is taken from config
 * "drivers" when one accepts; drivers the member blocked (the user part's "drivers", kind
 * "shielded") are skipped; a driver collected goes there as kind "favorite".
 * Other tables: "driverMessages" (the message left for the driver of an order), "imMessages"
 * (the chat of an order), "shareRecords", "sosReports", "doubts" (fee disputes), "estimateLogs"; it reads the
 * pay part's "payments" (what was paid ahead for an order, or for a trip through a payment app), the user part's "closeContacts" and
 * "meetingInvitations".
 */
public final class TripHandlers {

    private TripHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONObject trip = new JSONObject();
        trip.put("pace", 2);
        state.table("config").put("trip", trip);
        JSONArray drivers = new JSONArray();
        drivers.add(driver("7001", "王师傅", "京A12345", "大众帕萨特", "黑色", "13911110001"));
        drivers.add(driver("7002", "李师傅", "京B23456", "丰田凯美瑞", "白色", "13911110002"));
        drivers.add(driver("7003", "张师傅", "京C34567", "别克GL8", "银色", "13911110003"));
        JSONObject driverConfig = new JSONObject();
        driverConfig.put("list", drivers);
        state.table("config").put("drivers", driverConfig);
        // The dispatching card's words (RuleConfig.getDispatchCopywriter): the wait, a short wait
        // (estimate at most changeSec), with a dispatch fee added; the map bubble's.
        JSONObject copywriter = new JSONObject();
        copywriter.put("contentThree", "正在通知附近司机，请耐心等待");
        copywriter.put("contentFour", "附近车辆较多，马上为您派车");
        copywriter.put("changeSec", 60);
        copywriter.put("contentFive", "正在派车");
        copywriter.put("contentSix", "已加价，正在优先为您派车");
        state.config("baseRule").put("dispatchCopywriter", copywriter);
        // the taxi's (RollOrderTipPresenter): # is how many of the drivers told of it so far
        JSONObject taxiCopywriter = new JSONObject();
        taxiCopywriter.put("contentOne", "已通知#位司机，请耐心等待");
        taxiCopywriter.put("changeSec", 60);
        state.config("baseRule").put("dispatchTaxiCopywriter", taxiCopywriter);
        // the trip share activity (a finished trip shared with friends, type 10 of the trip detail's functions)
        JSONObject shareActivity = new JSONObject();
        shareActivity.put("activityId", "A1");
        shareActivity.put("title", "分享行程领红包");
        JSONArray shareMsg = new JSONArray();
        shareMsg.add("分享给好友，好友可得10元优惠券");
        shareActivity.put("shareMsg", shareMsg);
        state.table("config").put("shareActivity", shareActivity);
        // dispatch and the ride
        server.on("/resource/m/ucar/dispatch/orderallot", TripHandlers::rollOrder);
        server.on("/resource/m/tcar/cdms/order/rollOrder", TripHandlers::taxiRollOrder);
        server.on("/resource/m/ucar/dispatch/nearCarList", TripHandlers::nearCars);
        server.on("/resource/m/tcar/dispatch/nearCarList", TripHandlers::nearCars);
        server.on("/resource/m/ucar/cdms/order/positionSwitch", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/tcar/cdms/order/positionSwitch", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/cdms/order/realTimeFee", TripHandlers::realTimeFee);
        // the driver's distance and minutes the dispatch map told the member, kept
        server.on("/resource/m/ucar/crm/order/addEstimateLog", call -> Reply.ok(call.state.insert("estimateLogs", (JSONObject) call.q.clone())));
        // a new drop-off during the ride
        server.on("/resource/m/ucar/cdms/order/estimateNewDestinationFee", TripHandlers::estimateDestination);
        server.on("/resource/m/ucar/cdms/order/modifyDestination", TripHandlers::modifyDestination);
        server.on("/resource/m/ucar/base/checkPrePay", TripHandlers::checkPrePay);
        // cancel
        server.on("/resource/m/ucar/cdms/order/cancelReason", TripHandlers::cancelReasons);
        server.on("/resource/m/ucar/cdms/pickupServiceOrder/cancelReason", TripHandlers::cancelReasons);
        server.on("/resource/m/ucar/cdms/order/cancelFee", TripHandlers::cancelFee);
        server.on("/resource/m/ucar/cdms/order/cancel", TripHandlers::cancel);
        server.on("/resource/m/ucar/cdms/pickupServiceOrder/cancelFee", TripHandlers::pickupServiceCancelFee);
        server.on("/resource/m/ucar/cdms/pickupServiceOrder/cancel", TripHandlers::cancelPickupService);
        server.on("/resource/m/tcar/misc/order/cancelReasonList/get", TripHandlers::taxiCancelReasons);
        server.on("/resource/m/tcar/cdms/order/cancel", TripHandlers::taxiCancel);
        // the multi-day order (BookHandlers.createMultiOrder), its days as one
        server.on("/resource/m/ucar/dispatch/orderallotMultiOrder", TripHandlers::multiOrder);
        server.on("/resource/m/ucar/cdms/order/multiOrderCancelFee", TripHandlers::multiCancelFee);
        server.on("/resource/m/ucar/cdms/order/multiOrderCancel", TripHandlers::multiCancel);
        // messages to the driver and the IM chat
        server.on("/resource/m/ucar/cdms/order/message/driver/verify", TripHandlers::verifyMessage);
        server.on("/resource/m/ucar/cdms/order/message/driver/list", TripHandlers::messagePhrases);
        server.on("/resource/m/ucar/cdms/order/message/driver/push", TripHandlers::sendMessage);
        server.on("/resource/m/ucar/cdms/order/message/driver/get", TripHandlers::sentMessage);
        server.on("/resource/m/ucar/cdms/order/message/driver/revoke", TripHandlers::revokeMessage);
        server.on("/resource/m/ucar/im/order/prepose", TripHandlers::imPrepose);
        server.on("/resource/m/ucar/im/message/list", TripHandlers::imMessages);
        server.on("/resource/m/ucar/im/commonLanguage/add", TripHandlers::addStatement);
        server.on("/resource/m/ucar/im/commonLanguage/delete", TripHandlers::deleteStatement);
        // emergency help and shares
        server.on("/resource/m/ucar/callcenter/memberSos/add", TripHandlers::sos);
        server.on("/resource/m/ucar/cdms/order/share/emergencyTravel", TripHandlers::shareTexts);
        server.on("/resource/m/ucar/cdms/order/share/travel", TripHandlers::shareTravel);
        server.on("/resource/m/ucar/cdms/order/share/createRecord", TripHandlers::createShareRecord);
        server.on("/resource/m/ucar/cdms/order/share/updateRecord", TripHandlers::updateShareRecord);
        server.on("/resource/m/ucar/crm/share/shareReward", TripHandlers::shareReward);
        server.on("/resource/m/tcar/crm/share/shareReward", TripHandlers::shareReward);
        server.on("/resource/m/ucar/crm/share/orderShareInfo", TripHandlers::orderShareInfo);
        server.on("/resource/m/tcar/crm/share/orderShareInfo", TripHandlers::orderShareInfo);
        server.on("/resource/m/ucar/crm/share/orderShareCommit", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/tcar/crm/share/orderShareCommit", call -> Reply.ok(new JSONObject()));
        // the trip list, detail and fees
        server.on("/resource/m/ucar/cdms/order/orderListTabs", TripHandlers::listTabs);
        server.on("/resource/m/ucar/cdms/order/orderList", call -> tripList(call, "ucar"));
        server.on("/resource/m/tcar/cdms/order/orderList", call -> tripList(call, "tcar"));
        server.on("/resource/m/rcar/order/orderList", TripHandlers::rentalList);
        server.on("/resource/m/ucar/cdms/order/delete", TripHandlers::deleteTrip);
        server.on("/resource/m/tcar/cdms/order/delete", TripHandlers::deleteTrip);
        server.on("/resource/m/ucar/cdms/order/allCancelRedPoint", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/cdms/order/detail", TripHandlers::tripDetail);
        server.on("/resource/m/ucar/cdms/order/feeStructure", TripHandlers::feeDetail);
        server.on("/resource/m/tcar/cdms/order/detail", TripHandlers::taxiTripDetail);
        server.on("/resource/m/tcar/cdms/order/feeDetail", TripHandlers::taxiFeeDetail);
        // pay, rate, dispute
        server.on("/resource/m/ucar/cdms/order/pay", TripHandlers::pay);
        server.on("/resource/m/tcar/cdms/order/pay", TripHandlers::taxiPay);
        server.on("/resource/m/ucar/crm/member/comment", TripHandlers::rate);
        server.on("/resource/m/tcar/crm/member/comment", TripHandlers::rate);
        server.on("/resource/m/tcar/crm/member/commentList", TripHandlers::taxiLabels);
        server.on("/resource/m/ucar/crm/questionnaire/submit", TripHandlers::questionnaire);
        server.on("/resource/m/ucar/cdms/order/abnor/type", TripHandlers::doubtTypes);
        server.on("/resource/m/ucar/cdms/order/abnor", TripHandlers::doubt);
        server.on("/resource/m/ucar/cdms/pickupVip/comment", TripHandlers::conciergeComment);
        server.on("/resource/m/ucar/crm/meeting/invitations", TripHandlers::meetingInvitations);
        // drivers
        server.on("/resource/m/ucar/callcenter/order/driverlist", TripHandlers::orderDrivers);
        server.on("/resource/m/ucar/callcenter/member/addShieldedDriver", call -> shield(call, true));
        server.on("/resource/m/ucar/callcenter/member/removeShieldedDriver", call -> shield(call, false));
        server.on("/resource/m/ucar/callcenter/member/collectDriver", TripHandlers::collectDriver);
    }

    /**
     * Moves the order on to its next state: dispatching, driver on the way, arrived, in the ride,
     * finished (to be paid). Returns the order, or null when there is none of this id.
     */
    public static JSONObject advance(State state, String orderId) {
        JSONObject order = state.row("orders", orderId);
        if (order == null) {
            return null;
        }
        int allot = allot(order);
        switch (allot) {
            case 2:
                JSONObject driver = pickDriver(state, order);
                if (driver == null) {
                    setAllot(order, 0);
                } else {
                    order.put("driver", driver);
                    setAllot(order, 1);
                }
                break;
            case 1:
                setAllot(order, 4);
                break;
            case 4:
                setAllot(order, 3);
                break;
            case 3:
                order.put("boardTime", System.currentTimeMillis());
                setAllot(order, 5);
                break;
            case 5:
                order.put("offTime", System.currentTimeMillis());
                order.put("tripStatus", 3210);
                order.put("fee", fee(order));
                setAllot(order, 7);
                break;
            default:
                break;
        }
        order.put("polls", 0);
        if (allot(order) != allot) {
            pushState(state, order);
        }
        return order;
    }

    /**
     * Tells the devices of the order's account that its state changed (push type 2, order status,
     * as UcarPushReceiver hands it to the dispatch and IM screens). orderState is the state the IM
     * screen reads: 15 the order ended, 8 it was cancelled; other states go as their allotResult.
     */
    static void pushState(State state, JSONObject order) {
        int allot = allot(order);
        JSONObject message = new JSONObject();
        message.put("orderId", order.getString("id"));
        message.put("orderState", allot == 7 ? 15 : allot == 10 ? 8 : allot);
        PlatHandlers.pushToAccount(state, order.getString("accountId"), 2, message.toJSONString());
    }

    /**
     * The state of an order as the app reads it (allotResult); an order just placed is being
     * dispatched.
     */
    static int allot(JSONObject order) {
        if (!order.containsKey("allotResult")) {
            setAllot(order, 2);
        }
        return order.getIntValue("allotResult");
    }

    private static void setAllot(JSONObject order, int allotResult) {
        order.put("allotResult", allotResult);
        order.put("status", String.valueOf(allotResult));
    }

    private static JSONObject driver(String id, String name, String vehicleNo, String model, String color, String phone) {
        JSONObject driver = new JSONObject();
        driver.put("driverId", id);
        driver.put("driverName", name);
        driver.put("vehicleNo", vehicleNo);
        driver.put("vehicleModel", model);
        driver.put("carbrand", model);
        driver.put("carColor", color);
        driver.put("driverPhone", phone);
        driver.put("driverOriginalPhone", phone);
        driver.put("evaluate", "4.9");
        driver.put("rating", 4.9);
        driver.put("showIm", true);
        driver.put("showDriverLocation", true);
        return driver;
    }

    /**
     * The first driver of config "drivers" the member has not blocked (the one the order names, when
     * it was placed with the member's exclusive driver), or null.
     */
    private static JSONObject pickDriver(State state, JSONObject order) {
        String chosen = order.getString("driverId");
        for (Object each : state.config("drivers").getJSONArray("list")) {
            JSONObject driver = (JSONObject) each;
            if ((chosen == null || chosen.isEmpty() || chosen.equals(driver.getString("driverId")))
                    && !isShielded(state, order.getString("accountId"), driver.getString("driverId"))) {
                return (JSONObject) driver.clone();
            }
        }
        return null;
    }

    private static boolean isShielded(State state, String accountId, String driverId) {
        return memberDriver(state, accountId, driverId, "shielded") != null;
    }

    /**
     * The member's row of this driver in the user part's "drivers" (kind "favorite" or
     * "shielded", as the member's driver lists read them), or null.
     */
    private static JSONObject memberDriver(State state, String accountId, String driverId, String kind) {
        for (JSONObject row : state.table("drivers").values()) {
            if (accountId.equals(row.getString("accountId")) && driverId.equals(row.getString("driverId")) && kind.equals(row.getString("kind"))) {
                return row;
            }
        }
        return null;
    }

    /** Keeps the driver in the member's list of this kind (once), with the fields the list shows. */
    private static void keepDriver(State state, String accountId, String driverId, String kind) {
        if (memberDriver(state, accountId, driverId, kind) != null) {
            return;
        }
        for (Object each : state.config("drivers").getJSONArray("list")) {
            JSONObject driver = (JSONObject) each;
            if (driverId.equals(driver.getString("driverId"))) {
                JSONObject row = listDriver(driver);
                row.put("accountId", accountId);
                row.put("kind", kind);
                row.put("portraitUrl", "");
                state.insert("drivers", row);
            }
        }
    }

    /** A driver as the driver lists read one (Driver, ShieldDriversResponse). */
    private static JSONObject listDriver(JSONObject driver) {
        JSONObject entry = new JSONObject();
        entry.put("driverId", driver.getString("driverId"));
        entry.put("driverName", driver.getString("driverName"));
        entry.put("vehicleModelName", driver.getString("vehicleModel"));
        entry.put("carGroupName", "舒适型");
        entry.put("evaluate", driver.getString("evaluate"));
        return entry;
    }

    /** The member's order of the call (q.orderId), or null. */
    private static JSONObject order(Call call) {
        JSONObject account = call.account();
        String orderId = call.q.getString("orderId");
        if (orderId == null) {
            orderId = call.q.getString("orderid");
        }
        if (orderId == null) {
            // the pickup service's cancel fee names it so
            orderId = call.q.getString("ucarOrderId");
        }
        JSONObject order = call.state.row("orders", orderId);
        if (account == null || order == null || !account.getString("id").equals(order.getString("accountId"))) {
            return null;
        }
        return order;
    }

    private static Reply noOrder(Call call) {
        return call.account() == null ? Reply.fail(MAPIStatus.NOT_LOGIN) : Reply.fail(MAPIStatus.MAPI_ERROR, "订单不存在");
    }

    /** The fare of a finished order: the estimate it was booked with, or a start fare of 15. */
    private static String fee(JSONObject order) {
        String estimate = order.getString("estimateFee");
        BigDecimal fee;
        try {
            fee = new BigDecimal(estimate);
        } catch (RuntimeException e) {
            fee = new BigDecimal("15");
        }
        return fee.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String text(JSONObject order, String key) {
        String value = order.getString(key);
        return value == null ? "" : value;
    }

    private static final String[] STATE_DESC = {"派单失败", "派单成功", "正在为您派车", "司机已到达", "司机正在赶来", "行程中"};

    private static String stateDesc(int allotResult) {
        if (allotResult >= 0 && allotResult < STATE_DESC.length) {
            return STATE_DESC[allotResult];
        }
        return allotResult == 10 ? "订单已取消" : "行程已结束";
    }

    /**
     * RollorderRequest: the order now (RollOrderModel fields), moved on first when it has been
     * polled pace times in this state.
     */
    private static Reply rollOrder(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int allot = allot(order);
        int pace = call.state.config("trip").getIntValue("pace");
        int polls = order.getIntValue("polls") + 1;
        order.put("polls", polls);
        if (pace > 0 && polls > pace && (allot == 2 || allot == 1 || allot == 4 || allot == 3 || allot == 5)) {
            advance(call.state, order.getString("id"));
            allot = allot(order);
        }
        JSONObject model = new JSONObject();
        model.put("orderNo", text(order, "orderNo"));
        model.put("allotResult", allot);
        model.put("orderType", order.getIntValue("orderType"));
        model.put("orderTypeDesc", stateDesc(allot));
        model.put("orderStatusDesc", stateDesc(allot));
        model.put("startLat", text(order, "startlatitude"));
        model.put("startLon", text(order, "startlongitude"));
        model.put("endLat", text(order, "endlatitude"));
        model.put("endLon", text(order, "endlongitude"));
        model.put("startPlace", text(order, "startpoint"));
        model.put("endPlace", text(order, "endPoint"));
        model.put("startPoint", text(order, "startpoint"));
        model.put("endPoint", text(order, "endPoint"));
        model.put("startCityId", text(order, "startCityId"));
        model.put("endCityId", text(order, "endCityId"));
        model.put("countDownSec", 90);
        model.put("price", allot == 7 ? fee(order) : text(order, "estimateFee"));
        model.put("multiOrderId", text(order, "multiOrderId"));
        model.put("isHaveMessage", call.state.row("driverMessages", order.getString("id")) != null);
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null && allot != 2 && allot != 0) {
            JSONObject driverInfo = (JSONObject) driver.clone();
            driverInfo.put("orderId", order.getString("id"));
            // the driver comes to the pick-up: north of it when dispatched, half as far on the way, there from arrival
            driverInfo.put("lat", String.valueOf(parse(order.getString("startlatitude")) + (allot == 1 ? 0.02 : allot == 4 ? 0.01 : 0)));
            driverInfo.put("lon", text(order, "startlongitude"));
            driverInfo.put("imMsgSize", unread(call.state, order.getString("id")));
            model.put("driverInfo", driverInfo);
        }
        if (allot == 1 || allot == 4 || allot == 3 || allot == 5) {
            // the driver card's words: the state (server_status), the map bubble's (@ km, # minutes) and the tip under it
            model.put("orderTypeDescV2", stateDesc(allot));
            model.put("orderStatusTips", allot == 5 ? "距终点@公里，#分钟" : allot == 3 ? "司机已到达上车点" : "司机距您@公里，#分钟");
            model.put("orderStatusTipsV2", allot == 5 ? "请系好安全带" : allot == 3 ? "请尽快上车" : "请在上车点等候司机");
        }
        JSONArray functions = new JSONArray();
        if (allot == 2 || allot == 1 || allot == 4 || allot == 3) {
            functions.add(function(3, "取消订单"));
        }
        if (allot == 1 || allot == 4 || allot == 3) {
            functions.add(function(1, "给司机留言"));
            functions.add(function(9, "联系司机"));
        }
        if (allot == 1 || allot == 4 || allot == 3 || allot == 5) {
            functions.add(function(7, "修改目的地"));
            functions.add(function(8, "消息"));
            functions.add(function(4, "分享行程"));
            functions.add(function(5, "紧急求助"));
            functions.add(function(11, "屏蔽司机"));
        }
        model.put("functionList", functions);
        model.put("emergencyCallingResult", emergency(call.state, order));
        // the concierge icon (2: shown and opens the panel) and the panel's content
        model.put("pickupVipInfoResult", pickupVip(order));
        model.put("isClickPickUpVip", pickupVip(order) == null ? 0 : 2);
        return Reply.ok(model);
    }

    /**
     * EstimateDestinationRequest: the fare to a new drop-off, from the route's length (metres)
     * and time (minutes) the app sends, at the fares of the order's car group.
     */
    private static Reply estimateDestination(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        BigDecimal fare = newFare(call, order);
        JSONObject content = new JSONObject();
        content.put("isShowPrice", true);
        content.put("outCityStatus", "0");
        content.put("estimateFee", fare.toPlainString());
        content.put("estimateFeeDesc", "修改后预估费用约" + fare.toPlainString() + "元");
        content.put("price", fare.toPlainString());
        content.put("priceDesc", "预估费用");
        content.put("payerMobile", text(order, "ridingTel"));
        return Reply.ok(content);
    }

    private static BigDecimal newFare(Call call, JSONObject order) {
        String metres = call.q.getString("estimateDistance");
        String kilometers = metres == null ? "0" : new BigDecimal(metres).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).toPlainString();
        String carTypeId = order.containsKey("carTypeId") ? order.getString("carTypeId") : "default";
        return BookHandlers.price(call.state, carTypeId, kilometers, call.q.getString("estimateTerm"));
    }

    /**
     * ModifyDestinationRequest: the order takes the new drop-off (and the new estimate) while the
     * driver has it. When the new estimate is above the one the order was placed with, the
     * difference is to be paid first (errorType 2, needPayMoney), less what was paid for the
     * order already ("payments" of the order, paid).
     */
    private static Reply modifyDestination(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        int allot = allot(order);
        if (allot != 1 && allot != 4 && allot != 3 && allot != 5) {
            content.put("isSuccess", false);
            content.put("errorType", "1");
            content.put("msg", "订单当前状态不能修改目的地");
            return Reply.ok(content);
        }
        String price = call.q.getString("estimatePrice");
        BigDecimal fare = price == null || price.isEmpty() ? newFare(call, order) : new BigDecimal(price);
        BigDecimal paid = BigDecimal.ZERO;
        for (JSONObject payment : call.state.table("payments").values()) {
            if (order.getString("id").equals(payment.getString("orderId")) && payment.getIntValue("status") == 1) {
                paid = paid.add(payment.getBigDecimal("amount"));
            }
        }
        BigDecimal due = fare.subtract(new BigDecimal(fee(order))).subtract(paid);
        if (due.signum() > 0) {
            content.put("isSuccess", false);
            content.put("errorType", "2");
            content.put("needPayMoney", due.setScale(2, RoundingMode.HALF_UP).toPlainString());
            content.put("prePayTips", "新目的地预估费用增加，请先支付差额");
            content.put("prePayDesc", "行程结束后多退少补");
            content.put("msg", "请先支付差额");
            return Reply.ok(content);
        }
        order.put("endPoint", call.q.getString("actualOffPosition"));
        order.put("endlatitude", call.q.getString("actualOffLat"));
        order.put("endlongitude", call.q.getString("actualOffLon"));
        order.put("endCityId", call.q.getString("endCityId"));
        order.put("estimateFee", fare.setScale(2, RoundingMode.HALF_UP).toPlainString());
        content.put("isSuccess", true);
        content.put("msg", "修改成功");
        return Reply.ok(content);
    }

    /**
     * PrePayCheckRequest: whether the member may pay this much ahead for the order now (payStatus
     * 0), or not (1, payMessage): the order must be under way and the amount above zero.
     */
    private static Reply checkPrePay(Call call) {
        JSONObject order = order(call);
        if (order == null && !multiOrders(call, call.q.getString("orderId")).isEmpty()) {
            // the multi-day order's pay names its multiOrderId: what is left of its days
            JSONObject content = new JSONObject();
            boolean due = multiRemainFee(multiOrders(call, call.q.getString("orderId"))).signum() > 0;
            content.put("payStatus", due ? 0 : 1);
            content.put("payMessage", due ? "" : "订单状态已变更，无需支付");
            return Reply.ok(content);
        }
        if (order == null) {
            return noOrder(call);
        }
        int allot = allot(order);
        JSONObject content = new JSONObject();
        String amount = call.q.getString("needPayMoney");
        if (allot != 1 && allot != 4 && allot != 3 && allot != 5) {
            content.put("payStatus", 1);
            content.put("payMessage", "订单状态已变更，无需支付");
        } else if (amount == null || amount.isEmpty() || new BigDecimal(amount).signum() <= 0) {
            content.put("payStatus", 1);
            content.put("payMessage", "支付金额有误");
        } else {
            content.put("payStatus", 0);
        }
        return Reply.ok(content);
    }

    /**
     * EmergencyCallingResult: the numbers the emergency help screen offers (the service, the
     * police, and the member's emergency contact from "closeContacts" when one is set).
     */
    private static JSONObject emergency(State state, JSONObject order) {
        JSONObject contact = state.row("closeContacts", order.getString("accountId"));
        JSONObject result = new JSONObject();
        result.put("serviceTel", "4000000000");
        result.put("serviceTelFlag", true);
        result.put("serviceTelText", "联系客服");
        result.put("serviceTelSmallText", "客服24小时为您服务");
        result.put("policeTel", "110");
        result.put("policeTelText", "拨打110报警");
        result.put("closeContactTel", contact == null ? "" : contact.getString("mobile"));
        result.put("closeContactTelText", contact == null ? "添加紧急联系人" : "联系紧急联系人");
        result.put("alarmPromptText", "请确认您遇到了紧急情况");
        result.put("falseReportText", "恶意报警需承担法律责任");
        result.put("reminder", "客服将尽快为您处理行程中遇到的问题");
        return result;
    }

    private static JSONObject function(int type, String description) {
        JSONObject item = new JSONObject();
        item.put("type", type);
        item.put("description", description);
        item.put("url", "");
        return item;
    }

    /** TCarRollOrderRequest: the taxi order now (TCarRollOrderResponse fields). */
    private static Reply taxiRollOrder(Call call) {
        Reply reply = rollOrder(call);
        JSONObject order = order(call);
        if (order == null) {
            return reply;
        }
        int allot = allot(order);
        JSONObject content = new JSONObject();
        content.put("orderNo", text(order, "orderNo"));
        // the taxi's own states: accepted 1, on the way 4, arrived 5, in the ride 13, ended 14
        content.put("allotResult", allot == 3 ? 5 : allot == 5 ? 13 : allot == 7 ? 14 : allot);
        content.put("orderTypeDesc", stateDesc(allot));
        content.put("orderStatusDesc", stateDesc(allot));
        content.put("startLat", text(order, "startlatitude"));
        content.put("startLon", text(order, "startlongitude"));
        content.put("endLat", text(order, "endlatitude"));
        content.put("endLon", text(order, "endlongitude"));
        content.put("countDownSec", 120);
        content.put("notifyDriverNum", call.state.config("drivers").getJSONArray("list").size());
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null) {
            JSONObject driverInfo = (JSONObject) driver.clone();
            driverInfo.put("driverCompany", "出租车公司");
            driverInfo.put("driverGradeF", "4.9");
            driverInfo.put("lat", text(order, "startlatitude"));
            driverInfo.put("lon", text(order, "startlongitude"));
            content.put("driverInfo", driverInfo);
        }
        JSONArray functions = new JSONArray();
        if (allot == 2 || allot == 1 || allot == 4) {
            functions.add(function(1, "取消订单"));
        }
        content.put("functionList", functions);
        content.put("showFunctionList", !functions.isEmpty());
        return Reply.ok(content);
    }

    /** NearCarRequest: the drivers of config "drivers" around the point asked for. */
    private static Reply nearCars(Call call) {
        JSONArray cars = new JSONArray();
        double lat = parse(call.q.getString("lat"));
        double lon = parse(call.q.getString("lon"));
        int i = 0;
        for (Object each : call.state.config("drivers").getJSONArray("list")) {
            JSONObject car = new JSONObject();
            car.put("lat", String.valueOf(lat + 0.002 * (++i)));
            car.put("lon", String.valueOf(lon + 0.002 * i));
            car.put("driverId", ((JSONObject) each).getString("driverId"));
            cars.add(car);
        }
        JSONObject content = new JSONObject();
        content.put("carNumber", cars.size());
        content.put("carList", cars);
        return Reply.ok(content);
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** RealTimeFeeDetailRequest: the fee of the ride so far (its estimate). */
    private static Reply realTimeFee(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        content.put("price", fee(order));
        content.put("priceDesc", "当前车费");
        return Reply.ok(content);
    }

    private static final String[] CANCEL_REASONS = {"行程有变，暂不需要用车", "司机迟到", "司机要求取消", "联系不上司机", "其他原因"};

    /** CancelResonRequest (and the pickup-service one): the reasons to choose from. */
    private static Reply cancelReasons(Call call) {
        JSONArray reasons = new JSONArray();
        for (int i = 0; i < CANCEL_REASONS.length; i++) {
            JSONObject reason = new JSONObject();
            reason.put("k", String.valueOf(i + 1));
            reason.put("v", CANCEL_REASONS[i]);
            reasons.add(reason);
        }
        JSONObject content = new JSONObject();
        content.put("title", "请选择取消原因");
        content.put("descList", reasons);
        return Reply.ok(content);
    }

    /**
     * What cancelling costs now: nothing while the order is dispatched or the driver is on the
     * way, 5 once the driver has arrived.
     */
    private static String cancelFeeOf(JSONObject order) {
        return allot(order) == 3 ? "5.00" : "0";
    }

    /** CancelFeeRequest: what cancelling the order costs now. */
    private static Reply cancelFee(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        String fee = cancelFeeOf(order);
        content.put("preCancelFee", fee);
        content.put("isPayment", !"0".equals(fee));
        JSONArray desc = new JSONArray();
        desc.add("0".equals(fee) ? "现在取消不收取费用" : "司机已到达，取消将收取" + fee + "元");
        content.put("descList", desc);
        return Reply.ok(content);
    }

    /**
     * CancelOperaterRequest: cancels the order unless its ride has begun (cancelStatus 1 done, -1
     * refused with msg), keeping the reason chosen (descId) and typed (desc). A fee moves the trip to "cancelled with a fee to pay".
     */
    private static Reply cancel(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        int allot = allot(order);
        if (allot == 5 || allot == 7 || allot == 10) {
            content.put("cancelStatus", -1);
            content.put("msg", allot == 10 ? "订单已取消" : "行程已开始，不能取消");
            return Reply.ok(content);
        }
        cancelled(call.state, order, call.q.getString("desc"), call.q.getString("descId"));
        content.put("cancelStatus", 1);
        content.put("msg", "订单已取消");
        return Reply.ok(content);
    }

    /** The order cancelled for that reason; a fee moves the trip to "cancelled with a fee to pay". */
    private static void cancelled(State state, JSONObject order, String reason, String reasonId) {
        String fee = cancelFeeOf(order);
        order.put("cancelReason", reason);
        order.put("cancelReasonId", reasonId);
        order.put("tripStatus", "0".equals(fee) ? 7100 : 7110);
        order.put("fee", fee);
        // The order is whole before it reads as cancelled and the push goes out.
        setAllot(order, 10);
        pushState(state, order);
    }

    /** The member's days of the multi-day order of the call (q.multiOrderId), in booking order. */
    private static List<JSONObject> multiOrders(Call call) {
        return multiOrders(call, call.q.getString("multiOrderId"));
    }

    private static List<JSONObject> multiOrders(Call call, String multiOrderId) {
        List<JSONObject> days = new ArrayList<>();
        JSONObject account = call.account();
        for (JSONObject order : call.state.table("orders").values()) {
            if (account != null && multiOrderId != null && multiOrderId.equals(order.getString("multiOrderId"))
                    && account.getString("id").equals(order.getString("accountId"))) {
                days.add(order);
            }
        }
        return days;
    }

    /** The fares of the days finished and not yet paid (3210). */
    private static BigDecimal multiRemainFee(List<JSONObject> days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject day : days) {
            if (allot(day) == 7 && day.getIntValue("tripStatus") == 3210) {
                sum = sum.add(new BigDecimal(day.containsKey("fee") ? day.getString("fee") : fee(day)));
            }
        }
        return sum;
    }

    /** A day that may still be cancelled: not yet in the ride, ended or cancelled. */
    private static boolean cancellable(JSONObject order) {
        int allot = allot(order);
        return allot == 2 || allot == 1 || allot == 4 || allot == 3;
    }

    private static BigDecimal multiCancelFeeOf(List<JSONObject> days) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject day : days) {
            if (cancellable(day)) {
                sum = sum.add(new BigDecimal(cancelFeeOf(day)));
            }
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    /** When the order is booked for (orderTime, millis), as MM月dd日 HH:mm. */
    private static String orderDay(JSONObject order) {
        return new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA).format(new Date(order.getLongValue("orderTime")));
    }

    /**
     * MultiBookRollRequest: the multi-day order now (MultiBookRollResponse): 1 while a day has
     * ended unpaid (with what is left to pay and the time to pay it in), 2 while a day waits for its
     * driver, 4 once every day is cancelled, else 3 (each day's in multiOrderStatusList);
     * its days, each opening the dispatch screen until it has ended or been cancelled; the cancel
     * button while a day may still be cancelled.
     */
    private static Reply multiOrder(Call call) {
        List<JSONObject> days = multiOrders(call);
        if (days.isEmpty()) {
            return noOrder(call);
        }
        JSONArray list = new JSONArray();
        JSONArray states = new JSONArray();
        boolean dispatching = false;
        boolean allCancelled = true;
        boolean cancellable = false;
        boolean failed = false;
        for (JSONObject order : days) {
            int allot = allot(order);
            dispatching |= allot == 2;
            allCancelled &= allot == 10;
            cancellable |= cancellable(order);
            failed |= allot == 0;
            states.add(allot == 2 ? 2 : allot == 10 ? 4 : 3);
            JSONObject day = new JSONObject();
            day.put("orderId", order.getString("id"));
            day.put("orderTimeDesc", orderDay(order));
            day.put("orderStatusDesc", stateDesc(allot));
            day.put("orderStatusDescColor", allot == 10 || allot == 7 ? 2 : allot == 2 ? 1 : 0);
            day.put("toDispatch", allot != 10 && allot != 7);
            day.put("startCityId", text(order, "startCityId"));
            day.put("startLat", text(order, "startlatitude"));
            day.put("startLon", text(order, "startlongitude"));
            list.add(day);
        }
        int status = allCancelled ? 4 : dispatching ? 2 : 3;
        // a day finished and not paid: what is left to pay, on the detail's pay card
        BigDecimal left = multiRemainFee(days);
        if (left.signum() > 0) {
            status = 1;
        }
        JSONObject first = days.get(0);
        JSONObject content = new JSONObject();
        content.put("multiOrderStatus", status);
        if (status == 1) {
            content.put("cardPayTitle", "行程已结束，请支付车费");
            content.put("cardRemainFeeDesc", "待支付(元)");
            content.put("remainFee", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
            content.put("cardRemainSecDesc", "内完成支付");
            content.put("remainSec", "900");
            content.put("showPayButton", true);
            content.put("multiOrderDesc", "已结束的行程车费合计" + left.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
        }
        content.put("multiOrderStatusList", states);
        content.put("orderStatusDesc", status == 4 ? "订单已取消" : status == 1 ? "行程已结束，待支付" : status == 2 ? "正在为您派车" : "已为您安排司机");
        content.put("orderSubStatusDesc", failed ? "部分日期未能派到司机" : "");
        content.put("startPoint", text(first, "startpoint"));
        content.put("endPoint", text(first, "endPoint"));
        content.put("dayNum", "共" + days.size() + "天");
        content.put("cancelFeeTips", cancellable ? "司机到达后取消将收取取消费" : "");
        content.put("multiOrderParamList", list);
        content.put("showCancelButton", cancellable);
        content.put("allotDesc", status == 2 ? "正在为您安排司机" : "已为您安排司机");
        content.put("allotTips", "司机接单后将通知您");
        content.put("payMode", first.getIntValue("payMode") == 0 ? 1 : first.getIntValue("payMode"));
        content.put("companyId", text(first, "companyId"));
        return Reply.ok(content);
    }

    /** MultiCancelFeeRequest: what cancelling the multi-day order costs now, day by day. */
    private static Reply multiCancelFee(Call call) {
        List<JSONObject> days = multiOrders(call);
        if (days.isEmpty()) {
            return noOrder(call);
        }
        BigDecimal sum = multiCancelFeeOf(days);
        JSONArray fees = new JSONArray();
        for (JSONObject day : days) {
            if (cancellable(day)) {
                JSONObject fee = new JSONObject();
                fee.put("orderDate", orderDay(day));
                fee.put("cancelFee", new BigDecimal(cancelFeeOf(day)).setScale(2, RoundingMode.HALF_UP).toPlainString() + "元");
                fees.add(fee);
            }
        }
        JSONObject content = new JSONObject();
        content.put("title", "确定取消多日订单？");
        content.put("hasCancelFee", sum.signum() > 0);
        content.put("desc", sum.signum() > 0 ? "司机已到达的日期，取消将收取取消费" : "现在取消不收取费用");
        content.put("multiOrderCancelFeeInfoList", fees);
        content.put("sumName", "合计");
        content.put("sumCancelFee", sum.toPlainString());
        content.put("estimateCancelFeeDesc", "预估取消费");
        return Reply.ok(content);
    }

    /**
     * MultiCancelRequest: cancels every day not yet begun, as cancel does one order (cancelStatus
     * 1); refused (-1, msg) when no day may be cancelled or the fee is no longer the one the member
     * was told (estimateCancelFee, empty for none).
     */
    private static Reply multiCancel(Call call) {
        List<JSONObject> days = multiOrders(call);
        if (days.isEmpty()) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        String told = call.q.getString("estimateCancelFee");
        BigDecimal fee = multiCancelFeeOf(days);
        if (days.stream().noneMatch(TripHandlers::cancellable)) {
            content.put("cancelStatus", -1);
            content.put("msg", "行程已开始或已取消，不能取消");
            return Reply.ok(content);
        }
        if (fee.compareTo(told == null || told.isEmpty() ? BigDecimal.ZERO : new BigDecimal(told)) != 0) {
            content.put("cancelStatus", -1);
            content.put("msg", "取消费已变为" + fee.toPlainString() + "元，请重新取消");
            return Reply.ok(content);
        }
        for (JSONObject day : days) {
            if (cancellable(day)) {
                cancelled(call.state, day, call.q.getString("cancelReasonDesc"), call.q.getString("cancelReasonId"));
            }
        }
        content.put("cancelStatus", 1);
        content.put("msg", "订单已取消");
        return Reply.ok(content);
    }

    /** PickupServiceCancelFeeRequest: what cancelling the order's pickup service costs (nothing) and the words to confirm it with. */
    private static Reply pickupServiceCancelFee(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        content.put("cancelFeeStr", "0");
        content.put("isPayment", false);
        content.put("desc", "取消后接机专员将不再为您服务");
        return Reply.ok(content);
    }

    /** PickupServiceCancelOperaterRequest: cancels the pickup service of the order. */
    private static Reply cancelPickupService(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        if (!order.getBooleanValue("isPickupVip")) {
            content.put("success", false);
            content.put("errorMessage", "该订单没有接机服务");
            return Reply.ok(content);
        }
        order.put("isPickupVip", false);
        content.put("success", true);
        return Reply.ok(content);
    }

    /** TCarCancelReasonRequest: the reasons to cancel a taxi order with. */
    private static Reply taxiCancelReasons(Call call) {
        JSONArray reasons = new JSONArray();
        for (int i = 0; i < CANCEL_REASONS.length; i++) {
            JSONObject reason = new JSONObject();
            reason.put("reasonId", String.valueOf(i + 1));
            reason.put("reasonDesc", CANCEL_REASONS[i]);
            reasons.add(reason);
        }
        JSONObject content = new JSONObject();
        content.put("title", "请选择取消原因");
        content.put("descList", reasons);
        return Reply.ok(content);
    }

    /** TCarCancelOrderRequest: cancels the taxi order, refused once the ride has begun. */
    private static Reply taxiCancel(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int allot = allot(order);
        if (allot == 5 || allot == 7 || allot == 10) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "当前订单不能取消");
        }
        order.put("tripStatus", 7100);
        order.put("cancelReason", call.q.getString("desc"));
        setAllot(order, 10);
        pushState(call.state, order);
        return Reply.ok(new JSONObject());
    }

    private static final String[] PHRASES = {"我在路口等您", "我带了行李", "请尽快到达", "到了请给我打电话"};

    /** VerifyFrequencyRequest: a message may be left while a driver serves the order. */
    private static Reply verifyMessage(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int allot = allot(order);
        JSONObject content = new JSONObject();
        boolean allowed = allot == 2 || allot == 1 || allot == 4 || allot == 3;
        content.put("status", allowed ? 1 : 0);
        content.put("tips", allowed ? "" : "当前订单状态不能给司机留言");
        return Reply.ok(content);
    }

    /** GetMessageListDataRequest: the ready-made phrases. */
    private static Reply messagePhrases(Call call) {
        JSONObject content = new JSONObject();
        content.put("messageList", phrases(null));
        return Reply.ok(content);
    }

    private static JSONArray phrases(List<Integer> only) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < PHRASES.length; i++) {
            if (only == null || only.contains(i + 1)) {
                JSONObject phrase = new JSONObject();
                phrase.put("code", i + 1);
                phrase.put("content", PHRASES[i]);
                list.add(phrase);
            }
        }
        return list;
    }

    /** SendMessageRequest: keeps the message and the phrases chosen; an empty one is refused. */
    private static Reply sendMessage(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        String message = call.q.getString("mesageToDriver");
        JSONArray codes = call.q.getJSONArray("messageList");
        JSONObject content = new JSONObject();
        if ((message == null || message.trim().isEmpty()) && (codes == null || codes.isEmpty())) {
            content.put("status", 0);
            content.put("tips", "请选择或填写留言");
            return Reply.ok(content);
        }
        JSONObject kept = new JSONObject();
        kept.put("message", message);
        kept.put("codes", codes == null ? new JSONArray() : codes);
        kept.put("messageTime", System.currentTimeMillis());
        call.state.table("driverMessages").put(order.getString("id"), kept);
        content.put("status", 1);
        content.put("tips", "留言已发送给司机");
        return Reply.ok(content);
    }

    /** GetSendedMessageRequest: the message left for the driver of the order. */
    private static Reply sentMessage(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject kept = call.state.row("driverMessages", order.getString("id"));
        JSONObject content = new JSONObject();
        if (kept != null) {
            List<Integer> codes = kept.getJSONArray("codes").toJavaList(Integer.class);
            content.put("message", kept.getString("message"));
            content.put("messageList", phrases(codes));
            content.put("messageTime", kept.getLongValue("messageTime"));
        } else {
            content.put("messageList", new JSONArray());
        }
        return Reply.ok(content);
    }

    /** RovkeMessageRequest: takes the message back. */
    private static Reply revokeMessage(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        boolean had = call.state.table("driverMessages").remove(order.getString("id")) != null;
        JSONObject content = new JSONObject();
        content.put("status", had ? 1 : 0);
        content.put("tips", had ? "留言已撤回" : "没有可撤回的留言");
        return Reply.ok(content);
    }

    /** The messages of the driver of the order (fromUserType 1, as ConversationAdapter reads it) the member has not read. */
    private static int unread(State state, String orderId) {
        int count = 0;
        for (JSONObject message : state.table("imMessages").values()) {
            if (orderId.equals(message.getString("orderId")) && "1".equals(message.getJSONObject("data").getString("fromUserType"))
                    && message.getIntValue("status") == 0) {
                count++;
            }
        }
        return count;
    }

    /** PreposeRequest: the driver of the order, whether it is in service and the chat allowed. */
    private static Reply imPrepose(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int allot = allot(order);
        JSONObject driver = order.getJSONObject("driver");
        boolean serving = allot == 1 || allot == 4 || allot == 3 || allot == 5;
        JSONObject content = new JSONObject();
        content.put("driverId", driver == null ? "" : driver.getString("driverId"));
        content.put("driverName", driver == null ? "" : driver.getString("driverName"));
        content.put("orderType", order.getIntValue("orderType") == 0 ? 14 : order.getIntValue("orderType"));
        content.put("orderInServicing", serving ? 1 : 0);
        content.put("allowChat", serving ? 1 : 3);
        return Reply.ok(content);
    }

    /** QueryMessageRequest: a page of the chat of the order, older than rowKey. */
    private static Reply imMessages(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        String before = call.q.getString("rowKey");
        int size = Math.max(1, call.q.getIntValue("pageSize"));
        List<JSONObject> messages = new ArrayList<>();
        for (JSONObject message : call.state.table("imMessages").values()) {
            if (order.getString("id").equals(message.getString("orderId"))) {
                messages.add(message);
            }
        }
        int end = messages.size();
        if (before != null && !before.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                if (before.equals(messages.get(i).getString("rowKey"))) {
                    end = i;
                }
            }
        }
        int start = Math.max(0, end - size);
        JSONObject content = new JSONObject();
        content.put("list", new JSONArray(new ArrayList<Object>(messages.subList(start, end))));
        content.put("rowKey", start > 0 ? messages.get(start).getString("rowKey") : "");
        return Reply.ok(content);
    }

    /** AddCommonStatementRequest: keeps a phrase of the member's own (type 1). */
    private static Reply addStatement(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String content = call.q.getString("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "常用语不能为空");
        }
        JSONObject statement = new JSONObject();
        statement.put("accountId", account.getString("id"));
        statement.put("content", content);
        statement.put("type", 1);
        call.state.insert("commonStatements", statement);
        JSONObject answer = new JSONObject();
        answer.put("id", Long.parseLong(statement.getString("id")));
        answer.put("type", 1);
        answer.put("content", content);
        return Reply.ok(answer);
    }

    /** DeleteCommonStatementRequest: deletes one of the member's own phrases. */
    private static Reply deleteStatement(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject statement = call.state.row("commonStatements", call.q.getString("id"));
        if (statement == null || !account.getString("id").equals(statement.getString("accountId"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "常用语不存在");
        }
        call.state.table("commonStatements").remove(statement.getString("id"));
        return Reply.ok(new JSONObject());
    }

    /** CallHelpRequest: keeps the emergency report (the place the member was at). */
    private static Reply sos(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject report = new JSONObject();
        report.putAll(call.q);
        report.put("time", System.currentTimeMillis());
        call.state.insert("sosReports", report);
        return Reply.ok(new JSONObject());
    }

    private static JSONObject shareTexts(JSONObject order) {
        JSONObject driver = order.getJSONObject("driver");
        JSONObject share = new JSONObject();
        String trip = "我正在乘坐" + (driver == null ? "" : driver.getString("vehicleNo")) + "，从" + text(order, "startpoint") + "去" + text(order, "endPoint");
        share.put("orderNo", text(order, "orderNo"));
        share.put("orderid", order.getString("id"));
        share.put("driverName", driver == null ? "" : driver.getString("driverName"));
        share.put("vehicleNo", driver == null ? "" : driver.getString("vehicleNo"));
        share.put("vehicleBrand", driver == null ? "" : driver.getString("vehicleModel"));
        share.put("vehicleColor", driver == null ? "" : driver.getString("carColor"));
        share.put("carBrand", driver == null ? "" : driver.getString("vehicleModel"));
        share.put("upLocation", text(order, "startpoint"));
        share.put("offLocaton", text(order, "endPoint"));
        share.put("offLocation", text(order, "endPoint"));
        share.put("serviceTime", text(order, "orderTime"));
        share.put("shareTitle", "我的行程");
        share.put("shareUrl", "https://share.invalid/trip/" + order.getString("id"));
        share.put("shareLogo", "");
        share.put("shareContentWX", trip);
        share.put("shareContentWXMoments", trip);
        share.put("shareContentQQ", trip);
        share.put("shareContentQQZone", trip);
        share.put("shareContentWB", trip);
        share.put("shareContentSMS", trip);
        return share;
    }

    /** DispatchEmergencyTravelRequest: the trip and texts to send to the close contact. */
    private static Reply shareTexts(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject share = shareTexts(order);
        share.put("closeContactPersonMobile", text(order, "ridingTel"));
        return Reply.ok(share);
    }

    /** ShareTravelRequest: the texts to share the trip with (ShareTravelResponse.dialogdto). */
    private static Reply shareTravel(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        // ShareTravelResponse takes the share card's fields as its own (it keeps them in its dialogdto)
        JSONObject content = shareTexts(order);
        JSONObject driver = order.getJSONObject("driver");
        content.put("drivergrade", driver == null ? "" : driver.getString("evaluate"));
        return Reply.ok(content);
    }

    /** DispatchShareCreateRecordRequest: keeps a record of the share; its id names it later. */
    private static Reply createShareRecord(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject record = new JSONObject();
        record.putAll(call.q);
        call.state.insert("shareRecords", record);
        JSONObject content = new JSONObject();
        content.put("shareId", record.getString("id"));
        return Reply.ok(content);
    }

    /** DispatchShareUpdateRecordRequest: how the share ended. */
    private static Reply updateShareRecord(Call call) {
        JSONObject record = call.state.row("shareRecords", call.q.getString("shareId"));
        if (record == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "分享记录不存在");
        }
        record.put("shareStatus", call.q.getInteger("shareStatus"));
        return Reply.ok(new JSONObject());
    }

    /**
     * ShareRewardRequest: the share activity of config "shareActivity" (its activityId, the
     * order's id as the relation; its popup when "popup" is true), none when the config holds none.
     */
    private static Reply shareReward(Call call) {
        JSONObject activity = call.state.config("shareActivity");
        JSONObject content = new JSONObject();
        content.put("isShowPopup", activity.getBooleanValue("popup"));
        content.put("orderId", call.q.getString("orderId"));
        if (activity.containsKey("activityId")) {
            content.put("activityId", activity.getString("activityId"));
            content.put("relationId", call.q.getString("orderId"));
            content.put("desc", activity.getJSONArray("shareMsg"));
            content.put("confirmButton", "去分享");
            content.put("cancelButton", "以后再说");
        }
        return Reply.ok(content);
    }

    /**
     * OrderShareInfoRequest: what to share for the activity of config "shareActivity" (share type 1,
     * the share panel: its title, words and page); another activity has ended.
     */
    private static Reply orderShareInfo(Call call) {
        JSONObject activity = call.state.config("shareActivity");
        JSONObject content = new JSONObject();
        if (!activity.containsKey("activityId") || !activity.getString("activityId").equals(call.q.getString("activityId"))) {
            content.put("activityExpire", "1");
            content.put("activityExpireMsg", "分享活动已结束");
            return Reply.ok(content);
        }
        String title = activity.getString("title");
        content.put("activityExpire", "0");
        content.put("shareType", "1");
        content.put("shareMsg", activity.getJSONArray("shareMsg"));
        content.put("shareTitle", title);
        content.put("shareUrl", "https://share.invalid/reward/" + activity.getString("activityId") + "/" + call.q.getString("orderId"));
        content.put("shareContentWXT", title);
        content.put("shareContentWX", title);
        content.put("shareContentSMS", title);
        content.put("shareContentWB", title);
        content.put("shareContentType", 0);
        return Reply.ok(content);
    }

    /** TripListTypeRequest: the tabs of the trip list (UCar and taxi; rental once the member has rented). */
    private static Reply listTabs(Call call) {
        JSONObject content = new JSONObject();
        content.put("hasUcar", true);
        content.put("hasTcar", true);
        content.put("hasCar", call.account() != null && !rentalOrders(call.state, call.account()).isEmpty());
        return Reply.ok(content);
    }

    /** TripListRequest: the member's trips of this kind, newest first, a page at a time. */
    private static Reply tripList(Call call, String bizType) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        List<JSONObject> orders = new ArrayList<>();
        int unfinished = 0;
        for (JSONObject order : call.state.table("orders").values()) {
            if (account.getString("id").equals(order.getString("accountId")) && bizType.equals(order.getString("bizType"))
                    && !order.getBooleanValue("deleted")) {
                settlePaid(call.state, order);
                orders.add(0, order);
                if (!order.containsKey("tripStatus")) {
                    unfinished++;
                }
            }
        }
        int size = Math.max(1, parseInt(call.q.getString("pageSize"), 15));
        int page = Math.max(1, parseInt(call.q.getString("pageNo"), 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < orders.size() && i < page * size; i++) {
            items.add(listItem(orders.get(i)));
        }
        JSONObject content = new JSONObject();
        content.put("orderItemResults", items);
        content.put("unfinishedOrderCount", unfinished);
        return Reply.ok(content);
    }

    private static int parseInt(String value, int orElse) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return orElse;
        }
    }

    private static JSONObject listItem(JSONObject order) {
        int allot = allot(order);
        boolean finished = order.containsKey("tripStatus");
        JSONObject item = new JSONObject();
        item.put("orderid", order.getString("id"));
        item.put("orderNo", text(order, "orderNo"));
        item.put("status", finished ? order.getIntValue("tripStatus") : 1000 + allot);
        item.put("statusDesc", finished ? tripDesc(order.getIntValue("tripStatus")) : stateDesc(allot));
        item.put("orderGroupDesc", finished ? "已完成" : "进行中");
        item.put("orderTypeDesc", "tcar".equals(order.getString("bizType")) ? "出租车" : "专车");
        String time = text(order, "orderTime");
        // a booked order keeps its time as the app sent it (millis); the list shows it as yyyy-MM-dd HH:mm
        item.put("time", time.matches("\\d+") ? new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(time))) : time);
        item.put("startPoint", text(order, "startpoint"));
        item.put("endPoint", text(order, "endPoint"));
        item.put("boardLat", parse(order.getString("startlatitude")));
        item.put("boardLon", parse(order.getString("startlongitude")));
        item.put("offLat", parse(order.getString("endlatitude")));
        item.put("offLon", parse(order.getString("endlongitude")));
        item.put("cityId", parseInt(order.getString("startCityId"), 0));
        item.put("isShowMap", !finished);
        item.put("isShowEndPoint", true);
        item.put("price", finished ? text(order, "fee") : "");
        JSONObject vip = pickupVip(order);
        item.put("isPickupVip", vip != null);
        item.put("isShowPickupVip", vip != null);
        item.put("pickupVipText", vip == null ? "" : vip.getString("pickupVipTitle") + " " + vip.getString("pickupVipOrderStatusDesc"));
        return item;
    }

    private static String tripDesc(int tripStatus) {
        switch (tripStatus) {
            case 3210:
                return "待支付";
            case 5100:
                return "待评价";
            case 5200:
                return "已评价";
            case 7110:
                return "已取消，待支付";
            default:
                return "已取消";
        }
    }

    /** The member's rental orders (the rental part's "rentalOrders"), newest first. */
    private static List<JSONObject> rentalOrders(State state, JSONObject account) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : state.table("rentalOrders").values()) {
            if (account.getString("id").equals(order.getString("accountId"))) {
                orders.add(0, order);
            }
        }
        return orders;
    }

    /**
     * RcarOrderListRequest: a page of the member's rental orders (RcarOrderItemInfo: the order's
     * fields, its state 2 to be paid, 3 paid, 7 cancelled, and what may be done with it).
     */
    private static Reply rentalList(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        List<JSONObject> orders = rentalOrders(call.state, account);
        int size = Math.max(1, parseInt(call.q.getString("pageSize"), 15));
        int page = Math.max(1, parseInt(call.q.getString("pageNo"), 1));
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < orders.size() && i < page * size; i++) {
            JSONObject item = (JSONObject) orders.get(i).clone();
            int status = item.getIntValue("orderStatus");
            item.remove("id");
            item.remove("accountId");
            item.put("orderStatusName", status == 2 ? "待支付" : status == 3 ? "已预订" : "已取消");
            item.put("isPay", status == 3 ? 1 : 0);
            item.put("isCancle", status == 2 || status == 3 ? 1 : 0);
            item.put("payAbleAmount", status == 2 ? item.getIntValue("totalAmount") : 0);
            item.put("btnType", status == 2 ? 1 : 0);
            item.put("payBtnTips", status == 2 ? "去支付" : "");
            items.add(item);
        }
        JSONObject content = new JSONObject();
        content.put("orderList", items);
        content.put("count", orders.size());
        return Reply.ok(content);
    }

    /** OrderDeleteRequest: takes a finished trip off the list; a trip in progress stays. */
    private static Reply deleteTrip(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        if (!order.containsKey("tripStatus")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "进行中的行程不能删除");
        }
        order.put("deleted", true);
        return Reply.ok(new JSONObject());
    }

    /**
     * A trip to be paid that a payment app has paid (the pay part's "payments": bizType 1003 of
     * this order, paid) is settled; the balance pays what the payment didn't (the pay answer's
     * orderNeedPayMoney was the fare less the balance).
     */
    private static void settlePaid(State state, JSONObject order) {
        int status = order.getIntValue("tripStatus");
        if (status != 3210 && status != 7110) {
            return;
        }
        for (JSONObject payment : state.table("payments").values()) {
            if ("1003".equals(payment.getString("bizType")) && order.getString("id").equals(payment.getString("bizId"))
                    && payment.getIntValue("status") == 1) {
                JSONObject account = state.row("accounts", order.getString("accountId"));
                BigDecimal rest = new BigDecimal(text(order, "fee").isEmpty() ? "0" : text(order, "fee")).subtract(payment.getBigDecimal("amount"));
                BigDecimal balance = account.containsKey("balance") ? account.getBigDecimal("balance") : BigDecimal.ZERO;
                account.put("balance", balance.subtract(rest.max(BigDecimal.ZERO)));
                order.put("tripStatus", status == 3210 ? 5100 : 7300);
                return;
            }
        }
    }

    /** TripDetailRequest: the detail of a finished or cancelled trip (TripDetailResponse). */
    private static Reply tripDetail(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        settlePaid(call.state, order);
        int status = order.containsKey("tripStatus") ? order.getIntValue("tripStatus") : 3200;
        JSONObject detail = new JSONObject();
        detail.put("id", order.getString("id"));
        detail.put("orderNo", text(order, "orderNo"));
        detail.put("status", status);
        detail.put("statusDesc", tripDesc(status));
        detail.put("startpoint", text(order, "startpoint"));
        detail.put("endPoint", text(order, "endPoint"));
        detail.put("boardLat", parse(order.getString("startlatitude")));
        detail.put("boardLon", parse(order.getString("startlongitude")));
        detail.put("offLat", parse(order.getString("endlatitude")));
        detail.put("offLon", parse(order.getString("endlongitude")));
        detail.put("startCityId", text(order, "startCityId"));
        detail.put("endCityId", text(order, "endCityId"));
        detail.put("cityId", text(order, "startCityId"));
        detail.put("price", text(order, "fee"));
        detail.put("priceDesc", "车费");
        detail.put("payStateDesc", status == 3210 || status == 7110 ? "待支付" : status == 7100 ? "无需支付" : "已支付");
        detail.put("orderTime", text(order, "orderTime"));
        // a day of a multi-day order (type 15) names its order, which the detail panel links to
        detail.put("type", order.getIntValue("orderType"));
        detail.put("typeDesc", order.getIntValue("orderType") == 15 ? "多日用车" : "");
        detail.put("multiOrderId", text(order, "multiOrderId"));
        // the order detail panel's ride: when it began and ended (advance), its minutes and the
        // kilometres from the pick-up to the drop-off (the route stand-ins go straight)
        putActual(detail, "actualBoard", order.getLong("boardTime"));
        putActual(detail, "actualOff", order.getLong("offTime"));
        if (order.containsKey("boardTime") && order.containsKey("offTime")) {
            detail.put("time", String.valueOf((order.getLongValue("offTime") - order.getLongValue("boardTime")) / 60000));
        }
        detail.put("distance", BigDecimal.valueOf(standin.Places.distance(parse(order.getString("startlatitude")), parse(order.getString("startlongitude")),
                parse(order.getString("endlatitude")), parse(order.getString("endlongitude")))).movePointLeft(3).setScale(1, RoundingMode.HALF_UP));
        detail.put("abnormalable", status == 3210 || status == 5100 || status == 5200);
        detail.put("abnormalDispName", "费用疑问");
        detail.put("orderScore", order.getIntValue("score"));
        detail.put("commentDesc", text(order, "remark"));
        detail.put("isShowEndPoint", true);
        detail.put("isShowPoint", true);
        detail.put("isPayer", true);
        detail.put("isPassenger", true);
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null) {
            JSONObject driverInfo = (JSONObject) driver.clone();
            driverInfo.put("driverId", parseInt(driver.getString("driverId"), 0));
            driverInfo.put("isCollect", order.getBooleanValue("driverCollected"));
            driverInfo.put("orderDriverLabelName", labelNames(call.state.config("baseInfo").getJSONArray("driverLabels"), order, "id", "name"));
            detail.put("driverInfo", driverInfo.toJSONString());
            detail.put("isHaveDriverInfo", true);
        } else {
            detail.put("isHaveDriverInfo", false);
        }
        JSONArray functions = new JSONArray();
        if (driver != null) {
            functions.add(function(5, "订单详情"));
            functions.add(function(8, "紧急求助"));
        }
        if (driver != null && (status == 5100 || status == 5200)) {
            functions.add(function(9, "感谢司机"));
        }
        if (driver != null && (status == 3210 || status == 5100 || status == 5200)) {
            functions.add(function(4, "收藏司机"));
            functions.add(function(11, "屏蔽司机"));
        }
        if ((status == 5100 || status == 5200) && call.state.config("shareActivity").containsKey("activityId")) {
            functions.add(function(10, call.state.config("shareActivity").getString("title")));
        }
        detail.put("functionList", functions);
        detail.put("showFunctionList", !functions.isEmpty());
        detail.put("questionnaire", questionnaire(order, status));
        detail.put("emergencyCallingResult", emergency(call.state, order));
        detail.put("pickupVipInfoResult", pickupVip(order));
        // the detail's concierge button (0 none, 1 grey, 2 opens the concierge panel)
        detail.put("showPickupVipButton", pickupVip(order) == null ? 0 : 2);
        return Reply.ok(detail);
    }

    /**
     * The question the member is asked about a trip to be rated (QuestionnaireEntry), its options
     * gone once answered (SubmitQuestionnaireRequest).
     */
    private static JSONObject questionnaire(JSONObject order, int status) {
        JSONObject questionnaire = new JSONObject();
        questionnaire.put("questionnaireId", "1");
        questionnaire.put("questionId", "1");
        questionnaire.put("questionTitle", "司机是否按导航路线行驶？");
        JSONArray options = new JSONArray();
        if (status == 5100 && !order.containsKey("questionnaireOption")) {
            String[] names = {"是", "否"};
            for (int i = 0; i < names.length; i++) {
                JSONObject option = new JSONObject();
                option.put("optionId", String.valueOf(i + 1));
                option.put("opetionDesc", names[i]);
                options.add(option);
            }
        }
        questionnaire.put("options", options);
        questionnaire.put("selectedOptionId", text(order, "questionnaireOption"));
        return questionnaire;
    }

    /** The day (yyyy-MM-dd) and time (HH:mm) of a moment of the ride, as prefixDay and prefixTime. */
    private static void putActual(JSONObject detail, String prefix, Long millis) {
        if (millis != null) {
            Date date = new Date(millis);
            detail.put(prefix + "Day", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date));
            detail.put(prefix + "Time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        }
    }

    /** TripFeeDetailRequest: the fee lines of a trip (feeList of k/v) and whether it may be disputed. */
    private static Reply feeDetail(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        String fee = order.containsKey("fee") ? order.getString("fee") : fee(order);
        // what the bill took off the fare (a cancelled trip's fee is the cancel fee): the member's
        // coupon the order names, else the meeting invitation this order used
        JSONObject coupon = call.state.row("coupons", order.getString("cashCouponId"));
        JSONObject invitation = call.state.row("meetingInvitations", order.getString("meetingCouponId"));
        JSONObject off = coupon != null && order.getString("accountId").equals(coupon.getString("accountId")) ? coupon
                : invitation != null && order.getString("id").equals(invitation.getString("orderId")) ? invitation : null;
        BigDecimal deduction = off == null || order.getIntValue("tripStatus") >= 7100 ? BigDecimal.ZERO : new BigDecimal(off.getString("amount"));
        BigDecimal fare = new BigDecimal(fee).add(deduction);
        BigDecimal start = fare.min(new BigDecimal("15"));
        JSONArray lines = new JSONArray();
        lines.add(kv("起步价", start.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元"));
        lines.add(kv("里程费", fare.subtract(start).setScale(2, RoundingMode.HALF_UP).toPlainString() + "元"));
        if (deduction.signum() > 0) {
            lines.add(kv(off == coupon ? "优惠券抵扣" : "邀请函抵扣", "-" + deduction.setScale(2, RoundingMode.HALF_UP).toPlainString() + "元"));
        }
        JSONObject content = new JSONObject();
        content.put("price", fee);
        content.put("carType", text(order, "carGroupName"));
        content.put("feeList", lines);
        content.put("status", order.getIntValue("tripStatus"));
        content.put("abnormalable", order.getIntValue("tripStatus") != 7100);
        content.put("abnormalDispName", "费用疑问");
        content.put("showDoubtOrder", true);
        content.put("abnormalStatus", order.containsKey("doubt") ? 1 : 0);
        content.put("isPayer", true);
        content.put("isPassenger", true);
        content.put("commonQuestions", new JSONArray());
        return Reply.ok(content);
    }

    private static JSONObject kv(String k, String v) {
        JSONObject line = new JSONObject();
        line.put("k", k);
        line.put("v", v);
        return line;
    }

    /** TCarTripDetailRequest: the detail of a taxi trip. */
    private static Reply taxiTripDetail(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int status = order.containsKey("tripStatus") ? order.getIntValue("tripStatus") : 3200;
        JSONObject detail = new JSONObject();
        detail.put("orderId", order.getString("id"));
        detail.put("orderNo", text(order, "orderNo"));
        detail.put("status", status);
        detail.put("totalFee", text(order, "fee"));
        detail.put("payableMoney", text(order, "fee"));
        // paid in the app at the metered fare (pay type 1 would show a deduction instead)
        detail.put("payType", "2");
        detail.put("payableMoneyUnSingle", text(order, "fee"));
        detail.put("payableMoneyDesc", status == 3210 || status == 7110 ? "待支付" : "已支付");
        detail.put("orderScore", order.getIntValue("score"));
        detail.put("boardLat", parse(order.getString("startlatitude")));
        detail.put("boardLon", parse(order.getString("startlongitude")));
        detail.put("offLat", parse(order.getString("endlatitude")));
        detail.put("offLon", parse(order.getString("endlongitude")));
        putDayAndTime(detail, "board", order.getLong("boardTime"));
        putDayAndTime(detail, "off", order.getLong("offTime"));
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null) {
            JSONObject driverInfo = (JSONObject) driver.clone();
            driverInfo.put("orderDriverLabelName", labelNames(taxiLabelList(), order, "labelId", "desc"));
            detail.put("driverInfo", driverInfo);
        }
        JSONArray lines = new JSONArray();
        lines.add(kv("车费", text(order, "fee") + "元"));
        detail.put("detailFeeList", lines);
        return Reply.ok(detail);
    }

    /** The day (MM月dd日) and time (HH:mm) of a moment of the ride, as prefixDay and prefixTime. */
    private static void putDayAndTime(JSONObject detail, String prefix, Long millis) {
        if (millis != null) {
            Date date = new Date(millis);
            detail.put(prefix + "Day", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(date));
            detail.put(prefix + "Time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(date));
        }
    }

    /** TCarTripFeeDetailRequest: the fee lines of a taxi trip. */
    private static Reply taxiFeeDetail(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONArray lines = new JSONArray();
        lines.add(kv("车费", text(order, "fee") + "元"));
        JSONObject content = new JSONObject();
        content.put("detailFeeList", lines);
        content.put("totalFeeList", lines);
        content.put("finalAccountPayKey", "实付");
        content.put("finalAccountPayValue", text(order, "fee") + "元");
        return Reply.ok(content);
    }

    /**
     * PayRequest: settles the trip from the member's balance ("balance" of the account, 0 when
     * none). payStatus 1 paid; 0 with orderNeedPayMoney when the balance is short, so the app
     * offers its pay types for the rest.
     */
    private static Reply pay(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int status = order.getIntValue("tripStatus");
        JSONObject content = new JSONObject();
        if (status != 3210 && status != 7110) {
            content.put("payStatus", 2);
            content.put("payMessage", "该订单无需支付");
            return Reply.ok(content);
        }
        JSONObject account = call.account();
        BigDecimal fee = new BigDecimal(text(order, "fee").isEmpty() ? "0" : text(order, "fee"));
        BigDecimal balance = account.containsKey("balance") ? account.getBigDecimal("balance") : BigDecimal.ZERO;
        if (balance.compareTo(fee) < 0) {
            content.put("payStatus", 0);
            content.put("orderNeedPayMoney", fee.subtract(balance).setScale(2, RoundingMode.HALF_UP).toPlainString());
            content.put("needPayMoney", content.getString("orderNeedPayMoney"));
            return Reply.ok(content);
        }
        account.put("balance", balance.subtract(fee));
        order.put("tripStatus", status == 3210 ? 5100 : 7300);
        content.put("payStatus", 1);
        content.put("payMessage", "支付成功");
        return Reply.ok(content);
    }

    /**
     * TCarTripPayRequest: the taxi fare is paid (status 1) from the member's balance when it covers
     * the fare, else through the billing stand-in, the balance paying its part; while that answers
     * unpaid the trip stays to be paid (status 0).
     */
    private static Reply taxiPay(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONObject content = new JSONObject();
        content.put("status", 1);
        if (order.getIntValue("tripStatus") == 3210) {
            JSONObject account = call.account();
            BigDecimal fee = new BigDecimal(text(order, "fee").isEmpty() ? "0" : text(order, "fee"));
            BigDecimal balance = account.containsKey("balance") ? account.getBigDecimal("balance") : BigDecimal.ZERO;
            if (balance.compareTo(fee) < 0 && !standin.Billing.isPaid()) {
                content.put("status", 0);
                return Reply.ok(content);
            }
            account.put("balance", balance.subtract(fee).max(BigDecimal.ZERO));
            order.put("tripStatus", 5100);
        }
        return Reply.ok(content);
    }

    /** AppraiseDriverRequest (and the taxi one): keeps the score, labels and remark. */
    private static Reply rate(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        int score = parseInt(call.q.getString("score"), 0);
        if (score < 1 || score > 5) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请选择评分");
        }
        int status = order.getIntValue("tripStatus");
        if (status != 5100 && status != 5200) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "该行程暂不能评价");
        }
        order.put("score", score);
        order.put("remark", call.q.getString("remark"));
        order.put("commentLabelId", call.q.getString("commentLabelId"));
        order.put("tripStatus", 5200);
        JSONObject content = new JSONObject();
        content.put("commentStatusMsg", status == 5200 ? "评价已修改" : "评价成功");
        return Reply.ok(content);
    }

    /** TCarApprasieDriverLabelRequest: the labels a taxi driver can be given, by score type. */
    private static Reply taxiLabels(Call call) {
        JSONObject content = new JSONObject();
        content.put("descList", taxiLabelList());
        return Reply.ok(content);
    }

    /** The taxi's labels: type 1 praise, 0 complaint (as DriverLabelPresenter groups them). */
    private static JSONArray taxiLabelList() {
        JSONArray labels = new JSONArray();
        String[] good = {"服务热情", "车内整洁", "驾驶平稳"};
        String[] bad = {"绕路", "态度差", "车内有异味"};
        for (int i = 0; i < good.length; i++) {
            labels.add(label(i + 1, good[i], 1));
            labels.add(label(i + 11, bad[i], 0));
        }
        return labels;
    }

    /** The names (nameKey) of the labels (idKey) the rating of the order chose (commentLabelId, "3,7"). */
    private static JSONArray labelNames(JSONArray labels, JSONObject order, String idKey, String nameKey) {
        JSONArray names = new JSONArray();
        for (String id : text(order, "commentLabelId").split(",")) {
            for (int i = 0; labels != null && i < labels.size(); i++) {
                if (id.equals(labels.getJSONObject(i).getString(idKey))) {
                    names.add(labels.getJSONObject(i).getString(nameKey));
                }
            }
        }
        return names;
    }

    private static JSONObject label(int id, String desc, int type) {
        JSONObject label = new JSONObject();
        label.put("labelId", id);
        label.put("desc", desc);
        label.put("type", type);
        return label;
    }

    /** SubmitQuestionnaireRequest: keeps the option chosen. */
    private static Reply questionnaire(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        order.put("questionnaireOption", call.q.getString("optionId"));
        return Reply.ok(new JSONObject());
    }

    /** OrderDoubtTypeRequest: the kinds of fee dispute. */
    private static Reply doubtTypes(Call call) {
        JSONArray types = new JSONArray();
        String[] names = {"多收了费用", "路线绕远", "未乘车却扣费"};
        for (int i = 0; i < names.length; i++) {
            JSONObject type = new JSONObject();
            type.put("abnorTypeId", String.valueOf(i + 1));
            type.put("abnorTypeName", names[i]);
            type.put("abnorTypeDesc", "");
            type.put("showDistance", false);
            types.add(type);
        }
        JSONObject content = new JSONObject();
        content.put("abnorTypes", types);
        content.put("abnorDesc", "请选择您对费用的疑问");
        return Reply.ok(content);
    }

    /** OrderDoubtRequest: keeps the dispute of the trip; a second one is refused. */
    private static Reply doubt(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        if (order.containsKey("doubt")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "该订单已提交过费用疑问");
        }
        JSONObject doubt = new JSONObject();
        doubt.putAll(call.q);
        doubt.put("time", System.currentTimeMillis());
        order.put("doubt", doubt);
        return Reply.ok(new JSONObject());
    }

    /** ConciergeCommentRequest: keeps the score of the concierge service. */
    private static Reply conciergeComment(Call call) {
        JSONObject content = new JSONObject();
        int score = call.q.getIntValue("score");
        JSONObject order = order(call);
        content.put("success", order != null && score >= 1 && score <= 5);
        content.put("errorMessage", order == null ? "订单不存在" : score >= 1 && score <= 5 ? "" : "请选择评分");
        if (order != null && score >= 1 && score <= 5) {
            order.put("conciergeScore", score);
            order.put("conciergeComment", call.q.getString("commentContent"));
        }
        return Reply.ok(content);
    }

    /**
     * MeetingCarInvitationRequest: the member's meeting invitations still to be used (the user
     * part's "meetingInvitations", invitationStatus 0, not past their endTime), or those of one
     * meeting (meetingId).
     */
    private static Reply meetingInvitations(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String meetingId = call.q.getString("meetingId");
        JSONArray list = new JSONArray();
        for (JSONObject invitation : call.state.table("meetingInvitations").values()) {
            long endTime = invitation.getLongValue("endTime");
            if (account.getString("id").equals(invitation.getString("accountId"))
                    && invitation.getIntValue("invitationStatus") == 0
                    && (endTime == 0 || endTime > System.currentTimeMillis())
                    && (meetingId == null || meetingId.isEmpty() || meetingId.equals(invitation.getString("meetingId")))) {
                JSONObject item = (JSONObject) invitation.clone();
                item.put("invitationId", invitation.getString("id"));
                list.add(item);
            }
        }
        JSONObject content = new JSONObject();
        content.put("invitations", list);
        return Reply.ok(content);
    }

    /**
     * PickupVipInfoResultEntry: the pickup (concierge) service booked with the order (isPickupVip),
     * under the order's own id: being arranged while dispatching (1001), waiting for the member
     * until the ride is over (2001), then to be rated (3003) and rated (3004, with the score).
     */
    private static JSONObject pickupVip(JSONObject order) {
        if (!order.getBooleanValue("isPickupVip") && !order.getBooleanValue("pickupVip")) {
            return null;
        }
        int allot = allot(order);
        String status = allot == 2 ? "1001" : allot != 7 ? "2001" : order.containsKey("conciergeScore") ? "3004" : "3003";
        JSONObject vip = new JSONObject();
        vip.put("pickupVipOrderId", order.getString("id"));
        vip.put("pickupVipTitle", "接机专员服务");
        vip.put("pickupVipServerName", "刘专员");
        vip.put("pickupVipServerId", "8001");
        vip.put("pickupVipServerMsg", allot == 2 ? "正在为您安排接机专员" : "接机专员已在出口等候");
        vip.put("pickupVipServerAliMobile", "13911118001");
        vip.put("pickupVipOrderStatus", status);
        vip.put("pickupVipOrderStatusDesc", "3004".equals(status) ? "已评价" : "3003".equals(status) ? "待评价" : "服务中");
        vip.put("pickupVipOrderScore", order.getIntValue("conciergeScore"));
        return vip;
    }

    /** OrderShieldDriversResquest: the driver of the order, and whether the member blocked them. */
    private static Reply orderDrivers(Call call) {
        JSONObject order = order(call);
        if (order == null) {
            return noOrder(call);
        }
        JSONArray list = new JSONArray();
        JSONObject driver = order.getJSONObject("driver");
        if (driver != null) {
            boolean shielded = isShielded(call.state, order.getString("accountId"), driver.getString("driverId"));
            JSONObject entry = listDriver(driver);
            entry.put("carGroupName", text(order, "carGroupName"));
            entry.put("shieldedFlg", shielded);
            entry.put("buttonTxt", shielded ? "取消屏蔽" : "屏蔽");
            list.add(entry);
        }
        JSONObject content = new JSONObject();
        content.put("list", list);
        content.put("dialogTxt", "屏蔽后将不再为您派该司机");
        content.put("warningTxt", "");
        return Reply.ok(content);
    }

    /** AddShieldDriverRequest / CancelShieldDriverRequest: blocks or unblocks a driver. */
    private static Reply shield(Call call, boolean block) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String driverId = call.q.getString("driverId");
        if (driverId == null || driverId.isEmpty()) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "司机不存在");
        }
        JSONObject content = new JSONObject();
        boolean shielded = isShielded(call.state, account.getString("id"), driverId);
        if (block && !shielded) {
            keepDriver(call.state, account.getString("id"), driverId, "shielded");
        } else if (!block) {
            call.state.table("drivers").values().remove(memberDriver(call.state, account.getString("id"), driverId, "shielded"));
        }
        content.put("resultStatus", 1);
        content.put("resultMsg", block ? "已屏蔽该司机" : "已取消屏蔽");
        return Reply.ok(content);
    }

    /** CollectDriverRequest: adds the driver to the member's favourite drivers. */
    private static Reply collectDriver(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String driverId = call.q.getString("driverId");
        for (JSONObject order : call.state.table("orders").values()) {
            JSONObject driver = order.getJSONObject("driver");
            if (driver != null && driver.getString("driverId").equals(driverId) && account.getString("id").equals(order.getString("accountId"))) {
                order.put("driverCollected", true);
            }
        }
        keepDriver(call.state, account.getString("id"), driverId, "favorite");
        JSONObject content = new JSONObject();
        content.put("status", 1);
        content.put("statusDesc", "已收藏该司机");
        return Reply.ok(content);
    }
}
