package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (see StandInServer): the booking endpoints (confirm
 * and place UCar, multi-day and taxi orders). It keeps:
 * <ul>
 * <li>"orders": the orders placed (UCarOrderInfo / CreateTOrderRequest fields as the app sends
 * them, plus id, orderId, accountId, status "1" while the order waits for a driver, bizType
 * "ucar" or "tcar", createTime). The trip part reads and moves them on.</li>
 * <li>"coupons": the account's coupons (accountId, title, amount, minFee, status 0 usable, 1
 * taken by an order, endTime); "passengers": the account's history passengers; "healthCodes":
 * the health codes uploaded; "companyMembers" (accountId, companyId, companyName) and
 * "companyOptions" (companyId, kind purpose/cost/project/settle, name, code, collected): the
 * company accounts a member books on and their trip options.</li>
 * <li>config "fares": the fare of each car group (start fare, per km, per minute, minimum);
 * config "taxi": the taxi tip range and the driver message choices; config "hirePackages": the
 * hourly and day-hire packages (id: the service type they book, 11 or 12); config "flights": the
 * flights the server knows, each number's daily legs (dep and arr: place ids of places.tsv;
 * depTime, arrTime "HH:mm").</li>
 * <li>the base data's car groups (config "baseInfo", see baseCarGroups), and each city's airports
 * and train stations (the places.tsv places of that type, see basePorts); the booking rules in
 * config "baseRule" (the wait after landing, multi-day booking); the config center's
 * "ucarmapi.android.baseConfig": the cities where an order needs a health code first (Hangzhou).</li>
 * </ul>
 */
public final class BookHandlers {

    private BookHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONObject fares = new JSONObject();
        fares.put("default", fare("12", "2.5", "0.5", "15"));
        fares.put("2", fare("12", "2.5", "0.5", "15"));
        fares.put("3", fare("18", "3.5", "0.8", "25"));
        fares.put("5", fare("30", "5", "1.2", "45"));
        state.table("config").put("fares", fares);
        JSONObject taxi = new JSONObject();
        taxi.put("tipStart", "0");
        taxi.put("tipStep", "5");
        taxi.put("tipEnd", "30");
        taxi.put("messageList", list("我在路边等", "我有行李", "请尽快到达", "我带着小孩", "请打电话联系我", "我在门口"));
        state.table("config").put("taxi", taxi);
        JSONObject packages = new JSONObject();
        packages.put("packageList", new JSONArray());
        packages.getJSONArray("packageList").add(hirePackage(11, "4小时40公里"));
        packages.getJSONArray("packageList").add(hirePackage(12, "8小时80公里"));
        state.table("config").put("hirePackages", packages);
        JSONObject flights = new JSONObject();
        flights.put("CA1858", list(leg("S006", "B005", "21:30", "23:50")));
        flights.put("CZ3101", list(leg("G003", "H003", "16:00", "18:20"), leg("H003", "B006", "19:10", "23:55")));
        state.table("config").put("flights", flights);
        baseCarGroups(state.config("baseInfo"));
        basePorts(state.config("baseInfo"));
        // The booking rules (RuleConfig): how long after landing the car may wait (minutes), how
        // many days ahead a car may be booked, and whether several days may be booked at once.
        JSONObject landingDelay = new JSONObject();
        landingDelay.put("start", 0);
        landingDelay.put("end", 90);
        landingDelay.put("step", 10);
        landingDelay.put("defaultstep", 30);
        state.config("baseRule").put("landingDelay", landingDelay);
        state.config("baseRule").put("bookTimeScope", 7);
        state.config("baseRule").put("severalDaysPickUp", true);
        // Several days: 2 to 10 days within the next 30, the first car at least 60 minutes away.
        state.config("baseRule").put("minOrderDays", 2);
        state.config("baseRule").put("maxOrderDays", 10);
        state.config("baseRule").put("orderPeriod", 30);
        state.config("baseRule").put("recentCarInterval", 60);
        // The config center's base config (BaseConfig): the cities whose orders need the member's
        // health code first, here Hangzhou's.
        JSONObject baseConfig = new JSONObject();
        for (Object city : state.config("baseInfo").getJSONArray("citys")) {
            if ("杭州市".equals(((JSONObject) city).getString("cityName"))) {
                baseConfig.put("uploadHeathCodeCity", ((JSONObject) city).getString("cityId"));
            }
        }
        state.table("config").put("ucarmapi.android.baseConfig", baseConfig);

