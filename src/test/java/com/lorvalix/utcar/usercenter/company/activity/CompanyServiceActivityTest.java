package com.lorvalix.utcar.usercenter.company.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.JumpInnerTransferActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardPerfectInfoActivity;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import standin.server.AccPayHandlers;
import standin.server.State;
import unnamed.RechargeSwitchManager;
import unnamed.RouteUrls;
import start.LogIn;
import start.StandIn;

/**
 * A company member opens the company service screen with their companies (as the drawer
 * hands them over): their company e-mail shows, and the car rules open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyServiceActivityTest {
    private static final String MOBILE = "13800138059";
    /** Another member, whose credit cards are only the company card test's. */
    private static final String CARD_HOLDER = "13800138159";
    /** A member who joins a second company. */
    private static final String JOINER = "13800138259";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void showsTheMembersCompanyAndOpensItsRules() throws Exception {
        LogIn.member(MOBILE);
        joined();

        CompanyServiceActivity service = serviceScreen();

        pause();
        service.findViewById(R.id.company_car_rules).performClick();
        next(CompanyCarRules.class);
    }

    /**
     * The company service the app's jump opens with the member's companies: the company that pays
     * from its company account (pay mode 3) shows its money row, and its recharge says what the
     * company account is for.
     */
    @Test
    public void aCompanyPayingFromItsAccountOffersItsRecharge() throws Exception {
        LogIn.member(MOBILE);
        joined();
        // the home screen asks the server's recharge switches as it starts (the company recharge is one)
        RechargeSwitchManager.getInstance().requestDefault();
        waitFor(() -> RechargeSwitchManager.getInstance().isEmployeeRechargeEnabled());
        Uri jump = Uri.parse(RouteUrls.appSchemePrefix + URLEncoder.encode("{\"p\":\"companyUseCar\"}", StandardCharsets.UTF_8));
        Robolectric.buildActivity(JumpInnerTransferActivity.class, new Intent(Intent.ACTION_VIEW, jump)).setup();
        CompanyServiceActivity service = next(CompanyServiceActivity.class);
        TextView email = service.findViewById(R.id.company_email);
        waitFor(() -> "zhang@ucar-tech.com".contentEquals(email.getText()));
        View money = service.findViewById(R.id.company_money);
        assertEquals(View.VISIBLE, money.getVisibility());

        pause();
        money.performClick();
        CompanyRechargeActivity recharge = next(CompanyRechargeActivity.class);
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.company_des).getVisibility());
        // the company's balance, none of it frozen
        TextView balance = recharge.findViewById(R.id.wallet_balance_value);
        waitFor(() -> "5000.00".contentEquals(balance.getText()));
        assertEquals(View.GONE, recharge.findViewById(R.id.wallet_tip_iv).getVisibility());
        // the personal recharge's account choice (本人账户 / 其他手机号) isn't drawn over the balance
        assertFalse(recharge.findViewById(R.id.recharge_account_layout).isShown());
    }

    /**
     * The company credit card: bound from the 企业信用卡 row through the card form, the row says
     * 已绑定 when the member comes back, and opens the bound card.
     */
    @Test
    public void theCompanyCreditCardBoundShowsAsBound() throws Exception {
        LogIn.member(CARD_HOLDER);
        joined(CARD_HOLDER);
        CompanyInfo company = new CompanyInfo();
        company.companyId = "9001";
        company.companyName = "优卡科技有限公司";
        company.isDefault = true;
        company.payMode = 3;
        ArrayList<CompanyInfo> companies = new ArrayList<>();
        companies.add(company);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyServiceActivity.class).putExtra("companyList", companies);
        ActivityController<CompanyServiceActivity> screen = Robolectric.buildActivity(CompanyServiceActivity.class, intent).setup();
        CompanyServiceActivity service = screen.get();
        View cardRow = service.findViewById(R.id.company_creditcard);
        TextView cardState = cardRow.findViewById(R.id.company_item_tips);
        // the company pays by its account (pay mode 3): its card row shows with the member's card state
        waitFor(() -> cardRow.isShown() && "未绑定".contentEquals(cardState.getText()));

        pause();
        tap(cardRow);
        CompanyCreditCardInputActivity input = next(CompanyCreditCardInputActivity.class);
        ((EditText) input.findViewById(R.id.credit_num)).setText("6253301234567890");
        pause();
        input.findViewById(R.id.next_bt).performClick();
        CreditcardPerfectInfoActivity form = next(CreditcardPerfectInfoActivity.class);
        waitFor(() -> form.findViewById(R.id.collapsed).isShown());
        ((EditText) form.findViewById(R.id.user_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.identification)).setText("310104198511204567");
        ((EditText) form.findViewById(R.id.term_tv)).setText("12/28");
        ((EditText) form.findViewById(R.id.cvv_code)).setText("123");
        View getCode = form.findViewById(R.id.get_verifycode);
        waitFor(getCode::isEnabled);
        pause();
        getCode.performClick();
        waitFor(() -> server.server().state().row("smsCodes", "86 " + CARD_HOLDER));
        ((EditText) form.findViewById(R.id.verifycode)).setText(AccPayHandlers.codeFor(CARD_HOLDER));
        pause();
        form.findViewById(R.id.commit_tv).performClick();
        waitFor(form::isFinishing);

        // back on the company's screen
        screen.pause().stop().restart().resume();
        waitFor(() -> "已绑定".contentEquals(cardState.getText()));
        pause();
        tap(cardRow);
        CompanyCreditCardBindedActivity bound = next(CompanyCreditCardBindedActivity.class);
        waitFor(() -> withText(bound.getWindow().getDecorView(), "尾号7890"));

        // the card is the company's: the member's own pay methods still offer a credit card to bind
        PayMethodActivity methods = Robolectric.buildActivity(PayMethodActivity.class).setup().get();
        ListView notOpen = methods.findViewById(R.id.not_open_pay_list);
        waitFor(() -> notOpen.getChildCount() > 0);
        assertEquals("信用卡", ((TextView) notOpen.getChildAt(0).findViewById(R.id.pay_mode_title)).getText().toString());
    }

    /** The company service screen of the member's company 优卡科技有限公司, once it shows the member's e-mail. */
    private static CompanyServiceActivity serviceScreen() throws Exception {
        CompanyInfo company = new CompanyInfo();
        company.companyId = "9001";
        company.companyName = "优卡科技有限公司";
        company.isDefault = true;
        company.payMode = 2;
        ArrayList<CompanyInfo> companies = new ArrayList<>();
        companies.add(company);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyServiceActivity.class).putExtra("companyList", companies);
        CompanyServiceActivity service = Robolectric.buildActivity(CompanyServiceActivity.class, intent).setup().get();
        TextView email = service.findViewById(R.id.company_email);
        waitFor(() -> "zhang@ucar-tech.com".contentEquals(email.getText()));
        return service;
    }

    /** From the title's menu, 加入企业: the member gives the other company's e-mail in the panel and taps 加入. */
    @Test
    public void aMemberJoinsAnotherCompanyByItsEmail() throws Exception {
        LogIn.member(JOINER);
        joined(JOINER);
        CompanyServiceActivity service = serviceScreen();

        pause();
        tap(service.findViewById(R.id.more));
        View join = waitFor(() -> withText(service.findViewById(R.id.item_list), "加入企业"));
        pause();
        tap(join);
        EditText address = waitFor(() -> (EditText) service.findViewById(R.id.email_content));
        assertEquals("请输入企业邮箱", address.getHint().toString());
        address.setText("zhang@xinghe-trade.cn");
        pause();
        tap(withText(service.findViewById(R.id.bind_email), "加入"));
        State state = server.server().state();
        waitFor(() -> state.table("companyMembers").values().stream().anyMatch(member ->
                accountId(state, JOINER).equals(member.getString("accountId")) && "9002".equals(member.getString("companyId"))));
    }

    /** The member in the stand-in's company 9001 (as joining it by e-mail makes them). */
    private void joined() {
        joined(MOBILE);
    }

    private void joined(String mobile) {
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, mobile));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        member.put("email", "zhang@ucar-tech.com");
        member.put("monthTotalMoney", "2000.00");
        member.put("spent", "0");
        state.insert("companyMembers", member);
    }
}
