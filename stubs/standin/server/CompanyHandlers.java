package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.network.MAPIStatus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Part of the stand-in for the app's server (see StandInServer): company accounts and invoices
 * (the companies a member belongs to, joining by company e-mail and quitting, the member's company
 * balance, car-use rules, applications and their approval; personal and company invoices, their
 * titles and travellers, the history, resending; electronic trip sheets).
 * <p>
 * It keeps:
 * <ul>
 * <li>"companies" (name, emailSuffix, balance, payMode, rules: the car-use rules, staff: the approvers)
 * and "companyMembers" (the booking part's table: accountId, companyId, companyName; here also
 * email and the month's quota and spending);</li>
 * <li>"carUseApplies" (applyNo, companyId, applyEmpId, the rule, times, places, approvers,
 * auditStatus as the app's AuditStatus: 2 waiting, 1 passed, 0 rejected; and the history of the approval);</li>
 * <li>"invoices" (accountId, companyId for a company's, orderIds, amount, type 1 by amount or
 * 2 by trips, mode 1 paper or 2 electronic, the title's fields, email, status text);
 * "invoiceTitles" (the member's preset titles) and "travelers";</li>
 * <li>"tripSheets" (every electronic trip sheet sent: accountId, companyId, orderIds, email).</li>
 * </ul>
 * The orders are the booking part's ("orders"); an order can be invoiced once it is paid
 * (tripStatus 5100 or 5200) and until an invoice holds it. Orders paid by a company (payMode 2)
 * are its company's; the others are the member's own.
 */
public final class CompanyHandlers {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private CompanyHandlers() {
    }

    static void register(StandInServer server) {
        State state = server.state();
        // pay mode 3: paid from the company account (its balance, card, invoices); 2: not
        company(state, "9001", "优卡科技有限公司", "ucar-tech.com", "5000.00", 3);
        company(state, "9002", "星河贸易有限公司", "xinghe-trade.cn", "800.00", 2);
        // the drawer's entry to the company service (function 8), in the menu the user part keeps
        JSONObject service = new JSONObject();
        service.put("functionId", 8);
        service.put("title", "企业服务");
        service.put("showType", 1);
        state.config("userFunctions").getJSONArray("list").add(service);

        // company accounts
        server.on("/resource/m/ucar/crm/ent/advanceEnterpriseList", CompanyHandlers::companies);
        server.on("/resource/m/ucar/crm/ent/bindEmail", CompanyHandlers::bindEmail);
        server.on("/resource/m/ucar/crm/ent/quitEnt", CompanyHandlers::quit);
        server.on("/resource/m/ucar/crm/ent/memberInfo", CompanyHandlers::memberInfo);
        server.on("/resource/m/ucar/crm/ent/memberBalance", CompanyHandlers::memberBalance);
        // car-use rules, applications, approval
        server.on("/resource/web/ucar/crm/ent/carUseRulesQueryByUser", CompanyHandlers::rules);
        server.on("/resource/web/ucar/crm/ent/carUseRulesQueryById", CompanyHandlers::rule);
        server.on("/resource/web/ucar/crm/ent/carUseCityNamesQueryByUser", CompanyHandlers::ruleCities);
        server.on("/resource/m/ucar/crm/ent/auditEmpList", CompanyHandlers::approvers);
        server.on("/resource/m/ucar/crm/ent/useCarApplyCheck", CompanyHandlers::checkApply);
        server.on("/resource/m/ucar/crm/ent/useCarApply", CompanyHandlers::apply);
        server.on("/resource/m/ucar/crm/ent/getEntCarUseApplyList", CompanyHandlers::applies);
        server.on("/resource/m/ucar/crm/ent/useCarApplyDetail", CompanyHandlers::applyDetail);
        server.on("/resource/m/ucar/crm/ent/useCarAudit", CompanyHandlers::audit);
        server.on("/resource/m/ucar/crm/ent/useCarInfoCount", CompanyHandlers::auditCount);
        // electronic trip sheets
        server.on("/resource/m/ucar/crm/invoice/electronicOrder/list", call -> tripSheetOrders(call, null));
        server.on("/resource/m/ucar/crm/ent/electronicOrder/list", call -> tripSheetOrders(call, call.q.getString("entId")));
        server.on("/resource/m/ucar/crm/invoice/electronicOrder/addressList", call -> tripSheetAddresses(call, null));
        server.on("/resource/m/ucar/crm/ent/electronicOrder/addressList", call -> tripSheetAddresses(call, call.q.getString("entId")));
        server.on("/resource/m/ucar/crm/invoice/electronicOrder/send", call -> sendTripSheet(call, null));
        server.on("/resource/m/ucar/crm/ent/electronicOrder/send", call -> sendTripSheet(call, call.q.getString("entId")));
        // invoices
        server.on("/resource/m/ucar/crm/invoice/journey/list", call -> journeys(call, null));
        server.on("/resource/m/ucar/crm/ent/invoice/journey/list", CompanyHandlers::companyJourneys);
        server.on("/resource/m/ucar/crm/invoice/new", call -> invoice(call, null));
        server.on("/resource/m/ucar/crm/ent/advancEntInvoice", call -> invoice(call, call.q.getString("entId")));
        server.on("/resource/m/ucar/crm/invoice/history/list", call -> history(call, null));
        server.on("/resource/m/ucar/crm/ent/invoice/history/list", call -> history(call, call.q.getString("entId")));
        server.on("/resource/m/ucar/crm/invoice/history/info", CompanyHandlers::historyInfo);
        server.on("/resource/m/ucar/crm/ent/invoice/history/info", CompanyHandlers::historyInfo);
        server.on("/resource/m/ucar/crm/invoice/resend", CompanyHandlers::resend);
        server.on("/resource/m/ucar/crm/invoice/delete", CompanyHandlers::deleteInvoice);
        server.on("/resource/m/ucar/crm/invoice/info/list", CompanyHandlers::titles);
        server.on("/resource/m/ucar/crm/invoice/title/save", CompanyHandlers::saveTitle);
        server.on("/resource/m/ucar/crm/invoice/title/delete", CompanyHandlers::deleteTitle);
        server.on("/resource/m/ucar/crm/ent/invoice/title/list", CompanyHandlers::companyTitles);
        server.on("/resource/m/ucar/base/invoice/invoiceTitleInfoList", CompanyHandlers::lookUpTitles);
        server.on("/resource/m/ucar/crm/ent/invoice/config", call -> Reply.ok(new JSONObject()));
        server.on("/resource/m/ucar/crm/traveler/list", CompanyHandlers::travelers);
        server.on("/resource/m/ucar/crm/traveler/save", CompanyHandlers::saveTraveler);
        server.on("/resource/m/ucar/crm/traveler/delete", CompanyHandlers::deleteTraveler);
        server.on("/resource/m/ucar/crm/traveler/getIdCardTypeList", CompanyHandlers::idCardTypes);
        // what the invoice screens show before the member chooses
        server.on("/resource/m/ucar/crm/invoice/notice", CompanyHandlers::notice);
        server.on("/resource/m/ucar/crm/ent/notice", CompanyHandlers::notice);
        server.on("/resource/m/ucar/crm/invoice/noTaxInvoiceIntroduction", CompanyHandlers::noTaxIntroduction);
        server.on("/resource/m/ucar/crm/member/commonInfo", CompanyHandlers::commonInfo);
        server.on("/resource/m/ucar/crm/member/invoice", call -> lastInvoice(call, null));
        server.on("/resource/m/ucar/crm/ent/advanceEntMemberInvoice", call -> lastInvoice(call, call.q.getString("entId")));
        server.on("/resource/m/ucar/crm/invoice/electronic/default/info", CompanyHandlers::electronicDefault);
        server.on("/resource/m/ucar/crm/invoice/avaliableToElecInvoice", CompanyHandlers::electronicLeft);
        server.on("/resource/m/ucar/crm/invoice/memberReInvoiceApply", CompanyHandlers::reopen);
        // invoices into the member's Alipay card wallet: a sign-in with another service, not had
        // here; the member has not authorised it and is not offered to
        server.on("/resource/m/ucar/crm/invoice/getAlipayAuthInfo", call -> {
            JSONObject content = new JSONObject();
            content.put("auth", false);
            content.put("showAuthBtn", false);
            return Reply.ok(content);
        });
    }

    // ---------------- companies ----------------

    private static void company(State state, String id, String name, String emailSuffix, String balance, int payMode) {
        JSONObject company = new JSONObject();
        company.put("id", id);
        company.put("payMode", payMode);
        company.put("name", name);
        company.put("emailSuffix", emailSuffix);
        company.put("balance", balance);
        JSONArray rules = new JSONArray();
        rules.add(rule(id + "1", "工作日通勤", "周一至周五"));
        rules.add(rule(id + "2", "外出办事", "不限"));
        company.put("rules", rules);
        JSONArray staff = new JSONArray();
        staff.add(staff(Integer.parseInt(id) * 10 + 1, "王经理", "行政部"));
        staff.add(staff(Integer.parseInt(id) * 10 + 2, "李总监", "财务部"));
        company.put("staff", staff);
        state.table("companies").put(id, company);
    }

    private static JSONObject rule(String id, String name, String week) {
        JSONObject rule = new JSONObject();
        rule.put("id", Long.parseLong(id));
        rule.put("name", name);
        rule.put("carRuleWeekStrs", list(week));
        rule.put("serviceTypeStrs", list("即时用车", "预约用车"));
        rule.put("carTypeStrs", list("舒适型", "商务型"));
        rule.put("carRuleBoardStrs", list("不限"));
        rule.put("carRuleDebusStrs", list("不限"));
        rule.put("passengerAuthName", "本人");
        // what the rule picker reads (it makes the *Strs lists from these when one is chosen)
        rule.put("carRuleWeekVos", list(week));
        rule.put("carRuleBoardVos", list("不限"));
        rule.put("carRuleDebusVos", list("不限"));
        // service types as the application form keeps them: 14 now, 13 booked
        JSONArray serviceTypes = new JSONArray();
        serviceTypes.add(idName("14", "即时用车"));
        serviceTypes.add(idName("13", "预约用车"));
        rule.put("serviceTypeIdNameVos", serviceTypes);
        rule.put("carTypeIdNameVos", idNames("舒适型", "商务型"));
        return rule;
    }

    private static JSONObject staff(int id, String name, String dept) {
        JSONObject staff = new JSONObject();
        staff.put("id", id);
        staff.put("memberId", id);
        staff.put("name", name);
        staff.put("deptName", dept);
        return staff;
    }

    private static JSONObject idName(String id, String name) {
        JSONObject vo = new JSONObject();
        vo.put("id", id);
        vo.put("name", name);
        return vo;
    }

    private static JSONArray idNames(String... names) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            JSONObject vo = new JSONObject();
            vo.put("id", i + 1);
            vo.put("name", names[i]);
            list.add(vo);
        }
        return list;
    }

    private static JSONArray list(String... values) {
        JSONArray list = new JSONArray();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    /** The member's row of this company in "companyMembers", or null. */
    private static JSONObject membership(Call call, String companyId) {
        JSONObject account = call.account();
        if (account == null || companyId == null) {
            return null;
        }
        for (JSONObject member : rows(call.state, "companyMembers", "accountId", account.getString("id"))) {
            if (companyId.equals(member.getString("companyId"))) {
                return member;
            }
        }
        return null;
    }

    /** CompanyListRequest: the companies the member belongs to, the first one the default. */
    private static Reply companies(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray list = new JSONArray();
        for (JSONObject member : rows(call.state, "companyMembers", "accountId", account.getString("id"))) {
            JSONObject company = new JSONObject();
            company.put("companyId", member.getString("companyId"));
            company.put("companyName", member.getString("companyName"));
            company.put("isDefault", list.isEmpty());
            company.put("payMode", call.state.row("companies", member.getString("companyId")).getIntValue("payMode"));
            company.put("useCarAudit", 1);
            list.add(company);
        }
        return Reply.ok(list);
    }

    /**
     * CompanyEmailBindRequest: the member joins the company whose e-mail domain the address has
     * (status 1), or is told why not (status 0).
     */
    private static Reply bindEmail(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String email = call.q.getString("companyMail");
        JSONObject content = new JSONObject();
        int at = email == null ? -1 : email.indexOf('@');
        JSONObject found = null;
        for (JSONObject company : call.state.table("companies").values()) {
            if (at > 0 && email.substring(at + 1).equalsIgnoreCase(company.getString("emailSuffix"))) {
                found = company;
            }
        }
        if (found == null) {
            content.put("status", 0);
            content.put("msg", "没有使用这个邮箱的企业");
        } else if (membership(call, found.getString("id")) != null) {
            content.put("status", 0);
            content.put("msg", "您已是" + found.getString("name") + "的员工");
        } else {
            JSONObject member = new JSONObject();
            member.put("accountId", account.getString("id"));
            member.put("companyId", found.getString("id"));
            member.put("companyName", found.getString("name"));
            member.put("email", email);
            member.put("monthTotalMoney", "2000.00");
            member.put("spent", "0");
            call.state.insert("companyMembers", member);
            content.put("status", 1);
            content.put("msg", "已加入" + found.getString("name"));
        }
        return Reply.ok(content);
    }

    /** QuitCompanyRequest: the member leaves the company (status "0"). */
    private static Reply quit(Call call) {
        JSONObject member = membership(call, call.q.getString("companyId"));
        JSONObject content = new JSONObject();
        if (member == null) {
            content.put("status", "1");
            content.put("statusDesc", "您不是这个企业的员工");
        } else {
            call.state.table("companyMembers").remove(member.getString("id"));
            content.put("status", "0");
        }
        return Reply.ok(content);
    }

    /** CompanyMemInfoRequest: the member's e-mail, month quota and bound card in the company. */
    private static Reply memberInfo(Call call) {
        JSONObject member = membership(call, call.q.getString("companyId"));
        if (member == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工");
        }
        BigDecimal total = new BigDecimal(member.getString("monthTotalMoney"));
        BigDecimal spent = new BigDecimal(member.getString("spent"));
        JSONObject info = new JSONObject();
        info.put("email", member.getString("email"));
        info.put("isBindEmail", member.getString("email") == null ? "0" : "1");
        JSONObject card = companyCard(call, member);
        info.put("isBindCard", card == null ? "0" : "1");
        if (card != null) {
            JSONObject creditCard = new JSONObject();
            creditCard.put("bindId", card.getString("id"));
            creditCard.put("bankAbbr", card.getString("bankAbbr"));
            creditCard.put("bankName", card.getString("bankName"));
            String cardNo = card.getString("cardNo");
            creditCard.put("cardNo", cardNo.substring(cardNo.length() - 4));
            info.put("creditCard", creditCard);
        }
        info.put("monthTotalMoney", total.toPlainString());
        info.put("monthEnableMoney", total.subtract(spent).toPlainString());
        info.put("entMemberMoney", company(call, member).getString("balance"));
        info.put("appointedDate", "1");
        return Reply.ok(info);
    }

    /** The credit card the member bound for the company (a row of "creditCards" naming it), or null. */
    private static JSONObject companyCard(Call call, JSONObject member) {
        for (JSONObject card : rows(call.state, "creditCards", "accountId", member.getString("accountId"))) {
            if (member.getString("companyId").equals(card.getString("companyId"))) {
                return card;
            }
        }
        return null;
    }

    /** CompanyMemMoneyRequest: the company account's balance the member may spend. */
    private static Reply memberBalance(Call call) {
        JSONObject member = membership(call, call.q.getString("companyId"));
        if (member == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工");
        }
        String balance = company(call, member).getString("balance");
        JSONObject content = new JSONObject();
        content.put("memberAccountMoney", balance);
        // the amount frozen (CompanyRechargeActivity's 冻结): the stand-in holds none back
        content.put("memberAccountRemainMoney", "0.00");
        content.put("memberAvailableMoney", balance);
        content.put("frozenDesc", "");
        return Reply.ok(content);
    }

    private static JSONObject company(Call call, JSONObject member) {
        return call.state.row("companies", member.getString("companyId"));
    }

    // ---------------- car use ----------------

    private static JSONObject companyOf(Call call, String companyId) {
        JSONObject member = membership(call, companyId);
        return member == null ? null : company(call, member);
    }

    /** EntUseCarRuleRequest: the company's car-use rules. */
    private static Reply rules(Call call) {
        JSONObject company = companyOf(call, call.q.getString("entId"));
        return company == null ? Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工") : Reply.ok(company.getJSONArray("rules"));
    }

    /** EntUseCarRuleDetailRequest: one rule by id. */
    private static Reply rule(Call call) {
        String id = call.q.getString("carRuleId");
        for (JSONObject company : call.state.table("companies").values()) {
            for (Object rule : company.getJSONArray("rules")) {
                if (String.valueOf(((JSONObject) rule).get("id")).equals(id)) {
                    return Reply.ok(rule);
                }
            }
        }
        return Reply.fail(MAPIStatus.PARAM_ERROR, "没有这条用车规则");
    }

    /** EntUseCarRuleTipRequest: the cities the rules allow. */
    private static Reply ruleCities(Call call) {
        JSONObject content = new JSONObject();
        content.put("usableCarCityNames", "不限");
        content.put("usableCarCityTips", "所有开通城市均可用车");
        return Reply.ok(content);
    }

    /** EntApprovalMansRequest: who approves the company's applications (any one of them). */
    private static Reply approvers(Call call) {
        JSONObject company = companyOf(call, call.q.getString("companyId"));
        if (company == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工");
        }
        JSONObject content = new JSONObject();
        content.put("auditType", 2);
        content.put("auditEmpList", company.getJSONArray("staff"));
        return Reply.ok(content);
    }

    /** EntVerifyApplyRequest: code 0 when the rule is the company's, else 2 with the reason. */
    private static Reply checkApply(Call call) {
        JSONObject company = companyOf(call, call.q.getString("entId"));
        JSONObject content = new JSONObject();
        if (company == null) {
            content.put("code", 2);
            content.put("msg", "您不是这个企业的员工");
        } else if (ruleOf(company, call.q.getString("carRuleId")) == null) {
            content.put("code", 2);
            content.put("msg", "请选择用车规则");
        } else {
            content.put("code", 0);
        }
        return Reply.ok(content);
    }

    private static JSONObject ruleOf(JSONObject company, String ruleId) {
        for (Object rule : company.getJSONArray("rules")) {
            if (String.valueOf(((JSONObject) rule).get("id")).equals(ruleId)) {
                return (JSONObject) rule;
            }
        }
        return null;
    }

    /**
     * EntSubmitUseCarApplyRequest: a new application (or, with an applyNo, the changed one), waiting
     * for approval.
     */
    private static Reply apply(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject company = companyOf(call, call.q.getString("companyId"));
        if (company == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工");
        }
        JSONObject apply = call.state.row("carUseApplies", call.q.getString("applyNo"));
        if (apply == null) {
            apply = call.state.insert("carUseApplies", new JSONObject());
            apply.put("applyNo", apply.getString("id"));
            apply.put("his", new JSONArray());
            apply.put("usedCount", 0);
        }
        for (String field : new String[]{"carRuleId", "maxUseCount", "serviceType", "auditType", "beginTime", "endTime",
                "boardPosition", "boardLon", "boardLat", "offPosition", "offLon", "offLat", "auditEmpIds", "remark",
                "boardPositionDetail", "offPositionDetail", "startCityId", "endCityId", "companyId"}) {
            apply.put(field, call.q.get(field));
        }
        apply.put("applyEmpId", Integer.parseInt(account.getString("id")));
        apply.put("auditStatus", 2);
        apply.put("auditStatusDesc", "待审批");
        apply.put("serviceTypeDesc", call.q.getIntValue("serviceType") == 13 ? "预约用车" : "即时用车");
        history(apply, "提交申请", account.getString("tel"), "");
        JSONObject content = new JSONObject();
        content.put("success", true);
        content.put("applyNo", apply.getString("applyNo"));
        return Reply.ok(content);
    }

    /** A step of the application's history: who, what, when, and the approver's words (a rejection's reason). */
    private static void history(JSONObject apply, String status, String who, String remark) {
        JSONObject entry = new JSONObject();
        entry.put("auditEmp", who);
        entry.put("auditStatusDesc", status);
        entry.put("remark", remark);
        entry.put("modifyTime", new SimpleDateFormat(TIME, Locale.CHINA).format(new Date()));
        apply.getJSONArray("his").add(entry);
    }

    /**
     * EntUseCarApplyListRequest (applyEmpId: the member's own) and EntUseCarApprovalListRequest
     * (auditEmpId: those the member approves, the company's, waiting or decided), 20 a page.
     */
    private static Reply applies(Call call) {
        String entId = call.q.getString("entId");
        String applicant = call.q.getString("applyEmpId");
        String auditor = call.q.getString("auditEmpId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject apply : call.state.table("carUseApplies").values()) {
            if (!String.valueOf(apply.get("companyId")).equals(entId)) {
                continue;
            }
            if (applicant != null && applicant.equals(String.valueOf(apply.get("applyEmpId")))) {
                found.add(detail(call, apply));
            } else if (applicant == null && auditor != null) {
                found.add(detail(call, apply));
            }
        }
        return Reply.ok(page(found, Math.max(1, call.q.getIntValue("pageNumber")), 20));
    }

    private static JSONArray page(List<JSONObject> rows, int page, int size) {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    private static JSONObject detail(Call call, JSONObject apply) {
        JSONObject detail = (JSONObject) apply.clone();
        JSONObject company = call.state.row("companies", String.valueOf(apply.get("companyId")));
        JSONArray auditEmps = new JSONArray();
        JSONArray ids = apply.getJSONArray("auditEmpIds");
        if (company != null && ids != null) {
            for (Object staff : company.getJSONArray("staff")) {
                JSONObject person = (JSONObject) staff;
                if (ids.contains(person.getInteger("id")) || ids.contains(person.getLong("id"))) {
                    JSONObject emp = new JSONObject();
                    emp.put("id", person.getLong("id"));
                    emp.put("auditEmpId", person.getString("id"));
                    emp.put("auditEmpName", person.getString("name"));
                    emp.put("deptName", person.getString("deptName"));
                    emp.put("auditStatus", apply.getIntValue("auditStatus"));
                    emp.put("auditStatusDesc", apply.getString("auditStatusDesc"));
                    auditEmps.add(emp);
                }
            }
        }
        detail.put("auditEmps", auditEmps);
        detail.put("entCarUseAuditInfoList", auditEmps);
        detail.put("usableFlag", apply.getIntValue("auditStatus") == 1);
        detail.put("relatedOrders", new JSONArray());
        return detail;
    }

    /** CompanyRuleDetailRequest: one application by its applyNo. */
    private static Reply applyDetail(Call call) {
        JSONObject apply = call.state.row("carUseApplies", call.q.getString("applyNo"));
        return apply == null ? Reply.fail(MAPIStatus.PARAM_ERROR, "没有这条用车申请") : Reply.ok(detail(call, apply));
    }

    /** EntUseCarApprovalRequest: auditStatus 1 passes the waiting application (2), 0 rejects it with a reason. */
    private static Reply audit(Call call) {
        JSONObject account = call.account();
        JSONObject apply = call.state.row("carUseApplies", call.q.getString("applyNo"));
        JSONObject content = new JSONObject();
        int status = call.q.getIntValue("auditStatus");
        if (account == null || apply == null || apply.getIntValue("auditStatus") != 2 || (status != 1 && status != 0)) {
            content.put("success", false);
            return Reply.ok(content);
        }
        apply.put("auditStatus", status);
        apply.put("auditStatusDesc", status == 1 ? "已通过" : "已驳回");
        history(apply, status == 1 ? "审批通过" : "已驳回", account.getString("tel"), status == 1 ? "" : call.q.getString("remark"));
        content.put("success", true);
        return Reply.ok(content);
    }

    /** EntUseCarApprovalMessageRequest: how many applications of the company wait for approval. */
    private static Reply auditCount(Call call) {
        long count = 0;
        for (JSONObject apply : call.state.table("carUseApplies").values()) {
            if (String.valueOf(apply.get("companyId")).equals(call.q.getString("companyId")) && apply.getIntValue("auditStatus") == 2) {
                count++;
            }
        }
        JSONObject content = new JSONObject();
        content.put("auditCount", count);
        return Reply.ok(content);
    }

    // ---------------- orders, trip sheets ----------------

    /** The member's paid orders, the company's (companyId) or the member's own (null), newest first. */
    private static List<JSONObject> paidOrders(Call call, String companyId) {
        List<JSONObject> found = new ArrayList<>();
        JSONObject account = call.account();
        if (account == null) {
            return found;
        }
        for (JSONObject order : rows(call.state, "orders", "accountId", account.getString("id"))) {
            int tripStatus = order.getIntValue("tripStatus");
            boolean companyOrder = "2".equals(order.getString("payMode"));
            String orderCompany = order.getString("companyId") == null ? order.getString("memberId") : order.getString("companyId");
            if ((tripStatus == 5100 || tripStatus == 5200)
                    && (companyId == null ? !companyOrder : companyOrder && companyId.equals(orderCompany))) {
                found.add(0, order);
            }
        }
        return found;
    }

    private static String amount(JSONObject order) {
        String fee = order.getString("fee");
        return fee == null || fee.isEmpty() ? "0" : fee;
    }

    /** ElectronicOrderListRequest / EntElectronicOrderListRequest: orders to put on a trip sheet. */
    private static Reply tripSheetOrders(Call call, String companyId) {
        if (call.account() == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray orderIds = call.q.getJSONArray("orderIds");
        String month = call.q.getString("startDate");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : paidOrders(call, companyId)) {
            String time = order.getString("orderTime") == null ? "" : order.getString("orderTime");
            if ((orderIds == null || orderIds.isEmpty() || orderIds.contains(order.getString("id")))
                    && (month == null || month.isEmpty() || time.replace('.', '-').startsWith(month.replace('.', '-')))) {
                JSONObject item = new JSONObject();
                item.put("orderId", order.getString("id"));
                item.put("orderNo", order.getString("orderNo"));
                item.put("orderTime", time);
                item.put("startAddress", order.getString("startpoint"));
                item.put("endAddress", order.getString("endPoint"));
                item.put("isShowEndPoint", true);
                item.put("orderAmount", amount(order) + "元");
                item.put("passengerName", order.getString("passengerName"));
                item.put("passengerTel", order.getString("passengerPhone"));
                found.add(item);
            }
        }
        JSONObject content = new JSONObject();
        content.put("electronicOrderList", page(found, Math.max(1, call.q.getIntValue("pageNo")), 20));
        String email = lastEmail(call, "tripSheets");
        content.put("email", email == null ? "" : email);
        return Reply.ok(content);
    }

    private static String lastEmail(Call call, String table) {
        String email = null;
        for (JSONObject row : rows(call.state, table, "accountId", call.account().getString("id"))) {
            email = row.getString("email");
        }
        return email;
    }

    /** ElectronicUpDownListRequest: the pick-up (type 1) or drop-off (2) places, with their orders. */
    private static Reply tripSheetAddresses(Call call, String companyId) {
        if (call.account() == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String field = call.q.getIntValue("type") == 2 ? "endPoint" : "startpoint";
        JSONObject byAddress = new JSONObject(true);
        for (JSONObject order : paidOrders(call, companyId)) {
            String address = order.getString(field);
            if (address != null) {
                JSONArray ids = byAddress.getJSONArray(address);
                if (ids == null) {
                    ids = new JSONArray();
                    byAddress.put(address, ids);
                }
                ids.add(order.getString("id"));
            }
        }
        JSONArray list = new JSONArray();
        for (String address : byAddress.keySet()) {
            JSONObject entry = new JSONObject();
            entry.put("address", address);
            entry.put("orderId", byAddress.getJSONArray(address));
            list.add(entry);
        }
        return Reply.ok(list);
    }

    /** ElectronicOrderSendRequest: the trip sheet of the chosen orders goes to the e-mail address. */
    private static Reply sendTripSheet(Call call, String companyId) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String email = call.q.getString("email");
        JSONArray orderIds = call.q.getJSONArray("orderId");
        JSONObject content = new JSONObject();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            content.put("status", 0);
            content.put("msg", "邮箱格式不正确");
        } else if (orderIds == null || orderIds.isEmpty()) {
            content.put("status", 0);
            content.put("msg", "请选择行程");
        } else {
            JSONObject sheet = new JSONObject();
            sheet.put("accountId", account.getString("id"));
            sheet.put("companyId", companyId);
            sheet.put("orderIds", orderIds);
            sheet.put("email", email);
            call.state.insert("tripSheets", sheet);
            content.put("status", 1);
            content.put("msg", "行程单已发送到" + email);
        }
        return Reply.ok(content);
    }

    // ---------------- invoices ----------------

    private static boolean invoiced(Call call, String orderId) {
        for (JSONObject invoice : call.state.table("invoices").values()) {
            if (invoice.getJSONArray("orderIds").contains(orderId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject journey(JSONObject order) {
        JSONObject item = new JSONObject();
        item.put("orderId", order.getString("id"));
        item.put("orderTime", order.getString("orderTime"));
        item.put("startAddress", order.getString("startpoint"));
        item.put("endAddress", order.getString("endPoint"));
        item.put("isShowEndPoint", true);
        item.put("orderAmount", amount(order));
        item.put("orderAmountDesc", amount(order) + "元");
        item.put("mayOrderAmount", amount(order));
        item.put("mayOrderAmountDesc", amount(order) + "元");
        item.put("passengerName", order.getString("passengerName"));
        item.put("passengerTel", order.getString("passengerPhone"));
        item.put("statusDesc", "已完成");
        return item;
    }

    /**
     * InvoiceJourneyListRequest: the member's paid orders no invoice holds yet (or the one order);
     * with a type, only the orders of that pay mode (an order without one is paid by the member, 1).
     */
    private static Reply journeys(Call call, String companyId) {
        if (call.account() == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String only = call.q.getString("trimOrderId");
        int type = call.q.getIntValue("type");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : paidOrders(call, companyId)) {
            int payMode = order.getIntValue("payMode") == 0 ? 1 : order.getIntValue("payMode");
            if (!invoiced(call, order.getString("id")) && (only == null || only.equals(order.getString("id")))
                    && (type == 0 || type == payMode)) {
                found.add(journey(order));
            }
        }
        JSONArray list = page(found, Math.max(1, call.q.getIntValue("pageNo")), Math.max(1, call.q.getIntValue("pageSize")));
        if (companyId != null) {
            return Reply.ok(list);
        }
        JSONObject content = new JSONObject();
        content.put("orderList", list);
        return Reply.ok(content);
    }

    private static Reply companyJourneys(Call call) {
        return journeys(call, call.q.getString("entId"));
    }

    /**
     * InvoicingRequest / EntInvoicingRequest: an invoice for the chosen orders (by trips) or the
     * amount (by amount), with the title; an electronic one is sent to the e-mail address.
     */
    private static Reply invoice(Call call, String companyId) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        // each order as its id, or as "id_amount" (the amount of it to invoice)
        JSONArray orderIds = new JSONArray();
        if (call.q.getJSONArray("orderId") != null) {
            for (Object key : call.q.getJSONArray("orderId")) {
                orderIds.add(String.valueOf(key).split("_")[0]);
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object id : orderIds) {
            JSONObject order = call.state.row("orders", String.valueOf(id));
            if (order == null || !account.getString("id").equals(order.getString("accountId")) || invoiced(call, String.valueOf(id))) {
                return Reply.fail(MAPIStatus.PARAM_ERROR, "行程已开过发票或不可开票");
            }
            total = total.add(new BigDecimal(amount(order)));
        }
        if (orderIds.isEmpty()) {
            total = call.q.getBigDecimal("invoiceAmount") == null ? BigDecimal.ZERO : call.q.getBigDecimal("invoiceAmount");
        }
        String head = call.q.getString("invoiceHead");
        if (head == null || head.trim().isEmpty() || total.signum() <= 0) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请填写发票抬头并选择开票内容");
        }
        JSONObject invoice = new JSONObject();
        invoice.put("accountId", account.getString("id"));
        invoice.put("companyId", companyId);
        invoice.put("orderIds", orderIds);
        invoice.put("amount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        invoice.put("type", orderIds.isEmpty() ? 1 : 2);
        invoice.put("mode", call.q.getIntValue("invoiceMode") == 1 ? 1 : 2);
        for (String field : new String[]{"invoiceHead", "taxpayerIdentiNumber", "registereAddress", "registereMobile",
                "openBank", "bankAccount", "remark", "email", "receivePerson", "receivePhone", "invoiceAddress", "titleType"}) {
            invoice.put(field, call.q.get(field));
        }
        invoice.put("time", new SimpleDateFormat(TIME, Locale.CHINA).format(new Date()));
        invoice.put("statusDesc", invoice.getIntValue("mode") == 1 ? "邮寄中" : "已开票");
        call.state.insert("invoices", invoice);
        JSONObject content = new JSONObject();
        content.put("invoiceMsg", "开票申请已提交");
        return Reply.ok(content);
    }

    /** InvoiceHistoryListRequest / EntInvoiceHistoryListRequest: the invoices, newest first, paged. */
    private static Reply history(Call call, String companyId) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject invoice : rows(call.state, "invoices", "accountId", account.getString("id"))) {
            if (companyId == null ? invoice.getString("companyId") == null : companyId.equals(invoice.getString("companyId"))) {
                JSONObject item = new JSONObject();
                item.put("id", Long.parseLong(invoice.getString("id")));
                item.put("invoiceId", invoice.getString("id"));
                item.put("invoiceTime", invoice.getString("time"));
                item.put("invoiceAmount", invoice.getString("amount") + "元");
                item.put("invoiceType", invoice.getIntValue("type"));
                item.put("invoiceMode", invoice.getIntValue("mode"));
                item.put("invoiceStatusDesc", invoice.getString("statusDesc"));
                found.add(0, item);
            }
        }
        JSONArray list = page(found, Math.max(1, call.q.getIntValue("pageNo")), Math.max(1, call.q.getIntValue("pageSize")));
        if (companyId != null) {
            return Reply.ok(list);
        }
        JSONObject content = new JSONObject();
        content.put("invoiceList", list);
        return Reply.ok(content);
    }

    private static JSONObject kv(String k, Object v) {
        JSONObject kv = new JSONObject();
        kv.put("k", k);
        kv.put("v", v == null ? "" : String.valueOf(v));
        return kv;
    }

    /** InvoiceHistroyInfoRequest / EntInvoiceHistoryInfoRequest: one invoice with its trips. */
    private static Reply historyInfo(Call call) {
        JSONObject account = call.account();
        JSONObject invoice = call.state.row("invoices", call.q.getString("invoiceId"));
        if (account == null || invoice == null || !account.getString("id").equals(invoice.getString("accountId"))) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "没有这张发票");
        }
        JSONObject content = new JSONObject();
        JSONArray info = new JSONArray();
        info.add(kv("发票抬头", invoice.getString("invoiceHead")));
        if (invoice.getString("taxpayerIdentiNumber") != null) {
            info.add(kv("税号", invoice.getString("taxpayerIdentiNumber")));
        }
        info.add(kv("发票金额", invoice.getString("amount") + "元"));
        info.add(kv("发票状态", invoice.getString("statusDesc")));
        info.add(kv("申请时间", invoice.getString("time")));
        content.put("invoiceInfoDesc", "发票信息");
        content.put("invoiceInfo", info);
        content.put("invoiceMode", invoice.getIntValue("mode"));
        content.put("invoiceStatus", 1);
        content.put("email", invoice.getString("email"));
        content.put("emailDesc", "接收邮箱");
        // nothing sent by post: no delivery or receiver rows
        content.put("logisticsInfo", new JSONArray());
        content.put("receiveInfo", new JSONArray());
        JSONArray orders = new JSONArray();
        JSONArray journeyInfo = new JSONArray();
        for (Object id : invoice.getJSONArray("orderIds")) {
            JSONObject order = call.state.row("orders", String.valueOf(id));
            if (order != null) {
                JSONArray journey = new JSONArray();
                journey.add(kv("用车时间", order.getString("orderTime")));
                journey.add(kv("上车地点", order.getString("startpoint")));
                journey.add(kv("下车地点", order.getString("endPoint")));
                journey.add(kv("金额", amount(order) + "元"));
                journeyInfo.add(journey);
                JSONObject model = new JSONObject();
                model.put("orderTime", order.getString("orderTime"));
                model.put("payableMoney", amount(order));
                model.put("orderMoney", amount(order));
                model.put("boardPosition", order.getString("startpoint"));
                model.put("offPosition", order.getString("endPoint"));
                model.put("showEndPoint", true);
                orders.add(model);
            }
        }
        content.put("orderDetail", orders);
        content.put("journeyInfo", journeyInfo);
        content.put("journeyInfoDesc", orders.isEmpty() ? null : "共" + orders.size() + "个行程");
        JSONObject obj = new JSONObject();
        obj.put("invoiceId", invoice.getString("id"));
        obj.put("invoiceHead", invoice.getString("invoiceHead"));
        obj.put("taxpayerNumber", invoice.getString("taxpayerIdentiNumber"));
        obj.put("email", invoice.getString("email"));
        if (invoice.get("titleType") != null) {
            obj.put("titleType", invoice.get("titleType"));
        }
        content.put("invoiceInfoObj", obj);
        // the re-open row: 2 shown and open, 1 shown with the reason it is closed, 0 not shown
        if (invoice.getIntValue("mode") == 2) {
            content.put("reApplyBtnStatus", invoice.getBooleanValue("reopened") ? 1 : 2);
            content.put("reApplyErrorMsg", "每张发票只能重开一次");
            content.put("checkSuccessMsg", "重开后原发票作废，新发票将发送到您的邮箱");
        }
        return Reply.ok(content);
    }

    /** ResubmitEleOrderOrInvoiceRequest: the electronic invoice (type 1) or trip sheet (2) again. */
    private static Reply resend(Call call) {
        JSONObject account = call.account();
        JSONObject invoice = call.state.row("invoices", call.q.getString("invoiceId"));
        String email = call.q.getString("email");
        if (account == null || invoice == null || !account.getString("id").equals(invoice.getString("accountId"))) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "没有这张发票");
        }
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "邮箱格式不正确");
        }
        invoice.put("email", email);
        JSONObject content = new JSONObject();
        content.put("reSendMsg", (call.q.getIntValue("type") == 2 ? "行程单" : "电子发票") + "已重新发送到" + email);
        return Reply.ok(content);
    }

    /** InvoiceDeleteRequest: a record goes from the history once it is no longer in progress. */
    private static Reply deleteInvoice(Call call) {
        JSONObject account = call.account();
        JSONObject invoice = call.state.row("invoices", call.q.getString("invoiceId"));
        if (account == null || invoice == null || !account.getString("id").equals(invoice.getString("accountId"))) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "没有这张发票");
        }
        invoice.put("accountId", "");
        return Reply.ok("");
    }

    // ---------------- titles, travellers ----------------

    /** InvoiceSelectSetInfoListQueryRequest: the member's preset invoice titles. */
    private static Reply titles(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray list = new JSONArray();
        list.addAll(rows(call.state, "invoiceTitles", "accountId", account.getString("id")));
        JSONObject content = new JSONObject();
        content.put("titleList", list);
        // the list screen shows its add buttons for any status but 0, and at 0 the tip instead
        content.put("buttonStatus", list.size() < 10 ? 1 : 0);
        content.put("addTip", "最多保存10个发票抬头");
        return Reply.ok(content);
    }

    /** InvoicePriorSetAddOrEditRequest: a new preset title (no id) or the changed one. */
    private static Reply saveTitle(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        String title = call.q.getString("title");
        if (title == null || title.trim().isEmpty()) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "请填写发票抬头");
        }
        JSONObject row = call.state.row("invoiceTitles", call.q.getString("id"));
        if (row == null || !account.getString("id").equals(row.getString("accountId"))) {
            row = call.state.insert("invoiceTitles", new JSONObject());
            row.put("accountId", account.getString("id"));
        }
        for (String field : new String[]{"title", "taxpayerNumber", "registerAddress", "registerTelephone", "bankName",
                "bankAccount", "customerNotes", "titleType"}) {
            row.put(field, call.q.get(field));
        }
        return Reply.ok("");
    }

    /** InvoiceSelectSetInfoListDeleteRequest: a preset title goes. */
    private static Reply deleteTitle(Call call) {
        JSONObject account = call.account();
        JSONObject row = call.state.row("invoiceTitles", call.q.getString("id"));
        if (account == null || row == null || !account.getString("id").equals(row.getString("accountId"))) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "没有这个发票抬头");
        }
        call.state.table("invoiceTitles").remove(row.getString("id"));
        return Reply.ok("");
    }

    /** EntInvoiceTitleRequest: the company's own title (its name), the default. */
    private static Reply companyTitles(Call call) {
        JSONObject company = companyOf(call, call.q.getString("entId"));
        if (company == null) {
            return Reply.fail(MAPIStatus.PARAM_ERROR, "您不是这个企业的员工");
        }
        JSONObject title = new JSONObject();
        title.put("titleId", company.getString("id"));
        title.put("title", company.getString("name"));
        title.put("taxpayerNumber", taxNumber(company));
        title.put("isDefault", 1);
        JSONArray list = new JSONArray();
        list.add(title);
        JSONObject content = new JSONObject();
        content.put("invoiceTitleList", list);
        return Reply.ok(content);
    }

    /** A company's taxpayer number. */
    private static String taxNumber(JSONObject company) {
        return "91110000" + company.getString("id") + "MA0";
    }

    /** InvoiceTitleQueryRequest: the companies whose name holds the words typed, as titles to pick. */
    private static Reply lookUpTitles(Call call) {
        String words = call.q.getString("title");
        JSONArray list = new JSONArray();
        for (JSONObject company : call.state.table("companies").values()) {
            if (words != null && !words.trim().isEmpty() && company.getString("name").contains(words.trim())) {
                JSONObject title = new JSONObject();
                title.put("name", company.getString("name"));
                title.put("taxRegisterNo", taxNumber(company));
                list.add(title);
            }
        }
        JSONObject content = new JSONObject();
        content.put("invoiceInfoDetailList", list);
        return Reply.ok(content);
    }

    /** InvoiceTravelerListRequest: the member (isSelf 1) and the travellers they added. */
    private static Reply travelers(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONArray list = new JSONArray();
        list.addAll(rows(call.state, "travelers", "accountId", account.getString("id")));
        JSONObject content = new JSONObject();
        content.put("travelerList", list);
        return Reply.ok(content);
    }

    /** InvoiceTravelerModifyRequest: a new traveller (type 1) or the changed one (type 2). */
    private static Reply saveTraveler(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        String name = call.q.getString("travelerName");
        String number = call.q.getString("idCardNo");
        if (name == null || name.trim().isEmpty() || number == null || number.trim().isEmpty()) {
            content.put("success", false);
            content.put("message", "请填写姓名和证件号码");
            return Reply.ok(content);
        }
        JSONObject row = call.q.getIntValue("type") == 2 ? call.state.row("travelers", call.q.getString("id")) : null;
        if (row == null) {
            row = call.state.insert("travelers", new JSONObject());
            row.put("id", Long.parseLong(row.getString("id")));
            row.put("accountId", account.getString("id"));
            row.put("isSelf", 0);
        }
        row.put("travelerName", name);
        row.put("idCardType", call.q.getString("idCardType"));
        row.put("idCardNo", number);
        content.put("success", true);
        content.put("message", "已保存");
        content.put("travelerId", row.getLongValue("id"));
        return Reply.ok(content);
    }

    /** InvoiceTravelerDelRequest: a traveller goes. */
    private static Reply deleteTraveler(Call call) {
        JSONObject account = call.account();
        JSONObject row = call.state.row("travelers", call.q.getString("id"));
        JSONObject content = new JSONObject();
        boolean mine = account != null && row != null && account.getString("id").equals(row.getString("accountId"));
        if (mine) {
            call.state.table("travelers").remove(call.q.getString("id"));
        }
        content.put("success", mine);
        content.put("message", mine ? "已删除" : "没有这位出行人");
        return Reply.ok(content);
    }

    // ---------------- what the invoice screens show first ----------------

    /** The electronic invoices a member may have issued in a year. */
    private static final int ELECTRONIC_PER_YEAR = 100;

    /** InvoiceElectricIntroductionRequest / EntInvoiceElectricIntroductionRequest: the notes on invoicing. */
    private static Reply notice(Call call) {
        JSONObject content = new JSONObject();
        content.put("introduction", "行程结束并支付后可开具发票，电子发票发送到您填写的邮箱");
        content.put("noticeTitle", "开票须知");
        content.put("noticeContent", "每个行程只能开具一次发票，开票后可在开票历史中查看");
        content.put("invoiceByMoneyForbid", false);
        return Reply.ok(content);
    }

    /** NewInvoiceRulesRequest: the rule for the amount that carries no tax. */
    private static Reply noTaxIntroduction(Call call) {
        JSONObject content = new JSONObject();
        content.put("noTaxIntroduction", "优惠券抵扣的金额不开具发票");
        return Reply.ok(content);
    }

    /** InvoiceJourneyFamilyRequest: whether the member belongs to a family account. */
    private static Reply commonInfo(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        content.put("isFamily", !rows(call.state, "familyAccounts", "memberId", account.getString("id")).isEmpty());
        return Reply.ok(content);
    }

    /** The member's latest invoice, the company's (companyId) or their own (null), or null. */
    private static JSONObject latestInvoice(Call call, String companyId) {
        JSONObject latest = null;
        for (JSONObject invoice : rows(call.state, "invoices", "accountId", call.account().getString("id"))) {
            if (companyId == null ? invoice.getString("companyId") == null : companyId.equals(invoice.getString("companyId"))) {
                latest = invoice;
            }
        }
        return latest;
    }

    /**
     * InvoiceLastSuccessSubmitRequest / EntInvoiceLastSuccessSubmitRequest: the title and address
     * of the member's latest invoice, to fill the form with, the amount of the paid trips not yet
     * invoiced less what was invoiced by amount, and the limits of one invoice.
     */
    private static Reply lastInvoice(Call call, String companyId) {
        if (call.account() == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        JSONObject latest = latestInvoice(call, companyId);
        if (latest != null) {
            for (String field : new String[]{"invoiceHead", "taxpayerIdentiNumber", "registereAddress", "registereMobile",
                    "openBank", "bankAccount", "remark", "email", "receivePerson", "receivePhone", "invoiceAddress"}) {
                content.put(field, latest.get(field));
            }
        }
        BigDecimal open = BigDecimal.ZERO;
        for (JSONObject order : paidOrders(call, companyId)) {
            if (!invoiced(call, order.getString("id"))) {
                open = open.add(new BigDecimal(amount(order)));
            }
        }
        // an invoice by amount holds no order: what it invoiced comes off the open amount
        for (JSONObject invoice : rows(call.state, "invoices", "accountId", call.account().getString("id"))) {
            if (invoice.getJSONArray("orderIds").isEmpty()
                    && (companyId == null ? invoice.getString("companyId") == null : companyId.equals(invoice.getString("companyId")))) {
                open = open.subtract(new BigDecimal(invoice.getString("amount")));
            }
        }
        content.put("invoiceAmount", open.toPlainString());
        content.put("invoiceMode", 1);
        JSONObject limit = new JSONObject();
        limit.put("byMoney", 10000);
        limit.put("byOrderCount", 50);
        limit.put("byOrderAmount", 10000);
        content.put(companyId == null ? "invoiceLimit" : "entAdvanceInvoiceLimit", limit);
        content.put("issueInvoiceDesc", "开票金额为行程实付金额");
        if (companyId != null) {
            // a company's invoice is a unit's: the server names what it is for
            content.put("invoiceContent", "客运服务费");
        }
        return Reply.ok(content);
    }

    /** The electronic invoices the member has had this year. */
    private static int electronicThisYear(Call call) {
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        int count = 0;
        for (JSONObject invoice : rows(call.state, "invoices", "accountId", call.account().getString("id"))) {
            if (invoice.getIntValue("mode") == 2 && invoice.getString("time").startsWith(year)) {
                count++;
            }
        }
        return count;
    }

    /**
     * InvoiceInfoElecQueryRequest: the default title (the member's first preset), the e-mail of
     * the latest invoice, and whether an electronic invoice may still be had this year.
     */
    private static Reply electronicDefault(Call call) {
        JSONObject account = call.account();
        if (account == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        List<JSONObject> titles = rows(call.state, "invoiceTitles", "accountId", account.getString("id"));
        if (!titles.isEmpty()) {
            content.put("defaultTitleInfo", titles.get(0));
            content.put("titleType", titles.get(0).getIntValue("titleType"));
        }
        content.put("buttonStatus", titles.size() < 10 ? 0 : 1);
        JSONObject latest = latestInvoice(call, null);
        content.put("email", latest == null ? "" : latest.getString("email"));
        content.put("isElecInvoice", electronicThisYear(call) < ELECTRONIC_PER_YEAR ? 1 : 0);
        return Reply.ok(content);
    }

    /** ElecInvoiceAvailableRequest: electronic invoices are open, and how many are left this year. */
    private static Reply electronicLeft(Call call) {
        if (call.account() == null) {
            return Reply.fail(MAPIStatus.NOT_LOGIN);
        }
        JSONObject content = new JSONObject();
        content.put("elecInvoiceFlag", true);
        content.put("elecInvoiceNum", Math.max(0, ELECTRONIC_PER_YEAR - electronicThisYear(call)));
        return Reply.ok(content);
    }

    /** InvoiceReopenSubmitRequest: an electronic invoice is issued again with the new title, once. */
    private static Reply reopen(Call call) {
        JSONObject account = call.account();
        JSONObject invoice = call.state.row("invoices", call.q.getString("invoiceId"));
        JSONObject content = new JSONObject();
        if (account == null || invoice == null || !account.getString("id").equals(invoice.getString("accountId"))) {
            content.put("result", false);
            content.put("msg", "没有这张发票");
        } else if (invoice.getIntValue("mode") != 2 || invoice.getBooleanValue("reopened")) {
            content.put("result", false);
            content.put("msg", invoice.getIntValue("mode") != 2 ? "纸质发票不能重开" : "每张发票只能重开一次");
        } else if (call.q.getString("invoiceHead") == null || call.q.getString("invoiceHead").trim().isEmpty()) {
            content.put("result", false);
            content.put("msg", "请填写发票抬头");
        } else {
            invoice.put("invoiceHead", call.q.getString("invoiceHead"));
            invoice.put("taxpayerIdentiNumber", call.q.getString("taxpayerNumber"));
            for (String field : new String[]{"registereAddress", "registereMobile", "openBank", "bankAccount", "remark", "email"}) {
                invoice.put(field, call.q.getString(field));
            }
            invoice.put("reopened", true);
            content.put("result", true);
            content.put("msg", "发票已重新开具，将发送到" + invoice.getString("email"));
        }
        return Reply.ok(content);
    }

    /** InvoiceTravelerIdCardTypeListRequest: the kinds of ID a traveller may give. */
    private static Reply idCardTypes(Call call) {
        JSONArray list = new JSONArray();
        String[][] types = {{"1", "身份证"}, {"2", "护照"}, {"3", "港澳通行证"}, {"4", "台胞证"}};
        for (String[] type : types) {
            JSONObject item = new JSONObject();
            item.put("code", type[0]);
            item.put("name", type[1]);
            list.add(item);
        }
        JSONObject content = new JSONObject();
        content.put("idCardTypeList", list);
        return Reply.ok(content);
    }

    private static List<JSONObject> rows(State state, String table, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : state.table(table).values()) {
            if (value != null && value.equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }
}
