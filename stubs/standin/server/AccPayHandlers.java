package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

/**
 * Part of the stand-in for the app's server (see StandInServer): the account endpoints (log-in by
 * SMS code or password, the password, the bind status, real-name certification) and the payment
 * endpoints (pay types, recharge plans, pay orders and their status, the wallet's records).
 * <p>
 * Accounts ("accounts") are found by country code and mobile; a log-in by SMS code makes the
 * account on first use. The SMS codes the server sends are kept in "smsCodes" (by country code and
 * mobile, with the purpose they were sent for) until used. No SMS leaves this machine: the code
 * of a number is its last six digits (13800138000 gets 138000), and each code sent is printed on
 * stderr ("stand-in server: SMS code ..."); the app's test-environment code page
 * (/resource/m/ucar/crm/test/smsCode) answers it too.
 * <p>
 * A pay order (ToPayRequest) becomes a row of "payments", unpaid. The server takes money only as
 * the payment channel reports it, and the channels here are the billing stand-ins: an order paid
 * through one of them counts as paid only once a test has called standin.Billing.setPaid(true)
 * (read when the app asks for the order's status); until then its status answers not paid and
 * nothing is credited. A paid recharge adds its amount to the account's balance ("balance") and
 * a record ("balanceRecords").
 */
public final class AccPayHandlers {

    /** The answer of a wrong or expired code. */
    static final String WRONG_CODE = "验证码错误，请重新输入";

    private AccPayHandlers() {
    }

    static void register(StandInServer server) {
        server.on("/resource/m/ucar/crm/auth/checkAuth", AccPayHandlers::checkAuth);
        server.on("/resource/m/ucar/crm/base/getVerifyCode", AccPayHandlers::sendLoginCode);
        server.on("/resource/m/ucar/crm/test/smsCode", AccPayHandlers::codePage);
        server.on("/resource/m/ucar/crm/base/getUpSmsValidCode", AccPayHandlers::upSmsCode);
        server.on("/resource/m/ucar/crm/base/login", AccPayHandlers::login);
        server.on("/resource/m/ucar/crm/password/check", AccPayHandlers::passwordCheck);
        server.on("/resource/m/ucar/crm/password/sendValidateCode", AccPayHandlers::sendPasswordCode);
        server.on("/resource/m/ucar/crm/password/checkValidateCode", AccPayHandlers::checkPasswordCode);
        server.on("/resource/m/ucar/crm/password/login", AccPayHandlers::passwordLogin);
        server.on("/resource/m/ucar/crm/password/settingOrForget", AccPayHandlers::setPassword);
        server.on("/resource/m/ucar/crm/password/modify", AccPayHandlers::modifyPassword);
        server.on("/resource/m/ucar/crm/bind/getBindStatus", AccPayHandlers::bindStatus);
        server.on("/resource/m/ucar/crm/realName/verify", AccPayHandlers::realNamed);

        server.on("/resource/m/ucar/misc/payTypeList", AccPayHandlers::payTypes);
        server.on("/resource/m/ucar/crm/v2/getDiscountPlan", AccPayHandlers::discountPlans);
        server.on("/resource/m/ucar/crm/v2/getDiscountPlanStatus", AccPayHandlers::discountPlanStatus);
        server.on("/resource/m/ucar/crm/balance/checkRechargeMobile", AccPayHandlers::checkRechargeMobile);
        server.on("/resource/m/ucar/cdms/pay/topay", AccPayHandlers::toPay);
        server.on("/resource/m/ucar/base/payQueryRecordStatus", AccPayHandlers::payStatus);
        server.on("/resource/m/ucar/crm/balance/detailList", AccPayHandlers::balanceDetails);
    }

    /** The code the server sends to this number: its last six digits. */
    public static String codeFor(String mobile) {
        return mobile.length() <= 6 ? mobile : mobile.substring(mobile.length() - 6);
    }