        server.on("/resource/m/ucar/crm/member/accountList", BookHandlers::accounts);
        server.on("/resource/m/ucar/price/product/estimatefee", BookHandlers::estimate);
        server.on("/resource/m/ucar/price/product/estimatefeeMultiOrder", BookHandlers::multiEstimate);
        server.on("/resource/m/ucar/price/isChoosePickUpVip", BookHandlers::pickupVip);
        server.on("/resource/m/ucar/crm/ent/companyConfig", BookHandlers::companyConfig);
        server.on("/resource/m/ucar/crm/ent/carPurpose/list", call -> options(call, "purpose", "purposes"));
        server.on("/resource/m/ucar/crm/ent/costCenter/list", call -> options(call, "cost", "costCenters"));
        server.on("/resource/m/ucar/crm/ent/projectNum/list", call -> options(call, "project", "projectNums"));
        server.on("/resource/m/ucar/crm/ent/settleCenter/list", call -> options(call, "settle", "settleCenters"));
        server.on("/resource/m/ucar/crm/ent/projectNum/collect", call -> collect(call, 1));
        server.on("/resource/m/ucar/crm/ent/projectNum/cancelCollect", call -> collect(call, 0));
        server.on("/resource/m/ucar/crm/coupon/queryOrderCoupons", BookHandlers::coupons);
        server.on("/resource/m/ucar/crm/member/historyPassengers", BookHandlers::passengers);
        server.on("/resource/m/ucar/crm/member/historyPassenger/delete", BookHandlers::deletePassenger);
        server.on("/resource/m/ucar/cdms/order/create", call -> createOrder(call, "ucar"));
        server.on("/resource/m/ucar/cdms/order/createMultiOrder", BookHandlers::createMultiOrder);
        server.on("/resource/m/ucar/cdms/order/servingOrder", call -> servingOrder(call, "ucar"));
        server.on("/resource/m/ucar/cdms/order/needPay", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/cdms/order/healthCodeImageUpload", BookHandlers::healthCode);
        server.on("/resource/m/ucar/cdms/order/rentCarPackage", call -> Reply.ok(call.state.config("hirePackages")));
        server.on("/resource/m/ucar/base/flightInfo", BookHandlers::flights);
        server.on("/resource/m/ucar/crmsupport/addressPreference/suggest", BookHandlers::suggestAddress);
        server.on("/resource/m/ucar/misc/publicity/getPublicNotice", call -> Reply.ok(noticeList(call)));
        server.on("/resource/m/ucar/base/mainRedpacket", BookHandlers::redPacket);
        server.on("/resource/m/tcar/cdms/order/create", call -> createOrder(call, "tcar"));
        server.on("/resource/m/tcar/cdms/order/servingOrder", call -> servingOrder(call, "tcar"));
        server.on("/resource/m/tcar/crm/coupon/recommend", BookHandlers::taxiCoupon);
        server.on("/resource/m/tcar/cdms/tipsList/get", call -> Reply.ok(taxiConfig(call, "tipStart", "tipStep", "tipEnd")));
        server.on("/resource/m/tcar/misc/order/messageList/get", call -> Reply.ok(taxiConfig(call, "messageList")));
        server.on("/resource/m/ucar/dispatch/exclusiveDriver/list", BookHandlers::exclusiveDrivers);
        server.on("/resource/m/ucar/base/airport/fenceInner", call -> Reply.ok(nearestPlace(call, "机场", "showRecommendedTerminal")));
        server.on("/resource/m/ucar/base/trainStation/recommend", call -> Reply.ok(nearestPlace(call, "火车站", "showRecommendedTrainStation")));
    }

    /**
     * The base data the booking screens read (CarGroupUtils): the car groups (2 business sedan, 3
     * MPV, 5 luxury, as config "fares"), each city's groups for every service type the screens ask
     * for, and each city's default group. The cities are the place list's cities (ids from 1 in its
     * order) unless another part put its own "citys" first.
     */
    private static void baseCarGroups(JSONObject info) {
        JSONObject stamps = info.getJSONObject("timeStamp");
        if (stamps == null) {
            stamps = new JSONObject();
            info.put("timeStamp", stamps);
        }
        if (info.getJSONArray("citys") == null) {
            JSONArray cities = new JSONArray();
            List<String> names = new ArrayList<>();
            for (standin.Places.Place place : standin.Places.all()) {
                if (!names.contains(place.city)) {
                    names.add(place.city);
                    JSONObject city = new JSONObject();
                    city.put("cityId", names.size());
                    city.put("cityName", place.city);
                    city.put("showCityName", place.city.replace("市", ""));
                    city.put("latitude", String.valueOf(place.latitude));
                    city.put("longitude", String.valueOf(place.longitude));
                    city.put("isHot", 1);
                    city.put("isBusiness", 1);
                    city.put("isTaxi", 1);
                    city.put("status", 1);
                    cities.add(city);
                }
            }
            info.put("citys", cities);
            stamps.put("city", "1");
        }
        if (info.getJSONArray("serviceCitys") == null) {
            // The cities each service type runs in (ServiceCityData): every city, for each type.
            JSONArray serviceCitys = new JSONArray();
            for (String serviceType : new String[]{"5", "6", "7", "8", "11", "12", "13", "14", "15"}) {
                JSONArray cityList = new JSONArray();
                for (Object each : info.getJSONArray("citys")) {
                    cityList.add(((JSONObject) each).getInteger("cityId"));
                }
                JSONObject row = new JSONObject();
                row.put("serverTypeId", Integer.valueOf(serviceType));
                row.put("cityList", cityList);
                serviceCitys.add(row);
            }
            info.put("serviceCitys", serviceCitys);
            stamps.put("serviceCity", "1");
        }
        JSONArray groups = new JSONArray();
        groups.add(carGroup(2, "公务轿车", "帕萨特等 4座"));
        groups.add(carGroup(3, "商务7座", "别克GL8等 6座"));
        groups.add(carGroup(5, "豪华轿车", "奔驰E级等 4座"));
        info.put("carGroups", groups);
        JSONObject services = new JSONObject();
        JSONArray defaults = new JSONArray();
        for (Object each : info.getJSONArray("citys")) {
            String cityId = ((JSONObject) each).getString("cityId");
            for (String serviceType : new String[]{"5", "6", "7", "8", "11", "12", "13", "14", "15"}) {
                JSONArray rows = services.getJSONArray(serviceType);
                if (rows == null) {
                    rows = new JSONArray();
                    services.put(serviceType, rows);
                }
                for (Object group : groups) {
                    JSONObject row = new JSONObject();
                    row.put("carGroupId", ((JSONObject) group).getIntValue("id"));
                    row.put("cityId", cityId);
                    rows.add(row);
                }
            }
            JSONObject option = new JSONObject();
            option.put("cityId", cityId);
            option.put("carGroupId", "2");
            defaults.add(option);
        }
        info.put("carGroupServices", services);
        info.put("cityDefaultCarGroupList", defaults);
        stamps.put("carGroup", "1");
        stamps.put("carGroupService", "1");
        if (info.getJSONArray("countryCodes") == null) {
            // The calling codes a passenger's number may have (CountryCodeCache).
            JSONArray codes = new JSONArray();
            codes.add(countryCode(1, "86", "中国", "zhongguo"));
            codes.add(countryCode(2, "852", "中国香港", "xianggang"));
            info.put("countryCodes", codes);
            stamps.put("countryCode", "1");
        }
    }

