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
 * a record ("balanceRecords"). A recharge for another number goes to that number's account
 * (the app sends it with its country code, "86-13811112222"). Stored-value cards ("valueCards":
 * cardNo, password, value; put there by a test or the start's row step) are the server's own
 * recharge channel: the card of the password sent credits its value once.
 * <p>
 * Bank cards: the banks it knows and the card numbers each issues (BANKS); the bank's SMS code
 * goes to the card's mobile the same way. A credit card bound is a row of "creditCards" (the user
 * centre lists them); a bank card paid with is kept in "bankCards". A bank card pay is charged
 * through the billing stand-in: it fails, and the order stays unpaid, until a test set it paid.
 * Real-name certification takes a name and an ID number whose check digit is right; the bind
 * steps bind the account to the one rental member kept ("rentalMembers", 13900139000). The app's
 * update check answers from config "upgrade" (the newest version), whose package this server
 * serves as a small placeholder file.
 */
public final class AccPayHandlers {

    /** The answer of a wrong or expired code. */
    static final String WRONG_CODE = "验证码错误，请重新输入";

    private AccPayHandlers() {
    }

    static void register(StandInServer server) {
        JSONObject rentalMember = new JSONObject(true);
        rentalMember.put("name", "张三");
        rentalMember.put("mobile", "13900139000");
        rentalMember.put("email", "");
        rentalMember.put("cardNo", "11010519491231002X");
        server.state().table("rentalMembers").put("9001", rentalMember);
        rentalMember.put("id", 9001);
        // the newest version: the app's own (AndroidManifest), so none is offered until a test or
        // a run sets a newer one (the home offers it at each start)
        JSONObject upgrade = new JSONObject(true);
        upgrade.put("versionCode", 600727);
        upgrade.put("newVersion", "6.0.7");
        upgrade.put("msg", "");
        upgrade.put("focus", false);
        upgrade.put("path", "/download/ucar.apk");
        server.state().table("config").put("upgrade", upgrade);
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
        server.on("/resource/m/ucar/crm/getDiscountPlan", AccPayHandlers::discountPlans);
        server.on("/resource/m/ucar/crm/v2/getDiscountPlanStatus", AccPayHandlers::discountPlanStatus);
        server.on("/resource/m/ucar/crm/balance/checkRechargeMobile", AccPayHandlers::checkRechargeMobile);
        server.on("/resource/m/ucar/cdms/pay/topay", AccPayHandlers::toPay);
        server.on("/resource/m/ucar/base/payQueryRecordStatus", AccPayHandlers::payStatus);
        server.on("/resource/m/ucar/crm/balance/detailList", AccPayHandlers::balanceDetails);
        server.on("/resource/m/ucar/crm/balance/rechargeOthersList", AccPayHandlers::rechargesForOthers);

        server.on("/resource/m/ucar/crm/bankcard/bankList", AccPayHandlers::bankList);
        server.on("/resource/m/ucar/crm/bankcard/queryCardInfo", AccPayHandlers::queryCardInfo);
        server.on("/resource/m/ucar/crm/bankcard/identityTypeList", AccPayHandlers::identityTypes);
        server.on("/resource/m/ucar/crm/bankcard/getVerifyCode", AccPayHandlers::sendCardCode);
        server.on("/resource/m/ucar/crm/bankcard/bindCreditCard", AccPayHandlers::bindCreditCard);
        server.on("/resource/m/ucar/crm/bankcard/authCreditCard", AccPayHandlers::authCreditCard);
        server.on("/resource/m/ucar/crm/bankcard/bindedList", AccPayHandlers::boundCards);
        server.on("/resource/m/ucar/crm/bankcard/checkIdentity", AccPayHandlers::checkIdentity);
        server.on("/resource/m/ucar/crm/bankcard/unbingcreaitcard", AccPayHandlers::unbindCard);
        server.on("/resource/m/ucar/cdms/order/unpaid", AccPayHandlers::unpaidOrders);
        server.on("/resource/m/ucar/cdms/order/calPayFee", AccPayHandlers::payFee);
        server.on("/resource/m/ucar/crmsupport/riskControl/isNeedFaceRecognition", AccPayHandlers::needFaceCheck);
        server.on("/resource/m/ucar/crm/member/certificate", AccPayHandlers::certify);
        server.on("/resource/m/ucar/crm/member/queryCertification", AccPayHandlers::certification);
        server.on("/resource/m/ucar/crm/member/cancel/certificate", AccPayHandlers::cancelCertification);
        server.on("/resource/m/ucar/crm/bind/searchCarMemberForBind", AccPayHandlers::searchRentalMember);
        server.on("/resource/m/ucar/crm/bind/reSendValidCode", AccPayHandlers::sendBindCode);
        server.on("/resource/m/ucar/crm/bind/verifyAndBind", AccPayHandlers::verifyAndBind);
        server.on("/resource/m/ucar/crm/bind/bindNewAccount", AccPayHandlers::bindNewAccount);
        server.on("/resource/m/ucar/crm/bind/recommendBind", AccPayHandlers::recommendBind);
        server.on("/resource/m/ucar/crm/bind/bindRecommend", AccPayHandlers::bindRecommend);
        server.on("/resource/m/ucar/crm/auth/getAuthParam", AccPayHandlers::authParam);
        server.on("/resource/m/ucar/base/versionUpGrade", AccPayHandlers::versionUpgrade);
        server.on(upgrade.getString("path"), call -> Reply.text("stand-in package of version " + upgrade.getString("newVersion") + "\n"));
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

    /**
     * The number of a password step: the settings' password change sends the signed-in member's
     * number masked (139****5678), which names the member of the session.
     */
    private static String passwordMobile(Call call) {
        String mobile = call.q.getString("mobile");
        JSONObject account = call.account();
        if (mobile != null && mobile.contains("*") && account != null && account.getString("tel").matches(mobile.replace("*", "\\d"))) {
            return account.getString("tel");
        }
        return mobile;
    }

    /** SecretValidateCodeHttpRequest: sends the code of a password step (type 1, 2, 3 or 4). */
    private static Reply sendPasswordCode(Call call) {
        String mobile = passwordMobile(call);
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
        String mobile = passwordMobile(call);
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
        content.put("manualPayWord", "充值更优惠，是否先去充值？");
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
        boolean known = mobile != null && payee(call.state, mobile) != null;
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
        if (call.q.getIntValue("payType") == 6) {
            return Reply.ok(cardRecharge(call, account));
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
        payment.put("couponPackageCode", call.q.getString("couponPackageCode"));
        payment.put("bizType", call.q.getString("bizType"));
        payment.put("bizId", call.q.getString("bizId"));
        payment.put("status", 0);
        call.state.table("payments").put(recordId, payment);
        int payType = call.q.getIntValue("payType");
        if (payType == 5 || payType == 8) {
            return Reply.ok(bankPay(call, account, payment));
        }
        JSONObject content = new JSONObject(true);
        content.put("payStatus", 3);
        content.put("recordId", recordId);
        content.put("payParams", "out_trade_no=" + recordId + "&total_amount=" + amount);
        content.put("desc", "待支付");
        return Reply.ok(content);
    }

    /**
     * A stored-value card recharge (pay type 6): the card of "valueCards" whose password the app
     * sends (rechargePwd) credits its value once to the number sent (mobile), as a paid recharge
     * of "payments"; a password no card has, or a card used before, is refused (payStatus 0).
     */
    private static JSONObject cardRecharge(Call call, JSONObject account) {
        JSONObject card = null;
        for (JSONObject row : call.state.table("valueCards").values()) {
            if (row.getString("password").equals(call.q.getString("rechargePwd"))) {
                card = row;
            }
        }
        JSONObject content = new JSONObject(true);
        if (card == null || card.getBooleanValue("used")) {
            content.put("payStatus", 0);
            content.put("desc", card == null ? "充值卡密码有误，请核对后重新输入" : "该充值卡已使用");
            return content;
        }
        card.put("used", true);
        JSONObject payment = new JSONObject(true);
        payment.put("accountId", account.getString("id"));
        payment.put("amount", card.getDoubleValue("value"));
        payment.put("payType", 6);
        payment.put("paySource", "3");
        payment.put("mobile", call.q.getString("mobile"));
        payment.put("cardNo", card.getString("cardNo"));
        payment.put("status", 1);
        credit(call.state, call.state.insert("payments", payment));
        content.put("payStatus", 1);
        content.put("recordId", payment.getString("id"));
        content.put("desc", "充值成功，" + card.getString("value") + "元已存入账户");
        return content;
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
            UserHandlers.paid(call.state, payment);
        }
        content.put("payStatus", payment.getIntValue("status") == 1 ? 1 : 0);
        content.put("message", payment.getIntValue("status") == 1 ? "支付成功" : "未支付");
        return Reply.ok(content);
    }

    /** The account of a number as the pay requests send it: "86-13811112222" (country code and number) or bare. */
    private static JSONObject payee(State state, String mobile) {
        String[] number = mobile.split("-", 2);
        return number.length == 2 ? account(state, number[0], number[1]) : account(state, "86", mobile);
    }

    /** A paid recharge (paySource 3) adds its amount to the balance of the account it was for. */
    private static void credit(State state, JSONObject payment) {
        if (!"3".equals(payment.getString("paySource"))) {
            return;
        }
        JSONObject account = state.row("accounts", payment.getString("accountId"));
        String mobile = payment.getString("mobile");
        if (mobile != null && !mobile.isEmpty() && account != null && !mobile.equals(account.getString("tel"))) {
            JSONObject other = payee(state, mobile);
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

    /**
     * BalanceDetalOthersRequest: what the logged-in account recharged for other numbers (the
     * balance records of its paid recharges credited to another account), newest first, a page.
     */
    private static Reply rechargesForOthers(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (JSONObject record : call.state.table("balanceRecords").values()) {
            JSONObject payment = call.state.row("payments", record.getString("recordId"));
            if (payment != null && account.getString("id").equals(payment.getString("accountId")) && !account.getString("id").equals(record.getString("accountId"))) {
                java.util.Date time = new java.util.Date(record.getLongValue("time"));
                JSONObject entry = new JSONObject(true);
                entry.put("rechargeId", record.getString("id"));
                entry.put("recharge", record.getString("amount"));
                entry.put("gift", "0");
                entry.put("telephone", call.state.row("accounts", record.getString("accountId")).getString("tel"));
                entry.put("moneyDesc", "充值" + record.getString("amount") + "元");
                entry.put("data", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(time));
                entry.put("separator", new java.text.SimpleDateFormat("yyyy年M月").format(time));
                list.add(0, entry);
            }
        }
        int size = Math.max(1, call.q.getIntValue("pageSize"));
        int from = Math.min(list.size(), Math.max(0, call.q.getIntValue("pageNo") - 1) * size);
        JSONObject content = new JSONObject(true);
        content.put("list", list.subList(from, Math.min(list.size(), from + size)));
        return Reply.ok(content);
    }

    // ---------------- bank cards and credit cards ----------------

    /**
     * The banks the server knows: abbreviation, name, first letter, the single-payment limit, and
     * the card numbers it issues (prefix, card type: 1 credit, 2 debit).
     */
    private static final String[][] BANKS = {
            {"ICBC", "工商银行", "G", "单笔限额5万", "622202:2", "625330:1"},
            {"CMB", "招商银行", "Z", "单笔限额5万", "622588:2", "439225:1"},
            {"CCB", "建设银行", "J", "单笔限额2万", "621700:2", "436742:1"},
            {"ABC", "农业银行", "N", "单笔限额2万", "622848:2", "622836:1"},
    };

    /** The bank and card type of a card number, {abbr, name, limit, cardType}, or null. */
    private static String[] cardBank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return null;
        }
        for (String[] bank : BANKS) {
            for (int i = 4; i < bank.length; i++) {
                String[] prefix = bank[i].split(":");
                if (cardNo.startsWith(prefix[0])) {
                    return new String[]{bank[0], bank[1], bank[3], prefix[1]};
                }
            }
        }
        return null;
    }

    private static JSONObject bankEntry(String[] bank) {
        JSONObject entry = new JSONObject(true);
        entry.put("k", bank[1]);
        entry.put("v", bank[0]);
        entry.put("m", bank[3]);
        entry.put("f", bank[2]);
        return entry;
    }

    /** GetBanklistRequest: the banks, the first two as the popular ones. */
    private static Reply bankList(Call call) {
        com.alibaba.fastjson.JSONArray hots = new com.alibaba.fastjson.JSONArray();
        com.alibaba.fastjson.JSONArray all = new com.alibaba.fastjson.JSONArray();
        for (int i = 0; i < BANKS.length; i++) {
            if (i < 2) {
                hots.add(bankEntry(BANKS[i]));
            }
            all.add(bankEntry(BANKS[i]));
        }
        JSONObject content = new JSONObject(true);
        content.put("hots", hots);
        content.put("pys", all);
        return Reply.ok(content);
    }

    /**
     * QueryCardInfoRequest: the bank of a card number and what its holder must fill in, as the
     * card forms read it (BankCardPerfectInfoWidget's sections: 1 name and ID, 3 mobile and the SMS
     * code, 4 expiry and CVV2, a credit card's only); busiCode 1 when the bank is known. The credit
     * card screens (source 1) take only credit cards.
     */
    private static Reply queryCardInfo(Call call) {
        String[] bank = cardBank(call.q.getString("cardNo"));
        JSONObject content = new JSONObject(true);
        if (bank == null) {
            content.put("busiCode", 0);
            content.put("msg", "暂不支持该银行卡，请更换其他银行卡");
            return Reply.ok(content);
        }
        if (call.q.getIntValue("source") == 1 && !"1".equals(bank[3])) {
            content.put("busiCode", 0);
            content.put("msg", "请输入信用卡卡号");
            return Reply.ok(content);
        }
        content.put("busiCode", 1);
        content.put("abbr", bank[0]);
        content.put("name", bank[1]);
        content.put("limitMoneyDesc", bank[2]);
        content.put("cardType", Integer.parseInt(bank[3]));
        content.put("channel", 1);
        com.alibaba.fastjson.JSONArray required = new com.alibaba.fastjson.JSONArray();
        required.add(1);
        required.add(3);
        if ("1".equals(bank[3])) {
            required.add(4);
        }
        content.put("requiredText", required);
        return Reply.ok(content);
    }

    /**
     * NeedVerifyRequest: whether a bank card pay must pass the face check first (1) or not (0): the
     * members named in config "faceCheck" must.
     */
    private static Reply needFaceCheck(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject faceCheck = call.state.config("faceCheck");
        JSONObject content = new JSONObject(true);
        content.put("isNeedFaceRecognition", faceCheck != null && faceCheck.containsKey(account.getString("tel")) ? 1 : 0);
        content.put("countdownTime", 0);
        content.put("tipsCountdownTime", 0);
        return Reply.ok(content);
    }

    /**
     * IdentityTypeListRequest: the kinds of ID a card holder may give, by the ids the card form
     * (BankCardPerfectInfoWidget) reads: 0 the ID card, on its own keyboard; the others typed.
     */
    private static Reply identityTypes(Call call) {
        com.alibaba.fastjson.JSONArray types = new com.alibaba.fastjson.JSONArray();
        String[] names = {"身份证", "护照", "港澳通行证", "台胞证"};
        int[] ids = {0, 1, 4, 18};
        for (int i = 0; i < names.length; i++) {
            JSONObject type = new JSONObject(true);
            type.put("id", ids[i]);
            type.put("identificationName", names[i]);
            types.add(type);
        }
        JSONObject content = new JSONObject(true);
        content.put("identificationList", types);
        return Reply.ok(content);
    }

    /** The card of this bind id that belongs to the account (a row of "bankCards" or "creditCards"), or null. */
    private static JSONObject ownCard(Call call, JSONObject account, String bindId) {
        for (String table : new String[]{"bankCards", "creditCards"}) {
            JSONObject card = call.state.row(table, bindId);
            if (card != null && account.getString("id").equals(card.getString("accountId"))) {
                return card;
            }
        }
        return null;
    }

    /**
     * BankcardVerrifycodeRequest: the bank sends a code to the card's mobile (a new card's, or the
     * bound card's of bindId); the answer's token and recordId come back with the pay or the bind.
     */
    private static Reply sendCardCode(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String mobile = call.q.getString("mobile");
        String bindId = call.q.getString("bindId");
        if (bindId != null && !bindId.isEmpty()) {
            JSONObject card = ownCard(call, account, bindId);
            if (card == null) {
                return Reply.fail(MAPIStatus.PARAM_ERROR, "银行卡不存在");
            }
            mobile = card.getString("cardMobile");
        } else if (cardBank(call.q.getString("cardNo")) == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "暂不支持该银行卡，请更换其他银行卡");
        }
        if (!validMobile(mobile)) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入银行预留手机号");
        }
        sendCode(call, "86", mobile, "bankcard");
        JSONObject content = new JSONObject(true);
        content.put("msg", "验证码已发送至" + mobile);
        content.put("token", call.state.newId());
        content.put("recordId", call.state.newId());
        return Reply.ok(content);
    }

    /** A new card of the account from the fields the app sends (with the code sent to its mobile), or a refusal. */
    private static Object newCard(Call call, JSONObject account, String table) {
        String cardNo = call.q.getString("cardNo");
        String[] bank = cardBank(cardNo);
        if (bank == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "暂不支持该银行卡，请更换其他银行卡");
        }
        String mobile = call.q.getString("cardMobile");
        if (!validMobile(mobile) || !takeCode(call, "86", mobile, "bankcard", call.q.getString("verifyCode"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, WRONG_CODE);
        }
        JSONObject card = new JSONObject(true);
        card.put("accountId", account.getString("id"));
        card.put("bankAbbr", bank[0]);
        card.put("bankCode", bank[0]);
        card.put("bankName", bank[1]);
        card.put("cardNo", cardNo);
        card.put("cardName", call.q.getString("cardName"));
        card.put("cardMobile", mobile);
        card.put("cardType", Integer.parseInt(bank[3]));
        card.put("channel", 1);
        card.put("month", call.q.getString("month"));
        card.put("year", call.q.getString("year"));
        // the company whose credit card it is (a company card's bind names it), or none
        card.put("companyId", call.q.getString("companyId"));
        card.put("isDefault", call.state.table(table).values().stream().noneMatch(other -> account.getString("id").equals(other.getString("accountId"))));
        return call.state.insert(table, card);
    }

    /**
     * BindCreditcardRequest: binds a credit card of the account (into "creditCards", which the
     * user centre's pay modes list), once the code the bank sent is right.
     */
    private static Reply bindCreditCard(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        Object card = newCard(call, account, "creditCards");
        if (card instanceof Reply) {
            return (Reply) card;
        }
        if (((JSONObject) card).getIntValue("cardType") != 1) {
            call.state.table("creditCards").remove(((JSONObject) card).getString("id"));
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入信用卡卡号");
        }
        JSONObject content = new JSONObject(true);
        content.put("cardId", ((JSONObject) card).getString("id"));
        return Reply.ok(content);
    }

    /**
     * AuthCreditCardRequest: the pre-authorisation of a bound credit card; the card's bank takes
     * it when the mobile is the card's and an expiry is given (1), else refuses it (0).
     */
    private static Reply authCreditCard(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject card = ownCard(call, account, call.q.getString("cardId"));
        JSONObject content = new JSONObject(true);
        boolean taken = card != null && card.getString("cardMobile").equals(call.q.getString("cardMobile"))
                && call.q.getString("month") != null && !call.q.getString("month").isEmpty();
        if (taken) {
            card.put("authorized", true);
        }
        content.put("authorizeStatus", taken ? 1 : 0);
        content.put("msg", taken ? "预授权成功" : "预授权失败，请核对信用卡信息");
        return Reply.ok(content);
    }

    private static JSONObject boundCard(JSONObject card) {
        JSONObject entry = new JSONObject(true);
        entry.put("bindId", card.getString("id"));
        entry.put("bankName", card.getString("bankName"));
        entry.put("bankAbbr", card.getString("bankAbbr"));
        String cardNo = card.getString("cardNo");
        entry.put("cardNo", cardNo.substring(cardNo.length() - 4));
        entry.put("cardName", card.getString("cardName"));
        entry.put("cardMobile", card.getString("cardMobile"));
        entry.put("cardType", card.getIntValue("cardType"));
        entry.put("channel", card.getIntValue("channel"));
        entry.put("source", 3);
        return entry;
    }

    /** BindedCardListRequest: the account's bank cards (those it paid with) and credit cards. */
    private static Reply boundCards(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        com.alibaba.fastjson.JSONArray cards = new com.alibaba.fastjson.JSONArray();
        for (String table : new String[]{"bankCards", "creditCards"}) {
            for (JSONObject card : call.state.table(table).values()) {
                if (account.getString("id").equals(card.getString("accountId"))) {
                    cards.add(boundCard(card));
                }
            }
        }
        return Reply.ok(cards);
    }

    /** CheckIdentityRequest: whether the card is the account holder's own (1), by the name on it. */
    private static Reply checkIdentity(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject card = ownCard(call, account, call.q.getString("bindId"));
        String realName = account.getString("realName");
        JSONObject content = new JSONObject();
        content.put("isOwn", card != null && (realName == null || realName.equals(card.getString("cardName"))) ? 1 : 0);
        return Reply.ok(content);
    }

    /** UnpaidOrderRequest: whether an order of the account waits for payment (0 with the reason) or the card may go (1). */
    private static Reply unpaidOrders(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject(true);
        for (JSONObject payment : call.state.table("payments").values()) {
            if (account.getString("id").equals(payment.getString("accountId")) && payment.getIntValue("status") == 0
                    && !"3".equals(payment.getString("paySource"))) {
                content.put("status", 0);
                content.put("statusDesc", "您有未支付的订单，请支付后再解绑");
                return Reply.ok(content);
            }
        }
        content.put("status", 1);
        content.put("statusDesc", "确认解绑信用卡？\n解绑后将无法使用信用卡支付");
        return Reply.ok(content);
    }

    /** UnbindCreditcardRequest: unbinds a card of the account (status 1), or says why not (2). */
    private static Reply unbindCard(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject card = ownCard(call, account, call.q.getString("creditcard"));
        JSONObject content = new JSONObject(true);
        if (card == null) {
            content.put("status", "2");
            content.put("statusDesc", "银行卡不存在");
            return Reply.ok(content);
        }
        call.state.table("creditCards").remove(card.getString("id"));
        call.state.table("bankCards").remove(card.getString("id"));
        content.put("status", "1");
        content.put("statusDesc", "解绑成功");
        return Reply.ok(content);
    }

    /** PayFeelCalRequest: what the channel charges for the amount: no discount here. */
    private static Reply payFee(Call call) {
        String amount = call.q.getString("payAmount");
        JSONObject content = new JSONObject(true);
        content.put("payAmount", amount);
        content.put("discountRate", "1");
        content.put("realPayAmount", amount);
        content.put("discountDesc", "");
        return Reply.ok(content);
    }

    /**
     * A bank card pay (pay type 5 debit, 8 credit) of a ToPayRequest: the code the bank sent must be
     * right (else status 0); a new card is kept in "bankCards"; then the bank is asked to charge
     * it, which the billing stand-in answers: paid (1) only once a test has set it paid, else the
     * charge fails (5) and the order stays unpaid.
     */
    private static JSONObject bankPay(Call call, JSONObject account, JSONObject payment) {
        JSONObject content = new JSONObject(true);
        content.put("recordId", payment.getString("id"));
        String bindId = call.q.getString("bindId");
        JSONObject card = bindId == null || bindId.isEmpty() ? null : ownCard(call, account, bindId);
        String mobile = card != null ? card.getString("cardMobile") : call.q.getString("cardMobile");
        if (!validMobile(mobile) || !takeCode(call, "86", mobile, "bankcard", call.q.getString("verifyCode"))) {
            content.put("payStatus", 0);
            content.put("desc", WRONG_CODE);
            return content;
        }
        if (card == null) {
            sendCode(call, "86", mobile, "bankcard");
            call.q.put("verifyCode", codeFor(mobile));
            Object made = newCard(call, account, "bankCards");
            if (made instanceof Reply) {
                content.put("payStatus", 0);
                content.put("desc", "暂不支持该银行卡，请更换其他银行卡");
                return content;
            }
        }
        if (!standin.Billing.isPaid()) {
            content.put("payStatus", 5);
            content.put("desc", "银行卡扣款失败，请更换支付方式");
            return content;
        }
        payment.put("status", 1);
        credit(call.state, payment);
        content.put("payStatus", 1);
        content.put("desc", "");
        return content;
    }

    // ---------------- real-name certification and binding ----------------

    /** The certificate types by the codes CertificationInfoActivity sends (none sent: the ID card). */
    private static final java.util.Map<Integer, String> ID_TYPES = java.util.Map.of(10, "身份证", 11, "台湾居民来往大陆通行证", 12, "港澳居民来往内地通行证", 13, "外籍护照");

    /**
     * MemberIdentificationRequest: certifies the account under a name and ID number (resCode 1);
     * a number whose check digit is wrong is refused (resCode 0), one another account holds fails
     * (resCode -1).
     */
    private static Reply certify(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String realName = call.q.getString("realName");
        String number = call.q.getString("identityCard");
        JSONObject content = new JSONObject(true);
        int identityType = call.q.getIntValue("identityType") == 0 ? 10 : call.q.getIntValue("identityType");
        if (realName == null || realName.trim().isEmpty() || number == null || (identityType == 10 && !unnamed.IdCardValidator.isValid(number))) {
            content.put("resCode", 0);
            content.put("errorMsg", "姓名或证件号码有误，请核对后重新提交");
            return Reply.ok(content);
        }
        for (JSONObject other : call.state.table("accounts").values()) {
            if (other != account && number.equalsIgnoreCase(other.getString("identityCard"))) {
                content.put("resCode", -1);
                content.put("errorMsg", "该证件已被其他账号认证");
                return Reply.ok(content);
            }
        }
        account.put("realName", realName.trim());
        account.put("identityCard", number);
        account.put("identityType", identityType);
        account.put("identityTypeDesc", ID_TYPES.get(identityType));
        account.put("realNamed", true);
        content.put("resCode", 1);
        content.put("status", 1);
        content.put("statusDesc", "已认证");
        content.put("realName", realName.trim());
        content.put("identityCard", number);
        content.put("identityType", identityType);
        content.put("identityTypeDesc", account.getString("identityTypeDesc"));
        return Reply.ok(content);
    }

    /** QueryCertificationRequest: the account's certification (certStatus 1 with name and number). */
    private static Reply certification(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject(true);
        boolean certified = account.getBooleanValue("realNamed");
        content.put("certStatus", certified ? 1 : 0);
        content.put("name", certified ? account.getString("realName") : "");
        content.put("identifyNo", certified ? account.getString("identityCard") : "");
        content.put("bindSuccessDesc", "");
        return Reply.ok(content);
    }

    /** CancelCertificationRequest: undoes the account's certification (resCode 1). */
    private static Reply cancelCertification(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject(true);
        if (!account.getBooleanValue("realNamed")) {
            content.put("resCode", 0);
            content.put("errorMsg", "账号未认证");
            return Reply.ok(content);
        }
        account.put("realNamed", false);
        account.remove("identityCard");
        content.put("resCode", 1);
        return Reply.ok(content);
    }

    /** The rental member ("rentalMembers": one, 13900139000, not yet bound) of this mobile or ID number, or null. */
    private static JSONObject rentalMember(Call call, String mobileOrCertNo) {
        for (JSONObject member : call.state.table("rentalMembers").values()) {
            if (mobileOrCertNo != null && (mobileOrCertNo.equals(member.getString("mobile")) || mobileOrCertNo.equalsIgnoreCase(member.getString("cardNo")))) {
                return member;
            }
        }
        return null;
    }

    private static JSONObject memberInfo(JSONObject member) {
        JSONObject info = new JSONObject(true);
        info.put("id", member.getIntValue("id"));
        info.put("name", member.getString("name"));
        info.put("mobile", member.getString("mobile"));
        info.put("email", member.getString("email"));
        info.put("cardType", 1);
        info.put("cardNo", member.getString("cardNo"));
        return info;
    }

    /** The answer of a bind: the account's mobile and company flags, the bind done (validType and bindStatus 1). */
    private static JSONObject bound(Call call, JSONObject account, JSONObject member) {
        account.put("bound", true);
        if (member != null) {
            member.put("accountId", account.getString("id"));
        }
        JSONObject content = new JSONObject(true);
        content.put("mobile", account.getString("tel"));
        content.put("countryCode", account.getString("countryCode"));
        content.put("renbetoIsCompany", account.getBooleanValue("renbetoIsCompany"));
        content.put("renbetoBusinessPayType", account.getIntValue("renbetoBusinessPayType"));
        content.put("validType", 1);
        content.put("bindStatus", 1);
        content.put("bindMessage", "绑定成功");
        content.put("msg", "绑定成功");
        return content;
    }

    /**
     * SearchCarMemberForBindHttpRequest: the rental member of a mobile or ID number: found (1, with
     * the mobile its code goes to: validType 1) or not (0).
     */
    private static Reply searchRentalMember(Call call) {
        JSONObject member = rentalMember(call, call.q.getString("mobileOrCertNo"));
        JSONObject content = new JSONObject(true);
        if (member == null || member.getString("accountId") != null) {
            content.put("matchStatus", 0);
            content.put("message", "未找到可绑定的账号");
            return Reply.ok(content);
        }
        content.put("matchStatus", 1);
        content.put("validType", 1);
        content.put("countryCode", "86");
        content.put("carMemberInfo", memberInfo(member));
        return Reply.ok(content);
    }

    /** ReSendValidCodeRequest: sends the bind code to the member's mobile. */
    private static Reply sendBindCode(Call call) {
        String mobile = call.q.getString("mobile");
        if (!validMobile(mobile)) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请输入正确的手机号");
        }
        sendCode(call, call.q.getString("countryCode"), mobile, "bind");
        return Reply.ok("验证码已发送至" + mobile);
    }

    /** VerifyAndBindHttpRequest: binds the rental member once the code sent to its mobile is right. */
    private static Reply verifyAndBind(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String mobile = call.q.getString("mobile");
        if (!validMobile(mobile) || !takeCode(call, call.q.getString("countryCode"), mobile, "bind", call.q.getString("verifyCode"))) {
            return Reply.fail(MAPIStatus.BASE_ERROR, WRONG_CODE);
        }
        JSONObject member = rentalMember(call, mobile);
        return Reply.ok(bound(call, account, member));
    }

    /** BindNewAccountHttpRequest: opens a new rental account for the account (nothing to merge). */
    private static Reply bindNewAccount(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        return Reply.ok(bound(call, account, null));
    }

    /**
     * RecommendBindHttpRequest: the rental member with the account's mobile or ID number, when
     * there is one not yet bound (recommendType 1), else none (0).
     */
    private static Reply recommendBind(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject member = rentalMember(call, account.getString("tel"));
        if (member == null && account.getString("identityCard") != null) {
            member = rentalMember(call, account.getString("identityCard"));
        }
        JSONObject content = new JSONObject(true);
        if (member == null || member.getString("accountId") != null) {
            content.put("recommendType", 0);
            return Reply.ok(content);
        }
        content.put("recommendType", 1);
        content.put("matchType", account.getString("tel").equals(member.getString("mobile")) ? 1 : 2);
        content.put("carMemberInfo", memberInfo(member));
        content.put("popupTips", "发现您有一个租车账号，是否绑定？");
        return Reply.ok(content);
    }

    /** BindRecommendHttpRequest: binds the recommended member (carMId). */
    private static Reply bindRecommend(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject member = null;
        for (JSONObject row : call.state.table("rentalMembers").values()) {
            if (row.getIntValue("id") == call.q.getIntValue("carMId")) {
                member = row;
            }
        }
        if (member == null || member.getString("accountId") != null) {
            return Reply.fail(MAPIStatus.BASE_ERROR, "该账号已绑定或不存在");
        }
        return Reply.ok(bound(call, account, member));
    }

    /**
     * AuthParamHttpRequest: the parameters of a government-ID authorisation (a new business
     * sequence); the identity app itself is a device that isn't here.
     */
    private static Reply authParam(Call call) {
        JSONObject content = new JSONObject(true);
        content.put("bizSeq", call.state.newId());
        content.put("orgID", "00000001");
        content.put("appID", "0001");
        content.put("type", "0");
        return Reply.ok(content);
    }

    /**
     * UpdateHttpRequest: the newest version kept in config "upgrade", to be had (upgrade true) when
     * it is newer than the app's (appVersion), with the address this server serves it at.
     */
    private static Reply versionUpgrade(Call call) {
        return Reply.ok(upgradeInfo(call));
    }

    /** That answer (UpdateInfo), which the home popups offer at start too (HomeHandlers). */
    static JSONObject upgradeInfo(Call call) {
        JSONObject upgrade = call.state.config("upgrade");
        JSONObject content = new JSONObject(true);
        content.put("upgrade", call.q.getIntValue("appVersion") < upgrade.getIntValue("versionCode"));
        content.put("focus", upgrade.getBooleanValue("focus"));
        content.put("newVersion", upgrade.getString("newVersion"));
        content.put("msg", upgrade.getString("msg"));
        content.put("address", "http://" + call.host + upgrade.getString("path"));
        return content;
    }
}
