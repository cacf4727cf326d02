package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see StandInServer): the home screen's endpoints (the
 * businesses of a city, the cars near a point, open orders, popups and banners), the address
 * pickers' favourites and member addresses, the map service's nearby search, and the custom home
 * icons. It keeps:
 * <ul>
 * <li>"favorites": the member's favourite addresses (accountId and the fields the app sends);
 * "customIcons": the member's custom home icons (accountId, CustomIconInfo fields, sortId,
 * isDisplay).</li>
 * <li>"cars": cars on the road (bizType "ucar" or "tcar", groupId, lat, lon), put around each place
 * of the place list when the server starts; the near-car lists are the ones within 3 km.</li>
 * <li>config "businessTypes": the businesses of a city by cityId, or of every city under
 * "default" (1 UCar, 3 taxi, 4 rental with a url when the rental tab is a web page); config
 * "banners": the banners of the drawer (IndexBannerItem rows); config "popupAds": the home
 * screen's advertisement popup (advertisement: PromotionDto rows, advertisementABTest), shown
 * when no order of the member is open; config "maxCoupon": countDownTime, the seconds the largest
 * coupon's reminder stays.</li>
 * </ul>
 * It reads "orders" (BookHandlers), "commonAddresses" (the member's home, work and other
 * addresses) and "coupons".
 */
public final class HomeHandlers {

    /** How far a car may be from the point asked about, in metres. */
    private static final double NEAR_CARS = 3000;

    private HomeHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONObject types = new JSONObject();
        JSONArray all = new JSONArray();
        all.add(businessType(1, null));
        all.add(businessType(3, null));
        all.add(businessType(4, null));
        types.put("default", all);
        state.table("config").put("businessTypes", types);
        JSONObject banners = new JSONObject();
        banners.put("bannerUrl", new JSONArray());
        banners.put("versionCode", 1);
        state.table("config").put("banners", banners);
        JSONObject ads = new JSONObject();
        ads.put("advertisement", new JSONArray());
        ads.put("advertisementABTest", -1);
        state.table("config").put("popupAds", ads);
        // the largest coupon's reminder: how many seconds it stays before it closes by itself
        JSONObject maxCoupon = new JSONObject();
        maxCoupon.put("countDownTime", 5);
        state.table("config").put("maxCoupon", maxCoupon);
        // the config center's switch of the home screen's permission panel (BaseConfig): off, so
        // the screens' tests start no permission screen; a test or a run turns it on
        state.config("ucarmapi.android.baseConfig").put("mainCheckPermissions", false);
        putCars(state);

