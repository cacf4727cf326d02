package start;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Places;
import standin.server.AccPayHandlers;
import standin.server.State;
import standin.server.TripHandlers;

/**
 * An order placed for a test or the start command, kept in the server stand-in's "orders" as the
 * booking part's handlers keep the orders the app places (BookHandlers.createOrder: the fields
 * UCarOrderInfo sends, the account, bizType "ucar" or "tcar", status "1", id, orderId, orderNo).
 * The trip part's handlers then move it through its states (TripHandlers.advance).
 */
public final class Orders {
    private Orders() {
    }

    /**
     * Places an order of this id for the member of this mobile (logged in before), from the
     * place list's first place to its second; each key=value of fields is put on the order too
     * (key:int=1 for a number).
     */
    public static JSONObject place(State state, String id, String bizType, String mobile, String... fields) {
        JSONObject account = AccPayHandlers.account(state, "86", mobile);
        if (account == null) {
            throw new IllegalStateException("no member " + mobile + ": log in first");
        }
        Places.Place from = Places.all().get(0);
        Places.Place to = Places.all().get(1);
        JSONObject order = new JSONObject();
        order.put("serviceType", "14");
        order.put("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        order.put("startCityId", "1");
        order.put("endCityId", "1");
        order.put("startpoint", from.name);
        order.put("startlatitude", String.valueOf(from.latitude));
        order.put("startlongitude", String.valueOf(from.longitude));
        order.put("endPoint", to.name);
        order.put("endlatitude", String.valueOf(to.latitude));
        order.put("endlongitude", String.valueOf(to.longitude));
        order.put("estimateFee", "58.00");
        order.put("ridingTel", mobile);
        order.put("accountId", account.getString("id"));
        order.put("bizType", bizType);
        order.put("status", "1");
        order.put("createTime", System.currentTimeMillis());
        order.put("id", id);
        order.put("orderId", id);
        order.put("orderNo", ("tcar".equals(bizType) ? "T" : "U") + id);
        for (String field : fields) {
            String[] kv = field.split("=", 2);
            if (kv[0].endsWith(":int")) {
                order.put(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
            } else {
                order.put(kv[0], kv[1]);
            }
        }
        state.table("orders").put(id, order);
        return order;
    }

    /** Moves the order on this many states (TripHandlers.advance); the order as it is then. */
    public static JSONObject advance(State state, String id, int times) {
        JSONObject order = null;
        for (int i = 0; i < times; i++) {
            order = TripHandlers.advance(state, id);
        }
        return order;
    }
}