    /**
     * The base data's airports and train stations (CityAirports, TrainStationData): the places of
     * that type in each city; a station's pick-up point is its exit.
     */
    private static void basePorts(JSONObject info) {
        for (String[] kind : new String[][]{{"airports", "airport", "机场"}, {"trainStations", "trainStation", "火车站"}}) {
            JSONArray cities = new JSONArray();
            for (Object each : info.getJSONArray("citys")) {
                JSONObject city = (JSONObject) each;
                JSONArray ports = new JSONArray();
                for (standin.Places.Place place : standin.Places.all()) {
                    if (place.type.contains(kind[2]) && place.city.equals(city.getString("cityName"))) {
                        JSONObject port = new JSONObject();
                        port.put("code", place.id);
                        port.put("terminalCode", place.id);
                        port.put("name", place.name);
                        port.put("latitude", String.valueOf(place.latitude));
                        port.put("longitude", String.valueOf(place.longitude));
                        port.put("recommendDownAddress", place.name);
                        port.put("recommendDownLat", String.valueOf(place.latitude));
                        port.put("recommendDownLng", String.valueOf(place.longitude));
                        port.put("mapType", 1);
                        if (kind[0].equals("trainStations")) {
                            // where the car meets a passenger off the train: the station's exit
                            JSONObject exit = new JSONObject();
                            exit.put("choicePointName", place.name + "出站口");
                            exit.put("recommendPointName", place.name + "出站口");
                            exit.put("recommendPointAddress", place.address);
                            exit.put("recommendPointLat", String.valueOf(place.latitude));
                            exit.put("recommendPointLon", String.valueOf(place.longitude));
                            exit.put("mapType", 1);
                            port.put("abortChoicePointList", list(exit));
                        }
                        ports.add(port);
                    }
                }
                if (!ports.isEmpty()) {
                    JSONObject row = new JSONObject();
                    row.put("cityId", city.getIntValue("cityId"));
                    row.put("list", ports);
                    cities.add(row);
                }
            }
            info.put(kind[0], cities);
            info.getJSONObject("timeStamp").put(kind[1], "1");
        }
    }

    private static JSONObject countryCode(int id, String code, String name, String spell) {
        JSONObject country = new JSONObject();
        country.put("countryId", id);
        country.put("countryCode", code);
        country.put("countryName", name);
        country.put("countrySpell", spell);
        country.put("isHot", 1);
        country.put("isSupportMsg", 1);
        return country;
    }

    private static JSONObject carGroup(int id, String name, String desc) {
        JSONObject group = new JSONObject();
        group.put("id", id);
        group.put("name", name);
        group.put("desc", desc);
        group.put("imageUrl", "");
        return group;
    }

    /**
     * DriverGroupRequest: the member's exclusive drivers, the drivers of its orders it collected
     * (the trip part marks them driverCollected), each once.
     */
    private static Reply exclusiveDrivers(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("driverList", exclusiveDriverList(call.state, account.getString("id")));
        return Reply.ok(content);
    }

