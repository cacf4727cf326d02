/*
 * Turns booking data into analytics events. Each static method reads the order's service type
 * code, picks an event key or label for it, and hands the result to MonitorManager or, for placed
 * orders, to the TalkingDataAppCpa SDK. The methods share no state except changeQuickRedirect and
 * need no call order. Each method first lets PatchProxy take over the call and skips its own body
 * when that happens. Codes a method does not list are either ignored or given a fallback key, and
 * the lists differ between methods, so a new code must be added to every mapping that should know
 * it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.tendcloud.appcpa.Order;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.szmapserver.SZZCMapLBSService;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.tcar.book.mode.TCarOrderInfo;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.model.CreateOrderResponseModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and one static field, so callers use it without creating an instance.
 */
public class OrderTracker {
    /**
     * Passed to every PatchProxy.proxy call in this class; what PatchProxy does with it decides
     * whether each method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tab index 0, 1 and 2 select the "gwcx", "swcx" and "hhcx" event suffixes;
     * other indexes and unknown service types record nothing.
     */
    public static void trackServiceEntry(Context context, UCarOrderInfo uCarOrderInfo, int tabIndex) {
        // Hands the arguments, their types and the void return type to PatchProxy. When the result
        // reports isSupported, the call was handled there and this method returns without
        // recording anything. Every method below opens the same way, each with its own number.
        if (PatchProxy.proxy(new Object[]{context, uCarOrderInfo, Integer.valueOf(tabIndex)}, null, changeQuickRedirect, true, 12131, new Class[]{Context.class, UCarOrderInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stays null unless both the tab index and the service type match, and the null check
        // further down then skips recording. For example, tabIndex 1 with serviceType "12" gives
        // "RZ_swcx", while tabIndex 3 or serviceType "15" gives nothing. When tabIndex is 0, 1 or
        // 2, serviceType must not be null, because a switch on a null String throws
        // NullPointerException.
        String eventKey = null;
        if (tabIndex == 0) {
            switch (uCarOrderInfo.serviceType) {
                case "14":
                    eventKey = "LJJC_gwcx";
                    break;
                case "13":
                    eventKey = "YYYC_gwcx";
                    break;
                case "12":
                    eventKey = "RZ_gwcx";
                    break;
                case "11":
                    eventKey = "BRZ_gwcx";
                    break;
                case "7":
                    eventKey = "JJ_gwcx";
                    break;
                case "8":
                    eventKey = "SJ_gwcx";
                    break;
                default:
                    break;
            }
        } else if (tabIndex == 1) {
            switch (uCarOrderInfo.serviceType) {
                case "14":
                    eventKey = "LJJC_swcx";
                    break;
                case "13":
                    eventKey = "YYYC_swcx";
                    break;
                case "12":
                    eventKey = "RZ_swcx";
                    break;
                case "11":
                    eventKey = "BRZ_swcx";
                    break;
                case "7":
                    eventKey = "JJ_swcx";
                    break;
                case "8":
                    eventKey = "SJ_swcx";
                    break;
                default:
                    break;
            }
        } else if (tabIndex == 2) {
            switch (uCarOrderInfo.serviceType) {
                case "14":
                    eventKey = "LJJC_hhcx";
                    break;
                case "13":
                    eventKey = "YYYC_hhcx";
                    break;
                case "12":
                    eventKey = "RZ_hhcx";
                    break;
                case "11":
                    eventKey = "BRZ_hhcx";
                    break;
                case "7":
                    eventKey = "JJ_hhcx";
                    break;
                case "8":
                    eventKey = "SJ_hhcx";
                    break;
                default:
                    break;
            }
        }
        if (eventKey != null) {
            MonitorManager.getInstance().recordSimpleEvent(context, eventKey);
        }
    }

    public static void trackOrderSubmit(Context context, UCarOrderInfo orderInfo, Map<String, String> event, InvitationEntry invitationEntry) {
        if (PatchProxy.proxy(new Object[]{context, orderInfo, event, invitationEntry}, null, changeQuickRedirect, true, 12132, new Class[]{Context.class, UCarOrderInfo.class, Map.class, InvitationEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts from the same key that service type "14" gets, so any code not listed below also
        // reports "LJJC_tj". orderInfo.serviceType must not be null, because equals is called on
        // it.
        String orderType = "LJJC_tj";
        if (orderInfo.serviceType.equals("13")) {
            orderType = "YYYC_tj";
        } else if (orderInfo.serviceType.equals("14")) {
            orderType = "LJJC_tj";
        } else if (orderInfo.serviceType.equals("11")) {
            orderType = "BRZ_tj";
        } else if (orderInfo.serviceType.equals("12")) {
            orderType = "RZ_tj";
        } else if (orderInfo.serviceType.equals("7")) {
            orderType = "JJ_tj";
        } else if (orderInfo.serviceType.equals("8")) {
            orderType = "SJ_tj";
        }
        // An invitation replaces whatever key the service type chose.
        if (invitationEntry != null) {
            orderType = "HYYC_tj";
        }
        // Speedy order types "4" and "5" win over both the service type and the invitation, and
        // they also put speedyId into the map. For example, serviceType "13" with an invitation
        // and speedyOrderType "5" ends as "H_dzsy_tjdd". A null speedyOrderType is fine here,
        // because equals is called on the literal.
        if ("4".equals(orderInfo.speedyOrderType) || "5".equals(orderInfo.speedyOrderType)) {
            orderType = "H_dzsy_tjdd";
            event.put("speedyId", orderInfo.speedyOrderId);

        }

        // Writes into the caller's map, so event must not be null. After the call the map still
        // holds orderType and any speedyId, and any orderType entry already in it is overwritten.
        event.put("orderType", orderType);
        MonitorManager.getInstance().recordEventValue(context, "CreateOrder", event);
    }

    public static void trackOrderCreated(Context context, UCarOrderInfo orderInfo, CreateOrderResponseModel responseModel) {
        if (PatchProxy.proxy(new Object[]{context, orderInfo, responseModel}, null, changeQuickRedirect, true, 12133, new Class[]{Context.class, UCarOrderInfo.class, CreateOrderResponseModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds a new map on each call. OrderType is set only for codes 13, 14, 11, 12, 7, 8, 5
        // and 6, and any other code sends the event without it.
        Map<String, String> extra = new HashMap<>();
        if (orderInfo.serviceType.equals("13")) {
            extra.put("OrderType", "YYYC");
        } else if (orderInfo.serviceType.equals("14")) {
            extra.put("OrderType", "LJJC");
        } else if (orderInfo.serviceType.equals("11")) {
            extra.put("OrderType", "BRZ");
        } else if (orderInfo.serviceType.equals("12")) {
            extra.put("OrderType", "RZ");
        } else if (orderInfo.serviceType.equals("7")) {
            extra.put("OrderType", "JJ");
        } else if (orderInfo.serviceType.equals("8")) {
            extra.put("OrderType", "SJ");
        } else if (orderInfo.serviceType.equals("5")) {
            extra.put("OrderType", "JZ");
        } else if (orderInfo.serviceType.equals("6")) {
            extra.put("OrderType", "SZ");
        }
        // OrderID comes from the response and is also passed to recordEvent as a separate
        // argument. isLBS is this context's map engine type, converted by EngineTypeConverter and
        // written out with String.valueOf.
        extra.put("OrderID", responseModel.orderId);
        extra.put("isLBS", String.valueOf(EngineTypeConverter.toEngineCode(SZZCMapLBSService.getEngineType(context))));

        MonitorManager.getInstance().recordEvent(context, false, "createOrderSuccess", extra, responseModel.orderId, "", "");
    }




    public static void reportOrderToTalkingData(Context context, UCarOrderInfo orderInfo, CreateOrderResponseModel responseModel) {
        if (PatchProxy.proxy(new Object[]{context, orderInfo, responseModel}, null, changeQuickRedirect, true, 12134, new Class[]{Context.class, UCarOrderInfo.class, CreateOrderResponseModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // price starts at 0. A null or empty estimateFee keeps it at 0, and a value
        // Integer.parseInt cannot read, such as "12.5", is caught and also gives 0, so the order
        // is still reported; "35" gives 35.
        int price = 0;
        try {
            if (!TextUtils.isEmpty(orderInfo.estimateFee)) {
                price = Integer.parseInt(orderInfo.estimateFee);
            }
        } catch (Exception e) {
            price = 0;
        }
        // The order uses the response's orderNo, not its orderId, together with the parsed price
        // and the currency "CNY".
        Order order = Order.createOrder(responseModel.orderNo, price, "CNY");
        // Adds one item labelled by service type. This chain also knows "15", which the other
        // methods here do not, and a code outside the chain leaves the order with no item.
        if (orderInfo.serviceType.equals("14")) {
            order.addItem("创建订单", "我要用车", 0, 0);
        }else if (orderInfo.serviceType.equals("13")) {
            order.addItem("创建订单", "预约用车", 0, 0);
        } else if (orderInfo.serviceType.equals("15")) {
            order.addItem("创建订单", "多日接送", 0, 0);
        } else if (orderInfo.serviceType.equals("12")) {
            order.addItem("创建订单", "日租", 0, 0);
        } else if (orderInfo.serviceType.equals("11")) {
            order.addItem("创建订单", "半日租", 0, 0);
        }else if (orderInfo.serviceType.equals("7")) {
            order.addItem("创建订单", "接机", 0, 0);
        }else if (orderInfo.serviceType.equals("8")) {
            order.addItem("创建订单", "送机", 0, 0);
        } else if (orderInfo.serviceType.equals("5")) {
            order.addItem("创建订单", "接站", 0, 0);
        } else if (orderInfo.serviceType.equals("6")) {
            order.addItem("创建订单", "送站", 0, 0);
        }
        // The application context must be a PilotApp whose getAccount() returns a non-null
        // account; otherwise the cast or the id lookup throws before anything is reported.
        TalkingDataAppCpa.onPlaceOrder(((PilotApp) context.getApplicationContext()).getAccount().id, order);
    }

    public static void trackTCarOrder(Context context, TCarOrderInfo localTcarInfo) {
        if (PatchProxy.proxy(new Object[]{context, localTcarInfo}, null, changeQuickRedirect, true, 12136, new Class[]{Context.class, TCarOrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads TCarOrderInfo rather than UCarOrderInfo. Codes 14, 13, 12, 11, 7 and 8 each record
        // one simple event, and any other code records none. serviceType must not be null.
        if (localTcarInfo.serviceType.equals("14")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "LJJC_ccr");
        } else if (localTcarInfo.serviceType.equals("13")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "YYYC_ycr");
        } else if (localTcarInfo.serviceType.equals("12")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "RZ_ycr");
        } else if (localTcarInfo.serviceType.equals("11")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "BRZ_ycr");
        } else if (localTcarInfo.serviceType.equals("7")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "JJ_ycr");
        } else if (localTcarInfo.serviceType.equals("8")) {
            MonitorManager.getInstance().recordSimpleEvent(context, "SJ_ycr");
        }
    }
}
