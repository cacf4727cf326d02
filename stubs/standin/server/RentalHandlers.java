package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see StandInServer): the self-drive rental's endpoints
 * (the rental cities and their stores, the car models and their prices, the order's check, confirm,
 * save, detail and cancel, and its pay center). It keeps:
 * <ul>
 * <li>config "rentalCities": the rental cities (cityId, cityName, py, cityCode); Beijing is city 1,
 * the app's default;</li>
 * <li>"stores": a store at each place of the place list (standin/places.tsv) in a rental city;</li>
 * <li>config "rentalBanners": the rental tab's banners (id, title, the page each opens; the
 * picture, /rental/banner/ID.png, a placeholder drawn here);</li>
 * <li>config "rentalModels": the car models (vehicleId, vehicleName, level, dailyPrice in yuan,
 * deposit, cars: how many of it each store has; an order not cancelled holds one at its take store
 * for its days, and a model with none left there is sold out); config "rentalLevels": the model
 * levels;</li>
 * <li>"rentalOrders": the member's rental orders (orderStatus 2 waiting for payment, as the
 * confirm page reads a saved order, 3 paid, 7 cancelled, as the order pages read it) with the price worked out from the days and the model's daily price.</li>
 * </ul>
 * Paying goes through the wallet (the account's "balance"), the member's bound credit cards
 * (AccPayHandlers' "creditCards", once the pay password was checked) or a payment app; a card or a
 * payment app pays only once a test has called standin.Billing.setPaid(true).
 */
public final class RentalHandlers {

    /** The insurance of a rental day, in yuan. */
    private static final int INSURANCE = 50;

    /** The services a member may add on the confirm page (code, name, price by the day in yuan). */
    private static final String[][] SERVICES = {{"1900", "不计免赔服务", "40"}};

    private static final String[][] CITIES = {
            {"1", "北京", "beijing", "010"}, {"2", "上海", "shanghai", "021"}, {"3", "广州", "guangzhou", "020"},
            {"4", "深圳", "shenzhen", "0755"}, {"5", "成都", "chengdu", "028"}, {"6", "杭州", "hangzhou", "0571"}};

    private RentalHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONArray cities = new JSONArray();
        for (String[] c : CITIES) {
            JSONObject city = new JSONObject();
            city.put("cityId", Integer.parseInt(c[0]));
            city.put("cityName", c[1]);
            city.put("py", c[2]);
            city.put("cityCode", c[3]);
            cities.add(city);
        }
        JSONObject config = new JSONObject();
        config.put("list", cities);
        state.table("config").put("rentalCities", config);
        JSONObject levels = new JSONObject();
        levels.put("list", JSONArray.parseArray("[{\"k\":\"1\",\"v\":\"经济型\"},{\"k\":\"2\",\"v\":\"舒适型\"},{\"k\":\"3\",\"v\":\"SUV\"}]"));
        state.table("config").put("rentalLevels", levels);
        JSONObject banners = new JSONObject();
        banners.put("list", JSONArray.parseArray("[{\"id\":1,\"title\":\"新用户首日租金五折\",\"page\":\"/rental/activity/1\"},"
                + "{\"id\":2,\"title\":\"门到门送车上门\",\"page\":\"/rental/activity/2\"}]"));
        state.table("config").put("rentalBanners", banners);
        JSONObject models = new JSONObject();
        models.put("list", JSONArray.parseArray("["
                + "{\"vehicleId\":101,\"vehicleName\":\"大众朗逸\",\"vehicleDesc\":\"三厢|1.6自动|乘坐5人\",\"level\":1,\"dailyPrice\":139,\"deposit\":3000,\"cars\":3},"
                + "{\"vehicleId\":102,\"vehicleName\":\"丰田卡罗拉\",\"vehicleDesc\":\"三厢|1.2T自动|乘坐5人\",\"level\":1,\"dailyPrice\":159,\"deposit\":3000,\"cars\":2},"
                + "{\"vehicleId\":201,\"vehicleName\":\"别克君威\",\"vehicleDesc\":\"三厢|2.0T自动|乘坐5人\",\"level\":2,\"dailyPrice\":259,\"deposit\":5000,\"cars\":2},"
                + "{\"vehicleId\":301,\"vehicleName\":\"本田CR-V\",\"vehicleDesc\":\"SUV|1.5T自动|乘坐5人\",\"level\":3,\"dailyPrice\":299,\"deposit\":5000,\"cars\":1}]"));
        state.table("config").put("rentalModels", models);
        int id = 1000;
        for (standin.Places.Place place : standin.Places.all()) {
            JSONObject city = cityByCode(state, place.cityCode);
            if (city == null) {
                continue;
            }
            JSONObject store = new JSONObject();
            store.put("id", String.valueOf(++id));
            store.put("name", place.name + "店");
            store.put("address", place.city + place.district + place.address);
            store.put("region", place.district);
            store.put("cityId", city.getIntValue("cityId"));
            store.put("cityName", city.getString("cityName"));
            store.put("latitude", place.latitude);
            store.put("longitude", place.longitude);
            state.table("stores").put(store.getString("id"), store);
        }

        server.on("/resource/m/renbeto/srms/order/cityList", RentalHandlers::cities);
        server.on("/resource/m/renbeto/srms/locationCity", RentalHandlers::locationCity);
        server.on("/resource/m/renbeto/srms/order/deptList", RentalHandlers::storesByRegion);
        server.on("/resource/m/renbeto/srms/order/nearDeptList", RentalHandlers::nearStores);
        server.on("/resource/m/renbeto/srms/order/queryDept", RentalHandlers::queryStores);
        server.on("/resource/m/renbeto/srms/dept/detail", RentalHandlers::storeDetail);
        server.on("/resource/m/renbeto/srms/dept/share", RentalHandlers::storeShare);
        server.on("/resource/m/renbeto/srms/order/sendCarRangeFindFenceList", RentalHandlers::fences);
        server.on("/resource/m/renbeto/srms/order/sendCarRangeCheckPosition", RentalHandlers::checkPosition);
        server.on("/resource/m/renbeto/index/focusPic", RentalHandlers::banners);
        for (Object banner : banners.getJSONArray("list")) {
            int bannerId = ((JSONObject) banner).getIntValue("id");
            server.on("/rental/banner/" + bannerId + ".png", call -> bannerImage(bannerId));
        }
        server.on("/resource/m/renbeto/srms/getvehiclelevel", call -> Reply.ok(call.state.config("rentalLevels").getJSONArray("list")));
        server.on("/resource/m/renbeto/srms/getvehiclelist", RentalHandlers::vehicles);
        server.on("/resource/m/renbeto/srms/changestore", RentalHandlers::otherStores);
        server.on("/resource/m/renbeto/srms/getvehicledetail", RentalHandlers::vehicleDetail);
        server.on("/resource/m/ucar/inc/member/info", RentalHandlers::memberInfo);
        server.on("/resource/m/renbeto/user/userBlacklist", RentalHandlers::blacklist);
        server.on("/resource/m/renbeto/order/validateOrderInfoRule", RentalHandlers::validateOrder);
        server.on("/resource/m/renbeto/order/confirm", RentalHandlers::confirmOrder);
        server.on("/resource/m/renbeto/order/save", RentalHandlers::saveOrder);
        server.on("/resource/m/renbeto/order/detail", RentalHandlers::orderDetail);
        server.on("/action/m/renbeto/order/cancel", RentalHandlers::cancelOrder);
        server.on("/resource/m/zuche/pay/payCenterV2", RentalHandlers::payCenter);
        server.on("/resource/m/renbeto/pay/validatePayPwd", RentalHandlers::validatePayPassword);
        server.on("/action/m/renbeto/pay/gopay", RentalHandlers::goPay);
    }

    private static JSONObject cityByCode(State state, String cityCode) {
        for (Object o : state.config("rentalCities").getJSONArray("list")) {
            if (((JSONObject) o).getString("cityCode").equals(cityCode)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject city(State state, int cityId) {
        for (Object o : state.config("rentalCities").getJSONArray("list")) {
            if (((JSONObject) o).getIntValue("cityId") == cityId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject cityItem(JSONObject city) {
        JSONObject item = new JSONObject();
        item.put("cityId", city.getIntValue("cityId"));
        item.put("cityName", city.getString("cityName"));
        item.put("isChain", false);
        item.put("isSendCarCity", true);
        item.put("k", city.getIntValue("cityId"));
        item.put("v", city.getString("cityName"));
        item.put("py", city.getString("py"));
        item.put("sendScopde", "");
        return item;
    }

    /** ShortLeaseCityRequest: the hot cities (the first four) and all cities. */
    private static Reply cities(Call call) {
        JSONArray all = new JSONArray();
        JSONArray hot = new JSONArray();
        for (Object o : call.state.config("rentalCities").getJSONArray("list")) {
            all.add(cityItem((JSONObject) o));
            if (hot.size() < 4) {
                hot.add(cityItem((JSONObject) o));
            }
        }
        JSONArray answer = new JSONArray();
        answer.add(group("热门城市", hot));
        answer.add(group("全部城市", all));
        return Reply.ok(answer);
    }

    private static JSONObject group(String key, JSONArray values) {
        JSONObject group = new JSONObject();
        group.put("k", key);
        group.put("v", values);
        return group;
    }

    /** A store as StoreDetail, with its distance from the point (when there is one). */
    private static JSONObject storeDetail(State state, JSONObject store, double lat, double lng) {
        JSONObject detail = new JSONObject();
        detail.put("id", Integer.parseInt(store.getString("id")));
        detail.put("name", store.getString("name"));
        detail.put("address", store.getString("address"));
        detail.put("region", store.getString("region"));
        detail.put("cityId", store.getIntValue("cityId"));
        detail.put("cityName", store.getString("cityName"));
        detail.put("latitude", store.getDoubleValue("latitude"));
        detail.put("longitude", store.getDoubleValue("longitude"));
        detail.put("gdLatitude", store.getDoubleValue("latitude"));
        detail.put("gdLongitude", store.getDoubleValue("longitude"));
        detail.put("workTime", "08:00-20:00");
        detail.put("phone", "4006166666");
        detail.put("deptType", 300);
        detail.put("e24hour", false);
        if (lat != 0 || lng != 0) {
            detail.put("distance", Math.round(standin.Places.distance(lat, lng, store.getDoubleValue("latitude"), store.getDoubleValue("longitude"))) / 1000.0);
        }
        JSONObject city = city(state, store.getIntValue("cityId"));
        JSONObject cityInfo = new JSONObject();
        cityInfo.put("cityId", city.getIntValue("cityId"));
        cityInfo.put("cityName", city.getString("cityName"));
        cityInfo.put("py", city.getString("py"));
        cityInfo.put("isSendCarCity", 1);
        cityInfo.put("isChain", 0);
        detail.put("cityInfo", cityInfo);
        return detail;
    }

    /** The stores of a city (all cities when cityId is 0), nearest to the point first. */
    private static List<JSONObject> stores(State state, int cityId, final double lat, final double lng) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject store : state.table("stores").values()) {
            if (cityId == 0 || store.getIntValue("cityId") == cityId) {
                list.add(store);
            }
        }
        if (lat != 0 || lng != 0) {
            list.sort((a, b) -> Double.compare(
                    standin.Places.distance(lat, lng, a.getDoubleValue("latitude"), a.getDoubleValue("longitude")),
                    standin.Places.distance(lat, lng, b.getDoubleValue("latitude"), b.getDoubleValue("longitude"))));
        }
        return list;
    }

    /** LocationCityRequest: the rental city of the point and its nearest store; none outside them. */
    private static Reply locationCity(Call call) {
        double lat = number(call.q.getString("lat"));
        double lng = number(call.q.getString("lng"));
        standin.Places.Place place = standin.Places.nearest(lat, lng);
        JSONObject city = place == null ? null : cityByCode(call.state, place.cityCode);
        if (city == null) {
            return Reply.ok(null);
        }
        List<JSONObject> near = stores(call.state, city.getIntValue("cityId"), lat, lng);
        JSONObject located = new JSONObject();
        located.put("locationCityId", city.getIntValue("cityId"));
        located.put("locationCity", city.getString("cityName"));
        located.put("k", city.getIntValue("cityId"));
        located.put("v", city.getString("cityName"));
        located.put("isChain", 0);
        located.put("isSendCarCity", 1);
        JSONObject answer = new JSONObject();
        answer.put("re", located);
        if (!near.isEmpty()) {
            answer.put("dept", storeDetail(call.state, near.get(0), lat, lng));
        }
        return Reply.ok(answer);
    }

    /**
     * ShortLeaseAllDeptListHttpRequest: the city's stores district by district, in the group
     * 全部门店, the one the store list reads (it makes a section of each district itself).
     */
    private static Reply storesByRegion(Call call) {
        double lat = call.q.getDoubleValue("lat");
        double lng = call.q.getDoubleValue("lon");
        Map<String, JSONArray> regions = new LinkedHashMap<>();
        for (JSONObject store : stores(call.state, call.q.getIntValue("city"), lat, lng)) {
            regions.computeIfAbsent(store.getString("region"), k -> new JSONArray()).add(storeDetail(call.state, store, lat, lng));
        }
        JSONArray all = new JSONArray();
        for (JSONArray region : regions.values()) {
            all.addAll(region);
        }
        JSONArray answer = new JSONArray();
        answer.add(group("全部门店", all));
        return Reply.ok(answer);
    }

    /** NearRcarDeptListHttpRequest: the city's stores, nearest first. */
    private static Reply nearStores(Call call) {
        double lat = call.q.getDoubleValue("lat");
        double lng = call.q.getDoubleValue("lon");
        JSONArray answer = new JSONArray();
        for (JSONObject store : stores(call.state, call.q.getIntValue("city"), lat, lng)) {
            answer.add(storeDetail(call.state, store, lat, lng));
        }
        return Reply.ok(answer);
    }

    /** QueryStoreDeptHttpRequest: the city's stores whose name or address holds the words. */
    private static Reply queryStores(Call call) {
        String query = call.q.getString("query");
        JSONArray answer = new JSONArray();
        if (query == null || query.trim().isEmpty()) {
            return Reply.ok(answer);
        }
        for (JSONObject store : stores(call.state, call.q.getIntValue("cityId"), 0, 0)) {
            if (store.getString("name").contains(query.trim()) || store.getString("address").contains(query.trim())) {
                JSONObject address = new JSONObject();
                address.put("name", store.getString("address"));
                JSONArray depts = new JSONArray();
                depts.add(storeDetail(call.state, store, 0, 0));
                JSONObject item = new JSONObject();
                item.put("address", address);
                item.put("depts", depts);
                answer.add(item);
            }
        }
        return Reply.ok(answer);
    }

    private static Reply storeDetail(Call call) {
        JSONObject store = call.state.row("stores", call.q.getString("deptId"));
        if (store == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "门店不存在");
        }
        JSONObject answer = new JSONObject();
        answer.put("deptName", store.getString("name"));
        answer.put("districtName", store.getString("region"));
        answer.put("deptAddress", store.getString("address"));
        answer.put("phone", "4006166666");
        answer.put("workTime", "08:00-20:00");
        answer.put("latitude", store.getDoubleValue("latitude"));
        answer.put("longitude", store.getDoubleValue("longitude"));
        answer.put("gdLatitude", store.getDoubleValue("latitude"));
        answer.put("gdLongitude", store.getDoubleValue("longitude"));
        answer.put("allDeptImgs", new JSONArray());
        return Reply.ok(answer);
    }

    private static Reply storeShare(Call call) {
        JSONObject store = call.state.row("stores", call.q.getString("deptId"));
        if (store == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "门店不存在");
        }
        JSONObject answer = new JSONObject();
        answer.put("title", store.getString("name"));
        answer.put("content", store.getString("address"));
        answer.put("url", "http://" + call.host + "/store/" + store.getString("id"));
        return Reply.ok(answer);
    }

    /**
     * FindFenceListRequest: the take city's delivery fence, the box round its stores with 0.05° (some
     * 5 km) to spare; none for a city without stores.
     */
    private static Reply fences(Call call) {
        double south = 90, west = 180, north = -90, east = -180;
        for (JSONObject store : call.state.table("stores").values()) {
            if (store.getIntValue("cityId") == call.q.getIntValue("takeCityId")) {
                south = Math.min(south, store.getDoubleValue("latitude") - 0.05);
                north = Math.max(north, store.getDoubleValue("latitude") + 0.05);
                west = Math.min(west, store.getDoubleValue("longitude") - 0.05);
                east = Math.max(east, store.getDoubleValue("longitude") + 0.05);
            }
        }
        JSONArray answer = new JSONArray();
        if (south < north) {
            JSONArray corners = new JSONArray();
            for (double[] corner : new double[][]{{south, west}, {south, east}, {north, east}, {north, west}}) {
                JSONObject point = new JSONObject();
                point.put("lat", corner[0]);
                point.put("lng", corner[1]);
                corners.add(point);
            }
            JSONObject fence = new JSONObject();
            fence.put("electronicFenceDetailList", corners);
            answer.add(fence);
        }
        return Reply.ok(answer);
    }

    /** CheckFencePositionRequest: whether the address to bring the car to is in the city. */
    private static Reply checkPosition(Call call) {
        standin.Places.Place place = standin.Places.nearest(call.q.getDoubleValue("sendLat"), call.q.getDoubleValue("sendLng"));
        JSONObject city = place == null ? null : cityByCode(call.state, place.cityCode);
        return Reply.ok(city != null && city.getIntValue("cityId") == call.q.getIntValue("takeCityId"));
    }

    /** The rental days between the two dates (a started day counts whole), at least 1. */
    private static int days(String take, String back) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            long millis = format.parse(back).getTime() - format.parse(take).getTime();
            return (int) Math.max(1, (millis + 86_399_999L) / 86_400_000L);
        } catch (ParseException | RuntimeException e) {
            return 1;
        }
    }

    private static JSONObject model(State state, String vehicleId) {
        for (Object o : state.config("rentalModels").getJSONArray("list")) {
            if (((JSONObject) o).getString("vehicleId").equals(vehicleId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Whether a car of the model is free at the store for the dates: each store has the model's
     * "cars", and an order not cancelled that takes one there for days that overlap holds it.
     */
    private static boolean free(State state, JSONObject model, JSONObject store, String take, String back) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        int taken = 0;
        try {
            java.util.Date from = format.parse(take);
            java.util.Date to = format.parse(back);
            for (JSONObject order : state.table("rentalOrders").values()) {
                if (order.getIntValue("vehicleModeId") == model.getIntValue("vehicleId")
                        && store.getString("id").equals(order.getString("leaseDeptId"))
                        && order.getIntValue("orderStatus") != CANCELLED
                        && format.parse(order.getString("leaseDate")).before(to)
                        && format.parse(order.getString("returnDate")).after(from)) {
                    taken++;
                }
            }
        } catch (ParseException | RuntimeException e) {
            return true;
        }
        return taken < model.getIntValue("cars");
    }

    /** The price of each rental day from the take date ("yyyy-MM-dd", the day's price as text). */
    private static JSONArray dayPrices(String take, int days, int daily) {
        JSONArray details = new JSONArray();
        try {
            java.util.Calendar day = java.util.Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(take));
            for (int i = 0; i < days; i++) {
                JSONObject detail = new JSONObject();
                detail.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
                detail.put("price", String.valueOf(daily));
                detail.put("lease", true);
                detail.put("isSpecial", 0);
                details.add(detail);
                day.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException | RuntimeException e) {
            // no dates, no days
        }
        return details;
    }

    /** A model as VehicleInfo for the order's dates and take store. */
    private static JSONObject vehicle(State state, JSONObject model, JSONObject q) {
        int days = days(q.getString("takeDate"), q.getString("returnDate"));
        int daily = model.getIntValue("dailyPrice");
        JSONObject vehicle = new JSONObject();
        vehicle.put("vehicleId", model.getIntValue("vehicleId"));
        vehicle.put("vehicleName", model.getString("vehicleName"));
        vehicle.put("vehicleDesc", model.getString("vehicleDesc"));
        vehicle.put("modeLevel", model.getIntValue("level"));
        vehicle.put("rentDays", days);
        JSONObject takeStore = store(state, q, "take");
        vehicle.put("have", takeStore == null || free(state, model, takeStore, q.getString("takeDate"), q.getString("returnDate")));
        vehicle.put("insurance", INSURANCE * days);
        vehicle.put("forgift", model.getIntValue("deposit"));
        vehicle.put("lowestPriceFlag", "");
        JSONObject store = store(state, q, "take");
        if (store != null) {
            vehicle.put("leaseDepartmentId", Integer.parseInt(store.getString("id")));
            vehicle.put("fromStoreName", store.getString("name"));
            vehicle.put("fromStoreAddress", store.getString("address"));
            vehicle.put("latitude", store.getString("latitude"));
            vehicle.put("longitude", store.getString("longitude"));
        }
        String back = q.getString("returnDeptId");
        vehicle.put("returnDepartmentId", back == null || back.isEmpty() ? 0 : Integer.parseInt(back));
        JSONObject price = new JSONObject();
        price.put("meanprice", String.valueOf(daily));
        price.put("totalPrice", daily * days);
        price.put("packagePrice", daily * days);
        JSONObject type = new JSONObject();
        type.put("k", "日租价");
        type.put("v", daily);
        type.put("orderType", 1);
        type.put("productType", 1);
        type.put("totalRentPrice", daily * days);
        JSONArray types = new JSONArray();
        types.add(type);
        price.put("type", types);
        price.put("daydetails", dayPrices(q.getString("takeDate"), days, daily));
        vehicle.put("price", price);
        vehicle.put("ruleDesc", new JSONArray());
        return vehicle;
    }

    /**
     * GetVehicleListRequest: the models of the levels asked for (all without levels) at the take
     * store, cheapest first, in one group.
     */
    private static Reply vehicles(Call call) {
        if (store(call.state, call.q, "take") == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "请选择取车门店");
        }
        JSONArray levels = call.q.getJSONArray("vehicleLevels");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : call.state.config("rentalModels").getJSONArray("list")) {
            JSONObject model = (JSONObject) o;
            if (levels == null || levels.isEmpty() || levels.contains(model.getIntValue("level"))) {
                list.add(vehicle(call.state, model, call.q));
            }
        }
        list.sort((a, b) -> Integer.compare(a.getJSONObject("price").getIntValue("totalPrice"), b.getJSONObject("price").getIntValue("totalPrice")));
        JSONObject group = new JSONObject();
        group.put("name", "可租车型");
        group.put("count", list.size());
        group.put("carListTopTips", "共" + list.size() + "款车型");
        group.put("vehicleLists", list);
        JSONArray answer = new JSONArray();
        answer.add(group);
        return Reply.ok(answer);
    }

    /**
     * GetChangeStoreRequest: the model at the city's other stores that have a car of it free,
     * nearest to the store picked first.
     */
    private static Reply otherStores(Call call) {
        JSONObject model = model(call.state, call.q.getString("vehicleid"));
        if (model == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "车型不存在");
        }
        JSONObject taken = call.state.row("stores", call.q.getString("takeDeptId"));
        double lat = taken == null ? 0 : taken.getDoubleValue("latitude");
        double lng = taken == null ? 0 : taken.getDoubleValue("longitude");
        JSONArray answer = new JSONArray();
        for (JSONObject store : stores(call.state, call.q.getIntValue("takeCityId"), lat, lng)) {
            if (!store.getString("id").equals(call.q.getString("takeDeptId"))) {
                JSONObject q = new JSONObject(call.q);
                q.put("takeDeptId", store.getString("id"));
                JSONObject vehicle = vehicle(call.state, model, q);
                if (taken != null) {
                    // how far it is from the store picked, nearest first
                    vehicle.put("distanceDesc", String.format(Locale.CHINA, "%.1f公里",
                            standin.Places.distance(lat, lng, store.getDoubleValue("latitude"), store.getDoubleValue("longitude")) / 1000));
                }
                if (vehicle.getBooleanValue("have")) {
                    answer.add(vehicle);
                }
            }
        }
        return Reply.ok(answer);
    }

    /** GetVehicleDetailRequest: the model for the order's dates and store, with its description and the take notice. */
    private static Reply vehicleDetail(Call call) {
        JSONObject model = model(call.state, call.q.getString("vehicleid"));
        if (model == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "车型不存在");
        }
        // the model as the list shows it for the order's dates and store (its price day by day)
        JSONObject answer = vehicle(call.state, model, call.q);
        answer.put("pickCarNotice", "取车时请携带身份证和驾驶证");
        JSONArray desc = new JSONArray();
        for (String part : model.getString("vehicleDesc").split("\\|")) {
            desc.add(part);
        }
        answer.put("vehicleDescList", desc);
        answer.put("configDetail", new JSONArray());
        return Reply.ok(answer);
    }

    /** AccountUpgradeStatusRequest: the member's rental account (its id is the member's). */
    private static Reply memberInfo(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject answer = new JSONObject();
        answer.put("renbetoMId", account.getString("id"));
        answer.put("renbetoIsCompany", account.getBooleanValue("renbetoIsCompany"));
        answer.put("renbetoBusinessPayType", account.getIntValue("renbetoBusinessPayType"));
        return Reply.ok(answer);
    }

    /** GetUserInBlackListRequest: status -26 for a member the config "rentalBlacklist" names. */
    private static Reply blacklist(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject listed = call.state.config("rentalBlacklist");
        JSONObject answer = new JSONObject();
        boolean black = listed != null && listed.getBooleanValue(account.getString("id"));
        answer.put("status", black ? -26 : 0);
        answer.put("msg", black ? "您暂时无法租车，请联系客服" : "");
        return Reply.ok(answer);
    }

    /** ValidateOrderInfoRequest: the stores and dates must be given, the return after the take. */
    private static Reply validateOrder(Call call) {
        String problem = orderProblem(call.state, call.q);
        if (problem != null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, problem);
        }
        JSONObject answer = new JSONObject();
        answer.put("isshowdialog", false);
        return Reply.ok(answer).busiCode("BASE000");
    }

    /**
     * The store of the order's take (side "take") or return ("return"): the one picked, or for a car
     * brought to the door (sendCarAddress at sendCarY/X) or fetched from it (fetchCarAddress at
     * takeCarY/X), the city's store nearest that address.
     */
    private static JSONObject store(State state, JSONObject q, String side) {
        boolean take = "take".equals(side);
        JSONObject store = state.row("stores", q.getString(side + "DeptId"));
        String address = q.getString(take ? "sendCarAddress" : "fetchCarAddress");
        if (store != null || address == null || address.isEmpty()) {
            return store;
        }
        List<JSONObject> near = stores(state, q.getIntValue(side + "CityId"), q.getDoubleValue(take ? "sendCarY" : "takeCarY"),
                q.getDoubleValue(take ? "sendCarX" : "takeCarX"));
        return near.isEmpty() ? null : near.get(0);
    }

    private static String orderProblem(State state, JSONObject q) {
        if (store(state, q, "take") == null) {
            return "请选择取车门店";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            if (!format.parse(q.getString("returnDate")).after(format.parse(q.getString("takeDate")))) {
                return "还车时间须晚于取车时间";
            }
        } catch (ParseException | RuntimeException e) {
            return "请选择取还车时间";
        }
        return null;
    }

    /**
     * The fees of an order: rent, insurance, the services ticked (the codes the app sends in
     * addtionals), the sum, and their rows as the fee detail and the order's bill read them.
     */
    private static JSONObject fees(State state, JSONObject q) {
        JSONObject model = model(state, q.getString("vehicleid"));
        if (model == null || orderProblem(state, q) != null) {
            return null;
        }
        int days = days(q.getString("takeDate"), q.getString("returnDate"));
        JSONObject fees = new JSONObject();
        fees.put("days", days);
        fees.put("rent", model.getIntValue("dailyPrice") * days);
        fees.put("insurance", INSURANCE * days);
        int services = INSURANCE * days;
        JSONArray parts = new JSONArray();
        parts.add(feeRow("基础服务费", 2, INSURANCE + "x" + days, services));
        JSONArray picked = q.getJSONArray("addtionals");
        for (String[] service : SERVICES) {
            if (picked != null && picked.contains(Integer.valueOf(service[0]))) {
                int amount = Integer.parseInt(service[2]) * days;
                parts.add(feeRow(service[1], 2, service[2] + "x" + days, amount));
                services += amount;
            }
        }
        JSONArray rows = new JSONArray();
        rows.add(feeRow("车辆租金", 1, model.getIntValue("dailyPrice") + "x" + days, fees.getIntValue("rent")));
        rows.add(feeRow("服务费", 1, "合计", services));
        rows.addAll(parts);
        fees.put("rows", rows);
        fees.put("total", fees.getIntValue("rent") + services);
        fees.put("model", model);
        return fees;
    }

    /** A row of the fee detail (xname, priceStr) and of the order's bill (itemName, totalAmount): level 1 a fee, 2 a part of the one above. */
    private static JSONObject feeRow(String name, int level, String desc, int amount) {
        JSONObject row = new JSONObject();
        row.put("xname", name);
        row.put("itemName", name);
        row.put("priceLevel", level);
        row.put("priceDesc", desc);
        row.put("priceStr", "¥" + amount);
        row.put("totalAmount", amount);
        return row;
    }

    /** A service row of the confirm page: its unit price and count (a price by the day, the rental days) and their product. */
    private static JSONObject fee(String name, int type, int unit, int count) {
        int amount = unit * count;
        JSONObject fee = new JSONObject();
        fee.put("xname", name);
        fee.put("type", type);
        fee.put("xprice", unit);
        fee.put("xnumber", count);
        fee.put("totalPrice", amount);
        fee.put("priceStr", "¥" + amount);
        fee.put("isNecessary", 0);
        return fee;
    }

    /** OrderConfirmRequest: the order's price before it is saved. */
    private static Reply confirmOrder(Call call) {
        JSONObject fees = fees(call.state, call.q);
        if (fees == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单信息有误");
        }
        JSONObject model = fees.getJSONObject("model");
        JSONObject store = store(call.state, call.q, "take");
        JSONObject back = store(call.state, call.q, "return");
        if (back == null) {
            back = store;
        }
        JSONObject mode = new JSONObject();
        mode.put("modeId", model.getIntValue("vehicleId"));
        mode.put("vehicleBrand", model.getString("vehicleName"));
        mode.put("vehicleModeDetail", model.getString("vehicleDesc"));
        mode.put("fromStoreId", Integer.parseInt(store.getString("id")));
        mode.put("fromStoreName", store.getString("name"));
        mode.put("fromStoreAddress", store.getString("address"));
        mode.put("leaseCityName", store.getString("cityName"));
        mode.put("returnStoreId", Integer.parseInt(back.getString("id")));
        mode.put("toStoreName", back.getString("name"));
        mode.put("returnCityName", back.getString("cityName"));
        mode.put("leaseDate", call.q.getString("takeDate"));
        mode.put("returnDate", call.q.getString("returnDate"));
        mode.put("forgift", model.getIntValue("deposit"));
        mode.put("insurance", fees.getIntValue("insurance"));
        JSONArray modes = new JSONArray();
        modes.add(mode);
        JSONArray additions = new JSONArray();
        for (String[] service : SERVICES) {
            JSONObject addition = fee(service[1], 2, Integer.parseInt(service[2]), fees.getIntValue("days"));
            addition.put("xcode", service[0]);
            additions.add(addition);
        }
        JSONObject answer = new JSONObject();
        answer.put("modeList", modes);
        answer.put("rentDays", fees.getIntValue("days"));
        // what the pay center asks to be paid ahead: the rent and the fees
        answer.put("amountMoney", fees.getIntValue("total"));
        answer.put("amountType", "在线预付");
        answer.put("amountDesc", "租金" + fees.getIntValue("rent") + "元，服务费" + (fees.getIntValue("total") - fees.getIntValue("rent")) + "元");
        answer.put("totalAmount", fees.getIntValue("total"));
        answer.put("payAbleAmount", fees.getIntValue("total"));
        answer.put("advancePayAbleAmount", fees.getIntValue("total"));
        answer.put("depositPayAbleAmount", model.getIntValue("deposit"));
        answer.put("additionFeeList", additions);
        answer.put("additionFeeItems", fees.getJSONArray("rows"));
        answer.put("preferrence", new JSONArray());
        answer.put("hasCoupon", false);
        answer.put("cancelRuleNotify", "取车前可免费取消");
        // the address the car is brought to and fetched from, which the page shows in place of the store
        answer.put("sendCarAddress", call.q.getString("sendCarAddress"));
        answer.put("fetchCarAddress", call.q.getString("fetchCarAddress"));
        return Reply.ok(answer);
    }

    /** OrderSaveRequest: the member's order, waiting for payment. */
    private static Reply saveOrder(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject fees = fees(call.state, call.q);
        if (fees == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单信息有误");
        }
        JSONObject model = fees.getJSONObject("model");
        JSONObject take = store(call.state, call.q, "take");
        JSONObject back = store(call.state, call.q, "return");
        if (back == null) {
            back = take;
        }
        int orderId = call.state.table("rentalOrders").size() + 1;
        JSONObject order = new JSONObject();
        order.put("id", String.valueOf(orderId));
        order.put("accountId", account.getString("id"));
        order.put("orderId", orderId);
        order.put("orderNo", "R" + (20000000 + orderId));
        order.put("orderStatus", WAITING);
        order.put("vehicleModeId", model.getIntValue("vehicleId"));
        order.put("vehicleModeName", model.getString("vehicleName"));
        order.put("vehicleModeDetail", model.getString("vehicleDesc"));
        order.put("rentDays", fees.getIntValue("days"));
        order.put("totalAmount", fees.getIntValue("total"));
        order.put("balanceItemDTOs", fees.getJSONArray("rows"));
        order.put("leaseDate", call.q.getString("takeDate"));
        order.put("returnDate", call.q.getString("returnDate"));
        order.put("leaseDeptId", Integer.parseInt(take.getString("id")));
        order.put("leaseDeptName", take.getString("name"));
        order.put("leaseCityId", take.getIntValue("cityId"));
        order.put("leaseCityName", take.getString("cityName"));
        order.put("leaseDeptLatitude", take.getString("latitude"));
        order.put("leaseDeptLongitude", take.getString("longitude"));
        order.put("returnDeptId", Integer.parseInt(back.getString("id")));
        order.put("returnDeptName", back.getString("name"));
        order.put("returnCityId", back.getIntValue("cityId"));
        order.put("returnCityName", back.getString("cityName"));
        order.put("returnDeptLatitude", back.getString("latitude"));
        order.put("returnDeptLongitude", back.getString("longitude"));
        order.put("sendCarAddress", call.q.getString("sendCarAddress"));
        order.put("fetchCarAddress", call.q.getString("fetchCarAddress"));
        // brought to the door or fetched from it (1), as the order detail reads them
        order.put("takeMode", call.q.getString("sendCarAddress") == null || call.q.getString("sendCarAddress").isEmpty() ? 0 : 1);
        order.put("returnMode", call.q.getString("fetchCarAddress") == null || call.q.getString("fetchCarAddress").isEmpty() ? 0 : 1);
        call.state.table("rentalOrders").put(order.getString("id"), order);
        JSONObject answer = new JSONObject();
        for (String key : new String[]{"orderId", "orderNo", "orderStatus", "leaseDate", "returnDate", "leaseDeptId",
                "leaseDeptName", "leaseCityName", "returnDeptId", "returnDeptName", "returnCityName", "vehicleModeDetail",
                "sendCarAddress", "fetchCarAddress"}) {
            answer.put(key, order.get(key));
        }
        answer.put("orderRentDays", order.getIntValue("rentDays"));
        answer.put("vehicleModeName", model.getString("vehicleName"));
        answer.put("vehicleBrand", model.getString("vehicleName"));
        answer.put("totalAmountPayable", fees.getIntValue("total"));
        answer.put("prepaidAmountPayable", fees.getIntValue("total"));
        answer.put("depositAmountPayable", model.getIntValue("deposit"));
        answer.put("pageForward", 1);
        answer.put("orderSuccessNote", "订单已提交，请尽快支付");
        answer.put("ruleList", new JSONArray());
        return Reply.ok(answer);
    }

    /** The member's order of this id, or null. */
    private static JSONObject order(Call call, Object id) {
        JSONObject account = call.account();
        JSONObject order = id == null ? null : call.state.row("rentalOrders", String.valueOf(id));
        if (account == null || order == null || !account.getString("id").equals(order.getString("accountId"))) {
            return null;
        }
        return order;
    }

    /** The order's states. */
    private static final int WAITING = 2;
    private static final int PAID = 3;
    private static final int CANCELLED = 7;

    private static Reply orderDetail(Call call) {
        JSONObject order = order(call, call.q.get("id"));
        if (order == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单不存在");
        }
        JSONObject answer = new JSONObject(new LinkedHashMap<>(order));
        answer.remove("id");
        answer.remove("accountId");
        int status = order.getIntValue("orderStatus");
        answer.put("orderStatusName", status == WAITING ? "待支付" : status == PAID ? "已预订" : "已取消");
        answer.put("isPay", status == PAID ? 1 : 0);
        answer.put("isCancle", status == WAITING || status == PAID ? 1 : 0);
        answer.put("payAbleAmount", status == WAITING ? order.getIntValue("totalAmount") : 0);
        answer.put("btnType", status == WAITING ? 1 : 0);
        answer.put("serviceType", 1);
        answer.putIfAbsent("balanceItemDTOs", new JSONArray());
        answer.put("cancelRuleNotify", "取车前可免费取消");
        answer.put("idTypeName", "身份证");
        answer.put("payBtnTips", status == WAITING ? "去支付" : "");
        answer.put("payDescTips", status == WAITING ? "请尽快支付，未支付的订单不保留车辆" : "");
        day(answer, "lease", order.getString("leaseDate"));
        day(answer, "return", order.getString("returnDate"));
        return Reply.ok(answer);
    }

    /** The day ("05月20日") and the weekday with the time ("周二 10:00") of a "yyyy-MM-dd HH:mm" date. */
    private static void day(JSONObject answer, String prefix, String date) {
        try {
            java.util.Date day = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
            answer.put(prefix + "DateMonth", new SimpleDateFormat("MM月dd日", Locale.CHINA).format(day));
            answer.put(prefix + "DateWeek", new SimpleDateFormat("EEE HH:mm", Locale.CHINA).format(day));
        } catch (ParseException | RuntimeException e) {
            answer.put(prefix + "DateMonth", date);
        }
    }

    /** RcarCancelOrderRequest: an order not yet cancelled is cancelled; a paid one is paid back. */
    private static Reply cancelOrder(Call call) {
        JSONObject order = order(call, call.q.get("id"));
        if (order == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单不存在");
        }
        JSONObject answer = new JSONObject();
        if (order.getIntValue("orderStatus") == CANCELLED) {
            answer.put("status", -1);
            answer.put("msg", "订单已取消");
            return Reply.ok(answer);
        }
        if (order.getIntValue("orderStatus") == PAID) {
            JSONObject account = call.account();
            account.put("balance", new java.math.BigDecimal(String.valueOf(account.get("balance") == null ? "0" : account.get("balance")))
                    .add(java.math.BigDecimal.valueOf(order.getIntValue("paidFromWallet"))));
        }
        order.put("orderStatus", CANCELLED);
        answer.put("status", 0);
        answer.put("msg", "订单已取消");
        return Reply.ok(answer);
    }

    private static double balance(JSONObject account) {
        return account.get("balance") == null ? 0 : Double.parseDouble(String.valueOf(account.get("balance")));
    }

    /** The member's bound credit cards (AccPayHandlers binds them into "creditCards"). */
    private static List<JSONObject> creditCards(State state, JSONObject account) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : state.table("creditCards").values()) {
            if (account.getString("id").equals(card.getString("accountId"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** RcarPayCenterRequest: what the order still costs, the wallet and the payment apps. */
    private static Reply payCenter(Call call) {
        JSONObject order = order(call, call.q.get("orderId"));
        if (order == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单不存在");
        }
        if (order.getIntValue("orderStatus") != WAITING) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单无需支付");
        }
        JSONObject account = call.account();
        JSONObject fee = new JSONObject();
        fee.put("name", "预付租金");
        fee.put("amount", order.getIntValue("totalAmount"));
        fee.put("isChecked", 1);
        fee.put("type", 1);
        JSONArray feeList = new JSONArray();
        feeList.add(fee);
        JSONArray innerPayList = new JSONArray();
        if (balance(account) > 0) {
            JSONObject wallet = new JSONObject();
            wallet.put("type", "balance");
            wallet.put("name", "账户余额");
            wallet.put("description", "可用余额");
            wallet.put("balance", balance(account));
            innerPayList.add(wallet);
        }
        JSONArray payList = JSONArray.parseArray("[{\"type\":\"aliSDK\",\"name\":\"支付宝\"},{\"type\":\"weixin\",\"name\":\"微信支付\"}]");
        for (JSONObject card : creditCards(call.state, account)) {
            JSONObject entry = new JSONObject();
            entry.put("type", "creditCard");
            entry.put("name", card.getString("bankName"));
            entry.put("bankAbbr", card.getString("bankAbbr"));
            String cardNo = card.getString("cardNo");
            entry.put("cardNo", cardNo.substring(cardNo.length() - 4));
            int id = Integer.parseInt(card.getString("id"));
            entry.put("cardId", id);
            entry.put("bindId", id);
            entry.put("memberCardRelationId", id);
            entry.put("disStatus", 0);
            payList.add(entry);
        }
        JSONObject answer = new JSONObject();
        answer.put("allAmount", order.getIntValue("totalAmount"));
        answer.put("feeList", feeList);
        answer.put("innerPayList", innerPayList);
        answer.put("payList", payList);
        answer.put("pwdStatus", account.getString("payPassword") == null ? 0 : 1);
        return Reply.ok(answer);
    }

    /** RcarValidatePayPwdRequest: the account's pay password (UserHandlers sets it). */
    private static Reply validatePayPassword(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String password = account.getString("payPassword");
        if (password == null || !password.equals(call.q.getString("payPwd"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "支付密码错误").busiCode("BASE011");
        }
        // good for the next credit card pay (goPay)
        account.put("rentalPayPasswordChecked", true);
        return Reply.ok(true);
    }

    /**
     * RcarGoPayRequest: the wallet share is taken from the balance at once; what is left goes to the
     * payment app named by bank, or to the member's bound credit card (cardId) once the pay password
     * was checked for this pay; either pays only when the billing stand-in is set paid. The order
     * is paid when nothing is left. For Alipay the answer carries the pay app's order (aliSDKInfo).
     */
    private static Reply goPay(Call call) {
        JSONObject order = order(call, call.q.get("orderId"));
        if (order == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单不存在");
        }
        if (order.getIntValue("orderStatus") != WAITING) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "订单无需支付");
        }
        JSONObject account = call.account();
        double wallet = call.q.getDoubleValue("walletAmount");
        if (wallet < 0 || wallet > balance(account) || wallet > order.getIntValue("totalAmount")) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "余额不足");
        }
        double rest = order.getIntValue("totalAmount") - wallet;
        String bank = call.q.getString("bank");
        if (rest > 0 && (bank == null || bank.isEmpty() || "onlyInner".equals(bank))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "请选择支付方式");
        }
        if ("creditCard".equals(bank)) {
            if (!Boolean.TRUE.equals(account.remove("rentalPayPasswordChecked"))) {
                return Reply.fail(MAPIStatus.BASE_ERROR, "请输入支付密码").busiCode("BASE011");
            }
            JSONObject card = call.state.row("creditCards", call.q.getString("cardId"));
            if (card == null || !account.getString("id").equals(card.getString("accountId"))) {
                return Reply.fail(MAPIStatus.BASE_ERROR, "请选择信用卡");
            }
            if (rest > 0 && !standin.Billing.isPaid()) {
                return Reply.fail(MAPIStatus.BASE_ERROR, "信用卡扣款失败，请更换支付方式");
            }
        }
        JSONObject answer = new JSONObject();
        if (rest > 0 && "aliSDK".equals(bank)) {
            // the pay app's order for what is left, which the app hands to the pay app
            JSONObject aliSDKInfo = new JSONObject();
            aliSDKInfo.put("replyInfo", "out_trade_no=" + order.getString("orderNo") + "&total_amount=" + rest
                    + "&subject=" + order.getString("vehicleModeName"));
            answer.put("aliSDKInfo", aliSDKInfo);
        }
        if (rest > 0 && !standin.Billing.isPaid()) {
            answer.put("prompt", "支付未完成");
            answer.put("actualAmount", rest);
            return Reply.ok(answer);
        }
        account.put("balance", balance(account) - wallet);
        order.put("paidFromWallet", (int) wallet);
        order.put("orderStatus", PAID);
        answer.put("prompt", "支付成功");
        answer.put("actualAmount", rest);
        answer.put("feeCheckedType", call.q.getString("feeCheckedType"));
        return Reply.ok(answer);
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A banner's picture, a placeholder: one disc of the banner's own colour on white. */
    private static Reply bannerImage(int bannerId) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(750, 250, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 750, 250);
        g.setColor(java.awt.Color.getHSBColor(bannerId * 0.3f, 0.6f, 0.9f));
        g.fillOval(275, 25, 200, 200);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.file("image/png", png.toByteArray());
    }

    /** The rental tab's banners, their picture and page on this server. */
    private static Reply banners(Call call) {
        JSONArray answer = new JSONArray();
        for (Object each : call.state.config("rentalBanners").getJSONArray("list")) {
            JSONObject banner = (JSONObject) each;
            JSONObject pic = new JSONObject();
            pic.put("id", banner.getIntValue("id"));
            pic.put("title", banner.getString("title"));
            pic.put("picPath", "http://" + call.host + "/rental/banner/" + banner.getIntValue("id") + ".png");
            pic.put("picPointUrl", "http://" + call.host + banner.getString("page"));
            answer.add(pic);
        }
        return Reply.ok(answer);
    }
}