        server.on("/resource/m/ucar/base/appStart", HomeHandlers::appStart);
        server.on("/resource/m/ucar/base/businessType", HomeHandlers::businessTypes);
        server.on("/resource/m/ucar/book/nearCarList", call -> nearCars(call, "ucar"));
        server.on("/resource/m/tcar/book/nearCarList", call -> nearCars(call, "tcar"));
        server.on("/action/m/ucar/book/nearCarStatistics", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/cdms/order/proceeding/all", HomeHandlers::processingOrders);
        server.on("/resource/m/ucar/adpos/homePagePopup", HomeHandlers::popups);
        server.on("/resource/m/ucar/adpos/homePagePopup/ABTest/submit", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/adpos/indexBanner", HomeHandlers::indexBanner);
        server.on("/resource/m/ucar/crm/member/addLocationCityId", HomeHandlers::locationCity);
        server.on("/resource/web/ucar/mktmis/coupon/maxCoupon", HomeHandlers::maxCoupon);
        server.on("/resource/m/ucar/crm/creditCard/discount/pushStatus", HomeHandlers::creditCardPush);
        server.on("/action/m/ucar/device/upload", HomeHandlers::device);
        server.on("/resource/m/ucar/crm/member/favorite/list", HomeHandlers::favorites);
        server.on("/action/m/ucar/crm/member/favorite/add", HomeHandlers::addFavorite);
        server.on("/action/m/ucar/crm/member/favorite/delete", HomeHandlers::deleteFavorite);
        server.on("/resource/m/ucar/crm/member/address/list", HomeHandlers::memberAddresses);
        server.on("/resource/m/ucar/lbs/recommendedAddress", HomeHandlers::recommendedAddresses);
        server.on("/ucarlbsservice/v1/nearBy", HomeHandlers::nearBy);
        server.on("/resource/m/ucar/crmsupport/customizedMarket/list", HomeHandlers::customIcons);
        server.on("/resource/m/ucar/crmsupport/customizedMarket/createOrUpdate", HomeHandlers::saveCustomIcon);
        server.on("/resource/m/ucar/crmsupport/customizedMarket/sort", HomeHandlers::sortCustomIcons);
    }

    private static JSONObject businessType(int type, String url) {
        JSONObject item = new JSONObject();
        item.put("businessType", type);
        item.put("url", url);
        return item;
    }

    /**
     * Two cars of each kind near every place: UCar cars of the three car groups, taxis, each a few
     * hundred metres off the place in its own direction.
     */
    private static void putCars(State state) {
        int n = 0;
        for (standin.Places.Place place : standin.Places.all()) {
            for (int i = 0; i < 2; i++) {
                n++;
                double dLat = ((n * 7) % 11 - 5) * 0.0008;
                double dLng = ((n * 5) % 9 - 4) * 0.0009;
                JSONObject car = new JSONObject();
                car.put("bizType", "ucar");
                car.put("groupId", new String[]{"2", "3", "5"}[n % 3]);
                car.put("lat", place.latitude + dLat);
                car.put("lon", place.longitude + dLng);
                state.insert("cars", car);
                JSONObject taxi = new JSONObject();
                taxi.put("bizType", "tcar");
                taxi.put("lat", place.latitude - dLng);
                taxi.put("lon", place.longitude + dLat);
                state.insert("cars", taxi);
            }
        }
    }

    /** AppStartRequest: the server's time and whether the app should encrypt. */
    private static Reply appStart(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("date", System.currentTimeMillis());
        answer.put("timeAfter", "0");
        return Reply.ok(answer);
    }

    /** CheckOpenBusinessRequest: the businesses of the city (its own, or the default ones). */
    private static Reply businessTypes(Call call) {
        JSONObject types = call.state.config("businessTypes");
        JSONArray list = types.getJSONArray(call.q.getString("cityId"));
        if (list == null) {
            list = types.getJSONArray("default");
        }
        JSONObject answer = new JSONObject();
        answer.put("businessTypeList", list);
        return Reply.ok(answer);
    }

    /**
     * NearCarRequest / NearTcarHttpRequest: the cars of the business within 3 km of the point,
     * nearest first, and the minutes the nearest one needs (30 km/h).
     */
    private static Reply nearCars(Call call, String bizType) {
        double lat = number(call.q.getString("lat"));
        double lon = number(call.q.getString("lon"));
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject car : call.state.table("cars").values()) {
            if (bizType.equals(car.getString("bizType"))
                    && standin.Places.distance(lat, lon, car.getDoubleValue("lat"), car.getDoubleValue("lon")) <= NEAR_CARS) {
                near.add(car);
            }
        }
        near.sort((a, b) -> Double.compare(
                standin.Places.distance(lat, lon, a.getDoubleValue("lat"), a.getDoubleValue("lon")),
                standin.Places.distance(lat, lon, b.getDoubleValue("lat"), b.getDoubleValue("lon"))));
        JSONArray list = new JSONArray();
        for (JSONObject car : near) {
            JSONObject item = new JSONObject();
            item.put("carid", car.getString("id"));
            item.put("lat", car.getDoubleValue("lat"));
            item.put("lon", car.getDoubleValue("lon"));
            item.put("groupId", car.getString("groupId"));
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("carList", list);
        if (!near.isEmpty()) {
            double metres = standin.Places.distance(lat, lon, near.get(0).getDoubleValue("lat"), near.get(0).getDoubleValue("lon"));
            answer.put("shortMinutes", Math.max(1, (int) Math.ceil(metres / 500)));
        }
        return Reply.ok(answer);
    }

    /** ProcessingOrderRequest: how many of the member's UCar and taxi orders are under way. */
    private static Reply processingOrders(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        int ucar = 0;
        int tcar = 0;
        for (JSONObject order : active(call.state, account.getString("id"))) {
            if ("tcar".equals(order.getString("bizType"))) {
                tcar++;
            } else {
                ucar++;
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("ucarAmount", ucar);
        answer.put("tcarAmount", tcar);
        return Reply.ok(answer);
    }

    /**
     * PopupRequest: the home popup to show. A member with an order under way gets the "order"
     * popup (the order to go back to); otherwise, at the day's first start (firstOpen) of an app
     * older than the newest version, the "upgrade" offer, as the update check answers it
     * (AccPayHandlers, config "upgrade"); otherwise the advertisement popup of config "popupAds",
     * when it holds one.
     */
    private static Reply popups(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("homePageKey", "");
        JSONObject account = call.account();
        if (account != null) {
            List<JSONObject> orders = active(call.state, account.getString("id"));
            if (!orders.isEmpty()) {
                JSONObject order = orders.get(0);
                JSONObject entry = new JSONObject();
                boolean taxi = "tcar".equals(order.getString("bizType"));
                entry.put("orderId", order.getString("orderId"));
                // the other business's state below 0: no order of it (the app reads both as numbers)
                entry.put("allotResult", taxi ? "-1" : order.getString("status"));
                entry.put("allotResultTaxi", taxi ? order.getString("status") : "-1");
                entry.put("cityId", order.getString("startCityId"));
                entry.put("lat", order.getString("startlatitude"));
                entry.put("lon", order.getString("startlongitude"));
                entry.put("isMulti", false);
                entry.put("servingOrderDesc", "您有一个进行中的订单");
                answer.put("order", entry);
                answer.put("homePageKey", "order");
                return Reply.ok(answer);
            }
        }
        JSONObject upgrade = AccPayHandlers.upgradeInfo(call);
        if (call.q.getBooleanValue("firstOpen") && upgrade.getBooleanValue("upgrade")) {
            answer.put("upgrade", upgrade);
            answer.put("homePageKey", "upgrade");
            return Reply.ok(answer);
        }
        if (account != null) {
            JSONObject ads = call.state.config("popupAds");
            if (!ads.getJSONArray("advertisement").isEmpty()) {
                answer.putAll(ads);
                answer.put("homePageKey", "advertisement");
            }
        }
        return Reply.ok(answer);
    }

    /** IndexBannerRequest: the drawer's banners, and whether there are ones newer than the app's. */
    private static Reply indexBanner(Call call) {
        JSONObject banners = (JSONObject) call.state.config("banners").clone();
        int known = call.q.getIntValue("versionCode");
        boolean newer = banners.getIntValue("versionCode") > known && !banners.getJSONArray("bannerUrl").isEmpty();
        banners.put("isHaveNew", newer);
        banners.put("isShowRedPoint", newer);
        return Reply.ok(banners);
    }

    /** UpLoadCityIdRequest: keeps the city the member was located in. */
    private static Reply locationCity(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        account.put("locationCityId", call.q.getString("cityId"));
        return Reply.ok("");
    }

    /**
     * MaxCouponRequest: the member's best usable coupon, to remind of it (status 1) for the seconds
     * of config "maxCoupon" countDownTime, or none.
     */
    private static Reply maxCoupon(Call call) {
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        JSONObject account = call.account();
        if (account != null) {
            int best = 0;
            for (JSONObject coupon : call.state.table("coupons").values()) {
                if (account.getString("id").equals(coupon.getString("accountId")) && coupon.getIntValue("status") == 0) {
                    best = Math.max(best, coupon.getIntValue("amount"));
                }
            }
            if (best > 0) {
                answer.put("status", 1);
                answer.put("discountAmount", best);
                answer.put("desc", "您有一张" + best + "元优惠券");
                answer.put("countDownTime", call.state.config("maxCoupon").getIntValue("countDownTime"));
            }
        }
        return Reply.ok(answer);
    }

    /** CreditcardPushStatusRequest: keeps whether the member wants the credit-card offer again. */
    private static Reply creditCardPush(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        account.put("creditCardPushStatus", call.q.getIntValue("pushStatus"));
        JSONObject answer = new JSONObject();
        answer.put("pushStatus", call.q.getIntValue("pushStatus"));
        return Reply.ok(answer);
    }

    /** DeviceInfoRequest: keeps the device's details. */
    private static Reply device(Call call) {
        JSONObject device = new JSONObject();
        device.putAll(call.q);
        call.state.insert("devices", device);
        return Reply.ok(new JSONObject());
    }

    /** GetFavoritesListHttpRequest: the member's favourite addresses. */
    private static Reply favorites(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows(call.state, "favorites", account.getString("id"))) {
            JSONObject item = (JSONObject) row.clone();
            item.put("addressId", row.getString("id"));
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("addressList", list);
        return Reply.ok(answer);
    }

    /**
     * AddFavoriteAddressHttpRequest: keeps a favourite address (the one of addressId changed, when
     * the member has it); an address without a city or a name is refused.
     */
    private static Reply addFavorite(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        if (isEmpty(call.q.getString("cityId")) || isEmpty(call.q.getString("address"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "地址信息不完整");
        }
        JSONObject favorite = call.state.row("favorites", call.q.getString("addressId"));
        if (favorite == null || !account.getString("id").equals(favorite.getString("accountId"))) {
            favorite = call.state.insert("favorites", new JSONObject());
            favorite.put("accountId", account.getString("id"));
        }
        for (String field : new String[]{"address", "addressDetail", "lat", "lon", "type", "cityId", "poiId", "cityCode"}) {
            favorite.put(field, call.q.get(field));
        }
        favorite.put("poiCityCode", call.q.getString("cityCode"));
        JSONObject answer = new JSONObject();
        answer.put("addressId", favorite.getString("id"));
        return Reply.ok(answer);
    }

    /** DeleteFavoriteAddressHttpRequest: forgets one of the member's favourite addresses. */
    private static Reply deleteFavorite(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject favorite = call.state.row("favorites", call.q.getString("addressId"));
        if (favorite == null || !account.getString("id").equals(favorite.getString("accountId"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "地址不存在");
        }
        call.state.table("favorites").remove(favorite.getString("id"));
        return Reply.ok(new JSONObject());
    }

    /**
     * MemberAddressListRequest: the member's home (type 1), work (2) and other (3) addresses, each
     * kind in its own list and all of them in addressList.
     */
    private static Reply memberAddresses(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray home = new JSONArray();
        JSONArray work = new JSONArray();
        JSONArray common = new JSONArray();
        JSONArray list = new JSONArray();
        for (JSONObject row : rows(call.state, "commonAddresses", account.getString("id"))) {
            JSONObject item = (JSONObject) row.clone();
            item.put("addressId", row.getString("id"));
            int type = row.getIntValue("type");
            (type == 1 ? home : type == 2 ? work : common).add(item);
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("homeAddressInfo", home);
        answer.put("workAddressInfo", work);
        answer.put("commonAddressInfo", common);
        answer.put("addressList", list);
        return Reply.ok(answer);
    }

    /**
     * RecommendAddressListRequest: the places the member's orders went to (most recent first) and
     * the places of the place list near the point asked about.
     */
    private static Reply recommendedAddresses(Call call) {
        JSONObject account = call.account();
        JSONObject answer = new JSONObject();
        answer.put("orderHistoryList", orderPlaces(call.state, account == null ? null : account.getString("id")));
        answer.put("hotPointList", nearPlaces(number(call.q.getString("lat")), number(call.q.getString("lon"))));
        return Reply.ok(answer);
    }

    /**
     * The map service's nearby search (SZZCMapLBSService.fetchNearSzzc on PilotApp's lbs URL, an
     * external answer, status 0 when found): the places the member (userid) went to, as
     * "orderHistory", and the places of the place list near location (lon,lat), as "cityhots";
     * encoded as the app decodes it (NativeCipher with the app's cipher key: none is set, the
     * default one).
     */
    private static Reply nearBy(Call call) {
        String[] location = String.valueOf(call.param("location")).split(",");
        JSONObject answer = new JSONObject();
        answer.put("status", 0);
        answer.put("orderHistory", orderPlaces(call.state, call.param("userid")));
        answer.put("cityhots", location.length < 2 ? new JSONArray() : nearPlaces(number(location[1]), number(location[0])));
        return Reply.text(app.crypto.NativeCipher.encodeUrlSafe(answer.toJSONString()));
    }

    /** The places the member's orders went to, most recent first (none without a member). */
    private static JSONArray orderPlaces(State state, String accountId) {
        JSONArray history = new JSONArray();
        if (accountId != null) {
            List<JSONObject> orders = rows(state, "orders", accountId);
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.get(i);
                if (!isEmpty(order.getString("endPoint"))) {
                    JSONObject point = new JSONObject();
                    point.put("name", order.getString("endPoint"));
                    point.put("address", order.getString("endPositionDetail"));
                    point.put("lat", order.getString("endlatitude"));
                    point.put("lon", order.getString("endlongitude"));
                    history.add(point);
                }
            }
        }
        return history;
    }

    /** The places of the place list within 3 km of the point. */
    private static JSONArray nearPlaces(double lat, double lon) {
        JSONArray hot = new JSONArray();
        for (standin.Places.Place place : standin.Places.nearby(lat, lon, NEAR_CARS, null)) {
            JSONObject point = new JSONObject();
            point.put("poiId", place.id);
            point.put("name", place.name);
            point.put("address", place.address);
            point.put("adname", place.district);
            point.put("cityname", place.city);
            point.put("lat", String.valueOf(place.latitude));
            point.put("lon", String.valueOf(place.longitude));
            hot.add(point);
        }
        return hot;
    }

    /** CustomIconRequest: the member's custom home icons, in their order. */
    private static Reply customIcons(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        List<JSONObject> icons = rows(call.state, "customIcons", account.getString("id"));
        icons.sort((a, b) -> Integer.compare(a.getIntValue("sortId"), b.getIntValue("sortId")));
        JSONArray list = new JSONArray();
        for (JSONObject icon : icons) {
            JSONObject item = (JSONObject) icon.clone();
            item.remove("id");
            item.remove("accountId");
            list.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("customizedList", list);
        return Reply.ok(answer);
    }

    /**
     * CustomIconCreateOrUpdateRequest: keeps a custom icon (a new one without speedyId, else the
     * member's icon of speedyId changed); an icon needs a name and a pick-up point, or the member's
     * location (isGps 1).
     */
    private static Reply saveCustomIcon(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        if (isEmpty(call.q.getString("name"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入图标名称");
        }
        if (isEmpty(call.q.getString("estimateBoardPosition")) && !"1".equals(call.q.getString("isGps"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请选择上车地点");
        }
        JSONObject icon = null;
        for (JSONObject row : rows(call.state, "customIcons", account.getString("id"))) {
            if (row.getString("speedyId").equals(call.q.getString("speedyId"))) {
                icon = row;
            }
        }
        if (icon == null) {
            icon = call.state.insert("customIcons", new JSONObject());
            icon.put("accountId", account.getString("id"));
            icon.put("speedyId", icon.getString("id"));
            icon.put("sortId", rows(call.state, "customIcons", account.getString("id")).size());
            icon.put("isDisplay", "1");
        }
        for (Map.Entry<String, Object> field : call.q.entrySet()) {
            if (!"speedyId".equals(field.getKey()) && !"sortId".equals(field.getKey())) {
                icon.put(field.getKey(), field.getValue());
            }
        }
        icon.put("type", "5");
        icon.put("hasImage", call.files.containsKey("photo"));
        JSONObject answer = new JSONObject();
        answer.put("speedyId", icon.getString("speedyId"));
        return Reply.ok(answer);
    }

    /**
     * CustomIconOrderRequest: the member's icons in their new order (speedyOrderList), hidden ones
     * (displayNoneSpeedyOrderList) and deleted ones (deleteSpeedyOrderList,
     * deleteUnSavedSpeedyOrderList).
     */
    private static Reply sortCustomIcons(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray order = array(call, "speedyOrderList");
        JSONArray hidden = array(call, "displayNoneSpeedyOrderList");
        JSONArray deleted = array(call, "deleteSpeedyOrderList");
        deleted.addAll(array(call, "deleteUnSavedSpeedyOrderList"));
        for (JSONObject icon : rows(call.state, "customIcons", account.getString("id"))) {
            String speedyId = icon.getString("speedyId");
            if (contains(deleted, speedyId)) {
                call.state.table("customIcons").remove(icon.getString("id"));
                continue;
            }
            for (int i = 0; i < order.size(); i++) {
                if (speedyId.equals(idOf(order.get(i)))) {
                    icon.put("sortId", i);
                }
            }
            icon.put("isDisplay", contains(hidden, speedyId) ? "0" : "1");
        }
        return Reply.ok("");
    }

    private static JSONArray array(Call call, String name) {
        Object value = call.q.get(name);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return JSONArray.parseArray((String) value);
        }
        return new JSONArray();
    }

    private static boolean contains(JSONArray ids, String speedyId) {
        for (Object each : ids) {
            if (speedyId.equals(idOf(each))) {
                return true;
            }
        }
        return false;
    }

    /** The speedyId of an entry of the app's lists: the id itself or an object holding it. */
    private static String idOf(Object entry) {
        if (entry instanceof JSONObject) {
            JSONObject object = (JSONObject) entry;
            return object.containsKey("speedyId") ? object.getString("speedyId") : object.getString("marketingId");
        }
        return String.valueOf(entry);
    }

    /** The member's orders that are under way (waiting, driver coming, in the car). */
    private static List<JSONObject> active(State state, String accountId) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : rows(state, "orders", accountId)) {
            String status = order.getString("status");
            if ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status) || "5".equals(status)) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static List<JSONObject> rows(State state, String table, String accountId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : state.table(table).values()) {
            if (accountId.equals(row.getString("accountId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
