package com.lorvalix.utcar.usercenter.company.activity;

import static org.junit.Assert.assertEquals;
import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.JumpInnerTransferActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import standin.server.State;
import unnamed.RechargeSwitchManager;
import unnamed.RouteUrls;
import start.LogIn;
import start.StandIn;

/**
 * J59: a company member opens the company service screen with their companies (as the drawer
 * hands them over): their company e-mail shows, and the car rules open from it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyServiceActivityTest {
    private static final String MOBILE = "13800138059";

    @Rule
    public StandIn server = new StandIn();

    @Test
    public void showsTheMembersCompanyAndOpensItsRules() throws Exception {
        LogIn.member(MOBILE);
        joined();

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
    }

    /** The member in the stand-in's company 9001 (as joining it by e-mail makes them). */
    private void joined() {
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, MOBILE));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        member.put("email", "zhang@ucar-tech.com");
        member.put("monthTotalMoney", "2000.00");
        member.put("spent", "0");
        state.insert("companyMembers", member);
    }
}
