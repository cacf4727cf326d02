package com.lorvalix.utcar.usercenter.company.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.accountId;
import static com.lorvalix.utcar.usercenter.invoice.Screens.next;
import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.waitFor;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.State;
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
        State state = server.server().state();
        JSONObject member = new JSONObject();
        member.put("accountId", accountId(state, MOBILE));
        member.put("companyId", "9001");
        member.put("companyName", "优卡科技有限公司");
        member.put("email", "zhang@ucar-tech.com");
        member.put("monthTotalMoney", "2000.00");
        member.put("spent", "0");
        state.insert("companyMembers", member);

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
}