    /** An account by country code and mobile, or null. */
    public static JSONObject account(State state, String countryCode, String mobile) {
        for (JSONObject account : state.table("accounts").values()) {
            if (mobile.equals(account.getString("tel")) && countryCode(countryCode).equals(account.getString("countryCode"))) {
                return account;
            }
        }
        return null;
    }

    /** Makes an account for this number (what a first log-in by SMS code does). */
    public static JSONObject newAccount(State state, String countryCode, String mobile) {
        JSONObject account = new JSONObject();
        account.put("tel", mobile);
        account.put("countryCode", countryCode(countryCode));
        account.put("name", "");
        account.put("picUrl", "");
        account.put("renbetoIsCompany", false);
        account.put("renbetoBusinessPayType", 0);
        account.put("balance", 0.0);
        account.put("realNamed", false);
        return state.insert("accounts", account);
    }

    private static String countryCode(String countryCode) {
        return countryCode == null || countryCode.isEmpty() ? "86" : countryCode.replace("+", "");
    }

    private static String codeKey(String countryCode, String mobile) {
        return countryCode(countryCode) + " " + mobile;
    }

    /** Sends (keeps and prints) a code for this number and purpose. */
    private static void sendCode(Call call, String countryCode, String mobile, String purpose) {
        JSONObject code = new JSONObject();
        code.put("code", codeFor(mobile));
        code.put("purpose", purpose);
        call.state.table("smsCodes").put(codeKey(countryCode, mobile), code);
        System.err.println("stand-in server: SMS code for " + codeKey(countryCode, mobile) + " (" + purpose + "): " + code.getString("code"));
    }

    /** Whether this code is the one last sent to the number for the purpose; a right one is used up. */
    private static boolean takeCode(Call call, String countryCode, String mobile, String purpose, String typed) {
        JSONObject code = call.state.row("smsCodes", codeKey(countryCode, mobile));
        if (code == null || !purpose.equals(code.getString("purpose")) || !code.getString("code").equals(typed)) {
            return false;
        }
        call.state.table("smsCodes").remove(codeKey(countryCode, mobile));
        return true;
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{5,15}");
    }

    /** Logs the session in as this account, on this device. */
    private static void logIn(Call call, JSONObject account, String device) {
        JSONObject session = call.session();
        if (session != null) {
            session.put("accountId", account.getString("id"));
        }
        if (device != null && !device.isEmpty()) {
            JSONObject devices = account.getJSONObject("devices");
            if (devices == null) {
                devices = new JSONObject();
                account.put("devices", devices);
            }
            devices.put(device, true);
        }
    }

    /** The account as the log-in answers give it. */
    private static JSONObject loginContent(JSONObject account) {
        JSONObject content = new JSONObject(true);
        content.put("id", account.getString("id"));
        content.put("name", account.getString("name"));
        content.put("tel", account.getString("tel"));
        content.put("picUrl", account.getString("picUrl"));
        content.put("renbetoIsCompany", account.getBooleanValue("renbetoIsCompany"));
        content.put("renbetoBusinessPayType", account.getIntValue("renbetoBusinessPayType"));
        return content;
    }

    /** CheckAuthHttpRequest: whether the number must pass the real-name check before a log-in. */
    private static Reply checkAuth(Call call) {
        JSONObject account = account(call.state, call.q.getString("countryCode"), call.q.getString("mobile"));
        JSONObject content = new JSONObject();
        content.put("result", account != null && account.getBooleanValue("authRequired"));
        return Reply.ok(content);
    }

