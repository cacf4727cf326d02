package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's server (see StandInServer): the user centre's endpoints (the
 * member's details and profile, membership and mileage, the phone number change, third-party
 * log-ins, account log-off, the wallet, coupons and their gifts, exchange codes, coupon packages
 * and gift cards, payment methods and the default pay account, the family account, the message
 * centre, settings, common addresses, drivers, emergency contacts, feedback, the designated-driver
 * authorisation, the rental account and its pay password).
 * <p>
 * It keeps, beside the accounts ("accounts", whose rows it gives the profile fields: sex,
 * birthday, email, mileage, defaultAccountId, pidBound, the rental pay password...):
 * <ul>
 * <li>"coupons" (the booking part's table: accountId, title, amount, minFee, status 0 usable,
 * 1 taken by an order, 2 given away, endTime) and "couponGifts" (coupon gifts: couponId, from and
 * to account and mobile, presentTime, status 1 waiting, 2 received, 3 taken back);</li>
 * <li>"mileages" (accountId, mileageName, mileageNum, mileageTime), "messages" (accountId,
 * title, content, time, jumpType, orderId, url, hasRead; written when something happens to the
 * account), "familyAccounts" (owner and authorised member), "closeContacts", "commonAddresses",
 * "drivers" (accountId, kind favorite or shielded, the driver's fields), "feedbacks",
 * "phoneChanges" (the verification steps passed), "comboOrders" and "giftcardOrders" (the
 * gift card page's orders: giftCardOrderId, accountId, faceValue, payAmount, orderStatus);</li>
 * <li>config "userFunctions" (the drawer's menu), "exchangeCodes" (code: the coupon it gives, or
 * the meeting invitation, see exchange),
 * "combos" (the coupon packages on sale), "feedbackTypes", "hobbies" (the ride preferences),
 * "grades" (mileage needed for each membership level) and "eDaiJia" (the designated-driver
 * partner's pages).</li>
 * </ul>
 * No SMS leaves this machine: as in AccPayHandlers, the code of a number is its last six digits.
 */
public final class UserHandlers {

    private UserHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        JSONArray functions = new JSONArray();
        functions.add(function(0, "我的钱包"));
        functions.add(function(1, "我的行程"));
        functions.add(function(14, "代驾服务"));
        functions.add(function(9, "客服中心"));
        functions.add(function(11, "在线客服"));
        functions.add(function(4, "推荐给好友"));
        functions.add(function(10, "设置"));
        state.table("config").put("userFunctions", holder("list", functions));
        JSONObject codes = new JSONObject();
        codes.put("UCAR10", coupon("新用户专享券", "10", "20", 30));
        codes.put("UCAR30", coupon("周末出行券", "30", "60", 7));
        state.table("config").put("exchangeCodes", codes);
        JSONObject combos = new JSONObject();
        combos.put("C100", combo("C100", "通勤套餐", "99", "150", 5, "30"));
        combos.put("C200", combo("C200", "机场套餐", "199", "300", 3, "100"));
        state.table("config").put("combos", combos);
        JSONArray types = new JSONArray();
        types.add(feedbackType(1, "功能建议"));
        types.add(feedbackType(2, "费用问题"));
        types.add(feedbackType(3, "司机服务"));
        state.table("config").put("feedbackTypes", holder("list", types));
        JSONArray hobbies = new JSONArray();
        hobbies.add(hobby("1", "安静模式", "行程中尽量少打扰"));
        hobbies.add(hobby("2", "空调偏好", "车内温度调低一些"));
        hobbies.add(hobby("3", "协助行李", "需要司机帮忙放行李"));
        state.table("config").put("hobbies", holder("list", hobbies));
        JSONObject grades = new JSONObject();
        grades.put("list", new JSONArray());
        grades.getJSONArray("list").add(grade(1, "普通", 0));
        grades.getJSONArray("list").add(grade(2, "银卡", 1000));
        grades.getJSONArray("list").add(grade(3, "金卡", 5000));
        grades.getJSONArray("list").add(grade(4, "白金", 20000));
        state.table("config").put("grades", grades);
        JSONObject eDaiJia = new JSONObject();
        eDaiJia.put("eDaiJiaH5", "/html5/edaijia.html");
        eDaiJia.put("eDaiJiaAnonH5", "/html5/edaijia_anon.html");
        eDaiJia.put("eDaiJiaProtocolH5", "/html5/edaijia_protocol.html");
        state.table("config").put("eDaiJia", eDaiJia);
        // the coupon notes (BaseDataConfig reads them from the base data's text)
        state.config("baseText").put("couponUsage", java.util.Arrays.asList("代金券仅限本账户使用，不可转让", "每个订单限用一张代金券，不找零", "代金券过期自动作废"));

        // member, profile, membership
        server.on("/resource/m/ucar/crm/member/info", UserHandlers::memberInfo);
        server.on("/resource/m/ucar/crm/member/modifyMemberInfo", UserHandlers::modifyMemberInfo);
        server.on("/resource/m/ucar/crm/member/memberImageUpload", UserHandlers::uploadImage);
        server.on("/resource/image", UserHandlers::image);
        server.on("/resource/m/ucar/crmsupport/member/grade", UserHandlers::grade);
        server.on("/resource/m/ucar/crmsupport/mileage/list", UserHandlers::mileages);
        server.on("/resource/m/ucar/crmsupport/mileage/increment", UserHandlers::mileageIncrement);
        server.on("/resource/m/ucar/crmsupport/mileage/delete", UserHandlers::deleteMileage);
        server.on("/resource/m/ucar/crm/base/checkMemberBindPid", UserHandlers::pidBound);
        server.on("/resource/m/ucar/crm/base/unBindPid", UserHandlers::unbindPid);
        server.on("/resource/m/ucar/crm/member/logoffTip", UserHandlers::logOffTip);
        server.on("/resource/m/ucar/crm/member/logoff", UserHandlers::logOff);
        // the phone number change
        server.on("/resource/m/ucar/crm/member/modifyMobile/preCheck", UserHandlers::phonePreCheck);
        server.on("/resource/m/ucar/crm/member/modifyMobile/checkCertificate", UserHandlers::checkCertificate);
        server.on("/resource/m/ucar/crm/member/modifyMobile/checkCreditCard", UserHandlers::checkCreditCard);
        server.on("/resource/m/ucar/crm/member/modifyMobile/checkRecharge", UserHandlers::checkRecharge);
        server.on("/resource/m/ucar/crm/member/modifyMobile/uploadInfo", UserHandlers::uploadIdentity);
        server.on("/resource/m/ucar/crm/member/modifyMobile/applyInfoCommit", UserHandlers::commitApplication);
        server.on("/resource/m/ucar/crm/member/modifyMobile/sendCode", UserHandlers::sendPhoneCode);
        server.on("/resource/m/ucar/crm/member/modifyMobile/confirm", UserHandlers::confirmPhone);
        // wallet, coupons, gifts, packages, gift cards, exchange codes
        server.on("/resource/m/ucar/crm/member/myWallet", UserHandlers::wallet);
        server.on("/resource/m/ucar/cdms/order/memberAvailableMoney", UserHandlers::memberMoney);
        server.on("/resource/m/ucar/coupon/allList", UserHandlers::couponList);
        server.on("/resource/m/ucar/coupon/delete", UserHandlers::deleteCoupons);
        server.on("/resource/m/ucar/market/couponOrderShare", UserHandlers::couponShare);
        server.on("/resource/m/ucar/coupon/present", UserHandlers::presentCoupon);
        server.on("/resource/m/ucar/coupon/presentRecord", UserHandlers::couponGifts);
        server.on("/resource/m/ucar/coupon/cancelPresent", UserHandlers::cancelCouponGift);
        server.on("/resource/m/ucar/combo/presentRecord", UserHandlers::comboGifts);
        server.on("/resource/m/ucar/combo/cancelPresent", call -> Reply.ok(result(1, "没有可以撤回的赠送")));
        server.on("/resource/m/ucar/combo/comboItemDetail", UserHandlers::comboDetail);
        server.on("/resource/m/ucar/combo/checkBuy", UserHandlers::comboCheck);
        server.on("/resource/m/ucar/giftcard/payAmount", UserHandlers::giftcardOrder);
        server.on("/resource/m/ucar/coupon/exchange", UserHandlers::exchange);
        server.on("/resource/m/ucar/crm/meeting/myInvitations", UserHandlers::meetingInvitations);
        server.on("/resource/m/ucar/crm/meeting/deleteInvitation", UserHandlers::deleteMeetingInvitation);
        server.on("/resource/m/ucar/crmsupport/member/party/list", UserHandlers::parties);
        // payment methods and the default pay account
        server.on("/resource/m/ucar/crm/account/listV2", UserHandlers::payAccounts);
        server.on("/resource/m/ucar/crm/account/setDefault", UserHandlers::setDefaultAccount);
        server.on("/resource/m/ucar/crm/member/updateDefaultAccount", UserHandlers::setDefaultAccount);
        server.on("/resource/m/ucar/crm/account/payModeList", UserHandlers::payModes);
        server.on("/resource/m/ucar/crm/account/payModeSort", UserHandlers::sortPayModes);
        server.on("/resource/m/ucar/crm/account/creditCardList", UserHandlers::creditCards);
        server.on("/resource/m/ucar/crm/creditCard/checkAuth", UserHandlers::checkCardAuth);
        server.on("/resource/m/ucar/crm/creditCard/setDefault", UserHandlers::setDefaultCard);
        server.on("/resource/m/ucar/crm/alipay/withholding/sign", call -> signWithholding(call, "alipay", "alipaySDKParam"));
        server.on("/resource/m/ucar/crm/cmb/withholding/sign", call -> signWithholding(call, "cmb", "signInfo"));
        server.on("/resource/m/ucar/crm/weChat/withholding/get/sign", call -> signWithholding(call, "weChat", "weChatSDKParam"));
        server.on("/resource/m/ucar/crm/alipay/withholding/cancel", call -> cancelWithholding(call, "alipay"));
        server.on("/resource/m/ucar/crm/cmb/withholding/cancel", call -> cancelWithholding(call, "cmb"));
        server.on("/resource/m/ucar/crm/weChat/withholding/cancel/check", call -> cancelWithholding(call, "weChat"));
        server.on("/resource/m/ucar/crm/bankcard/getPaymentMethod", UserHandlers::paymentMethod);
        server.on("/resource/m/ucar/crm/bankcard/setPaymentMethod", UserHandlers::setPaymentMethod);
        // family account
        server.on("/resource/m/ucar/crm/member/familyAccountList", UserHandlers::familyAccounts);
        server.on("/resource/m/ucar/crm/member/addFamilyAccount", UserHandlers::addFamilyAccount);
        server.on("/resource/m/ucar/crm/member/familyAccountDetails", UserHandlers::familyAccountDetail);
        server.on("/resource/m/ucar/crm/member/familyAccountEditName", UserHandlers::editFamilyName);
        server.on("/resource/m/ucar/crm/member/familyAccountHideAddress", UserHandlers::hideFamilyAddress);
        server.on("/resource/m/ucar/crm/member/familyAccountShare", UserHandlers::shareFamilyAccount);
        server.on("/resource/m/ucar/crm/member/familyAccountUnbind", UserHandlers::unbindFamilyAccount);
        // message centre
        server.on("/resource/m/ucar/message/pushResult", UserHandlers::messages);
        server.on("/resource/m/ucar/message/hasRead", UserHandlers::readMessages);
        server.on("/resource/m/ucar/message/delete", UserHandlers::deleteMessage);
        // settings, addresses, drivers, contacts, feedback
        server.on("/resource/m/ucar/crm/base/logout", UserHandlers::logout);
        server.on("/resource/m/ucar/crm/member/v2/getsetting", UserHandlers::settings);
        server.on("/resource/m/ucar/crm/member/submitsettings", UserHandlers::saveSettings);
        server.on("/resource/m/ucar/crm/member/get/myHobbiesList", UserHandlers::hobbies);
        server.on("/resource/m/ucar/crm/member/modifyOneMemberHobby", UserHandlers::chooseHobby);
        server.on("/resource/m/ucar/crm/member/commonAddress/list", UserHandlers::commonAddresses);
        server.on("/resource/m/ucar/crm/member/commonAddress/add", UserHandlers::addCommonAddress);
        server.on("/resource/m/ucar/crm/member/commonAddress/delete", UserHandlers::deleteCommonAddress);
        server.on("/resource/m/ucar/crm/member/favoriteDriver/list", call -> drivers(call, "favorite"));
        server.on("/resource/m/ucar/callcenter/member/shieldedDriver/list", call -> drivers(call, "shielded"));
        server.on("/resource/m/ucar/crm/member/cancelFavoriteDriver", UserHandlers::deleteDrivers);
        server.on("/resource/m/ucar/crm/member/close/contact/person/setting", UserHandlers::closeContact);
        server.on("/resource/m/ucar/crm/member/close/contact/person/save", UserHandlers::saveCloseContact);
        server.on("/resource/m/ucar/crm/member/close/contact/person/delete", UserHandlers::deleteCloseContact);
        server.on("/resource/m/ucar/crm/member/close/contact/person/setting/share/switch", UserHandlers::autoShare);
        server.on("/resource/m/ucar/crm/member/close/contact/person/setting/share/time", UserHandlers::shareTime);
        server.on("/resource/m/ucar/crm/member/advice/type", call -> Reply.ok(holder("fillbackTypeList", call.state.config("feedbackTypes").getJSONArray("list"))));
        server.on("/resource/m/ucar/crm/member/advice", UserHandlers::feedback);
        // designated-driver authorisation
        server.on("/resource/m/ucar/third/edaijia/cache", UserHandlers::drivingServiceStatus);
        server.on("/resource/m/ucar/third/edaijia/auth", UserHandlers::authoriseDrivingService);
        // rental account and pay password
        server.on("/resource/m/renbeto/user/account", UserHandlers::rentalAccount);
        server.on("/resource/m/renbeto/user/payPwd/status", UserHandlers::payPasswordStatus);
        server.on("/resource/m/renbeto/user/payPwd/sendCode", UserHandlers::sendPayPasswordCode);
        server.on("/resource/m/renbeto/user/payPwd/verify", UserHandlers::verifyPayPassword);
        server.on("/resource/m/renbeto/user/payPwd/set", UserHandlers::setPayPassword);
    }

    // ---------------- config rows ----------------

    private static JSONObject holder(String name, Object value) {
        JSONObject holder = new JSONObject();
        holder.put(name, value);
        return holder;
    }

    private static JSONObject function(int id, String title) {
        JSONObject function = new JSONObject();
        function.put("functionId", id);
        function.put("title", title);
        function.put("showType", 1);
        return function;
    }

    private static JSONObject coupon(String title, String amount, String minFee, int days) {
        JSONObject coupon = new JSONObject();
        coupon.put("title", title);
        coupon.put("amount", amount);
        coupon.put("minFee", minFee);
        coupon.put("days", days);
        return coupon;
    }

    private static JSONObject combo(String code, String name, String price, String worth, int count, String amount) {
        JSONObject combo = new JSONObject();
        combo.put("comboCode", code);
        combo.put("comboName", name);
        combo.put("buyAmount", price);
        combo.put("saleAmount", worth);
        combo.put("discountCount", String.valueOf(count));
        combo.put("couponAmount", amount);
        combo.put("comboStatus", 1);
        return combo;
    }

    private static JSONObject feedbackType(int type, String name) {
        JSONObject row = new JSONObject();
        row.put("fillbackType", type);
        row.put("fillbackTypeName", name);
        return row;
    }

    private static JSONObject hobby(String id, String name, String description) {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("hobbyName", name);
        row.put("nameV4", name);
        row.put("describtion", description);
        row.put("descriptionV4", description);
        return row;
    }

    private static JSONObject grade(int grade, String desc, int mileage) {
        JSONObject row = new JSONObject();
        row.put("grade", grade);
        row.put("gradeDesc", desc);
        row.put("mileage", mileage);
        return row;
    }

    // ---------------- helpers ----------------

    private static Reply notLoggedIn() {
        return Reply.fail(MAPIStatus.NOT_LOGIN);
    }

    private static List<JSONObject> rows(State state, String table, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : state.table(table).values()) {
            if (value != null && value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row of the table with this id that belongs to the account, or null. */
    private static JSONObject own(Call call, String table, String id, JSONObject account) {
        JSONObject row = call.state.row(table, id);
        return row != null && account.getString("id").equals(row.getString("accountId")) ? row : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String date(int daysFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    private static BigDecimal number(String value) {
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(Object value) {
        return value == null ? "0.00" : new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JSONObject result(int result, String msg) {
        JSONObject content = new JSONObject();
        content.put("result", result);
        content.put("msg", msg);
        return content;
    }

    private static JSONObject status(Object status, String message) {
        JSONObject content = new JSONObject();
        content.put("status", status);
        content.put("message", message);
        content.put("msg", message);
        return content;
    }

    /** Writes a message to the account's message centre. */
    static void message(State state, String accountId, String title, String content) {
        JSONObject message = new JSONObject();
        message.put("accountId", accountId);
        message.put("title", title);
        message.put("content", content);
        message.put("time", now());
        message.put("jumpType", 0);
        message.put("hasRead", false);
        state.insert("messages", message).put("messageId", message.getString("id"));
    }

    private static int mileage(Call call, JSONObject account) {
        int mileage = 0;
        for (JSONObject row : rows(call.state, "mileages", "accountId", account.getString("id"))) {
            mileage += row.getIntValue("mileageNum");
        }
        return mileage;
    }

    /** The membership level of this mileage: the highest level whose mileage it reaches. */
    private static JSONObject gradeOf(Call call, int mileage) {
        JSONObject reached = null;
        for (Object row : call.state.config("grades").getJSONArray("list")) {
            JSONObject grade = (JSONObject) row;
            if (mileage >= grade.getIntValue("mileage")) {
                reached = grade;
            }
        }
        return reached;
    }

    private static List<JSONObject> usableCoupons(Call call, JSONObject account) {
        List<JSONObject> usable = new ArrayList<>();
        for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
            if (coupon.getIntValue("status") == 0 && !expired(coupon)) {
                usable.add(coupon);
            }
        }
        return usable;
    }

    private static boolean expired(JSONObject coupon) {
        String end = coupon.getString("endTime");
        return end != null && end.compareTo(date(0)) < 0;
    }

    // ---------------- member, profile, membership ----------------

    /** UserDetailRequest: the member's details, balances and the drawer's menu. */
    private static Reply memberInfo(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        int mileage = mileage(call, account);
        JSONObject grade = gradeOf(call, mileage);
        JSONObject detail = new JSONObject();
        detail.put("name", account.getString("name"));
        detail.put("tel", account.getString("tel"));
        detail.put("countryCode", account.getString("countryCode"));
        detail.put("picUrl", account.getString("picUrl"));
        detail.put("email", account.getString("email"));
        detail.put("sex", account.containsKey("sex") ? account.getIntValue("sex") : 1);
        detail.put("birthday", account.getString("birthday") == null ? "" : account.getString("birthday"));
        detail.put("grade", grade.getIntValue("grade"));
        detail.put("gradeDesc", grade.getString("gradeDesc"));
        detail.put("status", account.getBooleanValue("realNamed") ? 1 : 0);
        // the personal centre shows statusExplan once statusDesc has come
        detail.put("statusDesc", account.getBooleanValue("realNamed") ? "已认证" : "未认证");
        detail.put("statusExplan", detail.getString("statusDesc"));
        detail.put("realName", account.getString("realName"));
        detail.put("identityCard", account.getString("identityCard"));
        detail.put("identityType", account.getIntValue("identityType"));
        detail.put("identityTypeDesc", account.getString("identityTypeDesc"));
        detail.put("accountBalance", money(account.get("balance")));
        detail.put("cashCouponNum", String.valueOf(usableCoupons(call, account).size()));
        detail.put("isCompany", account.getBooleanValue("renbetoIsCompany"));
        detail.put("isFamily", !rows(call.state, "familyAccounts", "memberId", account.getString("id")).isEmpty());
        for (JSONObject card : personalCards(call.state, account)) {
            detail.put("creditCardStatus", 1);
            detail.put("creditCardNo", card.getString("cardNo").substring(card.getString("cardNo").length() - 4));
            detail.put("bank", card.getString("bankName"));
            detail.put("bankAbbr", card.getString("bankCode"));
            detail.put("cardId", card.getString("id"));
        }
        detail.put("onlineServiceUrl", "http://" + call.host + "/html5/online_service.html");
        detail.put("barList", call.state.config("userFunctions").getJSONArray("list"));
        detail.put("extendServiceBarList", new JSONArray());
        return Reply.ok(detail);
    }

    /** MyUserModifyPersonInfoRequest: keeps the name, sex, birthday and e-mail; answers "true". */
    private static Reply modifyMemberInfo(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String name = call.q.getString("name");
        if (isEmpty(name)) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入姓名");
        }
        account.put("name", name.trim());
        if (!isEmpty(call.q.getString("gender"))) {
            account.put("sex", "女".equals(call.q.getString("gender")) || "2".equals(call.q.getString("gender")) ? 2 : 1);
        }
        if (call.q.containsKey("birthday")) {
            account.put("birthday", call.q.getString("birthday"));
        }
        if (call.q.containsKey("email")) {
            account.put("email", call.q.getString("email"));
        }
        return Reply.ok("true");
    }

    /** MyUserUploadImgRequest: keeps the uploaded avatar; the member's picUrl names it. */
    private static Reply uploadImage(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        if (call.files.isEmpty()) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请选择图片");
        }
        byte[] image = call.files.values().iterator().next();
        JSONObject row = new JSONObject();
        row.put("accountId", account.getString("id"));
        row.put("image", image);
        String id = call.state.insert("images", row).getString("id");
        account.put("picUrl", "http://" + call.host + "/resource/image?id=" + id);
        return Reply.ok(holder("picUrl", account.getString("picUrl")));
    }

    /** The picture an upload kept, as it was sent. */
    private static Reply image(Call call) {
        JSONObject row = call.state.row("images", call.param("id"));
        return row == null ? Reply.fail(MAPIStatus.API_NOT_FIND) : Reply.file("image/jpeg", (byte[]) row.get("image"));
    }

    /** MemberInfoRequest: the level the mileage reaches, the next one, and its privileges. */
    private static Reply grade(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        int mileage = mileage(call, account);
        JSONObject grade = gradeOf(call, mileage);
        JSONObject next = null;
        for (Object row : call.state.config("grades").getJSONArray("list")) {
            if (((JSONObject) row).getIntValue("mileage") > mileage) {
                next = (JSONObject) row;
                break;
            }
        }
        JSONObject content = new JSONObject();
        content.put("grade", grade.getIntValue("grade"));
        content.put("gradeDesc", grade.getString("gradeDesc"));
        content.put("mileage", String.valueOf(mileage));
        content.put("currentMileage", String.valueOf(mileage));
        content.put("totalMileage", String.valueOf(next == null ? mileage : next.getIntValue("mileage")));
        content.put("upState", next == null ? 0 : 1);
        content.put("upStateDesc", next == null ? "已是最高等级" : "再累计" + (next.getIntValue("mileage") - mileage) + "里程升级为" + next.getString("gradeDesc") + "会员");
        content.put("mobile", account.getString("tel"));
        content.put("memberName", account.getString("name"));
        content.put("memberPicUrl", account.getString("picUrl"));
        content.put("memberSex", account.containsKey("sex") ? account.getIntValue("sex") : 1);
        content.put("ifPermanentLevel", false);
        JSONArray authorities = new JSONArray();
        String[] names = {"专属客服", "生日礼包", "免费升舱", "优先派车"};
        for (int i = 0; i < names.length; i++) {
            JSONObject authority = new JSONObject();
            authority.put("authorityId", String.valueOf(i + 1));
            authority.put("authorityName", names[i]);
            authority.put("authorityPicLighten", i < grade.getIntValue("grade"));
            authorities.add(authority);
        }
        content.put("authorityInfo", holder("authorityList", authorities));
        return Reply.ok(content);
    }

    /**
     * MileageListRequest: a page of the mileage records, newest first, by month (mileageListMap,
     * which MileageListResponse reads), with this month's and the total mileage.
     */
    private static Reply mileages(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject months = new JSONObject(true);
        List<JSONObject> rows = rows(call.state, "mileages", "accountId", account.getString("id"));
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        int total = 0, monthTotal = 0, pageSize = call.q.getIntValue("pageSize") <= 0 ? 15 : call.q.getIntValue("pageSize"), first = (Math.max(1, call.q.getIntValue("pageNo")) - 1) * pageSize;
        for (int i = rows.size() - 1; i >= 0; i--) {
            JSONObject row = rows.get(i);
            total += row.getIntValue("mileageNum");
            monthTotal += row.getString("mileageTime").startsWith(month) ? row.getIntValue("mileageNum") : 0;
            if (rows.size() - 1 - i < first || rows.size() - 1 - i >= first + pageSize) {
                continue;
            }
            JSONObject item = new JSONObject();
            item.put("mileageId", row.getString("id"));
            item.put("mileageName", row.getString("mileageName"));
            item.put("mileageNum", row.getString("mileageNum"));
            item.put("mileageTime", row.getString("mileageTime"));
            item.put("currentMonth", row.getString("mileageTime").substring(0, 7));
            if (!months.containsKey(item.getString("currentMonth"))) {
                months.put(item.getString("currentMonth"), new JSONArray());
            }
            months.getJSONArray(item.getString("currentMonth")).add(item);
        }
        JSONObject content = new JSONObject();
        content.put("currentMonth", month);
        content.put("monthMileage", String.valueOf(monthTotal));
        content.put("totalMileage", String.valueOf(total));
        content.put("mileageListMap", months);
        return Reply.ok(content);
    }

    /** MileageIncrementRequest: the mileage earned since the member last looked. */
    private static Reply mileageIncrement(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        int mileage = mileage(call, account);
        int seen = account.getIntValue("mileageSeen");
        account.put("mileageSeen", mileage);
        return Reply.ok(holder("incrementMileage", String.valueOf(Math.max(0, mileage - seen))));
    }

    private static Reply deleteMileage(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject row = own(call, "mileages", call.q.getString("mileageId"), account);
        if (row == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "里程记录不存在");
        }
        call.state.table("mileages").remove(row.getString("id"));
        return Reply.ok(true);
    }

    private static Reply pidBound(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("result", account.getBooleanValue("pidBound"));
        return Reply.ok(content);
    }

    private static Reply unbindPid(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        if (!account.getBooleanValue("pidBound")) {
            return Reply.ok(result(0, "没有绑定第三方账号"));
        }
        account.put("pidBound", false);
        JSONObject content = new JSONObject();
        content.put("result", true);
        return Reply.ok(content);
    }

    private static Reply logOffTip(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray tips = new JSONArray();
        tips.add("账户余额、优惠券将被清空");
        tips.add("行程和发票记录将无法找回");
        tips.add("注销后手机号可以重新注册");
        JSONObject content = new JSONObject();
        content.put("tipList", tips);
        content.put("desc", "注销账户前请确认以下事项");
        return Reply.ok(content);
    }

    /**
     * AccountLogOffRequest: refuses while the account has a balance or an order not finished
     * (status 0 with the reasons), else logs the account off (status 1): its number can sign up
     * anew.
     */
    private static Reply logOff(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray reasons = new JSONArray();
        if (number(String.valueOf(account.get("balance"))).signum() > 0) {
            reasons.add("账户还有余额" + money(account.get("balance")) + "元");
        }
        for (JSONObject order : rows(call.state, "orders", "accountId", account.getString("id"))) {
            String status = order.getString("status");
            if (status != null && !"7".equals(status) && !"8".equals(status) && !"-1".equals(status)) {
                reasons.add("还有未完成的行程");
                break;
            }
        }
        JSONObject content = new JSONObject();
        if (!reasons.isEmpty()) {
            content.put("status", 0);
            content.put("desc", "账户暂时不能注销");
            content.put("failMsgList", reasons);
            return Reply.ok(content);
        }
        account.put("loggedOff", true);
        account.put("tel", "");
        JSONObject session = call.session();
        if (session != null) {
            session.remove("accountId");
        }
        content.put("status", 1);
        content.put("desc", "账户已注销");
        return Reply.ok(content);
    }

    // ---------------- the phone number change ----------------

    private static JSONObject phoneChange(Call call, JSONObject account) {
        JSONObject change = call.state.row("phoneChanges", account.getString("id"));
        if (change == null) {
            change = new JSONObject();
            call.state.table("phoneChanges").put(account.getString("id"), change);
        }
        return change;
    }

    /**
     * ChangePhoneNumberRequest: which check the member must pass before a new number, from what the
     * account holds: its real-name certification (status 2), else a bound credit card (3), else a
     * paid recharge (4, with the pay types it was paid by), else, with rides taken, the identity
     * documents (5); an account with none of these changes directly (1). Company members change
     * their number through customer service (status 0, ENT_MEMBER).
     */
    private static Reply phonePreCheck(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        if (account.getBooleanValue("renbetoIsCompany")) {
            content.put("status", 0);
            content.put("code", "ENT_MEMBER");
            content.put("msg", "企业会员请联系客服更换手机号");
            return Reply.ok(content);
        }
        List<JSONObject> cards = rows(call.state, "creditCards", "accountId", account.getString("id"));
        List<String> payTypes = new ArrayList<>();
        for (JSONObject payment : rechargesPaid(call, account)) {
            String name = payment.getIntValue("payType") == 3 ? "支付宝" : payment.getIntValue("payType") == 2 ? "微信支付" : "银行卡";
            if (!payTypes.contains(name)) {
                payTypes.add(name);
            }
        }
        if (account.getBooleanValue("realNamed")) {
            content.put("status", 2);
            // the screen asks for the name's first character and the number's last digits
            String number = account.getString("identityCard");
            JSONObject certificate = new JSONObject();
            certificate.put("idType", account.containsKey("identityType") ? account.getIntValue("identityType") : 1);
            certificate.put("idTypeDesc", "身份证");
            certificate.put("name", "*" + account.getString("realName").substring(1));
            certificate.put("idNumber", number.substring(0, number.length() - lastDigits(account)) + "******".substring(0, lastDigits(account)));
            content.put("certificateInfo", certificate);
        } else if (!cards.isEmpty()) {
            content.put("status", 3);
            String cardNo = cards.get(0).getString("cardNo");
            content.put("cardNoTip", "请输入尾号" + cardNo.substring(cardNo.length() - 4) + "的信用卡完整卡号");
        } else if (!payTypes.isEmpty()) {
            content.put("status", 4);
            content.put("payTypeList", payTypes);
        } else {
            content.put("status", rows(call.state, "orders", "accountId", account.getString("id")).isEmpty() ? 1 : 5);
        }
        phoneChange(call, account).put("passed", content.getIntValue("status") == 1);
        return Reply.ok(content);
    }

    private static Reply verification(Call call, JSONObject account, boolean passed, String failure) {
        JSONObject content = new JSONObject();
        if (passed) {
            phoneChange(call, account).put("passed", true);
            content.put("status", 1);
        } else {
            content.put("status", 0);
            content.put("code", "MOBILE_MODIFY_MOBILE_FROZEN_CERTIFICATE");
            content.put("msg", failure);
        }
        return Reply.ok(content);
    }

    private static Reply checkCertificate(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String realName = account.getString("realName"), number = account.getString("identityCard"), typed = call.q.getString("idNumber");
        boolean passed = realName != null && realName.substring(0, 1).equals(call.q.getString("name"))
                && number != null && typed != null && typed.length() == lastDigits(account) && number.toUpperCase().endsWith(typed.toUpperCase());
        return verification(call, account, passed, "姓名或证件号与实名信息不一致");
    }

    private static Reply checkCreditCard(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        boolean passed = false;
        for (JSONObject card : rows(call.state, "creditCards", "accountId", account.getString("id"))) {
            passed |= card.getString("cardNo") != null && card.getString("cardNo").equals(call.q.getString("cardNo"));
        }
        return verification(call, account, passed, "信用卡号与绑定的卡不一致");
    }

    private static Reply checkRecharge(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        boolean passed = false;
        for (JSONObject recharge : rechargesPaid(call, account)) {
            passed |= recharge.getString("id").equals(call.q.getString("payNo"));
        }
        return verification(call, account, passed, "没有找到这笔充值记录");
    }

    /** The ID number's last digits the real-name check asks for: four of the certificates 11 to 13, else six. */
    private static int lastDigits(JSONObject account) {
        int type = account.getIntValue("identityType");
        return type >= 11 && type <= 13 ? 4 : 6;
    }

    /** The account's paid recharges (AccPayHandlers' "payments" of paySource 3). */
    private static List<JSONObject> rechargesPaid(Call call, JSONObject account) {
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject payment : rows(call.state, "payments", "accountId", account.getString("id"))) {
            if ("3".equals(payment.getString("paySource")) && payment.getIntValue("status") == 1) {
                paid.add(payment);
            }
        }
        return paid;
    }

    /** UploadDataRequest: keeps the application's name, number and three pictures, for customer service to review. */
    private static Reply uploadIdentity(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        if (!call.files.keySet().containsAll(java.util.Arrays.asList("picFront", "picBack", "picHand"))) {
            return Reply.ok(verificationFailure("请上传身份证正反面和手持照片"));
        }
        JSONObject change = phoneChange(call, account);
        change.put("applicantName", call.q.getString("name"));
        change.put("applicantIdNumber", call.q.getString("idNumber"));
        change.put("uploaded", true);
        JSONObject content = new JSONObject();
        content.put("status", 1);
        return Reply.ok(content);
    }

    private static JSONObject verificationFailure(String msg) {
        JSONObject content = new JSONObject();
        content.put("status", 0);
        content.put("code", "MOBILE_MODIFY_MOBILE_PAYCHECK_NULL");
        content.put("msg", msg);
        return content;
    }

    /** SubmitApplicationRequest: the manual application goes to customer service for review. */
    private static Reply commitApplication(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject change = phoneChange(call, account);
        change.put("applied", true);
        message(call.state, account.getString("id"), "更换手机号申请已提交", "客服会在3个工作日内审核您的申请");
        JSONObject content = new JSONObject();
        content.put("status", 7);
        content.put("msg", "客服会在3个工作日内审核您的申请");
        return Reply.ok(content);
    }

    private static Reply sendPhoneCode(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String mobile = call.q.getString("mobile");
        JSONObject content = new JSONObject();
        if (mobile == null || !mobile.matches("\\d{11}")) {
            content.put("status", 0);
            content.put("msg", "请输入正确的手机号");
            return Reply.ok(content);
        }
        if (AccPayHandlers.account(call.state, call.q.getString("countryCode"), mobile) != null) {
            content.put("status", 0);
            content.put("msg", "该手机号已注册");
            return Reply.ok(content);
        }
        JSONObject change = phoneChange(call, account);
        change.put("mobile", mobile);
        change.put("countryCode", call.q.getString("countryCode"));
        change.put("code", AccPayHandlers.codeFor(mobile));
        System.err.println("stand-in server: SMS code for " + mobile + " (change phone): " + change.getString("code"));
        content.put("status", 7);
        return Reply.ok(content);
    }

    /**
     * ModifyNumberConfirmRequest: with the checks passed and the code sent to the new number, the
     * account takes the number (status 7); without them (the documents uploaded instead), the
     * manual application is due (status 6 with what it holds).
     */
    private static Reply confirmPhone(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject change = phoneChange(call, account);
        JSONObject content = new JSONObject();
        String mobile = call.q.getString("mobile");
        if (mobile == null || !mobile.equals(change.getString("mobile")) || !String.valueOf(change.get("code")).equals(call.q.getString("verifyCode"))) {
            content.put("status", 0);
            content.put("msg", AccPayHandlers.WRONG_CODE);
            return Reply.ok(content);
        }
        if (!change.getBooleanValue("passed")) {
            content.put("status", 6);
            JSONObject apply = new JSONObject();
            apply.put("applyInfoTitle", "请提交更换手机号申请");
            apply.put("applyInfoNameTip", change.getString("applicantName") == null ? account.getString("name") : change.getString("applicantName"));
            apply.put("idNumberTip", change.getString("applicantIdNumber"));
            apply.put("mobileTip", mobile);
            apply.put("applyInfoTip", "提交后客服会尽快审核");
            content.put("applyInfo", apply);
            return Reply.ok(content);
        }
        account.put("tel", mobile);
        account.put("countryCode", change.getString("countryCode") == null ? "86" : change.getString("countryCode"));
        call.state.table("phoneChanges").remove(account.getString("id"));
        message(call.state, account.getString("id"), "手机号已更换", "您的手机号已更换为" + mobile);
        content.put("status", 7);
        JSONObject info = new JSONObject();
        info.put("countryCode", "+" + account.getString("countryCode"));
        info.put("mobile", mobile);
        content.put("modifyInfo", info);
        return Reply.ok(content);
    }

    // ---------------- wallet, coupons, gifts, packages, gift cards, exchange codes ----------------

    private static Reply wallet(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("couponCount", usableCoupons(call, account).size());
        int invitations = 0;
        for (JSONObject invitation : rows(call.state, "meetingInvitations", "accountId", account.getString("id"))) {
            invitations += invitation.getIntValue("invitationStatus") == 0 ? 1 : 0;
        }
        content.put("invitationCount", invitations);
        content.put("defaultAccountName", defaultAccount(call, account).getString("accountName"));
        content.put("creditCardStatus", personalCards(call.state, account).isEmpty() ? 0 : 1);
        content.put("creditCardDesc", personalCards(call.state, account).isEmpty() ? "未绑定" : "已绑定");
        content.put("memberAccountMoney", money(account.get("balance")));
        // the amount frozen (the wallet's 冻结): the stand-in holds none back
        content.put("memberAccountRemainMoney", "0.00");
        content.put("memberAvailableMoney", money(account.get("balance")));
        content.put("frozenDesc", "冻结0.00元");
        content.put("showGiftCard", 1);
        return Reply.ok(content);
    }

    private static Reply memberMoney(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("memberAccountMoney", money(account.get("balance")));
        content.put("memberAccountRemainMoney", "0.00");
        content.put("memberAvailableMoney", money(account.get("balance")));
        return Reply.ok(content);
    }

    private static JSONObject couponEntry(JSONObject coupon, int status) {
        JSONObject entry = new JSONObject();
        entry.put("cashCouponId", coupon.getString("id"));
        JSONArray ids = new JSONArray();
        ids.add(coupon.getString("id"));
        entry.put("ids", ids);
        entry.put("title", coupon.getString("title"));
        entry.put("couponName", coupon.getString("title"));
        entry.put("couponkind", 1);
        entry.put("amount", number(coupon.getString("amount")).toPlainString());
        entry.put("limitDesc", "满" + number(coupon.getString("minFee")).toPlainString() + "元可用");
        entry.put("scopeDesc", "专车可用");
        entry.put("couponScopeDescList", new JSONArray());
        entry.put("status", status);
        entry.put("statusDesc", status == 1 ? "可使用" : status == 2 ? "已使用" : "已过期");
        entry.put("beginTime", coupon.getString("beginTime") == null ? date(0) : coupon.getString("beginTime"));
        entry.put("endTime", coupon.getString("endTime"));
        entry.put("carTypeId", 3);
        entry.put("count", 1);
        entry.put("canPresent", status == 1 ? 1 : 0);
        return entry;
    }

    /**
     * CouponsAllListRequest: the member's coupons, fifteen a page: queryType 1 the usable ones,
     * 2 the used and expired ones; and the money coupons saved on the member's orders.
     */
    private static Reply couponList(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        boolean used = call.q.getIntValue("queryType") == 2;
        JSONArray list = new JSONArray();
        BigDecimal saved = BigDecimal.ZERO;
        for (JSONObject coupon : rows(call.state, "coupons", "accountId", account.getString("id"))) {
            int state = coupon.getIntValue("status");
            if (state == 1) {
                saved = saved.add(number(coupon.getString("amount")));
            }
            if (state == 2 || coupon.getBooleanValue("deleted")) {
                continue;
            }
            int status = state == 1 ? 2 : expired(coupon) ? 3 : 1;
            if (used == (status != 1)) {
                list.add(couponEntry(coupon, status));
            }
        }
        int pageNo = Math.max(1, call.q.getIntValue("pageNo"));
        int pageSize = call.q.getIntValue("pageSize") <= 0 ? 15 : call.q.getIntValue("pageSize");
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < list.size() && i < pageNo * pageSize; i++) {
            page.add(list.get(i));
        }
        JSONObject content = new JSONObject();
        content.put("orderSumAmount", saved.toPlainString());
        content.put("list", page);
        return Reply.ok(content);
    }

    /** CouponDeleteRequest: hides the used or expired coupons of these ids (a comma list). */
    private static Reply deleteCoupons(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String ids = call.q.getString("id");
        if (isEmpty(ids)) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "没有选择优惠券");
        }
        for (String id : ids.split(",")) {
            JSONObject coupon = own(call, "coupons", id.trim(), account);
            if (coupon == null || (coupon.getIntValue("status") == 0 && !expired(coupon))) {
                return Reply.fail(MAPIStatus.MAPI_ERROR, "可以使用的优惠券不能删除");
            }
        }
        for (String id : ids.split(",")) {
            call.state.row("coupons", id.trim()).put("deleted", true);
        }
        return Reply.ok(true);
    }

    /** CouponShareRequest: the coupon page invites friends (share type 2) with its own texts. */
    private static Reply couponShare(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("shareType", "2");
        content.put("activityId", "invite");
        content.put("relationId", account.getString("id"));
        content.put("shareMsg", new String[]{"邀请好友出行", "好友首单后您可获得优惠券"});
        content.put("noCouponMsg", new String[]{"暂无可用优惠券", "邀请好友可获得优惠券"});
        return Reply.ok(content);
    }

    /**
     * CouponPresentRequest: gives a usable coupon to the member of this mobile (channel 4, kept
     * waiting until that number signs up) or to whoever opens the shared link (channel 1, WeChat),
     * and the text to share with them.
     */
    private static Reply presentCoupon(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String mobile = call.q.getString("receiveMobile");
        JSONObject coupon = own(call, "coupons", call.q.getString("couponId"), account);
        boolean bySms = call.q.getIntValue("presentChannel") != 1;
        if (bySms && (mobile == null || !mobile.matches("\\d{11}"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入11位手机号");
        }
        if (bySms && mobile.equals(account.getString("tel"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "不能赠送给自己");
        }
        if (coupon == null || coupon.getIntValue("status") != 0 || expired(coupon)) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "这张优惠券不能赠送");
        }
        coupon.put("status", 2);
        JSONObject gift = new JSONObject();
        gift.put("couponId", coupon.getString("id"));
        gift.put("fromAccountId", account.getString("id"));
        gift.put("fromMobile", account.getString("tel"));
        gift.put("toMobile", mobile);
        gift.put("presentTime", now());
        gift.put("status", 1);
        call.state.insert("couponGifts", gift);
        JSONObject receiver = bySms ? AccPayHandlers.account(call.state, "86", mobile) : null;
        if (receiver != null) {
            receiveGift(call.state, gift, receiver);
        }
        JSONObject share = new JSONObject();
        share.put("shareTitle", "送你一张" + coupon.getString("amount") + "元优惠券");
        share.put("shareSummary", coupon.getString("title"));
        share.put("shareLink", "/html5/coupon_gift.html?id=" + gift.getString("id"));
        share.put("shareIco", "");
        JSONObject content = new JSONObject();
        content.put("result", 1);
        content.put("shareInfo", share);
        return Reply.ok(content);
    }

    /** The receiver gets a copy of the given coupon. */
    private static void receiveGift(State state, JSONObject gift, JSONObject receiver) {
        JSONObject coupon = state.row("coupons", gift.getString("couponId"));
        JSONObject copy = (JSONObject) coupon.clone();
        copy.remove("id");
        copy.put("accountId", receiver.getString("id"));
        copy.put("status", 0);
        state.insert("coupons", copy);
        gift.put("toAccountId", receiver.getString("id"));
        gift.put("status", 2);
        message(state, receiver.getString("id"), "收到一张优惠券", gift.getString("fromMobile") + "送给您一张优惠券");
    }

    /** DonateRecordCouponRequest: the coupons the member gave (presentType 1) or got (2). */
    private static Reply couponGifts(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        boolean sent = call.q.getIntValue("presentType") != 2;
        JSONArray list = new JSONArray();
        for (JSONObject gift : call.state.table("couponGifts").values()) {
            boolean mine = sent ? account.getString("id").equals(gift.getString("fromAccountId"))
                    : account.getString("id").equals(gift.getString("toAccountId"));
            if (!mine) {
                continue;
            }
            JSONObject entry = new JSONObject();
            entry.put("bizId", gift.getString("id"));
            entry.put("presentType", sent ? 1 : 2);
            entry.put("presentStatus", gift.getIntValue("status"));
            entry.put("presentTime", gift.getString("presentTime"));
            entry.put("presentMobile", gift.getString("fromMobile"));
            entry.put("receiveMobile", gift.getString("toMobile"));
            entry.put("canCancelPresent", sent && gift.getIntValue("status") == 1 ? 1 : 0);
            entry.put("comboType", 0);
            entry.put("couponVO", couponEntry(call.state.row("coupons", gift.getString("couponId")), 1));
            list.add(0, entry);
        }
        return Reply.ok(holder("list", list));
    }

    /** CancelCouponRequest: takes back a gift nobody has received yet (result 0 done). */
    private static Reply cancelCouponGift(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject gift = call.state.row("couponGifts", call.q.getString("couponId"));
        if (gift == null || !account.getString("id").equals(gift.getString("fromAccountId"))) {
            return Reply.ok(result(1, "赠送记录不存在"));
        }
        if (gift.getIntValue("status") != 1) {
            return Reply.ok(result(1, "对方已领取，不能撤回"));
        }
        gift.put("status", 3);
        call.state.row("coupons", gift.getString("couponId")).put("status", 0);
        return Reply.ok(result(0, "已撤回"));
    }

    /** DonateRecordPackageRequest: the coupon packages given or got (none are given here). */
    private static Reply comboGifts(Call call) {
        if (call.account() == null) {
            return notLoggedIn();
        }
        return Reply.ok(holder("list", new JSONArray()));
    }

    /** ComboDetailRequest: a coupon package on sale, with the coupons it holds. */
    private static Reply comboDetail(Call call) {
        JSONObject combo = call.state.config("combos").getJSONObject(call.q.getString("comboCode"));
        if (combo == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "套餐不存在");
        }
        JSONObject content = (JSONObject) combo.clone();
        JSONArray coupons = new JSONArray();
        for (int i = 0; i < combo.getIntValue("discountCount"); i++) {
            JSONObject coupon = new JSONObject();
            coupon.put("couponType", "1");
            coupon.put("couponCode", combo.getString("comboCode") + "-" + (i + 1));
            coupon.put("couponCount", "1");
            coupon.put("deductAmount", combo.getString("couponAmount"));
            coupon.put("couponName", combo.getString("comboName") + "券");
            coupon.put("expireTime", date(90));
            coupons.add(coupon);
        }
        content.put("couponComboItemVOList", coupons);
        content.put("expireTime", date(90));
        return Reply.ok(content);
    }

    /** CouponPayCheckRequest: a package on sale can be bought (result 0). */
    private static Reply comboCheck(Call call) {
        if (call.account() == null) {
            return notLoggedIn();
        }
        JSONObject combos = call.state.config("combos");
        return Reply.ok(combos.containsKey(call.q.getString("comboItemCode")) ? result(0, "") : result(1, "套餐已下架"));
    }

    /**
     * GiftcardDetailRequest: the member's gift card order the web page made, as it holds it (its
     * face value, the amount due, orderStatus 1 awaiting payment); an order not there is refused.
     */
    private static Reply giftcardOrder(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String orderId = call.q.getString("giftCardOrderId");
        JSONObject order = giftcardOrderOf(call.state, orderId);
        if (order == null || !account.getString("id").equals(order.getString("accountId"))) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "礼品卡订单不存在");
        }
        JSONObject content = (JSONObject) order.clone();
        content.put("giftCardOrderId", orderId);
        return Reply.ok(content);
    }

    /** The gift card order the gift card page made (a row of "giftcardOrders" under its giftCardOrderId), or null. */
    private static JSONObject giftcardOrderOf(State state, String orderId) {
        List<JSONObject> orders = rows(state, "giftcardOrders", "giftCardOrderId", orderId);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /**
     * A paid payment of a coupon package (its couponPackageCode) gives the member the package's
     * coupons; one of a gift card order (bizType 1001, bizId the order) marks the order paid
     * (orderStatus 2).
     */
    static void paid(State state, JSONObject payment) {
        String code = payment.getString("couponPackageCode");
        JSONObject combo = code == null ? null : state.config("combos").getJSONObject(code);
        for (int i = 0; combo != null && i < combo.getIntValue("discountCount"); i++) {
            JSONObject coupon = new JSONObject();
            coupon.put("accountId", payment.getString("accountId"));
            coupon.put("title", combo.getString("comboName") + "券");
            coupon.put("amount", combo.getString("couponAmount"));
            coupon.put("minFee", "0");
            coupon.put("status", 0);
            coupon.put("beginTime", date(0));
            coupon.put("endTime", date(90));
            state.insert("coupons", coupon);
        }
        JSONObject order = "1001".equals(payment.getString("bizType")) ? giftcardOrderOf(state, payment.getString("bizId")) : null;
        if (order != null) {
            order.put("orderStatus", 2);
        }
    }

    /**
     * RedeemCouponRequest: an exchange code of config "exchangeCodes" gives its coupon, or, when it
     * names a meeting (meetingId, with the invitation's fields: name, addr, addrLat, addrLon,
     * cityId, amount...), that meeting's invitation to the member ("meetingInvitations", to be
     * used), answered as a product to book (productType 1, isShowBook, conferenceId); once per
     * member (status 1); any other code is refused (status 0).
     */
    private static Reply exchange(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String code = call.q.getString("invitationCode") == null ? "" : call.q.getString("invitationCode").trim().toUpperCase(Locale.ROOT);
        JSONObject content = new JSONObject();
        JSONObject template = call.state.config("exchangeCodes").getJSONObject(code);
        if (template == null) {
            content.put("status", 0);
            content.put("message", "兑换码不存在，请重新输入");
            return Reply.ok(content);
        }
        JSONArray used = account.getJSONArray("exchangedCodes");
        if (used == null) {
            used = new JSONArray();
            account.put("exchangedCodes", used);
        }
        if (used.contains(code)) {
            content.put("status", 0);
            content.put("message", "这个兑换码您已经兑换过了");
            return Reply.ok(content);
        }
        used.add(code);
        if (template.containsKey("meetingId")) {
            JSONObject invitation = (JSONObject) template.clone();
            invitation.put("accountId", account.getString("id"));
            invitation.putIfAbsent("type", 1);
            invitation.putIfAbsent("meetingName", template.getString("name"));
            invitation.put("invitationStatus", 0);
            call.state.insert("meetingInvitations", invitation);
            message(call.state, account.getString("id"), "兑换成功", "您获得了" + template.getString("name") + "的用车邀请");
            content.put("status", 1);
            content.put("productType", 1);
            content.put("isShowBook", true);
            content.put("conferenceId", template.getString("meetingId"));
            content.put("message", "兑换成功\n您获得了" + template.getString("name") + "的用车邀请");
            return Reply.ok(content);
        }
        JSONObject coupon = new JSONObject();
        coupon.put("accountId", account.getString("id"));
        coupon.put("title", template.getString("title"));
        coupon.put("amount", template.getString("amount"));
        coupon.put("minFee", template.getString("minFee"));
        coupon.put("status", 0);
        coupon.put("beginTime", date(0));
        coupon.put("endTime", date(template.getIntValue("days")));
        call.state.insert("coupons", coupon);
        message(call.state, account.getString("id"), "兑换成功", "您获得了一张" + template.getString("amount") + "元" + template.getString("title"));
        content.put("status", 1);
        content.put("productType", 0);
        content.put("isShowBook", false);
        content.put("message", "兑换成功，获得" + template.getString("amount") + "元" + template.getString("title"));
        return Reply.ok(content);
    }

    private static Reply meetingInvitations(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = rows(call.state, "meetingInvitations", "accountId", account.getString("id"));
        int offset = call.q.getIntValue("offset");
        int limit = call.q.getIntValue("limit") <= 0 ? 15 : call.q.getIntValue("limit");
        JSONArray list = new JSONArray();
        for (int i = offset; i < rows.size() && i < offset + limit; i++) {
            JSONObject item = (JSONObject) rows.get(i).clone();
            item.put("invitationId", item.getString("id"));
            // a used one opens its order, on the map until the ride is over (InvitationListManager)
            JSONObject order = call.state.row("orders", item.getString("orderId"));
            item.put("isShowMap", order != null && !order.containsKey("tripStatus"));
            list.add(item);
        }
        return Reply.ok(holder("invitations", list));
    }

    private static Reply deleteMeetingInvitation(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject row = own(call, "meetingInvitations", call.q.getString("invitationId"), account);
        if (row != null) {
            call.state.table("meetingInvitations").remove(row.getString("id"));
        }
        return Reply.ok(holder("status", row == null ? 0 : 1));
    }

    private static Reply parties(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        list.addAll(rows(call.state, "parties", "accountId", account.getString("id")));
        return Reply.ok(holder("invitations", list));
    }

    // ---------------- payment methods and the default pay account ----------------

    private static List<JSONObject> payAccountRows(Call call, JSONObject account) {
        List<JSONObject> accounts = new ArrayList<>();
        JSONObject personal = new JSONObject();
        personal.put("accountId", account.getString("id"));
        personal.put("accountTypeId", 1);
        personal.put("accountTypeName", "个人账户");
        personal.put("accountName", "个人账户");
        personal.put("accountTypeDesc", "余额" + money(account.get("balance")) + "元");
        accounts.add(personal);
        for (JSONObject member : rows(call.state, "companyMembers", "accountId", account.getString("id"))) {
            JSONObject company = new JSONObject();
            company.put("accountId", member.getString("companyId"));
            company.put("accountTypeId", 2);
            company.put("accountTypeName", "企业账户");
            company.put("accountName", member.getString("companyName"));
            company.put("accountTypeDesc", member.getString("companyName"));
            accounts.add(company);
        }
        for (JSONObject family : rows(call.state, "familyAccounts", "memberId", account.getString("id"))) {
            JSONObject row = new JSONObject();
            row.put("accountId", family.getString("id"));
            row.put("accountTypeId", 3);
            row.put("accountTypeName", "亲情账户");
            row.put("accountName", family.getString("ownerName") + "的亲情账户");
            row.put("accountTypeDesc", family.getString("ownerName") + "为您付款");
            accounts.add(row);
        }
        return accounts;
    }

    private static JSONObject defaultAccount(Call call, JSONObject account) {
        List<JSONObject> accounts = payAccountRows(call, account);
        for (JSONObject row : accounts) {
            if (row.getString("accountId").equals(account.getString("defaultAccountId"))) {
                return row;
            }
        }
        return accounts.get(0);
    }

    /** AccountListRequest: the accounts the member can pay with, the default one marked. */
    private static Reply payAccounts(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String defaultId = defaultAccount(call, account).getString("accountId");
        JSONArray list = new JSONArray();
        for (JSONObject row : payAccountRows(call, account)) {
            row.put("isDefault", row.getString("accountId").equals(defaultId));
            row.put("isMemberPay", row.getIntValue("accountTypeId") == 1);
            list.add(row);
        }
        return Reply.ok(holder("accountList", list));
    }

    /** SetDefaultRequest / UpdateDefaultAccountRequest: one of the member's accounts becomes default. */
    private static Reply setDefaultAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String accountId = call.q.getString("accountId");
        for (JSONObject row : payAccountRows(call, account)) {
            if (row.getString("accountId").equals(accountId)) {
                account.put("defaultAccountId", accountId);
                JSONObject content = new JSONObject();
                content.put("accountId", accountId);
                content.put("accountTypeId", row.getIntValue("accountTypeId"));
                return Reply.ok(content);
            }
        }
        return Reply.fail(MAPIStatus.MAPI_ERROR, "账户不存在");
    }

    private static JSONObject cardInfo(JSONObject card) {
        JSONObject info = new JSONObject();
        info.put("cardId", card.getString("id"));
        info.put("cardNo", card.getString("cardNo"));
        info.put("bankCode", card.getString("bankCode"));
        info.put("bankName", card.getString("bankName"));
        info.put("disStatus", card.getString("disStatus") == null ? "3" : card.getString("disStatus"));
        info.put("isDefault", card.getBooleanValue("isDefault"));
        info.put("tips", "");
        return info;
    }

    private static JSONObject payMode(int id, String title, boolean showOpen) {
        JSONObject mode = new JSONObject();
        mode.put("payTypeId", id);
        mode.put("payTypeTitle", title);
        mode.put("showOpenButton", showOpen);
        return mode;
    }

    /** The member's own credit cards: those bound under 企业信用卡 (with a companyId) are the company's. */
    private static List<JSONObject> personalCards(State state, JSONObject account) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : rows(state, "creditCards", "accountId", account.getString("id"))) {
            if (card.getString("companyId") == null || card.getString("companyId").isEmpty()) {
                cards.add(card);
            }
        }
        return cards;
    }

    /**
     * PayMethodListRequest: the member's pay modes in the member's order: the balance, each bound
     * personal credit card (or, with none, the credit card with its open button: 绑定), and the
     * password-free Alipay, WeChat and CMB (open button while not signed).
     */
    private static Reply payModes(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        List<JSONObject> modes = new ArrayList<>();
        JSONObject balance = payMode(0, "余额", false);
        balance.put("memberAvailableMoney", money(account.get("balance")));
        modes.add(balance);
        for (JSONObject card : personalCards(call.state, account)) {
            JSONObject mode = payMode(1, card.getString("bankName"), false);
            mode.put("cardInfo", cardInfo(card));
            modes.add(mode);
        }
        if (personalCards(call.state, account).isEmpty()) {
            modes.add(payMode(1, "信用卡", true));
        }
        JSONObject signed = account.getJSONObject("withholding") == null ? new JSONObject() : account.getJSONObject("withholding");
        modes.add(payMode(2, "支付宝免密支付", !signed.getBooleanValue("alipay")));
        modes.add(payMode(3, "微信免密支付", !signed.getBooleanValue("weChat")));
        modes.add(payMode(4, "招商银行免密支付", !signed.getBooleanValue("cmb")));
        JSONArray order = account.getJSONArray("payModeOrder");
        if (order != null) {
            modes.sort((a, b) -> Integer.compare(indexOf(order, a.getIntValue("payTypeId")), indexOf(order, b.getIntValue("payTypeId"))));
        }
        JSONArray list = new JSONArray();
        list.addAll(modes);
        JSONObject content = new JSONObject();
        content.put("payModList", list);
        content.put("showAlipayWithholdingDesc", true);
        return Reply.ok(content);
    }

    private static int indexOf(JSONArray order, int payTypeId) {
        int index = order.indexOf(payTypeId);
        return index < 0 ? order.size() : index;
    }

    /** PayModeSortRequest: keeps the order the member dragged the pay modes into. */
    private static Reply sortPayModes(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray ids = call.q.getJSONArray("payTypeIds");
        if (ids == null || ids.isEmpty()) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "排序不能为空");
        }
        account.put("payModeOrder", ids);
        return Reply.ok(true);
    }

    private static Reply creditCards(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        for (JSONObject card : personalCards(call.state, account)) {
            list.add(cardInfo(card));
        }
        JSONObject content = new JSONObject();
        content.put("cardInfoList", list);
        content.put("showBindButton", true);
        return Reply.ok(content);
    }

    /** CheckCreditRequest: a card of the member can be authorised (status 1) once real-named. */
    private static Reply checkCardAuth(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        JSONObject card = own(call, "creditCards", call.q.getString("cardId"), account);
        if (card == null) {
            content.put("status", 0);
            content.put("title", "无法授权");
            content.put("msg", "信用卡不存在");
        } else if (!account.getBooleanValue("realNamed")) {
            content.put("status", 0);
            content.put("title", "无法授权");
            content.put("msg", "请先完成实名认证");
        } else {
            content.put("status", 1);
        }
        return Reply.ok(content);
    }

    private static Reply setDefaultCard(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject card = own(call, "creditCards", call.q.getString("bindId"), account);
        if (card == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "信用卡不存在");
        }
        for (JSONObject other : rows(call.state, "creditCards", "accountId", account.getString("id"))) {
            other.put("isDefault", other == card);
        }
        return Reply.ok(true);
    }

    /**
     * The sign-up of a password-free payment: the parameters the payment app takes. It is signed
     * only when the payment app reports the sign-up, which its stand-in never does.
     */
    private static Reply signWithholding(Call call, String channel, String paramName) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject signed = account.getJSONObject("withholding");
        JSONObject content = new JSONObject();
        if (signed != null && signed.getBooleanValue(channel)) {
            content.put("status", 2);
            content.put("queryResult", 2);
            return Reply.ok(content);
        }
        content.put(paramName, channel + "-sign-" + account.getString("id"));
        content.put("status", 1);
        content.put("queryResult", 0);
        content.put("pointContent", "");
        return Reply.ok(content);
    }

    private static Reply cancelWithholding(Call call, String channel) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject signed = account.getJSONObject("withholding");
        boolean was = signed != null && signed.getBooleanValue(channel);
        if (was) {
            signed.put(channel, false);
        }
        return Reply.ok(holder("cancelResult", was ? 1 : 0));
    }

    private static Reply paymentMethod(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("isBindCreditCard", !rows(call.state, "creditCards", "accountId", account.getString("id")).isEmpty());
        content.put("payTypeId", account.getIntValue("paymentMethod"));
        content.put("formerPayTypeId", account.getIntValue("paymentMethod"));
        return Reply.ok(content);
    }

    private static Reply setPaymentMethod(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        account.put("paymentMethod", call.q.getIntValue("payTypeId"));
        return Reply.ok(true);
    }

    // ---------------- family account ----------------

    private static JSONObject familyItem(JSONObject family, boolean mine, Call call) {
        JSONObject item = new JSONObject();
        item.put("familyAccountId", family.getString("id"));
        item.put("type", mine ? 1 : 2);
        item.put("message", mine ? family.getString("memberName") + " " + family.getString("memberMobile")
                : family.getString("ownerName") + "为您开通的亲情账户");
        int orders = 0;
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject order : rows(call.state, "orders", "familyAccountId", family.getString("id"))) {
            orders++;
            spent = spent.add(number(order.getString("price")));
        }
        item.put("accumulatedOrders", orders);
        item.put("accumulatedConsumption", spent.toPlainString());
        return item;
    }

    /** FamilyAccountListRequest: the family accounts the member opened for others and got from others. */
    private static Reply familyAccounts(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        boolean forOther = false;
        for (JSONObject family : call.state.table("familyAccounts").values()) {
            if (account.getString("id").equals(family.getString("ownerId"))) {
                list.add(familyItem(family, true, call));
                forOther = true;
            } else if (account.getString("id").equals(family.getString("memberId"))) {
                list.add(familyItem(family, false, call));
            }
        }
        int offset = call.q.getIntValue("offset");
        JSONArray page = new JSONArray();
        for (int i = offset; i < list.size() && i < offset + 15; i++) {
            page.add(list.get(i));
        }
        JSONObject content = new JSONObject();
        content.put("familyAccountList", page);
        content.put("isEmptyAccountList", list.isEmpty());
        content.put("isHasForOther", forOther);
        content.put("familyAccountProtocolUrl", "/html5/family_protocol.html");
        content.put("familyAccountIntroductionUrl", "/html5/family_intro.html");
        content.put("familyAccountRaidersUrl", "/html5/family_raiders.html");
        return Reply.ok(content);
    }

    /**
     * AddFamilyAccountRequest: opens a family account paid by the member for the owner of this
     * mobile (status 1); the number must be another one, not yet on one of the member's accounts.
     */
    private static Reply addFamilyAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String mobile = call.q.getString("authorizedMemberMobile");
        mobile = mobile == null ? "" : mobile.replace(" ", "");
        if (!mobile.matches("\\d{11}")) {
            return Reply.ok(status(0, "请输入正确的手机号"));
        }
        if (mobile.equals(account.getString("tel"))) {
            return Reply.ok(status(0, "不能为自己开通亲情账户"));
        }
        for (JSONObject family : rows(call.state, "familyAccounts", "ownerId", account.getString("id"))) {
            if (mobile.equals(family.getString("memberMobile"))) {
                return Reply.ok(status(0, "已为该号码开通过亲情账户"));
            }
        }
        JSONObject family = new JSONObject();
        family.put("ownerId", account.getString("id"));
        family.put("ownerName", call.q.getString("ownerName"));
        family.put("memberName", call.q.getString("authorizedMemberName"));
        family.put("memberMobile", mobile);
        family.put("visible", 1);
        JSONObject member = AccPayHandlers.account(call.state, "86", mobile);
        if (member != null) {
            family.put("memberId", member.getString("id"));
            message(call.state, member.getString("id"), "亲情账户", call.q.getString("ownerName") + "为您开通了亲情账户");
        }
        call.state.insert("familyAccounts", family);
        return Reply.ok(status(1, "已为" + call.q.getString("authorizedMemberName") + "开通亲情账户"));
    }

    private static JSONObject family(Call call, JSONObject account, String id) {
        JSONObject family = call.state.row("familyAccounts", id);
        if (family == null) {
            return null;
        }
        String me = account.getString("id");
        return me.equals(family.getString("ownerId")) || me.equals(family.getString("memberId")) ? family : null;
    }

    private static Reply familyAccountDetail(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject family = family(call, account, call.q.getString("familyAccountId"));
        if (family == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "亲情账户不存在");
        }
        boolean owner = account.getString("id").equals(family.getString("ownerId"));
        JSONArray orders = new JSONArray();
        BigDecimal spent = BigDecimal.ZERO;
        for (JSONObject order : rows(call.state, "orders", "familyAccountId", family.getString("id"))) {
            JSONObject item = new JSONObject();
            item.put("orderid", order.getString("orderId"));
            item.put("time", order.getString("createTime"));
            item.put("startPoint", family.getIntValue("visible") == 1 || !owner ? order.getString("startAddress") : "***");
            item.put("endPoint", family.getIntValue("visible") == 1 || !owner ? order.getString("endAddress") : "***");
            item.put("price", order.getString("price"));
            item.put("status", order.getIntValue("status"));
            orders.add(item);
            spent = spent.add(number(order.getString("price")));
        }
        JSONObject content = new JSONObject();
        content.put("name", owner ? family.getString("memberName") : family.getString("ownerName"));
        content.put("mobile", owner ? family.getString("memberMobile") : "");
        content.put("title", owner ? "我为TA开通的" : "TA为我开通的");
        content.put("orderCount", orders.size());
        content.put("payCount", spent.toPlainString());
        content.put("visAddr", family.getIntValue("visible"));
        content.put("orderList", orders);
        return Reply.ok(content);
    }

    private static Reply editFamilyName(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject family = family(call, account, call.q.getString("familyAccountId"));
        String name = call.q.getString("name");
        if (family == null || !account.getString("id").equals(family.getString("ownerId"))) {
            return Reply.ok(status(false, "只能修改您开通的亲情账户"));
        }
        if (isEmpty(name)) {
            return Reply.ok(status(false, "请输入姓名"));
        }
        family.put("memberName", name.trim());
        return Reply.ok(status(true, "修改成功"));
    }

    private static Reply hideFamilyAddress(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject family = family(call, account, call.q.getString("familyAccountId"));
        if (family == null || !account.getString("id").equals(family.getString("memberId"))) {
            return Reply.ok(status(false, "只有使用亲情账户的一方可以设置"));
        }
        family.put("visible", call.q.getIntValue("isVisible"));
        return Reply.ok(status(true, call.q.getIntValue("isVisible") == 1 ? "对方可以看到行程地址" : "已对对方隐藏行程地址"));
    }

    private static Reply shareFamilyAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("shareTitle", account.getString("name") + "为你开通了亲情账户");
        content.put("shareContentWX", "用亲情账户叫车，由" + account.getString("name") + "付款");
        content.put("shareContentSMS", account.getString("name") + "为你开通了亲情账户，下载App即可使用");
        content.put("shareUrl", "/html5/family_share.html?from=" + account.getString("id"));
        content.put("shareLogo", "");
        return Reply.ok(content);
    }

    private static Reply unbindFamilyAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject family = family(call, account, call.q.getString("familyAccountId"));
        if (family == null) {
            return Reply.ok(status(false, "亲情账户不存在"));
        }
        call.state.table("familyAccounts").remove(family.getString("id"));
        return Reply.ok(status(true, "已解除亲情账户"));
    }

    // ---------------- message centre ----------------

    /** PushMessageRequest: the member's messages, newest first, fifteen a page. */
    private static Reply messages(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        List<JSONObject> rows = rows(call.state, "messages", "accountId", account.getString("id"));
        int pageNo = Math.max(1, call.q.getIntValue("pageNo"));
        int pageSize = call.q.getIntValue("pageSize") <= 0 ? 15 : call.q.getIntValue("pageSize");
        JSONArray list = new JSONArray();
        int index = 0;
        for (int i = rows.size() - 1; i >= 0; i--, index++) {
            if (index >= (pageNo - 1) * pageSize && index < pageNo * pageSize) {
                list.add(rows.get(i));
            }
        }
        return Reply.ok(holder("accountBalanceList", list));
    }

    /** PushMessageHasReadRequest: one message read, or all of them when no id is given. */
    private static Reply readMessages(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String id = call.q.getString("messageId");
        for (JSONObject message : rows(call.state, "messages", "accountId", account.getString("id"))) {
            if (isEmpty(id) || id.equals(message.getString("id"))) {
                message.put("hasRead", true);
            }
        }
        return Reply.ok(true);
    }

    private static Reply deleteMessage(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject message = own(call, "messages", call.q.getString("messageId"), account);
        if (message == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "消息不存在");
        }
        call.state.table("messages").remove(message.getString("id"));
        return Reply.ok(true);
    }

    // ---------------- settings, addresses, drivers, contacts, feedback ----------------

    /** LogoutHttpRequest: the session logs out. */
    private static Reply logout(Call call) {
        JSONObject session = call.session();
        if (session != null) {
            session.remove("accountId");
        }
        return Reply.ok(true);
    }

    private static Reply settings(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("soundSwitch", !account.containsKey("soundSwitch") || account.getBooleanValue("soundSwitch"));
        content.put("acceptCooperation", !account.containsKey("acceptCooperation") || account.getBooleanValue("acceptCooperation"));
        content.put("closeContactPersonSwitch", call.state.row("closeContacts", account.getString("id")) != null);
        content.put("enableMonitorAuthV2", 0);
        content.put("recordMonitorAuth", 0);
        return Reply.ok(content);
    }

    private static Reply saveSettings(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        account.put("soundSwitch", call.q.getBooleanValue("soundSwitch"));
        account.put("acceptCooperation", call.q.getBooleanValue("acceptCooperation"));
        return Reply.ok("true");
    }

    private static Reply hobbies(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject chosen = account.getJSONObject("hobbies") == null ? new JSONObject() : account.getJSONObject("hobbies");
        JSONArray list = new JSONArray();
        for (Object row : call.state.config("hobbies").getJSONArray("list")) {
            JSONObject hobby = (JSONObject) ((JSONObject) row).clone();
            hobby.put("option", chosen.getIntValue(hobby.getString("id")));
            list.add(hobby);
        }
        return Reply.ok(holder("hobbiesList", list));
    }

    private static Reply chooseHobby(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String id = call.q.getString("hobbyId");
        boolean known = false;
        for (Object row : call.state.config("hobbies").getJSONArray("list")) {
            known |= ((JSONObject) row).getString("id").equals(id);
        }
        if (!known) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "偏好不存在");
        }
        JSONObject chosen = account.getJSONObject("hobbies");
        if (chosen == null) {
            chosen = new JSONObject();
            account.put("hobbies", chosen);
        }
        chosen.put(id, call.q.getIntValue("isChoose"));
        return Reply.ok(true);
    }

    /** CommonAddressListRequest: the member's home, work and other addresses (type 1, 2, 3). */
    private static Reply commonAddresses(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        for (JSONObject row : rows(call.state, "commonAddresses", "accountId", account.getString("id"))) {
            JSONObject address = (JSONObject) row.clone();
            address.put("addressId", row.getString("id"));
            list.add(address);
        }
        return Reply.ok(holder("addressList", list));
    }

    /**
     * CommonAddressAddRequest: keeps an address of the member, or changes the one of addressId;
     * a home or work address replaces the one kept before.
     */
    private static Reply addCommonAddress(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        if (isEmpty(call.q.getString("address"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请选择地址");
        }
        int type = call.q.getIntValue("type") == 0 ? 3 : call.q.getIntValue("type");
        JSONObject address = own(call, "commonAddresses", call.q.getString("addressId"), account);
        if (address == null && type != 3) {
            for (JSONObject row : rows(call.state, "commonAddresses", "accountId", account.getString("id"))) {
                if (row.getIntValue("type") == type) {
                    address = row;
                }
            }
        }
        if (address == null) {
            address = call.state.insert("commonAddresses", new JSONObject());
            address.put("accountId", account.getString("id"));
        }
        for (String field : new String[]{"cityId", "cityCode", "address", "addressDetail", "lat", "lon", "poiId"}) {
            address.put(field, call.q.getString(field));
        }
        address.put("type", type);
        return Reply.ok(holder("addressId", address.getString("id")));
    }

    private static Reply deleteCommonAddress(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject address = own(call, "commonAddresses", call.q.getString("addressId"), account);
        if (address == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "地址不存在");
        }
        call.state.table("commonAddresses").remove(address.getString("id"));
        return Reply.ok(true);
    }

    private static Reply drivers(Call call, String kind) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        for (JSONObject driver : rows(call.state, "drivers", "accountId", account.getString("id"))) {
            if (kind.equals(driver.getString("kind"))) {
                list.add(driver);
            }
        }
        return Reply.ok(holder("list", list));
    }

    private static Reply deleteDrivers(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONArray ids = call.q.getJSONArray("driverIds");
        if (ids == null || ids.isEmpty()) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "没有选择司机");
        }
        for (JSONObject driver : rows(call.state, "drivers", "accountId", account.getString("id"))) {
            if (ids.contains(driver.getString("driverId"))) {
                call.state.table("drivers").remove(driver.getString("id"));
            }
        }
        return Reply.ok(true);
    }

    /** CloseContactRequest: the member's emergency contact and the automatic trip sharing. */
    private static Reply closeContact(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject contact = call.state.row("closeContacts", account.getString("id"));
        JSONObject content = new JSONObject();
        content.put("closeContactPersonSwitch", contact != null && contact.getString("mobile") != null);
        content.put("autoShare", account.getBooleanValue("autoShare"));
        String start = account.getString("shareStartTime") == null ? "22:00" : account.getString("shareStartTime");
        String end = account.getString("shareEndTime") == null ? "06:00" : account.getString("shareEndTime");
        content.put("shareStartTime", start);
        content.put("shareEndTime", end);
        content.put("shareTime", start + "-" + end);
        if (contact != null) {
            content.put("id", contact.getString("contactId"));
            content.put("name", contact.getString("name"));
            content.put("mobile", contact.getString("mobile"));
        }
        return Reply.ok(content);
    }

    /** AddCloseContactRequest: keeps the member's one emergency contact (a name and an 11-digit mobile). */
    private static Reply saveCloseContact(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String name = call.q.getString("name");
        String mobile = call.q.getString("mobile");
        if (isEmpty(name)) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入联系人姓名");
        }
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入正确的手机号");
        }
        if (mobile.equals(account.getString("tel"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "紧急联系人不能是自己");
        }
        JSONObject contact = call.state.row("closeContacts", account.getString("id"));
        if (contact == null) {
            contact = new JSONObject();
            contact.put("contactId", call.state.newId());
            call.state.table("closeContacts").put(account.getString("id"), contact);
        }
        contact.put("name", name.trim());
        contact.put("mobile", mobile);
        return Reply.ok(holder("id", contact.getString("contactId")));
    }

    private static Reply deleteCloseContact(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject contact = call.state.row("closeContacts", account.getString("id"));
        if (contact == null || !contact.getString("contactId").equals(call.q.getString("id"))) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "紧急联系人不存在");
        }
        call.state.table("closeContacts").remove(account.getString("id"));
        account.put("autoShare", false);
        return Reply.ok(true);
    }

    private static Reply autoShare(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        if (call.q.getBooleanValue("autoShareSwitch") && call.state.row("closeContacts", account.getString("id")) == null) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请先添加紧急联系人");
        }
        account.put("autoShare", call.q.getBooleanValue("autoShareSwitch"));
        return Reply.ok(true);
    }

    private static Reply shareTime(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String start = call.q.getString("shareStartTime");
        String end = call.q.getString("shareEndTime");
        if (start == null || end == null || !start.matches("\\d{1,2}:\\d{2}") || !end.matches("\\d{1,2}:\\d{2}")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请选择分享时段");
        }
        account.put("shareStartTime", start);
        account.put("shareEndTime", end);
        return Reply.ok(true);
    }

    /** FeedBackHttpResquest: keeps the member's feedback with its type, text and pictures. */
    private static Reply feedback(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String content = call.q.getString("content") == null ? call.param("content") : call.q.getString("content");
        if (isEmpty(content)) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请输入反馈内容");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("accountId", account.getString("id"));
        feedback.put("fillbackType", call.q.containsKey("fillbackType") ? call.q.getIntValue("fillbackType") : call.param("fillbackType"));
        feedback.put("content", content);
        feedback.put("images", call.files.size());
        feedback.put("time", now());
        call.state.insert("feedbacks", feedback);
        return Reply.ok(holder("msg", "感谢您的反馈"));
    }

    // ---------------- designated-driver authorisation ----------------

    private static JSONObject drivingService(Call call, JSONObject account) {
        JSONObject content = (JSONObject) call.state.config("eDaiJia").clone();
        for (String page : new String[]{"eDaiJiaH5", "eDaiJiaAnonH5", "eDaiJiaProtocolH5"}) {
            content.put(page, "http://" + call.host + content.getString(page));
        }
        content.put("status", account.getBooleanValue("eDaiJiaAuthorised") ? 1 : 0);
        return content;
    }

    /** CheckDrivingServiceAuthorRequest: whether the member authorised the partner (status 1). */
    private static Reply drivingServiceStatus(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        return Reply.ok(drivingService(call, account));
    }

    private static Reply authoriseDrivingService(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        account.put("eDaiJiaAuthorised", true);
        return Reply.ok(drivingService(call, account));
    }

    // ---------------- rental account and pay password ----------------

    /** RcarAccountRequest: the rental balance, gift card money and the pay password's state. */
    private static Reply rentalAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("memberAvailableMoney", money(account.get("balance")));
        content.put("giftcardAmount", money(account.get("giftcardBalance")));
        content.put("payPwdStatus", account.getString("payPassword") == null ? 0 : 1);
        content.put("mobile", account.getString("tel"));
        content.put("tips", "服务密码用于租车付款");
        return Reply.ok(content);
    }

    private static Reply payPasswordStatus(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        JSONObject content = new JSONObject();
        content.put("payPwdStatus", account.getString("payPassword") == null ? 0 : 1);
        content.put("mobile", account.getString("tel"));
        return Reply.ok(content);
    }

    private static Reply sendPayPasswordCode(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String code = AccPayHandlers.codeFor(account.getString("tel"));
        account.put("payPasswordCode", code);
        System.err.println("stand-in server: SMS code for " + account.getString("tel") + " (pay password): " + code);
        return Reply.ok("验证码已发送至" + account.getString("tel"));
    }

    /**
     * RcarPwdVerifyCodeRequest: businessType 0 checks the old password, 1 the SMS code sent;
     * either, when right, lets the next set-password call through (resStatus 1).
     */
    private static Reply verifyPayPassword(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        boolean passed;
        String failure;
        if (call.q.getIntValue("businessType") == 0) {
            passed = account.getString("payPassword") != null && account.getString("payPassword").equals(call.q.getString("oPwd"));
            failure = "原服务密码不正确";
        } else {
            passed = account.getString("payPasswordCode") != null && account.getString("payPasswordCode").equals(call.q.getString("msgCode"));
            failure = AccPayHandlers.WRONG_CODE;
            if (passed) {
                account.remove("payPasswordCode");
            }
        }
        account.put("payPasswordVerified", passed);
        JSONObject content = new JSONObject();
        content.put("resStatus", passed ? 1 : 0);
        content.put("resMsg", passed ? "" : failure);
        return Reply.ok(content);
    }

    private static Reply setPayPassword(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return notLoggedIn();
        }
        String password = call.q.getString("pwd");
        if (!account.getBooleanValue("payPasswordVerified")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "请先完成验证");
        }
        if (password == null || !password.matches("\\d{6}")) {
            return Reply.fail(MAPIStatus.MAPI_ERROR, "服务密码为6位数字");
        }
        account.put("payPassword", password);
        account.put("payPasswordVerified", false);
        return Reply.ok("服务密码设置成功");
    }
}