    /** The member's exclusive drivers: the drivers of their orders that they collected, each once. */
    private static JSONArray exclusiveDriverList(State state, String accountId) {
        JSONArray drivers = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject order : rows(state, "orders", "accountId", accountId)) {
            JSONObject driver = order.getJSONObject("driver");
            if (driver != null && order.getBooleanValue("driverCollected") && !seen.contains(driver.getString("driverId"))) {
                seen.add(driver.getString("driverId"));
                JSONObject row = new JSONObject();
                for (String field : new String[]{"driverId", "driverName", "vehicleNo", "carbrand", "carColor"}) {
                    row.put(field, driver.getString(field));
                }
                row.put("collectStatus", 1);
                drivers.add(row);
            }
        }
        return drivers;
    }

    /**
     * FanceInnerRequest / RecommendTrainStationRequest: the airport or train station within 3 km
     * of the point (lat, lon) as the recommended pick-up point (flag 1), or flag 0.
     */
    private static JSONObject nearestPlace(Call call, String keyword, String flag) {
        JSONObject content = new JSONObject();
        content.put(flag, 0);
        content.put("showRecommendedTag", 0);
        if (call.q.getDouble("lat") == null || call.q.getDouble("lon") == null) {
            return content;
        }
        List<standin.Places.Place> near = standin.Places.nearby(call.q.getDoubleValue("lat"), call.q.getDoubleValue("lon"), 3000, keyword);
        if (!near.isEmpty()) {
            standin.Places.Place place = near.get(0);
            content.put(flag, 1);
            content.put("showRecommendedTag", 1);
            content.put("name", place.name);
            content.put("lat", String.valueOf(place.latitude));
            content.put("lon", String.valueOf(place.longitude));
            content.put("code", place.id);
            content.put("terminalCode", place.id);
        }
        return content;
    }

    private static JSONObject fare(String start, String perKm, String perMinute, String minimum) {
        JSONObject fare = new JSONObject();
        fare.put("start", start);
        fare.put("perKm", perKm);
        fare.put("perMinute", perMinute);
        fare.put("minimum", minimum);
        return fare;
    }

    private static JSONObject hirePackage(int id, String name) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("name", name);
        return row;
    }

    private static JSONArray list(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.add(value);
        }
        return array;
    }

    private static Reply notLoggedIn() {
        return Reply.fail(MAPIStatus.NOT_LOGIN);
    }

    /**
     * GetAccountListRequest: the accounts the member may pay with, the personal one first, then
     * the companies it is a member of (payMode 2).
     */
    private static Reply accounts(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        JSONObject personal = new JSONObject();
        String name = account.getString("name");
        personal.put("accountName", name == null || name.isEmpty() ? account.getString("tel") : name);
        personal.put("memberId", account.getString("id"));
        personal.put("payMode", 1);
        personal.put("payModeName", "个人支付");
        // how the member pays its own part: the first of its pay modes, in the order it sorted them
        JSONArray payModes = account.getJSONArray("payModeOrder");
        int subPayMode = payModes == null || payModes.isEmpty() ? 0 : payModes.getIntValue(0);
        personal.put("personalSubPayMode", subPayMode);
        personal.put("personalSubPayModeName", new String[]{"余额", "信用卡", "支付宝免密支付", "微信免密支付", "招商银行免密支付"}[subPayMode]);
        personal.put("isDefaultDisplay", true);
        list.add(personal);
        for (JSONObject member : rows(call.state, "companyMembers", "accountId", account.getString("id"))) {
            JSONObject company = new JSONObject();
            company.put("accountName", member.getString("companyName"));
            company.put("memberId", member.getString("companyId"));
            company.put("payMode", 2);
            company.put("payModeName", "企业支付");
            list.add(company);
        }
        JSONObject content = new JSONObject();
        content.put("list", list);
        return Reply.ok(content);
    }

    /**
     * The fare of one car group for a trip: start fare + distance x per km + time x per minute,
     * never below the minimum, in yuan with two decimals.
     */
    static BigDecimal price(State state, String carTypeId, String kilometers, String minutes) {
        JSONObject fares = state.config("fares");
        JSONObject fare = fares.getJSONObject(carTypeId) != null ? fares.getJSONObject(carTypeId) : fares.getJSONObject("default");
        BigDecimal price = new BigDecimal(fare.getString("start"))
                .add(new BigDecimal(fare.getString("perKm")).multiply(number(kilometers)))
                .add(new BigDecimal(fare.getString("perMinute")).multiply(number(minutes)));
        BigDecimal minimum = new BigDecimal(fare.getString("minimum"));
        return price.max(minimum).setScale(2, RoundingMode.HALF_UP);
    }

    private static BigDecimal number(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The coupon the estimate takes off: the one the app names, else the member's largest usable
     * one the fare reaches; with no coupon (cashCouponType 2), the meeting invitation it books with
     * (meetingCouponId), if any.
     */
    private static JSONObject couponFor(Call call, BigDecimal fare) {
        JSONObject account = call.account();
        if (account == null) {
            return null;
        }
        if (call.q.getIntValue("cashCouponType") == 2) {
            return invitation(call.state, account, call.q.getString("meetingCouponId"));
        }
        String couponId = call.q.getString("cashCouponId");
        JSONObject best = null;
        for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
            if (!usable(coupon, fare)) {
                continue;
            }
            if (couponId != null && !couponId.isEmpty()) {
                if (couponId.equals(coupon.getString("id"))) {
                    return coupon;
                }
            } else if (best == null || number(coupon.getString("amount")).compareTo(number(best.getString("amount"))) > 0) {
                best = coupon;
            }
        }
        return best;
    }

    /** The member's meeting invitation of this id not used yet ("meetingInvitations", status 0), or null. */
    private static JSONObject invitation(State state, JSONObject account, String id) {
        JSONObject invitation = state.row("meetingInvitations", id);
        return invitation != null && account.getString("id").equals(invitation.getString("accountId"))
                && invitation.getIntValue("invitationStatus") == 0 ? invitation : null;
    }

    /**
     * The order's fare: the car group it names (carTypeId) priced for its route (estimateDistance
     * metres, planTime minutes) as the estimate priced it, less the coupon it names or the meeting
     * invitation it books with.
     */
    private static String orderFee(Call call, JSONObject account, String carTypeId) {
        String kilometers = number(call.q.getString("estimateDistance")).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).toPlainString();
        BigDecimal fare = price(call.state, carTypeId, kilometers, call.q.getString("planTime"));
        JSONObject coupon = call.state.row("coupons", call.q.getString("cashCouponId"));
        if (coupon == null || !account.getString("id").equals(coupon.getString("accountId")) || !usable(coupon, fare)) {
            coupon = invitation(call.state, account, call.q.getString("meetingCouponId"));
        }
        BigDecimal off = coupon == null ? BigDecimal.ZERO : number(coupon.getString("amount")).min(fare);
        return fare.subtract(off).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The base data's name of a car group ("baseInfo" carGroups), or "". */
    private static String carGroupName(State state, String carTypeId) {
        for (Object each : state.config("baseInfo").getJSONArray("carGroups")) {
            if (carTypeId.equals(((JSONObject) each).getString("id"))) {
                return ((JSONObject) each).getString("name");
            }
        }
        return "";
    }

    private static boolean usable(JSONObject coupon, BigDecimal fare) {
        return coupon.getIntValue("status") == 0 && fare.compareTo(number(coupon.getString("minFee"))) >= 0;
    }

    /**
     * EstimateRequest: one PreFeeContent per car group of the city and service type (see
     * carGroups), priced from the route's distance and time, less the coupon that applies.
     */
    private static Reply estimate(Call call) {
        JSONArray contents = new JSONArray();
        for (String carTypeId : carGroups(call)) {
            contents.add(feeContent(call, carTypeId, call.q.getString("estimateKilometer"), call.q.getString("estimateTime")));
        }
        JSONObject content = new JSONObject();
        // The group the estimate is for: the first one asked for.
        String carTypeIds = call.q.getString("carTypeIds");
        content.put("carTypeId", carTypeIds == null || carTypeIds.isEmpty() ? "" : carTypeIds.split(",")[0]);
        content.put("listContent", contents);
        content.put("priceType", 0);
        content.put("allowDriverCall", true);
        return Reply.ok(content);
    }

    private static JSONObject feeContent(Call call, String carTypeId, String metres, String minutes) {
        // The app sends the route's length in metres (under the name estimateKilometer).
        String kilometers = number(metres).movePointLeft(3).setScale(1, RoundingMode.HALF_UP).toPlainString();
        BigDecimal fare = price(call.state, carTypeId, kilometers, minutes);
        JSONObject coupon = couponFor(call, fare);
        BigDecimal off = coupon == null ? BigDecimal.ZERO : number(coupon.getString("amount")).min(fare);
        JSONObject fee = new JSONObject();
        fee.put("carTypeId", carTypeId);
        fee.put("estimateTitle", "约");
        fee.put("estimateOriginValue", fare.toPlainString());
        fee.put("estimateValue", fare.subtract(off).setScale(2, RoundingMode.HALF_UP).toPlainString());
        fee.put("estimateAmountBeforeValue", fare.toPlainString());
        fee.put("estimateCouponId", coupon == null ? "" : coupon.getString("id"));
        fee.put("estimateCouponAmount", off.toPlainString());
        fee.put("estimateCouponTitle", coupon == null ? "" : coupon.getString("title"));
        fee.put("estimateCouponkind", 1);
        fee.put("haveNoCoupon", coupon == null);
        fee.put("feeList", feeList(call.state, carTypeId, kilometers, minutes));
        fee.put("acceptCooperation", true);
        return fee;
    }

    private static JSONArray feeList(State state, String carTypeId, String kilometers, String minutes) {
        JSONObject fares = state.config("fares");
        JSONObject fare = fares.getJSONObject(carTypeId) != null ? fares.getJSONObject(carTypeId) : fares.getJSONObject("default");
        JSONArray list = new JSONArray();
        list.add(feeItem("起步价", fare.getString("start")));
        list.add(feeItem("里程费(" + number(kilometers).toPlainString() + "公里)",
                new BigDecimal(fare.getString("perKm")).multiply(number(kilometers)).setScale(2, RoundingMode.HALF_UP).toPlainString()));
        list.add(feeItem("时长费(" + number(minutes).toPlainString() + "分钟)",
                new BigDecimal(fare.getString("perMinute")).multiply(number(minutes)).setScale(2, RoundingMode.HALF_UP).toPlainString()));
        return list;
    }

    private static JSONObject feeItem(String name, String value) {
        JSONObject item = new JSONObject();
        item.put("k", name);
        item.put("v", value);
        item.put("l", 0);
        return item;
    }

    /**
     * The car groups an estimate prices: every group the base data gives the city (cityId) for the
     * service type (type), as the confirm screens list them (CarGroupUtils.getCarTypes); where it
     * gives none, the ones asked for (carTypeIds, comma separated).
     */
    private static List<String> carGroups(Call call) {
        List<String> groups = new ArrayList<>();
        JSONArray rows = call.state.config("baseInfo").getJSONObject("carGroupServices").getJSONArray(call.q.getString("type"));
        for (int i = 0; rows != null && i < rows.size(); i++) {
            if (rows.getJSONObject(i).getString("cityId").equals(call.q.getString("cityId"))) {
                groups.add(rows.getJSONObject(i).getString("carGroupId"));
            }
        }
        if (groups.isEmpty()) {
            String carTypeIds = call.q.getString("carTypeIds");
            for (String carTypeId : (carTypeIds == null ? "" : carTypeIds).split(",")) {
                if (!carTypeId.isEmpty()) {
                    groups.add(carTypeId);
                }
            }
        }
        return groups;
    }

    /**
     * MultiEstimateRequest: per car group of the city and service type (see carGroups), one
     * DatePrice for each day asked for (multiOrderEstimateParamList's orderTime) and the total.
     */
    private static Reply multiEstimate(Call call) {
        JSONArray days = call.q.getJSONArray("multiOrderEstimateParamList");
        JSONArray contents = new JSONArray();
        for (String carTypeId : carGroups(call)) {
            BigDecimal total = BigDecimal.ZERO;
            JSONArray dates = new JSONArray();
            for (int i = 0; days != null && i < days.size(); i++) {
                JSONObject day = days.getJSONObject(i);
                JSONObject fee = feeContent(call, carTypeId, call.q.getString("estimateKilometer"), call.q.getString("estimateTime"));
                // the day's time (orderTime, epoch milliseconds) as the list shows it
                fee.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA)
                        .format(new java.util.Date(number(day.getString("orderTime")).longValue())));
                dates.add(fee);
                total = total.add(number(fee.getString("estimateValue")));
            }
            JSONObject price = new JSONObject();
            price.put("carTypeId", carTypeId);
            price.put("totalEstimateTitle", "约");
            price.put("totalEstimateValue", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            price.put("dateList", dates);
            price.put("acceptCooperation", true);
            contents.add(price);
        }
        JSONObject content = new JSONObject();
        content.put("listContent", contents);
        content.put("allowDriverCall", true);
        return Reply.ok(content);
    }

    /**
     * CheckPickupVipRequest: whether the airport pickup service may be added in the city (config
     * "pickupVipCities": city id to the text shown); 0 where it is not offered.
     */
    private static Reply pickupVip(Call call) {
        JSONObject cities = call.state.config("pickupVipCities");
        String cityId = call.q.getString("cityId");
        JSONObject content = new JSONObject();
        content.put("cityId", cityId);
        String text = cities == null ? null : cities.getString(cityId);
        content.put("isChoosePickUpVip", text == null ? 0 : 1);
        content.put("pickUpVipChooseText", text == null ? "" : text);
        return Reply.ok(content);
    }

    /**
     * CompanyConfigRequest: which trip options the company shows and requires (the company's row
     * in "companyConfigs", or none required).
     */
    private static Reply companyConfig(Call call) {
        JSONObject config = call.state.row("companyConfigs", call.q.getString("companyId"));
        if (config == null) {
            config = new JSONObject();
            for (String option : new String[]{"purpose", "settleCenter", "costCenter", "projectCode", "remark"}) {
                config.put(option + "Show", "1");
                config.put(option + "Required", "0");
            }
            config.put("tipsShow", "0");
            config.put("acceptCooperation", true);
        }
        return Reply.ok(config);
    }

    /**
     * The company's options of one kind, filtered by the name or code the user types, paged.
     */
    private static Reply options(Call call, String kind, String listName) {
        String companyId = call.q.getString("companyId");
        // the purposes are searched by name, the other lists by code, from their start (the list highlights that much)
        String field = call.q.getString("name") != null ? "name" : "code";
        String filter = call.q.getString(field);
        JSONArray list = new JSONArray();
        for (JSONObject option : rows(call.state, "companyOptions", "companyId", companyId)) {
            if (!kind.equals(option.getString("kind"))) {
                continue;
            }
            if (filter != null && !filter.isEmpty() && !String.valueOf(option.getString(field)).startsWith(filter)) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("id", option.getString("id"));
            item.put("projectNumId", option.getString("id"));
            item.put("name", option.getString("name"));
            item.put("code", option.getString("code"));
            item.put("collectStatus", option.getIntValue("collected"));
            list.add(item);
        }
        JSONObject content = new JSONObject();
        content.put(listName, page(list, call.q.getIntValue("pageNo"), call.q.getIntValue("pageSize")));
        return Reply.ok(content);
    }

    private static Reply collect(Call call, int collected) {
        JSONObject option = call.state.row("companyOptions", call.q.getString("projectNumId"));
        if (option == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "项目不存在");
        }
        option.put("collected", collected);
        return Reply.ok(new JSONObject());
    }

    private static JSONArray page(JSONArray list, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        JSONArray page = new JSONArray();
        int from = Math.max(pageNo - 1, 0) * pageSize;
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /**
     * QueryCouponRequest: the member's coupons this order can use (queryType 1, the largest first,
     * marked optimal) or not (0), the order's fare deciding; the counts of both, and the page asked for.
     */
    private static Reply coupons(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        BigDecimal fare = number(call.q.getString("estimateFee"));
        JSONArray usable = new JSONArray();
        JSONArray unusable = new JSONArray();
        for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
            JSONObject entry = new JSONObject();
            entry.put("couponId", coupon.getString("id"));
            entry.put("title", coupon.getString("title"));
            entry.put("amount", coupon.getString("amount"));
            entry.put("actualAmount", number(coupon.getString("amount")).min(fare).toPlainString());
            entry.put("couponkind", 1);
            entry.put("limitDesc", "满" + number(coupon.getString("minFee")).toPlainString() + "元可用");
            entry.put("endTime", coupon.getString("endTime"));
            entry.put("couponScopeDescList", new JSONArray());
            entry.put("status", coupon.getIntValue("status"));
            (usable(coupon, fare) ? usable : unusable).add(entry);
        }
        // The best coupon first, as the estimate takes it: the list's first is the system's pick.
        usable.sort((a, b) -> number(((JSONObject) b).getString("amount")).compareTo(number(((JSONObject) a).getString("amount"))));
        if (!usable.isEmpty()) {
            usable.getJSONObject(0).put("isOptimal", true);
        }
        JSONObject content = new JSONObject();
        content.put("availableCount", usable.size());
        content.put("unavailableCount", unusable.size());
        content.put("couponList", page(call.q.getIntValue("queryType") == 0 ? unusable : usable,
                call.q.getIntValue("pageNo"), call.q.getIntValue("pageSize")));
        return Reply.ok(content);
    }

    /**
     * ObtainPassengerRequest: the member's history passengers, ten a page, the newest first.
     */
    private static Reply passengers(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        List<JSONObject> rows = rows(call.state, "passengers", "accountId", account.getString("id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject passenger = rows.get(i);
            JSONObject entry = new JSONObject();
            entry.put("id", passenger.getString("id"));
            entry.put("passengerName", passenger.getString("passengerName"));
            entry.put("passengerMobile", passenger.getString("passengerMobile"));
            entry.put("countryCode", passenger.getString("countryCode"));
            entry.put("self", passenger.getString("passengerMobile").equals(account.getString("tel")));
            list.add(entry);
        }
        return Reply.ok(page(list, call.q.getIntValue("pageNo"), 10));
    }

    private static Reply deletePassenger(Call call) {
        JSONObject account = call.account();
        JSONObject passenger = call.state.row("passengers", call.q.getString("id"));
        if (account == null || passenger == null || !account.getString("id").equals(passenger.getString("accountId"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "乘车人不存在");
        }
        call.state.table("passengers").remove(passenger.getString("id"));
        return Reply.ok(new JSONObject());
    }

    /**
     * UCarOrderInfo / CreateTOrderRequest: places the order. A member with an order still in
     * progress is asked first (isDuplicate) unless the app says to go on (checkDuplicate false);
     * an order without a pickup point is refused, and so (-15) is an order that checks for
     * exclusive drivers (checkExclusive) with no driverId while the member has some. The order is
     * priced by the car group it names (orderFee); the coupon or the meeting invitation used is
     * taken, and a passenger other than the member is kept in its history.
     */
    private static Reply createOrder(Call call, String bizType) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject answer = new JSONObject();
        if (isEmpty(call.q.getString("startlatitude")) || isEmpty(call.q.getString("startlongitude"))) {
            answer.put("createStatus", -2);
            answer.put("message", "请选择上车地点");
            return Reply.ok(answer);
        }
        if (call.q.getBooleanValue("checkDuplicate") || "tcar".equals(bizType) && !call.q.containsKey("checkDuplicate")) {
            JSONObject active = activeOrder(call.state, account.getString("id"), bizType);
            if (active != null) {
                answer.put("createStatus", 0);
                answer.put("isDuplicate", true);
                answer.put("duplicateDesc", "您有进行中的订单，是否继续叫车？");
                return Reply.ok(answer);
            }
        }
        if (call.q.getBooleanValue("checkExclusive") && isEmpty(call.q.getString("driverId"))
                && !exclusiveDriverList(call.state, account.getString("id")).isEmpty()) {
            // the member has exclusive drivers and chose none: the app lets them pick one
            // (DriverGroupFragment) and places the order again with its driverId
            answer.put("createStatus", -15);
            answer.put("message", "请选择您的专属司机");
            return Reply.ok(answer);
        }
        JSONObject order = new JSONObject();
        order.putAll(call.q);
        order.put("accountId", account.getString("id"));
        order.put("bizType", bizType);
        order.put("status", "1");
        order.put("createTime", System.currentTimeMillis());
        call.state.insert("orders", order);
        order.put("orderId", order.getString("id"));
        order.put("orderNo", "U" + order.getString("id"));
        String carTypeIds = call.q.getString("carTypeIds");
        if (!isEmpty(carTypeIds)) {
            // the bill and the trip follow the car group ordered, not the app's estimateFee
            order.put("carTypeId", carTypeIds.split(",")[0]);
            order.put("carGroupName", carGroupName(call.state, order.getString("carTypeId")));
            order.put("estimateFee", orderFee(call, account, order.getString("carTypeId")));
        }
        JSONObject invitation = invitation(call.state, account, call.q.getString("meetingCouponId"));
        if (invitation != null) {
            // used: the member's invitations open this order (InvitationListManager) and no longer book
            invitation.put("invitationStatus", 1);
            invitation.put("orderId", order.getString("orderId"));
            invitation.put("slat", call.q.getString("startlatitude"));
            invitation.put("slng", call.q.getString("startlongitude"));
        }
        String couponId = call.q.getString("tcar".equals(bizType) ? "couponId" : "cashCouponId");
        JSONObject coupon = call.state.row("coupons", couponId);
        if (coupon != null && account.getString("id").equals(coupon.getString("accountId"))) {
            coupon.put("status", 1);
        }
        keepPassenger(call.state, account, call.q.getString("riding"), call.q.getString("ridingTel"), call.q.getString("countryCode"));
        answer.put("createStatus", 0);
        answer.put("orderId", order.getString("orderId"));
        answer.put("orderNo", order.getString("orderNo"));
        answer.put("orderFlag", 0);
        answer.put("message", "下单成功");
        return Reply.ok(answer);
    }

    /**
     * MultiOrderInfo: one order for each day (multiOrderParamList), all refused when one day
     * already has an order of the member. The days share a multiOrderId (the multi-day order that
     * the trip part answers for) and are of order type 15, as the dispatch screen reads them.
     */
    private static Reply createMultiOrder(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray days = call.q.getJSONArray("multiOrderParamList");
        JSONObject answer = new JSONObject();
        if (days == null || days.isEmpty()) {
            answer.put("createStatus", -2);
            answer.put("message", "请选择用车日期");
            return Reply.ok(answer);
        }
        JSONArray orderIds = new JSONArray();
        String multiOrderId = call.state.newId();
        for (int i = 0; i < days.size(); i++) {
            JSONObject order = new JSONObject();
            order.putAll(call.q);
            order.remove("multiOrderParamList");
            order.putAll(days.getJSONObject(i));
            order.put("accountId", account.getString("id"));
            order.put("bizType", "ucar");
            order.put("status", "1");
            order.put("createTime", System.currentTimeMillis());
            order.put("multiOrderId", multiOrderId);
            order.put("orderType", 15);
            call.state.insert("orders", order);
            order.put("orderId", order.getString("id"));
            orderIds.add(order.getString("id"));
        }
        keepPassenger(call.state, account, call.q.getString("riding"), call.q.getString("ridingTel"), call.q.getString("countryCode"));
        answer.put("createStatus", 0);
        answer.put("orderIds", orderIds);
        answer.put("orderId", orderIds.getString(0));
        answer.put("multiOrderId", multiOrderId);
        return Reply.ok(answer);
    }

    private static void keepPassenger(State state, JSONObject account, String name, String tel, String countryCode) {
        if (isEmpty(tel) || tel.equals(account.getString("tel"))) {
            return;
        }
        for (JSONObject passenger : rows(state, "passengers", "accountId", account.getString("id"))) {
            if (tel.equals(passenger.getString("passengerMobile"))) {
                passenger.put("passengerName", name);
                return;
            }
        }
        JSONObject passenger = new JSONObject();
        passenger.put("accountId", account.getString("id"));
        passenger.put("passengerName", name);
        passenger.put("passengerMobile", tel);
        passenger.put("countryCode", isEmpty(countryCode) ? "86" : countryCode);
        state.insert("passengers", passenger);
    }

    private static JSONObject activeOrder(State state, String accountId, String bizType) {
        for (JSONObject order : rows(state, "orders", "accountId", accountId)) {
            String status = order.getString("status");
            if (bizType.equals(order.getString("bizType")) && ("1".equals(status) || "2".equals(status) || "3".equals(status) || "4".equals(status) || "5".equals(status))) {
                return order;
            }
        }
        return null;
    }

    /**
     * CheckOrderRequest: the member's order in progress, if any, so the app goes back to it.
     */
    private static Reply servingOrder(Call call, String bizType) {
        JSONObject account = call.account();
        JSONObject content = new JSONObject();
        JSONObject order = account == null ? null : activeOrder(call.state, account.getString("id"), bizType);
        if (order != null) {
            content.put("orderId", order.getString("orderId"));
            content.put("allotResult", order.getString("status"));
            content.put("cityId", order.getString("startCityId"));
            content.put("lat", order.getString("startlatitude"));
            content.put("lon", order.getString("startlongitude"));
        } else {
            // Below 0: no order being served (the taxi pick screen reads it as a number).
            content.put("allotResult", "-1");
        }
        return Reply.ok(content);
    }

    /**
     * UploadHealthCodeHttpRequest: keeps the health code picture (file "healthQRCode") for the
     * member; status 0 when taken, 1 with a message when the picture is missing.
     */
    private static Reply healthCode(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject answer = new JSONObject();
        byte[] picture = call.files.get("healthQRCode");
        if (picture == null || picture.length == 0) {
            answer.put("status", 1);
            answer.put("msg", "请上传健康码截图");
            return Reply.ok(answer);
        }
        JSONObject code = new JSONObject();
        code.put("accountId", account.getString("id"));
        code.put("size", picture.length);
        code.put("healthCodeStatus", call.param("healthCodeStatus"));
        call.state.insert("healthCodes", code);
        answer.put("status", 0);
        answer.put("msg", "上传成功");
        return Reply.ok(answer);
    }

    /**
     * FlightInfoRequest: the legs of the flight of that number on that day (config "flights"), as
     * FlightInfoResponse rows: airports, cities and times.
     */
    private static Reply flights(Call call) {
        JSONArray legs = call.state.config("flights").getJSONArray(String.valueOf(call.q.getString("flightNum")).toUpperCase());
        JSONArray rows = new JSONArray();
        String date = call.q.getString("flightDate");
        for (int i = 0; legs != null && i < legs.size(); i++) {
            JSONObject leg = legs.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("flightNum", String.valueOf(call.q.getString("flightNum")).toUpperCase());
            flightEnd(call.state, row, "dep", place(leg.getString("dep")), date, leg.getString("depTime"));
            flightEnd(call.state, row, "arr", place(leg.getString("arr")), date, leg.getString("arrTime"));
            row.put("serv", true);
            rows.add(row);
        }
        JSONObject content = new JSONObject();
        content.put("flightDetailInfoResultList", rows);
        return Reply.ok(content);
    }

    /** One end of a flight leg (prefix dep or arr): its airport, city and time on that date. */
    private static void flightEnd(State state, JSONObject row, String prefix, standin.Places.Place airport, String date, String time) {
        row.put(prefix + "AirCode", airport.id);
        row.put(prefix + "Airport", airport.name);
        row.put(prefix + "Terminal", airport.name);
        row.put(prefix + "TerminalCode", airport.id);
        row.put(prefix + "CityId", cityId(state, airport.city));
        row.put(prefix + "CityName", airport.city.replace("市", ""));
        row.put(prefix + "CityCode", airport.cityCode);
        row.put(prefix + "Lat", String.valueOf(airport.latitude));
        row.put(prefix + "Lon", String.valueOf(airport.longitude));
        row.put(prefix + "Date", date);
        row.put(prefix + "Time", time);
        row.put(prefix + "DateTime", date + " " + time);
    }

    private static JSONObject leg(String dep, String arr, String depTime, String arrTime) {
        JSONObject leg = new JSONObject();
        leg.put("dep", dep);
        leg.put("arr", arr);
        leg.put("depTime", depTime);
        leg.put("arrTime", arrTime);
        return leg;
    }

    private static standin.Places.Place place(String id) {
        for (standin.Places.Place place : standin.Places.all()) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        throw new IllegalArgumentException("no place " + id);
    }

    /** The base data's id of the city of that name. */
    private static String cityId(State state, String cityName) {
        for (Object each : state.config("baseInfo").getJSONArray("citys")) {
            if (cityName.equals(((JSONObject) each).getString("cityName"))) {
                return ((JSONObject) each).getString("cityId");
            }
        }
        return "";
    }

    /**
     * SuggestAddressRequest: the destination of the member's last order from that city, offered
     * as where to go now; nothing when there is none.
     */
    private static Reply suggestAddress(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.ok(new JSONObject());
        }
        JSONObject last = null;
        for (JSONObject order : rows(call.state, "orders", "accountId", account.getString("id"))) {
            if (String.valueOf(call.q.getString("cityId")).equals(order.getString("startCityId")) && !isEmpty(order.getString("endPoint"))) {
                last = order;
            }
        }
        JSONObject content = new JSONObject();
        if (last != null) {
            content.put("name", last.getString("endPoint"));
            content.put("address", last.getString("endPositionDetail"));
            content.put("cityId", last.getString("endCityId"));
            content.put("cityCode", last.getString("endCityCode"));
            content.put("lat", last.getString("endlatitude"));
            content.put("lon", last.getString("endlongitude"));
        }
        return Reply.ok(content);
    }

    private static JSONObject noticeList(Call call) {
        JSONArray notices = new JSONArray();
        notices.addAll(call.state.table("notices").values());
        JSONObject content = new JSONObject();
        content.put("noticeVos", notices);
        return content;
    }

    /**
     * CheckRedpacketRequest: whether the member still has an unused coupon (1) or not (0).
     */
    private static Reply redPacket(Call call) {
        JSONObject account = call.account();
        int unused = 0;
        if (account != null) {
            for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
                if (coupon.getIntValue("status") == 0) {
                    unused = 1;
                }
            }
        }
        JSONObject content = new JSONObject();
        content.put("registCouponStatus", unused);
        return Reply.ok(content);
    }

    /**
     * CouponRequest (taxi): the member's largest usable coupon.
     */
    private static Reply taxiCoupon(Call call) {
        JSONObject account = call.account();
        JSONObject content = new JSONObject();
        if (account == null) {
            return Reply.ok(content);
        }
        JSONObject best = null;
        for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
            if (coupon.getIntValue("status") == 0
                    && (best == null || number(coupon.getString("amount")).compareTo(number(best.getString("amount"))) > 0)) {
                best = coupon;
            }
        }
        if (best != null) {
            content.put("couponId", best.getString("id"));
            content.put("couponAmount", best.getString("amount"));
        }
        return Reply.ok(content);
    }

    private static JSONObject taxiConfig(Call call, String... names) {
        JSONObject taxi = call.state.config("taxi");
        JSONObject content = new JSONObject();
        for (String name : names) {
            content.put(name, taxi.get(name));
        }
        return content;
    }

    private static List<JSONObject> rows(State state, String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : state.table(table).entrySet()) {
            if (value != null && value.equals(entry.getValue().getString(field))) {
                rows.add(entry.getValue());
            }
        }
        return rows;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