    /** VerifyCodeHttpRequest: sends the log-in code (type 1). */
    private static Reply sendLoginCode(Call call) {
        String mobile = call.q.getString("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入正确的手机号");
        }
        sendCode(call, call.q.getString("countryCode"), mobile, "login");
        return Reply.ok("验证码已发送至" + mobile);
    }

    /**
     * The test environment's code page (SmsCodeFetcher): the code last sent to the number, as a
     * quoted string and a line break; an empty string when none is waiting.
     */
    private static Reply codePage(Call call) {
        String mobile = call.param("mobile");
        JSONObject code = mobile == null ? null : call.state.row("smsCodes", codeKey(call.param("countryCode"), mobile));
        return Reply.text("\"" + (code == null ? "" : code.getString("code")) + "\"\n");
    }

    /**
     * ValidCodeHttpRequest: the up-link SMS log-in: the number the user texts and the text, whose
     * code then logs in as a sent code would.
     */
    private static Reply upSmsCode(Call call) {
        String mobile = call.q.getString("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入正确的手机号");
        }
        sendCode(call, "86", mobile, "login");
        JSONObject content = new JSONObject();
        content.put("channelNum", "10690000");
        content.put("verifyCode", codeFor(mobile));
        content.put("verifyCodeMsg", "登录验证码" + codeFor(mobile));
        return Reply.ok(content);
    }

    /** LoginHttpRequest: logs in by SMS code (flag the mobile), making the account on first use. */
    private static Reply login(Call call) {
        String mobile = call.q.getString("flag");
        String countryCode = call.q.getString("countryCode");
        if (!validMobile(mobile) || !takeCode(call, countryCode, mobile, "login", call.q.getString("verifycode"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, WRONG_CODE);
        }
        JSONObject account = account(call.state, countryCode, mobile);
        if (account == null) {
            account = newAccount(call.state, countryCode, mobile);
        }
        logIn(call, account, call.q.getString("imei"));
        return Reply.ok(loginContent(account));
    }

    /** SecretLoginCheckHttpRequest: has the number a password, and logged in on this device before. */
    private static Reply passwordCheck(Call call) {
        JSONObject account = account(call.state, "86", call.q.getString("mobile"));
        JSONObject content = new JSONObject();
        content.put("hasSetPassword", account != null && account.getString("password") != null);
        JSONObject devices = account == null ? null : account.getJSONObject("devices");
        content.put("hasLogin", devices != null && devices.containsKey(call.q.getString("deviceToken")));
        return Reply.ok(content);
    }

    /** SecretValidateCodeHttpRequest: sends the code of a password step (type 1, 2, 3 or 4). */
    private static Reply sendPasswordCode(Call call) {
        String mobile = call.q.getString("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入正确的手机号");
        }
        sendCode(call, call.q.getString("countryCode"), mobile, "password");
        return Reply.ok("验证码已发送至" + mobile);
    }

    /**
     * SecretVertifyCodeHttpRequest: checks the code of a password step; the session then may set
     * the password of that number (settingOrForget) and the device counts as known.
     */
    private static Reply checkPasswordCode(Call call) {
        String mobile = call.q.getString("mobile");
        String countryCode = call.q.getString("countryCode");
        if (!validMobile(mobile) || !takeCode(call, countryCode, mobile, "password", call.q.getString("validatecode"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, WRONG_CODE);
        }
        JSONObject session = call.session();
        if (session != null) {
            session.put("verifiedMobile", mobile);
            session.put("verifiedCountryCode", countryCode(countryCode));
        }
        return Reply.ok(null);
    }

    /** SecretLoginHttpRequest: logs in by password. */
    private static Reply passwordLogin(Call call) {
        JSONObject account = account(call.state, call.q.getString("countryCode"), call.q.getString("mobile"));
        String password = call.q.getString("password");
        if (account == null || password == null || !password.equals(account.getString("password"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "手机号或密码错误");
        }
        logIn(call, account, call.q.getString("deviceToken"));
        JSONObject content = loginContent(account);
        content.put("successMsg", "登录成功");
        return Reply.ok(content);
    }

    /**
     * SecretForgetOrSetLoginHttpRequest: sets the password of the number whose code this session
     * checked last, and logs in.
     */
    private static Reply setPassword(Call call) {
        JSONObject session = call.session();
        String mobile = session == null ? null : session.getString("verifiedMobile");
        String password = call.q.getString("password");
        if (mobile == null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, WRONG_CODE);
        }
        if (password == null || password.length() < 6) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "密码为6-16位字母和数字组合");
        }
        String countryCode = session.getString("verifiedCountryCode");
        JSONObject account = account(call.state, countryCode, mobile);
        if (account == null) {
            account = newAccount(call.state, countryCode, mobile);
        }
        account.put("password", password);
        session.remove("verifiedMobile");
        logIn(call, account, call.q.getString("deviceToken"));
        JSONObject content = loginContent(account);
        content.put("successMsg", "密码设置成功");
        return Reply.ok(content);
    }

    /** SecretModifyPasswordHttpRequest: the logged-in user sets a new password. */
    private static Reply modifyPassword(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String password = call.q.getString("password");
        if (password == null || password.length() < 6) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "密码为6-16位字母和数字组合");
        }
        account.put("password", password);
        JSONObject content = new JSONObject();
        content.put("successMsg", "密码修改成功");
        return Reply.ok(content);
    }

    /** GetBindStatusHttpRequest: whether the account is bound to a rental account. */
    private static Reply bindStatus(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        content.put("bindingStatus", account.getBooleanValue("bound"));
        return Reply.ok(content);
    }

    /** VertifyRcarCerStatusHttpRequest: whether the account has passed real-name certification. */
    private static Reply realNamed(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        content.put("realNamed", account.getBooleanValue("realNamed"));
        return Reply.ok(content);
    }

    /** PayTypeListRequest: the pay types the app offers (Alipay, WeChat, bank card, UnionPay). */
    private static Reply payTypes(Call call) {
        com.alibaba.fastjson.JSONArray types = new com.alibaba.fastjson.JSONArray();
        String[][] offered = {{"支付宝", "3"}, {"微信支付", "2"}, {"银行卡", "5"}, {"云闪付", "9"}};
        for (String[] type : offered) {
            JSONObject row = new JSONObject(true);
            row.put("name", type[0]);
            row.put("payType", Integer.parseInt(type[1]));
            row.put("isDefault", "3".equals(type[1]));
            row.put("alipayWithholding", false);
            row.put("cmbFreePay", false);
            types.add(row);
        }
        return Reply.ok(types);
    }

    /** DiscountPlanV2Request: one recharge plan without discount, the amounts the app may pick. */
    private static Reply discountPlans(Call call) {
        com.alibaba.fastjson.JSONArray prices = new com.alibaba.fastjson.JSONArray();
        int[] amounts = {100, 200, 500, 1000};
        for (int i = 0; i < amounts.length; i++) {
            JSONObject price = new JSONObject(true);
            price.put("id", i + 1);
            price.put("priceName", amounts[i] + "元");
            price.put("priceType", 0);
            price.put("priceAmount", amounts[i]);
            price.put("pricePercent", 1.0);
            price.put("priceOffline", amounts[i]);
            price.put("priceOnline", amounts[i]);
            prices.add(price);
        }
        JSONObject plan = new JSONObject(true);
        plan.put("id", 1);
        plan.put("type", 0);
        plan.put("discountPlanPriceList", prices);
        com.alibaba.fastjson.JSONArray plans = new com.alibaba.fastjson.JSONArray();
        plans.add(plan);
        JSONObject content = new JSONObject(true);
        content.put("roundMethod", 1);
        content.put("discountPlanList", plans);
        return Reply.ok(content);
    }

    /** DiscountPlanStatusRequest: the plan is in force (1). */
    private static Reply discountPlanStatus(Call call) {
        JSONObject content = new JSONObject();
        content.put("status", 1);
        return Reply.ok(content);
    }

    /** PayPhonenumCheckRequest: recharging for another number takes a number that has an account. */
    private static Reply checkRechargeMobile(Call call) {
        String mobile = call.q.getString("mobile");
        JSONObject content = new JSONObject();
        boolean known = validMobile(mobile) && account(call.state, "86", mobile) != null;
        content.put("isSupport", known);
        content.put("msg", known ? "" : "该手机号未注册，无法充值");
        return Reply.ok(content);
    }

    /**
     * ToPayRequest: a pay order of the logged-in account, kept unpaid in "payments" under the
     * app's businessId (or a new id); the answer is the channel's order (payStatus 3: to be paid
     * through the channel).
     */
    private static Reply toPay(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        double amount = call.q.getDoubleValue("payAmount");
        if (amount <= 0) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "支付金额有误");
        }
        String recordId = call.q.getString("businessId");
        if (recordId == null || recordId.isEmpty()) {
            recordId = call.state.newId();
        }
        JSONObject payment = new JSONObject(true);
        payment.put("id", recordId);
        payment.put("accountId", account.getString("id"));
        payment.put("amount", amount);
        payment.put("payType", call.q.getIntValue("payType"));
        payment.put("paySource", call.q.getString("paySource"));
        payment.put("orderId", call.q.getString("orderId"));
        payment.put("mobile", call.q.getString("mobile"));
        payment.put("status", 0);
        call.state.table("payments").put(recordId, payment);
        JSONObject content = new JSONObject(true);
        content.put("payStatus", 3);
        content.put("recordId", recordId);
        content.put("payParams", "out_trade_no=" + recordId + "&total_amount=" + amount);
        content.put("desc", "待支付");
        return Reply.ok(content);
    }

    /**
     * PayQueryRecordStatusRequest: 1 paid, 0 not paid. An unpaid order becomes paid only when the
     * billing stand-in has been set paid by a test; a paid recharge is then credited once.
     */
    private static Reply payStatus(Call call) {
        JSONObject payment = call.state.row("payments", call.q.getString("recordId"));
        JSONObject content = new JSONObject();
        if (payment == null) {
            content.put("payStatus", 0);
            content.put("message", "支付记录不存在");
            return Reply.ok(content);
        }
        if (payment.getIntValue("status") == 0 && standin.Billing.isPaid()) {
            payment.put("status", 1);
            credit(call.state, payment);
        }
        content.put("payStatus", payment.getIntValue("status") == 1 ? 1 : 0);
        content.put("message", payment.getIntValue("status") == 1 ? "支付成功" : "未支付");
        return Reply.ok(content);
    }

    /** A paid recharge (paySource 3) adds its amount to the balance of the account it was for. */
    private static void credit(State state, JSONObject payment) {
        if (!"3".equals(payment.getString("paySource"))) {
            return;
        }
        JSONObject account = state.row("accounts", payment.getString("accountId"));
        String mobile = payment.getString("mobile");
        if (mobile != null && !mobile.isEmpty() && account != null && !mobile.equals(account.getString("tel"))) {
            JSONObject other = account(state, "86", mobile);
            if (other != null) {
                account = other;
            }
        }
        if (account == null) {
            return;
        }
        account.put("balance", account.getDoubleValue("balance") + payment.getDoubleValue("amount"));
        JSONObject record = new JSONObject(true);
        record.put("accountId", account.getString("id"));
        record.put("amount", payment.getDoubleValue("amount"));
        record.put("recordId", payment.getString("id"));
        record.put("time", System.currentTimeMillis());
        state.insert("balanceRecords", record);
    }

    /** PersonBalanceDetailRequest: the logged-in account's balance records, newest first, a page. */
    private static Reply balanceDetails(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        com.alibaba.fastjson.JSONArray records = new com.alibaba.fastjson.JSONArray();
        for (JSONObject record : call.state.table("balanceRecords").values()) {
            if (account.getString("id").equals(record.getString("accountId"))) {
                records.add(0, record);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("accountBalanceList", records);
        return Reply.ok(content);
    }
}
